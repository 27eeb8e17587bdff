package fi.synemex.solmioqs.models.restaurant.responses

import fi.synemex.solmioqs.models.restaurant.OrderItemModel
import t9.c_2

/**
 * Holds the order-level version UUID and the items the delete response lists.
 */
data class OrderItemBatchDeleteResponse(
    @c_2("order_version_uuid")
    val orderVersionUuid: String,
    @c_2("order_items")
    val orderItems: List<OrderItemModel>
)
