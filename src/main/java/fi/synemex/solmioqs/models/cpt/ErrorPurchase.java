/*
 * An Error that also carries a PurchaseResponse in its package-private data field.
 */
package fi.synemex.solmioqs.models.cpt;

public class ErrorPurchase extends  Error
{
    PurchaseResponse data;
}
