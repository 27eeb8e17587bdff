/*
 * Holds the reply to a payment status query, mapped from JSON with Gson through the key in each
 * @SerializedName. It groups the aggregate, amount, state and payment method objects with the PSP
 * reference, the reference and the redirect URL.
 */
package fi.synemex.solmioqs.models.cyrazo_mobilepay.api.responses

import fi.synemex.solmioqs.models.cyrazo_mobilepay.CyrazoMobilePayAmount
import fi.synemex.solmioqs.models.cyrazo_mobilepay.CyrazoMobilePayPaymentMethod
import fi.synemex.solmioqs.models.cyrazo_mobilepay.CyrazoMobilePayPaymentState
import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.CyrazoMobilePayAggregate

import com.google.gson.annotations.SerializedName
/**
 * Every property is a val, so a parsed reply stays read-only, and data-class equality compares all
 * seven fields.
 */
data class CyrazoMobilePayQueryPaymentResponse
                                    (

    @SerializedName("aggregate")
    val aggregate: CyrazoMobilePayAggregate,
    @SerializedName("amount")
    val amount: CyrazoMobilePayAmount,
    @SerializedName("state")
    val state: CyrazoMobilePayPaymentState,
    @SerializedName("paymentMethod")
    val paymentMethod: CyrazoMobilePayPaymentMethod,
    @SerializedName("pspReference")
    val pspReference: String,
    @SerializedName("redirectUrl")
    val redirectUrl: String,
    @SerializedName("reference")
    val reference: String,
)
