/*
 * Lists the two states an order can take, OPEN and CLOSED.
 */
package fi.synemex.solmioqs.models.restaurant;

public enum OrderState {
    OPEN, CLOSED
}
