/*
 * Lists the two states a bucket can take, OPEN and CLOSED.
 */
package fi.synemex.solmioqs.models.restaurant;

public enum BucketState {
    OPEN, CLOSED
}
