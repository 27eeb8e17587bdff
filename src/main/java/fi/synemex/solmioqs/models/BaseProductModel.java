/*
 * Product record with a nullable boxed id and two negative sentinel ids. The copy constructor
 * copies each field reference, so both objects share the same BigDecimal and String instances.
 */
package fi.synemex.solmioqs.models;

import java.math.BigDecimal;

import org.parceler.Parcel;

@Parcel
public class BaseProductModel {
	final static public long NO_PRODUCT_ID = -1;
	final static public long PERCENTAGE_DISCOUNT_PRODUCT_ID = -2;

	public Long id;
	public String name;
	public String shortName;
	public String description;
	public BigDecimal price;
	public String barcode;
	public String couponTags;
	public String stamp;

	/**
	 * Starting from the sentinel rather than null keeps id non-null unless a caller sets it to
	 * null.
	 */
	public BaseProductModel() {
		this.id = NO_PRODUCT_ID;
	}

	public BaseProductModel(BaseProductModel product) {
		this.id = product.id;
		this.name = product.name;
		this.shortName = product.shortName;
		this.description = product.description;
		this.price = product.price;
		this.barcode = product.barcode;
		this.couponTags = product.couponTags;
		this.stamp = product.stamp;
	}
}
