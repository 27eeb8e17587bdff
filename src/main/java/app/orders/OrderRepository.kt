package app.orders

import fi.synemex.solmioqs.models.restaurant.BucketModel
import fi.synemex.solmioqs.models.restaurant.Order
import fi.synemex.solmioqs.models.restaurant.OrderItemModel

/**
 * Restaurant orders at the backend. Failures are thrown as exceptions: 401 ReceiptException,
 * 404 ConnectionException, 409 StatusException, anything else SettingsException.
 * The item batch calls return the order's new version UUID paired with the items.
 */
interface OrderRepository {
    suspend fun updateOrder(order: Order): Order
    suspend fun getOrder(orderId: Int): Order
    suspend fun deleteOrder(order: Order)
    suspend fun splitOrderItem(orderId: Int, model: OrderItemModel, quantity: Int): Pair<String, List<OrderItemModel>>
    suspend fun createOrderItems(orderId: Int, models: List<OrderItemModel>): Pair<String, List<OrderItemModel>>
    suspend fun deleteBucket(orderId: Int, model: BucketModel)
    suspend fun createOrderBucket(orderId: Int, model: BucketModel): BucketModel
    suspend fun createOrder(order: Order): Order
    suspend fun updateOrderItems(orderId: Int, models: List<OrderItemModel>): Pair<String, List<OrderItemModel>>
    suspend fun getOrders(): List<Order>
    suspend fun deleteOrderItems(orderId: Int, models: List<OrderItemModel>): String
}
