/*
 * Describes one button in a grid of products and actions: a type and, for products, the product
 * plus the name, short name and image copied from it. It derives the button's background and text
 * colour from the type. It is marked @Parcel, and MatrixItemViewModel$$Parcelable reads and writes
 * its public fields.
 */
package fi.synemex.solmioqs.viewmodels;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import fi.synemex.solmioqs.models.ProductModel;
import fi.solmiokassa.restaurant.R;

import org.parceler.Parcel;

@Parcel
public class MatrixItemViewModel extends BaseViewModel {

    public ActionType type;
    public String image;
    public ProductModel product;
    public String name;
    public String shortName;

    public enum ActionType {
        PRODUCT,
        NO_ACTION,
        DISCOUNT,
        CUSTOM,
        SETTINGS
    }

    public MatrixItemViewModel(ActionType type) {
        this.type = type;
    }

    public static MatrixItemViewModel newActionButton(ActionType type) {
        return  new MatrixItemViewModel(type);
    }

    /**
     * product must be non-null. Its name, short name and image are assigned once here, so later
     * reassigning those fields on the product does not change this model.
     */
    public static MatrixItemViewModel newProduct(ProductModel product) {
        MatrixItemViewModel model = new MatrixItemViewModel(ActionType.PRODUCT);
        model.product = product;
        model.name = product.name;
        model.shortName = product.shortName;
        model.image = product.image;
        return model;
    }

    public int getBackgroundColor() {
        // type must be non-null, since a switch on a null enum throws NullPointerException, and
        // PRODUCT also needs product set. SETTINGS gets 0, which is fully transparent, and every
        // other action type gets opaque white.
        switch (type) {
            case PRODUCT:
                return product.backgroundColor;
            case SETTINGS: return 0;
            default: return 0xFFFFFFFF;
        }
    }

    public int getTextColor(final Context context) {
        switch (type) {
            case PRODUCT:
                // Dark product backgrounds get colorSecondary as text colour; light ones and all
                // non-product types get opaque black.
                if (isDark(product.backgroundColor)) {
                    return ContextCompat.getColor(context, R.color.colorSecondary);
                } else {
                    return 0xFF000000;
                }
            default: return 0xFF000000;
        }
    }

    boolean isDark(final int backgroundColor) {
        // calculateLuminance returns 0 to 1. Black (0) counts as dark, white (1) does not, and mid
        // grey 0xFF808080 (about 0.22) counts as dark.
        return ColorUtils.calculateLuminance(backgroundColor) < 0.7;
    }
}
