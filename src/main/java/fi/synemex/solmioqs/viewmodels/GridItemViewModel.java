package fi.synemex.solmioqs.viewmodels;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import fi.solmiokassa.restaurant.R;
import fi.synemex.solmioqs.models.ProductModel;
import fi.synemex.solmioqs.models.product_grid.GridItemModel;
import fi.synemex.solmioqs.models.product_grid.GridItemProductModel;

/**
 * One cell of a product grid page. A product cell shows the product's image, and its title only
 * when there is no image; the other types show their button texts over an icon.
 */
public class GridItemViewModel extends BaseViewModel {

    public final GridItemModel model;
    public final GridItemModel.ItemType itemType;
    public ProductModel product;
    public String title;
    public String subtitle;
    public String caption;
    public String image;
    public boolean titleVisible;
    public int color;

    public GridItemViewModel(GridItemModel model) {
        this.model = model;
        if (model == null) { // a sub page slot that no item fills (GridSubPageModel) is an empty cell
            this.itemType = GridItemModel.ItemType.EMPTY;
            return;
        }
        this.itemType = model.mItemType;
        this.color = model.backgroundColor;
        this.title = model.buttonTextShort;
        this.subtitle = model.buttonTextLong;
        if (itemType == GridItemModel.ItemType.PRODUCT) {
            this.product = ((GridItemProductModel) model).getProductModel();
            if (product != null) {
                if (title == null || title.isEmpty()) {
                    title = product.shortName;
                }
                this.image = product.image;
            }
            this.titleVisible = image == null || image.isEmpty();
        } else {
            this.titleVisible = itemType != GridItemModel.ItemType.EMPTY;
        }
    }

    public int getBackgroundColor() {
        return color;
    }

    public int getTextColor(final Context context) {
        if (ColorUtils.calculateLuminance(color) < 0.7) {
            return ContextCompat.getColor(context, R.color.colorSecondary);
        }
        return 0xFF000000;
    }
}
