/*
 * Describes one receipt: the product lines, an optional percentage-discount line, the totals and
 * the currency symbol. The three discount-related totals default to BigDecimal.ZERO, while
 * totalAmount and products start null. The copy constructor builds new line objects rather than
 * reusing the source's. ProductModel products are copied, and the percentage-discount line is
 * rebuilt from its product's name, price and quantity.
 */
package fi.synemex.solmioqs.models;

import fi.synemex.solmioqs.models.receipt.ReceiptItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ReceiptModel {
    public int id;
    public BigDecimal totalAmount;
    public String currencySymbol;
    public BigDecimal totalAmountDiscount = BigDecimal.ZERO;
    public BigDecimal totalWithoutDiscounts = BigDecimal.ZERO;
    public BigDecimal totalPercentageDiscount = BigDecimal.ZERO;
    public ReceiptItem percentageDiscount;
    public List<ReceiptItem> products;

    public ReceiptModel() {
    }

    /**
     * Copies the product list into a new ArrayList, so later changes to the caller's list do not
     * affect the receipt; products must be non-null. id is not set and stays 0.
     */
    public ReceiptModel(final BigDecimal totalAmount, final String currencySymbol, final List<ReceiptItem> products, final ReceiptItem percentageDiscount, final BigDecimal totalAmountDiscount, final BigDecimal totalWithoutDiscounts, final BigDecimal totalPercentageDiscount) {
        this.totalAmount = totalAmount;
        this.currencySymbol = currencySymbol;
        this.products = new ArrayList<>(products);
        this.percentageDiscount = percentageDiscount;
        this.totalAmountDiscount = totalAmountDiscount;
        this.totalWithoutDiscounts = totalWithoutDiscounts;
        this.totalPercentageDiscount = totalPercentageDiscount;
    }

    public ReceiptModel(ReceiptModel receiptModel) {
        this.id = receiptModel.id;
        this.totalAmount = receiptModel.totalAmount;
        this.currencySymbol = receiptModel.currencySymbol;
        this.totalAmountDiscount = receiptModel.totalAmountDiscount;
        this.totalWithoutDiscounts = receiptModel.totalWithoutDiscounts;
        this.totalPercentageDiscount = receiptModel.totalPercentageDiscount;
        // The percentage-discount line is rebuilt from a new PercentageDiscountModel and keeps the
        // source quantity. The model's name, short name and description all take the source
        // product's name, and its price is the source product's price.
        if (null != receiptModel.percentageDiscount) {
            final PercentageDiscountModel discountModel = new PercentageDiscountModel();
            discountModel.shortName = receiptModel.percentageDiscount.product.name;
            discountModel.description = receiptModel.percentageDiscount.product.name;
            discountModel.name = receiptModel.percentageDiscount.product.name;

            discountModel.price = receiptModel.percentageDiscount.product.price;

            this.percentageDiscount = ReceiptItem.Companion.createPercentDiscount(discountModel, receiptModel.percentageDiscount.getQuantity());
        }

        // receiptModel.products must be non-null, because the loop iterates it directly.
        this.products = new ArrayList<>();
        for (final ReceiptItem model : receiptModel.products) {
            final ReceiptItem receiptItem = new ReceiptItem();

            receiptItem.setType(model.getType());
            // Only ProductModel products get their own copy; any other BaseProductModel subtype is
            // shared between the two receipts.
            if (model.product instanceof ProductModel) {
                receiptItem.product = new ProductModel((ProductModel) (model.product));
            } else {
                receiptItem.product = model.product;
            }
            receiptItem.setQuantity(model.getQuantity());
            receiptItem.setPrice(model.getPrice());
            receiptItem.setDescription(model.getDescription());
            receiptItem.setNote(model.getNote());
            // The discount item attached to a line is shared by reference, not copied.
            if (null != model.getDiscountReceiptItem()) {
                receiptItem.setDiscountReceiptItem(model.getDiscountReceiptItem());
            }
            this.products.add(receiptItem);
        }
    }

}
