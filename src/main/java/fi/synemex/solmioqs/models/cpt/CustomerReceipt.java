/*
 * Holds customer receipt text; CustomerReceipt$$Parcelable copies this field through a Parcel.
 */
package fi.synemex.solmioqs.models.cpt;

import org.parceler.Parcel;

@Parcel
public class CustomerReceipt
{
    public String text;
}
