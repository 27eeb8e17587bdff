package fi.synemex.solmioqs.models.restaurant.responses

import fi.synemex.solmioqs.models.restaurant.OrderItemModel
import t9.c_2

/**
 * Split results carry the order's version UUID and the resulting items.
 */
data class OrderItemSplitResponse(
    @c_2("order_version_uuid")
    val orderVersionUuid: String,
    @c_2("order_items")
    val orderItems: List<OrderItemModel>,
)
