/*
 * Plain data holder for a product group's name, all_products flag, product rows and BigDecimal
 * totals, whose public fields the wrapper copies to and from a Parcel.
 */
package fi.synemex.solmioqs.models.solmio;

import java.math.BigDecimal;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ProductGroupReport {

    public String product_group_name;
    public boolean all_products;
    public List<ProductGroupReportProduct> products;

    public BigDecimal total_quantity;
    public BigDecimal total_vat;
    public BigDecimal total_including_vat;

}
