/*
 * Pairs a product model with how many units of it a bundle holds.
 */
package fi.synemex.solmioqs.models.product_bundles

import fi.synemex.solmioqs.models.ProductModel

data class BundledProduct(
    val product: ProductModel,
    val quantity: Int
)
