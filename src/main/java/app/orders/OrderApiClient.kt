/*
 * Implements OrderRepository over the remote SolmioService. Each call serializes models to JSON
 * with Gson, removes or renames keys before sending, and sends the request with a user agent from
 * SolmioManager.buildUserAgent. Every method maps a failed status the same way: 401 to
 * ReceiptException, 404 to ConnectionException, 409 to StatusException, and any other code to
 * SettingsException. Item batch writes and splits return the order's new version UUID paired with
 * the items. The batch item calls wrap their items in an object that also carries free_text from
 * ReceiptHelper.cachedValue.
 */
package app.orders

import app.receipt.ReceiptHelper
import app.transaction.SolmioManager
import exceptions.ConnectionException
import exceptions.ReceiptException
import exceptions.SettingsException
import exceptions.StatusException
import fi.synemex.solmioqs.managers.SolmioService
import fi.synemex.solmioqs.models.restaurant.BucketModel
import fi.synemex.solmioqs.models.restaurant.Order
import fi.synemex.solmioqs.models.restaurant.OrderItemModel
import fi.synemex.solmioqs.models.restaurant.responses.OrderItemBatchCreateResponse
import fi.synemex.solmioqs.models.restaurant.responses.OrderItemBatchDeleteResponse
import fi.synemex.solmioqs.models.restaurant.responses.OrderItemBatchUpdateResponse
import fi.synemex.solmioqs.models.restaurant.responses.OrderItemSplitResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Holds the SolmioManager for its service and for kioskId, which getOrders reads each time it
 * filters; user agents come from the static SolmioManager.buildUserAgent, called with three nulls
 * in every request.
 */
class OrderApiClient(private val solmioManager: SolmioManager) : OrderRepository {
    /**
     * Read once from solmioManager at construction, and every call below goes through this
     * reference.
     */
    private var service: SolmioService = solmioManager.service
    /**
     * With serializeNulls, null model fields are written as explicit JSON nulls, so a key that
     * must not reach the server has to be removed from the tree, as the methods below do; leaving
     * the value null still sends the key.
     */
    private val gson = GsonBuilder().serializeNulls().create()

    override suspend fun updateOrder(order: Order): Order {
        // The order becomes a tree first so the two pos_device_* keys can be dropped before
        // sending; every other field, version_uuid included, goes out as serialized.
        val json = gson.toJsonTree(order).asJsonObject
        json.remove("pos_device_created_in")
        json.remove("pos_device_last_edited_in")

        val response = service.updateOrder(
            SolmioManager.buildUserAgent(null, null, null),
            order.id,
            gson.toJson(json).toRequestBody("application/json".toMediaType())
        )

        return if (response.isSuccessful) {
            // A successful response with no body throws NullPointerException here, unlike
            // getOrder, which turns that case into SettingsException.
            response.body()!!
        } else when (response.code()) {
            401 -> {
                throw ReceiptException("Unauthorized")
            }
            404 -> {
                throw ConnectionException("Order not found")
            }
            409 -> {
                throw StatusException("Version UUID conflict")
            }
            else -> {
                throw SettingsException("Error updating order")
            }
        }
    }

    override suspend fun getOrder(orderId: Int): Order {
        val response = service.getOrder(SolmioManager.buildUserAgent(null, null, null), orderId)

        return if (response.isSuccessful) {
            val order = response.body() ?: throw SettingsException("Response body is null")
            // Each item is stamped with the order-level versionUuid, and a null item list stays
            // null; for example, an order with version V and two items comes back with both items
            // carrying versionUuid V.
            order.copy(orderItems = order.orderItems?.map {
                it.copy(versionUuid = order.versionUuid)
            })
        } else when (response.code()) {
            401 -> {
                throw ReceiptException("Unauthorized")
            }
            404 -> {
                throw ConnectionException("Order not found")
            }
            409 -> {
                throw StatusException("Version UUID conflict")
            }
            else -> {
                throw SettingsException("Error getting order")
            }
        }
    }

    override suspend fun deleteOrder(order: Order) {
        val json = gson.toJsonTree(order).asJsonObject
        json.remove("version_uuid")

        // Only the order id is sent, and the request carries no body.
        val response = service.deleteOrder(SolmioManager.buildUserAgent(null, null, null), order.id)

        if (response.isSuccessful) {
            return
        } else when (response.code()) {
            401 -> {
                throw ReceiptException("Unauthorized")
            }
            404 -> {
                throw ConnectionException("Order not found")
            }
            409 -> {
                throw StatusException("Version UUID conflict")
            }
            else -> {
                throw SettingsException("Error deleting order")
            }
        }
    }

