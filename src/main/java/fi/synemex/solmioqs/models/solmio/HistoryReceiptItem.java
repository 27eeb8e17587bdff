/*
 * Holds one receipt line: product, name, quantity, unit price and VAT rate, tied to a sales
 * transaction id.
 */
package fi.synemex.solmioqs.models.solmio;

import java.math.BigDecimal;

import org.parceler.Parcel;

@Parcel
@SuppressWarnings({"unused", "WeakerAccess"})
public class HistoryReceiptItem {
    public int id;
    public BigDecimal quantity;
    public int sales_transaction;
    public KioskProduct kiosk_product;
    public String name;
    public BigDecimal unit_price;
    public BigDecimal vat_rate;
}
