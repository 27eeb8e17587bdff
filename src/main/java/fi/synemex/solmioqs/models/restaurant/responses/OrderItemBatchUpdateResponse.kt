/*
 * Holds the server's reply to updating several order items at once: the order's new version
 * identifier and the items.
 */
package fi.synemex.solmioqs.models.restaurant.responses

import fi.synemex.solmioqs.models.restaurant.OrderItemModel
import com.google.gson.annotations.SerializedName
data class OrderItemBatchUpdateResponse(
    @SerializedName("order_version_uuid")
    val orderVersionUuid: String,
    @SerializedName("order_items")
    val orderItems: List<OrderItemModel>
)
