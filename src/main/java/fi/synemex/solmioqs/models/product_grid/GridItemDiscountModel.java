/*
 * Represents a grid button that applies a fixed-amount predefined discount, copying its id, name
 * and code from a PredefinedDiscountModel and its long button text from the raw item.
 */
package fi.synemex.solmioqs.models.product_grid;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class GridItemDiscountModel extends GridItemModel {
    private final BigDecimal mAmount;
    /**
     * Stays -1 until the constructor copies the discount's id.
     */
    private long predefinedDiscountId = -1;
    private final String predefinedDiscountCode;

    public GridItemDiscountModel(GridItemRaw item, PredefinedDiscountModel predefinedDiscount) {
        super(item);
        buttonTextLong = item.button_text_2;
        // The amount is fixed at two decimal places, rounding half-up, so a discount of 5 becomes
        // 5.00.
        mAmount = BigDecimal.valueOf(predefinedDiscount.discount).setScale(2, RoundingMode.HALF_UP);
        mItemType = GridItemModel.ItemType.DISCOUNT;
        predefinedDiscountId = predefinedDiscount.id;
        name = predefinedDiscount.name;
        predefinedDiscountCode = predefinedDiscount.discount_code;
    }

    public BigDecimal getAmount() {
        return mAmount;
    }

    /**
     * Returns the long button text, not the name copied from the discount; toString prints that
     * copied name instead.
     */
    public String getName() { return buttonTextLong; }

    public String getPredefinedDiscountCode() { return predefinedDiscountCode; }

    public long getPredefinedDiscountId () {
        return predefinedDiscountId;
    }

    @Override
    public String toString() {
        return String.format("GridItemDiscountModel [name = %s, mAmount = %s, mItemType = %s, predefinedDiscountId = %s]", name, mAmount, mItemType, predefinedDiscountId);
    }
}
