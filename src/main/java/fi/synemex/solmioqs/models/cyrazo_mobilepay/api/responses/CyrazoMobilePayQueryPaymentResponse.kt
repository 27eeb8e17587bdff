package fi.synemex.solmioqs.models.cyrazo_mobilepay.api.responses

import fi.synemex.solmioqs.models.cyrazo_mobilepay.CyrazoMobilePayAmount
import fi.synemex.solmioqs.models.cyrazo_mobilepay.CyrazoMobilePayPaymentMethod
import fi.synemex.solmioqs.models.cyrazo_mobilepay.CyrazoMobilePayPaymentState
import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.CyrazoMobilePayAggregate

import t9.c_2

/**
 * Every property is non-nullable with no default, so all seven values must be supplied whenever an
 * instance is built; none may be null.
 */
data class CyrazoMobilePayQueryPaymentResponse
                                    (

    @c_2("aggregate")
    val aggregate: CyrazoMobilePayAggregate,
    @c_2("amount")
    val amount: CyrazoMobilePayAmount,
    @c_2("state")
    val state: CyrazoMobilePayPaymentState,
    @c_2("paymentMethod")
    val paymentMethod: CyrazoMobilePayPaymentMethod,
    @c_2("pspReference")
    val pspReference: String,
    @c_2("redirectUrl")
    val redirectUrl: String,
    @c_2("reference")
    val reference: String,
)
