/*
 * Merchant receipt text with two flags, copied through a Parcel by MerchantReceipt$$Parcelable.
 */
package fi.synemex.solmioqs.models.cpt;

import org.parceler.Parcel;

@Parcel
public class MerchantReceipt
{
    public boolean id_check_required;
    public boolean signature_required;
    public String text;
}
