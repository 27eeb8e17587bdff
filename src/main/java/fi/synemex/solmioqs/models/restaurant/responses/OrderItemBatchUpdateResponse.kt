package fi.synemex.solmioqs.models.restaurant.responses

import fi.synemex.solmioqs.models.restaurant.OrderItemModel
import t9.c_2

/**
 * Holds the order's version UUID plus the updated items with their own versionUuid.
 */
data class OrderItemBatchUpdateResponse(
    @c_2("order_version_uuid")
    val orderVersionUuid: String,
    @c_2("order_items")
    val orderItems: List<OrderItemModel>
)