    override suspend fun splitOrderItem(orderId: Int, model: OrderItemModel, quantity: Int): Pair<String, List<OrderItemModel>> {
        val response = service.splitOrderItem(SolmioManager.buildUserAgent(null, null, null), orderId, model.id, quantity)
        // Every branch throws, so the body read below is reached only on a successful response.
        if (!response.isSuccessful) when (response.code()) {
            401 -> {
                throw ReceiptException("Unauthorized")
            }
            404 -> {
                throw ConnectionException("Order not found")
            }
            409 -> {
                throw StatusException("Version UUID conflict")
            }
            else -> {
                throw SettingsException("Error splitting order item")
            }
        }
        // The split items are returned as the server sent them, paired with the order's version
        // UUID; unlike updateOrderItems, they are not restamped with it.
        return response.body()!!.let {
            it.orderVersionUuid to it.orderItems
        }
    }

    override suspend fun createOrderItems(orderId: Int, models: List<OrderItemModel>): Pair<String, List<OrderItemModel>> {
        // Only each item's order__version_uuid key is dropped; the items are otherwise sent as
        // serialized, ids included.
        val allModels = models.map { gson.toJsonTree(it).asJsonObject.apply { remove("order__version_uuid") } }
        val requestBody = JsonObject().apply {
            // The cached receipt text goes along with the batch, and when nothing is cached an
            // empty string is sent rather than null.
            addProperty("free_text", ReceiptHelper.cachedValue ?: "")
            add("order_items", gson.toJsonTree(allModels))
        }
        val response = service.createOrderItemsBatchV2(SolmioManager.buildUserAgent(null, null, null), orderId, gson.toJson(requestBody).toRequestBody("application/json".toMediaType()))
        if (!response.isSuccessful) when (response.code()) {
            401 -> {
                throw ReceiptException("Unauthorized")
            }
            404 -> {
                throw ConnectionException("Order not found")
            }
            409 -> {
                throw StatusException("Version UUID conflict")
            }
            else -> {
                throw SettingsException("Error inserting order items")
            }
        }
        return response.body()!!.let {
            it.orderVersionUuid to it.orderItems
        }
    }

    override suspend fun deleteBucket(orderId: Int, model: BucketModel) {
        // Only the bucket's id is sent, and orderId is not used by this call.
        val response = service.deleteBucket(SolmioManager.buildUserAgent(null, null, null), model.id)
        if (!response.isSuccessful) when (response.code()) {
            401 -> {
                throw ReceiptException("Unauthorized")
            }
            404 -> {
                throw ConnectionException("Order not found")
            }
            409 -> {
                throw StatusException("Version UUID conflict")
            }
            else -> {
                throw SettingsException("Error adding bucket")
            }
        }
    }

    override suspend fun createOrderBucket(orderId: Int, model: BucketModel): BucketModel {
        // The keys id, paid, transaction and state are removed, and the order version moves from
        // the item-style order__version_uuid key to a top-level version_uuid; for example, a
        // bucket with orderVersionUuid V is sent with "version_uuid": V and no id key.
        val json = gson.toJsonTree(model).asJsonObject.apply {
            remove("id")
            remove("paid")
            remove("transaction")
            remove("state")
            remove("order__version_uuid")
            addProperty("version_uuid", model.orderVersionUuid)
        }
        val response = service.createOrderBucket(SolmioManager.buildUserAgent(null, null, null), orderId, gson.toJson(json).toRequestBody("application/json".toMediaType()))
        return if (response.isSuccessful) {
            response.body()!!
        } else when (response.code()) {
            401 -> {
                throw ReceiptException("Unauthorized")
            }
            404 -> {
                throw ConnectionException("Order not found")
            }
            409 -> {
                throw StatusException("Version UUID conflict")
            }
            else -> {
                throw SettingsException("Error adding bucket")
            }
        }
    }

