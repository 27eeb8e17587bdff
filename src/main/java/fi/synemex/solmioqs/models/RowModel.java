/*
 * Represents one row: a product, a quantity, a type and an editable flag, with description and
 * value taken from the product when built through the factory methods. Each factory fixes the type
 * and then uses getRowModel to fill in the rest.
 */
package fi.synemex.solmioqs.models;

import java.math.BigDecimal;

import org.parceler.Parcel;

@Parcel
public class RowModel {
    public BaseProductModel product;
    public BigDecimal quantity;
    public String description;
    public Type type = Type.PRODUCT;
    public BigDecimal value;
    public boolean editable;

    public RowModel() { }

    public enum Type {
        PRODUCT,
        DISCOUNT,
        DISCOUNT_PERCENTAGE
    }

    /**
     * Copies the product's description and price into the row; product must be non-null.
     */
    private static RowModel getRowModel(BaseProductModel product, BigDecimal quantity, RowModel model) {
        model.product = product;
        model.quantity = quantity;
        model.description = product.description;
        model.value = product.price;
        return model;
    }

    public RowModel(Type type) {
        this.type = type;
    }

    public static RowModel newDiscountPercentageRow(final BaseProductModel product, BigDecimal quantity) {
        return getRowModel(product, quantity, new RowModel(Type.DISCOUNT_PERCENTAGE));
    }
    public static RowModel newDiscountRow(final BaseProductModel product, BigDecimal quantity) {
        return getRowModel(product, quantity, new RowModel(Type.DISCOUNT));
    }

    public static RowModel newProductRow(final BaseProductModel product, BigDecimal quantity) {
        final RowModel model = new RowModel(Type.PRODUCT);
        // Only product rows whose product has an id are editable; discount rows and products
        // without an id stay false.
        if (null != product.id) {
            model.editable = true;
        }
        return getRowModel(product, quantity, model);
    }
}
