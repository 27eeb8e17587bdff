/*
 * Plain data holder for one product row of a group report, with name strings and a BigDecimal
 * quantity and amounts.
 */
package fi.synemex.solmioqs.models.solmio;

import java.math.BigDecimal;

import org.parceler.Parcel;

@Parcel
public class ProductGroupReportProduct {


    public String receipt_name;
    public BigDecimal total_vat;
    public BigDecimal quantity;
    public BigDecimal total_including_vat;
    public String product_name;

}
