/*
 * Builds one product grid page for display, turning a raw page description plus product, bundle
 * and predefined discount lists into fixed-size sub pages of typed grid items. The constructor
 * only stores its inputs; createSubPages must run afterwards to fill mGridSubPages. Each raw
 * item's ordinal is split into a sub page number (ordinal / size) and a slot (the remainder), and
 * the add method for its item_type places the resolved model there. LINK items are resolved
 * against the pages the GridPages manager returns at build time. The Parcelable form keeps only
 * the id, size, name, sub pages and manager.
 */
package fi.synemex.solmioqs.models.product_grid;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import app.grid.GridPages;

import fi.synemex.solmioqs.models.ProductModel;
import fi.synemex.solmioqs.models.product_bundles.BundledProduct;
import fi.synemex.solmioqs.models.product_bundles.ProductBundle;
import fi.synemex.solmioqs.models.product_bundles.ProductBundleProduct;

import util.CollectionUtils;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GridPageModel implements Parcelable {
    // page number of this grid page
    private int index;

    /**
     * mSize is the slot count per sub page and the divisor for every ordinal.
     */
    private int mPageId, mSize;
    private String mName;

    // Sub pages holding the grid items, mSize items each.
    private ArrayList<GridSubPageModel> mGridSubPages;

    private GridPages mGridManager;
    private GridPageRaw mGridPage;
    private List<ProductModel> mProducts;
    private List<PredefinedDiscountModel> mDiscounts;
    private List<ProductBundle> mBundles;

    public GridPageModel(GridPageRaw page, List<ProductModel> products, List<ProductBundle> bundles, List<PredefinedDiscountModel> predefinedDiscounts, GridPages manager) {
        mPageId = page.id;
        mSize = page.size;
        mName = page.name;
        mProducts = products;
        mDiscounts = predefinedDiscounts;
        this.mGridPage = page;
        this.mBundles = bundles;
        this.mGridManager = manager;
    }

    /**
     * Finds each bundled product by productId with a linear scan and pairs it with its quantity.
     * If any one product is missing, a warning is logged and the whole bundle is skipped. With
     * mSize 6 and ordinal 8, the bundle lands in sub page 1, slot 2.
     */
    private void addBundle(GridItemRaw gridItem, List<ProductModel> products, ProductBundle bundle) {
        BundledProduct bp;
        List<BundledProduct> bundledProducts = new ArrayList<>();

        for (ProductBundleProduct productBundleProduct : bundle.productBundleProducts) {
            bp = null;

            for (int i = 0; i < products.size(); i++) {
                if(products.get(i).productId == productBundleProduct.product) {
                    bp = new BundledProduct(products.get(i), productBundleProduct.quantity);
                    break;
                }
            }

            if (bp == null) {
                Logger.warn("GridPageModel : addBundle", String.format(Locale.getDefault(), "Could not find product with id %d", productBundleProduct.product));
                return;
            }

            bundledProducts.add(bp);
        }

        int pageNum = gridItem.ordinal / mSize;
        int index = gridItem.ordinal - (pageNum * mSize);

        GridItemBundleItem gridItemBundleItem = new GridItemBundleItem(gridItem, bundle, bundledProducts);
        mGridSubPages.get(pageNum).addGridItem(index, gridItemBundleItem);
    }

    /**
     * A discount id with no match adds nothing and, unlike the product and bundle paths, logs
     * nothing.
     */
    private void addDiscount(GridItemRaw gridItemRaw) {
        PredefinedDiscountModel discount;
        int pageNum = gridItemRaw.ordinal / mSize;
        int index = gridItemRaw.ordinal - (pageNum * mSize);

        discount = CollectionUtils.findFirst(mDiscounts, item -> item.id == gridItemRaw.predefined_discount);

        if (discount == null) {
            return;
        }

        GridItemDiscountModel item = new GridItemDiscountModel(gridItemRaw, discount);
        mGridSubPages.get(pageNum).addGridItem(index, item);
    }

    private void addEmpty(GridItemRaw gridItemRaw) {

        int pageNum = gridItemRaw.ordinal / mSize;
        int index = gridItemRaw.ordinal - (pageNum * mSize);
        // The empty item records its own slot index.
        final GridItemEmptyModel item = new GridItemEmptyModel(index);
        mGridSubPages.get(pageNum).addGridItem(index, item);
    }

    /**
     * Here pageNum holds the raw ordinal, not a sub page number; subIndex and index are derived
     * from it below.
     */
    private void addLink(GridItemRaw item, List<GridPageModel> pages) {
        GridPageModel target;
        int pageNum = item.ordinal;
        target = CollectionUtils.findFirst(pages, e -> e.mPageId == item.linked_grid_page);

        // A missing target is only logged; the link item is still placed with a null target.
        if (target == null) {
            Logger.warn("GridPageModel : addLink", String.format(Locale.getDefault(), "Could not find gridPage with id %d", item.linked_grid_page));
        }

        int subIndex = pageNum / mSize;

        int index = pageNum - (subIndex * mSize);
        mGridSubPages.get(subIndex)
                .addGridItem(index, new GridItemLinkModel(item, target, item.button_text_2, item.button_text_1));
    }

    /**
     * Same lookup and placement as addDiscount, but with the percentage item model; createSubpages
     * picks it when discount_type is "PD".
     */
    private void addPercentageDiscount(GridItemRaw gridItemRaw) {
        PredefinedDiscountModel discount;

        int pageNum = gridItemRaw.ordinal / mSize;
        int index = gridItemRaw.ordinal - (pageNum * mSize);
        discount = CollectionUtils.findFirst(mDiscounts, item -> item.id == gridItemRaw.predefined_discount);

        if (discount == null) {
            return;
        }

        GridItemPercentageDiscountModel item = new GridItemPercentageDiscountModel(gridItemRaw, discount);

        mGridSubPages.get(pageNum).addGridItem(index, item);
    }

    /**
     * As in addLink, pageNum is the raw ordinal. A product absent from the list is logged, and its
     * slot keeps whatever it already held.
     */
    private void addProduct(GridItemRaw product, List<ProductModel> products) {
        ProductModel prod;
        int pageNum = product.ordinal;

        prod = null;

        for (int i = 0; i < products.size(); i++) {
            if(products.get(i).productId == product.product) {
                prod = products.get(i);
                break;
            }
        }

        if (prod == null) {
            Logger.warn("GridPageModel : addProduct", String.format(Locale.getDefault(), "Could not find product with id %d", product.product));
            return;
        }

        int subIndex = pageNum / mSize;
        int index = pageNum - (subIndex * mSize);

        GridItemProductModel item = new GridItemProductModel(product, prod);
        mGridSubPages.get(subIndex).addGridItem(index, item);
    }

    /**
     * Prefills every slot with null through GridSubPageModel, then dispatches the items on
     * item_type. Each call replaces mGridSubPages with a fresh list. Unknown types, and BUND items
     * whose id matches no bundle, leave their slots null.
     */
    private void createSubpages(List<ProductModel> products, GridPageRaw page, List<ProductBundle> bundles) {
        int largestOrdinal = getLargestOrdinal(page);

        // index starts at zero, so +1 more items to make sure we end up with at least 1 page.
        int numPages = (largestOrdinal + page.size) / page.size;

        // check if there are no pages
        if (numPages == 0) {
            // force there to be at least 1 page
            numPages = 1;
        }


        mGridSubPages = new ArrayList<>();
        for (int i = 0; i < numPages; i++) {
            mGridSubPages.add(new GridSubPageModel(page.size, i));
        }

        // Items are placed in array order, so when two share an ordinal the later one that
        // resolves wins the slot.
        for (int i = 0; i < page.items.length; i++) {

            switch (page.items[i].item_type) {
                case "EMPTY":

                    addEmpty(page.items[i]);
                    break;
                case "PROD":
                    addProduct(page.items[i], products);
                    break;
                case "BUND":
                    // Only the first bundle with a matching id is used.
                    for (int j = 0; j < bundles.size(); j++) {
                        if (bundles.get(j).id == page.items[i].productbundle) {

                            ProductBundle pb = bundles.get(j);
                            addBundle(page.items[i], products, pb);
                            break;
                        }
                    }
                    break;

                case "LINK":

                    addLink(page.items[i], mGridManager.getPages());
                    break;

                case "DISC":

                    // Any discount_type other than "PD" becomes a fixed discount.
                    if (page.items[i].discount_type.equals("PD")) {

                        addPercentageDiscount(page.items[i]);
                    } else {

                        addDiscount(page.items[i]);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Returns -1 for a page without items, which the page count turns into 0 and then 1.
     */
    private int getLargestOrdinal(GridPageRaw page) {
        int largestOrdinal = -1;

        for (GridItemRaw gridItemRaw : page.items) {

            if (gridItemRaw.ordinal > largestOrdinal) {

                largestOrdinal = gridItemRaw.ordinal;
            }
        }

        return largestOrdinal;
    }

    public void createSubPages() {

        createSubpages(mProducts, mGridPage, mBundles);
    }

    public int getBackgroundColor() {

        // A model rebuilt from a Parcel has no raw page and falls back to white. Otherwise
        // color_code must be a string Color.parseColor accepts, or it throws
        // IllegalArgumentException.
        if (mGridPage == null) return Color.WHITE;

        return Color.parseColor(mGridPage.color_code);
    }

    public String getName() {

        return mName;
    }

    public int getPageIndex() {

        return index;
    }

    public int getSize() {

        return mSize;
    }

    public ArrayList<GridSubPageModel> getSubPages() {

        return mGridSubPages;
    }

    public void setIndex(int index) {

        this.index = index;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in the Parcel constructor; the raw page, the
     * lookup lists and index are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mPageId);
        dest.writeInt(this.mSize);
        dest.writeString(this.mName);
        dest.writeList(this.mGridSubPages);
        dest.writeParcelable(this.mGridManager, flags);
    }

    /**
     * Fields not in the Parcel keep their defaults: mGridPage and the lookup lists stay null, and
     * index is 0.
     */
    protected GridPageModel(Parcel in) {
        this.mPageId = in.readInt();
        this.mSize = in.readInt();
        this.mName = in.readString();
        this.mGridSubPages = new ArrayList<GridSubPageModel>();
        in.readList(this.mGridSubPages, GridSubPageModel.class.getClassLoader());
        this.mGridManager = in.readParcelable(GridPages.class.getClassLoader());
    }

    public static final Creator<GridPageModel> CREATOR = new Creator<GridPageModel>() {
        @Override
        public GridPageModel createFromParcel(Parcel source) {
            return new GridPageModel(source);
        }

        @Override
        public GridPageModel[] newArray(int size) {
            return new GridPageModel[size];
        }
    };
}
