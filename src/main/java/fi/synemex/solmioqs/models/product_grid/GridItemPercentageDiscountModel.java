/*
 * Represents a grid button for a percentage-based predefined discount, copying its id, name and
 * code from a PredefinedDiscountModel.
 */
package fi.synemex.solmioqs.models.product_grid;

import java.math.BigDecimal;

public class GridItemPercentageDiscountModel extends GridItemModel {
    private final BigDecimal mAmount;
    /**
     * Stays -1 until the constructor copies the discount's id.
     */
    private long predefinedDiscountId = -1;
    private final String predefinedDiscountCode;

    public GridItemPercentageDiscountModel(GridItemRaw item, PredefinedDiscountModel predefinedDiscount) {
        super(item);
        buttonTextLong = item.button_text_2;
        // Unlike the fixed-amount discount, the value keeps whatever scale BigDecimal.valueOf
        // gives, with no rounding.
        mAmount = BigDecimal.valueOf(predefinedDiscount.discount);
        predefinedDiscountId = predefinedDiscount.id;
        mItemType = GridItemModel.ItemType.DISCOUNT_PERCENTAGE;
        name = predefinedDiscount.name;
        predefinedDiscountCode = predefinedDiscount.discount_code;
    }

    public BigDecimal getAmount() {
        return mAmount;
    }

    public String getName() { return buttonTextLong; }

    public String getPredefinedDiscountCode() { return predefinedDiscountCode; }

    public long getPredefinedDiscountId () {
        return predefinedDiscountId;
    }

    @Override
    public String toString() {
        // The label reads GridItemDiscountModel, so output from both discount kinds starts with
        // the same name; mItemType tells them apart.
        return String.format("GridItemDiscountModel [name = %s, mAmount = %s, mItemType = %s, predefinedDiscountId = %s]", name, mAmount, mItemType, predefinedDiscountId);
    }
}
