package fi.synemex.solmioqs.models.cyrazo_mobilepay.api.responses

import fi.synemex.solmioqs.models.cyrazo_mobilepay.CyrazoMobilePayAmount
import fi.synemex.solmioqs.models.cyrazo_mobilepay.CyrazoMobilePayPaymentState
import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.CyrazoMobilePayAggregate

import t9.c_2

/**
 * Shares amount, state, aggregate, pspReference and reference with the query response but has no
 * paymentMethod or redirectUrl; all five are required.
 */
data class CyrazoMobilePayRefundResponse
                                    (
    @c_2("amount")
    val amount: CyrazoMobilePayAmount,
    @c_2("state")
    val state: CyrazoMobilePayPaymentState,
    @c_2("aggregate")
    val aggregate: CyrazoMobilePayAggregate,
    @c_2("pspReference")
    val pspReference: String,
    @c_2("reference")
    val reference: String,
)
