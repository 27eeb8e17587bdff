/*
 * Search request body that carries one value, the merchant ID.
 */
package fi.synemex.solmioqs.models.viva.api

data class VivaSearchRequestBody(
    val merchantId: String,
)
