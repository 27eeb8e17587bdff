package fi.synemex.solmioqs.models.restaurant.responses

import fi.synemex.solmioqs.models.restaurant.OrderItemModel
import t9.c_2

/**
 * The order's version UUID comes alongside the created items and their versionUuid values.
 */
data class OrderItemBatchCreateResponse(
    @c_2("order_version_uuid")
    val orderVersionUuid: String,
    @c_2("order_items")
    val orderItems: List<OrderItemModel>
)
