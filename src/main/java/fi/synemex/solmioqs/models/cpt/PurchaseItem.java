/*
 * Holds one sale line as quantity, whole-cent price, VAT fraction, origin tag, name and coupon
 * tags, either empty for Parceler or filled from a RowModel.
 */
package fi.synemex.solmioqs.models.cpt;

import fi.synemex.solmioqs.models.ProductModel;
import fi.synemex.solmioqs.models.RowModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class PurchaseItem
{
    public int quantity;
    public int price;       // cents
    public double vatPercentage;
    /**
     * Default origin, kept unless a caller or the Parcel read overwrites it.
     */
    public String origin  = "ORIGIN_PRODUCT_LIST";
    public String name;
    /**
     * Starts as an empty list, so an item built with the no-arg constructor never has null tags
     * unless it is set so.
     */
    public List<String> couponTags = new ArrayList<>();


    public PurchaseItem()
    {

    }

    /**
     * The price is rounded to whole cents, so 19.90 becomes 1990. rowModel.product must be a
     * ProductModel, or the cast below throws ClassCastException.
     */
    public PurchaseItem(RowModel rowModel)
    {
        this.name = rowModel.product.name;
        // convert the value to whole cents
        this.price =  (int) Math.round(rowModel.value.doubleValue() * 100.0);
        this.quantity =  rowModel.quantity.intValue();
        // Divides the rate by 100, so a vatRate of 24 gives 0.24.
        this.vatPercentage = ((ProductModel)rowModel.product).vatRate.doubleValue() / 100.0;
        String tags =  rowModel.product.couponTags;
        // Trims the text, then splits on runs of commas between word characters, so "A, B,,C"
        // gives A, B and C. A blank string gives one empty tag. Arrays.asList returns a fixed-size
        // list that rejects add and remove.
        this.couponTags = tags != null ? Arrays.asList(tags.trim().split("\\b,+\\s*\\b")) : new ArrayList<>();
    }
}
