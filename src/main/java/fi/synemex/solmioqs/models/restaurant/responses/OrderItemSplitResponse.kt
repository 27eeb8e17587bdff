/*
 * Holds the server's reply to splitting order items: the order's new version identifier and the
 * items listed in it.
 */
package fi.synemex.solmioqs.models.restaurant.responses

import fi.synemex.solmioqs.models.restaurant.OrderItemModel
import com.google.gson.annotations.SerializedName
data class OrderItemSplitResponse(
    @SerializedName("order_version_uuid")
    val orderVersionUuid: String,
    @SerializedName("order_items")
    val orderItems: List<OrderItemModel>,
)
