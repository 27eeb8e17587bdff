/*
 * A discount on a product that adds a percentage, a product description and a kiosk product id to
 * the inherited discount fields. It implements Parcelable itself, writing only these three fields,
 * and also has a separate Parcelable wrapper with a fuller layout. The hand-written writeToParcel
 * and the Parcel constructor must keep the same field order.
 */
package fi.synemex.solmioqs.models;

import android.os.Parcelable;

import java.math.BigDecimal;

import org.parceler.Parcel;

@Parcel
public class ProductDiscountModel extends DiscountModel implements Parcelable {
    /**
     * Defaults to zero, so a newly built discount has a percentage even before one is set.
     */
    public BigDecimal percentage = BigDecimal.ZERO;

    public String productDescription;
    public Long kioskProductId;

    public ProductDiscountModel() { }

    @Override
    public String toString() {
        return String.format("ProductDiscountModel[percentage = %s, productDescription = %s, kioskProductId = %s]", this.percentage, this.productDescription, this.kioskProductId);
    }

    // BEGIN --- implements Parcelable ---

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // The write order here is percentage, description, then kiosk id. The Parcel constructor
        // below reads them in that order.
        dest.writeSerializable(this.percentage);
        dest.writeString(productDescription);
        // writeValue stores a type tag with the value, so a null kioskProductId is written and
        // comes back as null.
        dest.writeValue(kioskProductId);
    }

    public static final Creator<ProductDiscountModel> CREATOR = new Creator<ProductDiscountModel>() {
        public ProductDiscountModel createFromParcel(android.os.Parcel source) {
            return new ProductDiscountModel(source);
        }

        public ProductDiscountModel[] newArray(int size) {
            return new ProductDiscountModel[size];
        }
    };

    /** Copies the percentage, description and kiosk product id of another discount. */
    public ProductDiscountModel(ProductDiscountModel other) {

        // BigDecimal and Long are immutable, so sharing these references gives values that neither
        // object can change through the other.
        this.percentage = other.percentage;
        this.productDescription = other.productDescription;
        this.kioskProductId = other.kioskProductId;
    }

    protected ProductDiscountModel(android.os.Parcel in) {
        this.percentage = (BigDecimal) in.readSerializable();
        this.productDescription = in.readString();
        // readValue uses Long's class loader and the stored type tag, and it returns null when
        // null was written.
        this.kioskProductId = (Long) in.readValue(Long.class.getClassLoader());
    }

    // END --- implements Parcelable ---
}
