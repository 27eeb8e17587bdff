/*
 * Builds the body for creating a payment from an amount, payment method, reference, description
 * and QR format. The customer interaction and user flow are fixed strings unless a caller
 * overrides them.
 */
package fi.synemex.solmioqs.models.cyrazo_mobilepay.api.requests

import com.google.gson.annotations.SerializedName
import fi.synemex.solmioqs.models.cyrazo_mobilepay.CyrazoMobilePayAmount
import fi.synemex.solmioqs.models.cyrazo_mobilepay.CyrazoMobilePayPaymentMethod
import fi.synemex.solmioqs.models.cyrazo_mobilepay.CyrazoMobilePayQRFormat

/**
 * Each SerializedName repeats its property name, so the JSON keys stay fixed if a property is
 * renamed. A caller that sets neither default sends CUSTOMER_PRESENT and QR.
 */
data class CyrazoMobilePayPaymentRequest(
    @SerializedName("amount")
    val amount: CyrazoMobilePayAmount,
    @SerializedName("customerInteraction")
    val customerInteraction: String = "CUSTOMER_PRESENT",
    @SerializedName("paymentMethod")
    val paymentMethod: CyrazoMobilePayPaymentMethod,
    @SerializedName("reference")
    val reference: String,
    @SerializedName("userFlow")
    val userFlow: String = "QR",
    @SerializedName("paymentDescription")
    val paymentDescription: String,
    @SerializedName("qrFormat")
    val qrFormat: CyrazoMobilePayQRFormat
)
