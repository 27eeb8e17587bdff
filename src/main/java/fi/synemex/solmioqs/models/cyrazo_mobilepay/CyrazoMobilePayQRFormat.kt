/*
 * Requested QR image format and size, defaulting to PNG and 400.
 */
package fi.synemex.solmioqs.models.cyrazo_mobilepay

data class CyrazoMobilePayQRFormat(
    val format: String = "IMAGE/PNG",
    val size: Int = 400
)
