/*
 * Plain data holder for one product's report line, with an int quantity and BigDecimal VAT and
 * total amounts.
 */
package fi.synemex.solmioqs.models.solmio;

import java.math.BigDecimal;

import org.parceler.Parcel;

@Parcel
public class ProductReport {

    public String receipt_name;
    public BigDecimal total_vat;
    public int quantity;
    public String product_name;
    public BigDecimal total_including_vat;

}
