/*
 * Builds the ordered page list for a product grid from raw page records, putting the landing page
 * first, then numbering every page by position and asking each page to create its sub pages. The
 * list is written to and restored from an Android Parcel as typed GridPageModel entries.
 */
package app.grid;

import android.os.Parcel;
import android.os.Parcelable;

import fi.synemex.solmioqs.models.product_grid.GridPageModel;
import fi.synemex.solmioqs.models.product_grid.GridPageRaw;

import java.util.ArrayList;
import java.util.List;

public class GridPages implements Parcelable {

    public ArrayList pages;

    public GridPages (int landingPageId, List products, List modifiers, List rawPages, List pmodifiers) {
        
        this.pages = new ArrayList();
        
        for (int i = 0; i < rawPages.size(); i++) {
            GridPageModel mPage = new GridPageModel((GridPageRaw) rawPages.get(i), products, pmodifiers, modifiers, this);
            // the landing page goes first
            if (((GridPageRaw) rawPages.get(i)).id == landingPageId) {
                // Inserting at 0 moves the landing page to the front: raw ids 5, 7, 9 with
                // landingPageId 7 give the order 7, 5, 9. If several raw pages share that id, the
                // last one ends up first.
                this.pages.add(0, mPage);
            } else this.pages.add(mPage);
        }
        
        // assign indexes and build sub pages
        for(int i=0; i<this.pages.size(); i++) {
            ((GridPageModel) this.pages.get(i)).setIndex(i);
            ((GridPageModel) this.pages.get(i)).createSubPages();
        }
    }
    
    public ArrayList getPages() {
        return pages;
    }
    
    /*
     * PARCELLING
     */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeTypedList(pages);
    }

    public static final Parcelable.Creator<GridPages> CREATOR
            = new Parcelable.Creator<GridPages>() {
        public GridPages createFromParcel(Parcel in) {
            return new GridPages(in);
        }

        public GridPages[] newArray(int size) {
            return new GridPages[size];
        }
    };

    /**
     * Only the page list is read back, in the order writeToParcel wrote it; setIndex and
     * createSubPages are not run again here.
     */
    protected GridPages(Parcel in) {
        this.pages = in.createTypedArrayList(GridPageModel.CREATOR);
    }
}