    override suspend fun createOrder(order: Order): Order {
        val json = gson.toJsonTree(order).asJsonObject.apply {
            // version_uuid is removed, so the new order is sent without one, and the created order
            // from the response is returned.
            remove("version_uuid")
        }
        // This tree is written by a default Gson instance, not by the serializeNulls one held in
        // the gson field.
        val response = service.createOrder(SolmioManager.buildUserAgent(null, null, null), Gson().toJson(json).toRequestBody("application/json".toMediaType()))
        return if (response.isSuccessful) {
            response.body()!!
        } else when (response.code()) {
            401 -> {
                throw ReceiptException("Unauthorized")
            }
            404 -> {
                throw ConnectionException("Order not found")
            }
            409 -> {
                throw StatusException("Version UUID conflict")
            }
            else -> {
                throw SettingsException("Error inserting order")
            }
        }
    }

    override suspend fun updateOrderItems(orderId: Int, models: List<OrderItemModel>): Pair<String, List<OrderItemModel>> {
        val array = JsonArray()
        models.forEach { model ->
            val m = gson.toJsonTree(model).asJsonObject.apply {
                remove("order__version_uuid")
                remove("id")
                addProperty("id_for_update", model.id)
            }
            array.add(m)
        }
        val requestBody = JsonObject().apply {
            addProperty("free_text", ReceiptHelper.cachedValue ?: "")
            add("order_items", gson.toJsonTree(array))
        }
        val response = service.updateOrderItemsBatchV2(SolmioManager.buildUserAgent(null, null, null), orderId, gson.toJson(requestBody).toRequestBody("application/json".toMediaType()))
        if (response.isSuccessful) {
            val orderBatchUpdateResponse = response.body() ?: throw SettingsException("Response body is null")
            // Every returned item is copied with the batch's orderVersionUuid, so the items match
            // the UUID returned beside them; a missing body becomes SettingsException rather than
            // a NullPointerException.
            return orderBatchUpdateResponse.orderVersionUuid to orderBatchUpdateResponse.orderItems.map { it.copy(versionUuid = orderBatchUpdateResponse.orderVersionUuid) }
        } else when (response.code()) {
            401 -> {
                throw ReceiptException("Unauthorized")
            }
            404 -> {
                throw ConnectionException("Order not found")
            }
            409 -> {
                throw StatusException("Version UUID conflict")
            }
            else -> {
                throw SettingsException("Error updating order items")
            }
        }
    }

    override suspend fun getOrders(): List<Order> {
        // The request asks for all orders, and the kiosk filter is applied on the client
        // afterwards.
        val response = service.getOrders(SolmioManager.buildUserAgent(null, null, null))
        if (!response.isSuccessful) {
            // A 404 ends up as ConnectionException, as in the other calls.
            when (response.code()) {
                401 -> {
                    throw ReceiptException("Unauthorized")
                }
                404 -> {
                    throw ConnectionException("Order not found")
                }
                409 -> {
                    throw StatusException("Version UUID conflict")
                }
                else -> {
                    throw SettingsException("Error getting orders")
                }
            }
        }
        // A successful response with a null body throws NullPointerException here.
        val orders = response.body()!!
        // Keep only the orders of this device's kiosk; none when no kiosk is set
        return orders.filter { it.kiosk == solmioManager.kioskId }
    }

    override suspend fun deleteOrderItems(orderId: Int, models: List<OrderItemModel>): String {
        val array = JsonArray()
        models.forEach { model ->
            val m = gson.toJsonTree(model).asJsonObject.apply {
                // As in updateOrderItems, the id is sent as id_for_update, but here each item
                // keeps its order__version_uuid key.
                remove("id")
                addProperty("id_for_update", model.id)
            }
            array.add(m)
        }
        val response = service.deleteOrderItemsBatchV2(SolmioManager.buildUserAgent(null, null, null), orderId, gson.toJson(JsonObject().apply {
            addProperty("free_text", ReceiptHelper.cachedValue ?: "")
            add("order_items", gson.toJsonTree(array))
        }).toRequestBody("application/json".toMediaType()))
        if (!response.isSuccessful) when (response.code()) {
            401 -> {
                throw ReceiptException("Unauthorized")
            }
            404 -> {
                throw ConnectionException("Order not found")
            }
            409 -> {
                throw StatusException("Version UUID conflict")
            }
            else -> {
                throw SettingsException("Error deleting order items")
            }
        }
        // Only the new order version UUID is returned, and a successful response with no body
        // fails with NullPointerException.
        return response.body()?.orderVersionUuid!!
    }
}
