/*
 * Holds one sellable product: pricing, VAT, unit, colour, image, location ordinals and a
 * per-product discount, on top of the fields inherited from BaseProductModel. It is built from a
 * KioskProduct, copied with the copy constructor, or restored from a Parcel. It has two
 * serialisation paths. One is the @Parcel annotation, which ProductModel$$Parcelable serves. The
 * other is its own Parcelable implementation, where CREATOR, writeToParcel and the parcel
 * constructor must agree on field order. The no-arg, KioskProduct and copy constructors always
 * leave discount non-null.
 */
package fi.synemex.solmioqs.models;

import android.graphics.Color;
import android.os.Parcelable;

import fi.synemex.solmioqs.models.solmio.KioskProduct;
import fi.synemex.solmioqs.models.solmio.Ordinal;
import fi.synemex.solmioqs.models.solmio.Product;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ProductModel extends BaseProductModel implements Parcelable {
    public String pluCode;
    public String image;
    public int backgroundColor;
    public List<Ordinal> ordinals;
    public int vatLevel;
    public BigDecimal vatRate;
    public String baseUnitName;
    public String baseUnitSymbol;
    public int baseUnit;
    public boolean decimalQuantities;
    public boolean adjustablePricing;
    public long productId;
    /**
     * Starts as a fresh discount, so callers can set its price and percentage without a null
     * check.
     */
    public ProductDiscountModel discount = new ProductDiscountModel();

    public ProductModel() {
    }

    /**
     * Zeroes both discount amounts, first recreating the discount object if it has been set to
     * null, so it works on any instance.
     */
    public void resetDiscount() {
        if (null == discount) {
            discount = new ProductDiscountModel();
        }
        discount.price = BigDecimal.ZERO;
        discount.percentage = BigDecimal.ZERO;
    }

    @Override
    public String toString() {
        return String.format("ProductModel[productId = %s, discount = %s]", productId, discount);
    }

    /**
     * Flattens a KioskProduct and its nested product into this model. The kiosk product's own id
     * becomes id, and the nested product's id becomes productId; kioskProduct.product must be
     * non-null.
     */
    public ProductModel(KioskProduct kioskProduct) {
        this.id = kioskProduct.id;
        this.productId = kioskProduct.product.id;
        this.pluCode = kioskProduct.product.plu_code;
        this.name = kioskProduct.product.name;
        this.shortName = kioskProduct.product.short_name;
        this.description = kioskProduct.product.description;
        this.barcode = kioskProduct.product.barcode;
        final String color_code = kioskProduct.product.color_code;
        // A missing or empty colour code falls back to Color.BLUE; any other value goes to
        // Color.parseColor, which throws IllegalArgumentException for a string it cannot parse.
        if (color_code == null || color_code.isEmpty()) {
            this.backgroundColor = Color.BLUE;
        } else {
            this.backgroundColor = Color.parseColor(kioskProduct.product.color_code);
        }
        this.image = kioskProduct.product.image;
        this.vatLevel = kioskProduct.product.vat_level;
        this.vatRate = kioskProduct.product.vat_rate;
        // The list reference is stored as is rather than copied, so later changes to
        // kioskproductlocation_set show up here.
        this.ordinals = kioskProduct.kioskproductlocation_set;
        this.price = kioskProduct.price;
        this.baseUnit = kioskProduct.product.base_unit;
        this.baseUnitName = kioskProduct.product.base_unit_name;
        this.baseUnitSymbol = kioskProduct.product.base_unit_symbol;
        this.decimalQuantities = kioskProduct.product.decimal_quantities;
        this.adjustablePricing = kioskProduct.product.adjustable_pricing;
        this.couponTags = kioskProduct.product.coupon_tags;
    }

    /**
     * Inherited fields are left to the base-class copy constructor; this one copies the fields
     * declared here.
     */
    public ProductModel(ProductModel productModel) {
        super(productModel);
        this.productId = productModel.productId;
        this.pluCode = productModel.pluCode;
        this.image = productModel.image;
        this.backgroundColor = productModel.backgroundColor;
        // The ordinals are copied into a new ArrayList, so adding or removing entries on the copy
        // leaves the source list alone, though the Ordinal objects themselves are shared; a null
        // list stays null.
        if (null != productModel.ordinals) {
            this.ordinals = new ArrayList<>(productModel.ordinals);
        }
        this.vatLevel = productModel.vatLevel;
        this.vatRate = productModel.vatRate;
        this.baseUnitName = productModel.baseUnitName;
        this.baseUnitSymbol = productModel.baseUnitSymbol;
        this.baseUnit = productModel.baseUnit;
        this.decimalQuantities = productModel.decimalQuantities;
        this.adjustablePricing = productModel.adjustablePricing;
        // The copy holds its own ProductDiscountModel instance rather than the source's.
        this.discount = new ProductDiscountModel(productModel.discount);
    }

    /**
     * Reads back the values writeToParcel writes, in the same order; any change to one of the two
     * must be mirrored in the other.
     */
    protected ProductModel(android.os.Parcel in) {
        this.pluCode = in.readString();
        this.image = in.readString();
        this.backgroundColor = in.readInt();
        this.ordinals = new ArrayList<Ordinal>();
        in.readList(this.ordinals, Ordinal.class.getClassLoader());
        this.vatLevel = in.readInt();
        this.vatRate = (BigDecimal) in.readSerializable();
        this.baseUnitName = in.readString();
        this.baseUnitSymbol = in.readString();
        this.baseUnit = in.readInt();
        // Booleans here are single bytes, nonzero meaning true, unlike the int encoding used by
        // ProductModel$$Parcelable.
        this.decimalQuantities = in.readByte() != 0;
        this.adjustablePricing = in.readByte() != 0;
        this.discount = in.readParcelable(ProductDiscountModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // The Parcel has no field names, so this write order is the contract the parcel
        // constructor reads against.
        dest.writeString(this.pluCode);
        dest.writeString(this.image);
        dest.writeInt(this.backgroundColor);
        dest.writeList(this.ordinals);
        dest.writeInt(this.vatLevel);
        dest.writeSerializable(this.vatRate);
        dest.writeString(this.baseUnitName);
        dest.writeString(this.baseUnitSymbol);
        dest.writeInt(this.baseUnit);
        dest.writeByte(this.decimalQuantities ? (byte) 1 : (byte) 0);
        dest.writeByte(this.adjustablePricing ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.discount, flags);
    }

    /**
     * Rebuilds instances through the protected parcel constructor.
     */
    public static final Parcelable.Creator<ProductModel> CREATOR = new Parcelable.Creator<ProductModel>() {
        @Override
        public ProductModel createFromParcel(android.os.Parcel source) {
            return new ProductModel(source);
        }

        @Override
        public ProductModel[] newArray(int size) {
            return new ProductModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
