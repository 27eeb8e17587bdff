/*
 * A numeric code plus message text; ErrorPurchase extends it with purchase data.
 */
package fi.synemex.solmioqs.models.cpt;

////failure models
public class Error
{
    public long code;
    public String message;
}
