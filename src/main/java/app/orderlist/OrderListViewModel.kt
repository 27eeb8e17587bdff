/*
 * Backs an order list screen: it publishes the orders, the clerks taken from the manager, the
 * current order items, a loading flag and user-facing string resource ids, and it routes selection
 * to a listener. loadOrders fetches and sorts on the IO dispatcher, and any failure clears the
 * list and posts a message id. createNewOrder builds an order from the manager's configuration,
 * saves it through the repository, posts the result and then reloads the list. saveOrder and
 * fetchOrderDetails are suspend calls that return the resulting order, or null after a failure.
 */
package app.orderlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.orders.OrderRepository
import app.receipt.DateUtils
import app.transaction.SolmioManager
import exceptions.ReceiptException
import exceptions.SettingsException
import exceptions.StatusException
import fi.synemex.solmioqs.models.ProductModel
import fi.synemex.solmioqs.models.receipt.ReceiptItem
import fi.synemex.solmioqs.models.restaurant.Order
import fi.synemex.solmioqs.models.restaurant.OrderItemModel
import fi.synemex.solmioqs.models.zalrobex.Clerk
import fi.solmiokassa.restaurant.R
import kotlinx.coroutines.Dispatchers
import logging.Logger
import java.net.UnknownHostException
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
class OrderListViewModel(
    val solmioManager: SolmioManager,
    private val repository: OrderRepository,
) : ViewModel() {

    /**
     * Both launch calls in this class run on this IO dispatcher, so the orders StateFlow is
     * written from background threads.
     */
    private val context = Dispatchers.IO
    val orders = MutableStateFlow<List<Order>>(emptyList())
    @Suppress("UNCHECKED_CAST")
    val clerks = MutableStateFlow(solmioManager.clerks as List<Clerk>)
    val orderItems = MutableStateFlow<List<ReceiptItem>>(emptyList())

    private val mutableLoading = MutableLiveData(false)
    val loading: MutableLiveData<Boolean> = mutableLoading

    /**
     * createNewOrder posts the newly created Order here, so errorMessage observers receive that
     * order and not an error.
     */
    private val mutableError = MutableLiveData<Order>()
    val errorMessage: MutableLiveData<Order> = mutableError

    /**
     * Holds string resource ids posted by the failure branches of loadOrders and
     * fetchOrderDetails.
     */
    val message = MutableLiveData<Int>()


    /**
     * selectOrder does nothing while this is null.
     */
    var listener: OrderClickListener? = null

    /**
     * Only PRODUCT items are kept; other types map to null and are filtered out, so an input with
     * no products still sends an empty list to the repository. Each product is rebuilt from its
     * product, quantity and note and tagged with the order id and the order's current versionUuid.
     */
    suspend fun saveOrder(order: Order, receiptItems: List<ReceiptItem>): Order? {
        val orderItems = receiptItems.map {
            if (it.type == ReceiptItem.Type.PRODUCT) {
                val receiptItem =
                    ReceiptItem.createProduct(
                        it.product as ProductModel,
                        null,
                        it.quantity,
                        it.note,
                    )
                return@map OrderItemModel(receiptItem, order.id).copy(versionUuid = order.versionUuid)
            } else null
        }.filterNotNull()

        try {
            // The repository returns a new version plus the created items. Both the existing and
            // the new items are restamped with it, so an order at version A with 2 items plus 1
            // new product comes back with 3 items, all carrying the new version.
            val (newVersion, itemResults) = repository.createOrderItems(order.id, orderItems)
            val updatedOldItems = order.orderItems?.map {
                it.copy(versionUuid = newVersion, id = it.id)
            }
            val updatedNewItems = itemResults
                .map { it.copy(versionUuid = newVersion) }

            // A null orderItems on the incoming order is treated as empty.
            val updatedItems = (updatedOldItems ?: emptyList()) + updatedNewItems
            return order.copy(versionUuid = newVersion, orderItems = updatedItems)
        } catch (exception: Exception) {
            Logger.e("Error inserting new order: ${exception.message}")
        }
        return null
    }

    /**
     * The loading flag is set before the fetch and cleared on both the success path and the
     * failure path.
     */
    suspend fun fetchOrderDetails(order: Order): Order? {
        // Loading is set on the Main context. The error branches post messages with postValue,
        // which works from any thread.
        withContext(Dispatchers.Main) { mutableLoading.value = true }

        try {
            val fetchedOrder = repository.getOrder(order.id)
            withContext(Dispatchers.Main) { mutableLoading.value = false }
            return fetchedOrder
        } catch (exception: Exception) {
            // Every branch posts error_fetching_order except UnknownHostException, which posts
            // error_no_internet_connection.
            if (exception is ReceiptException) {
                Logger.e("Error getting order details: UnauthorizedException: ${exception.message}")
                message.postValue(R.string.error_fetching_order)
            } else if (exception is StatusException) {
                Logger.e("Error getting order details: VersionConflictException: ${exception.message}")
                message.postValue(R.string.error_fetching_order)
            } else if (exception is SettingsException) {
                Logger.e("Error getting order details: UnnamedException: ${exception.message}")
                message.postValue(R.string.error_fetching_order)
            } else if (exception is UnknownHostException) {
                Logger.e("Error getting order details: UnknownHostException: ${exception.message}")
                message.postValue(R.string.error_no_internet_connection)
            }
            else {
                Logger.e("Error getting order details: ${exception.message}")
                message.postValue(R.string.error_fetching_order)
            }
        }

        // This is reached only after an exception was caught above.
        withContext(Dispatchers.Main) { mutableLoading.value = false }
        return null
    }

    /**
     * Fire-and-forget: results arrive through the orders StateFlow and the message LiveData, not
     * as a return value.
     */
    fun loadOrders() {
        viewModelScope.launch(context) {
            try {
                val fetchedOrders = repository.getOrders()
                // Numeric names first in ascending order, ties and non-numeric names by most recent edit.
                orders.value = fetchedOrders.sortedWith { o1, o2 ->
                    if (o1.name.toIntOrNull() != null && o2.name.toIntOrNull() != null)
                        // Names are compared as integers, so "10", "2" and "Bar" end up ordered
                        // "2", "10", "Bar". A name such as "007" parses as 7.
                        o1.name.toInt().compareTo(o2.name.toInt())
                            .let { result -> if (result == 0) o2.dateLastEdited.compareTo(o1.dateLastEdited) else result }
                    else if (o1.name.toIntOrNull() == null && o2.name.toIntOrNull() == null)
                        o2.dateLastEdited.compareTo(o1.dateLastEdited)
                    else if (o1.name.toIntOrNull() != null) -1 else 1
                }
                Logger.debug("Orders: ${orders.value}")
            } catch (exception: Exception) {
                // On failure the list is emptied, so observers never keep a list from an earlier
                // load.
                orders.value = emptyList()
                if (exception is ReceiptException) {
                    Logger.e("Error getting orders: UnauthorizedException: ${exception.message}")
                    message.postValue(R.string.error_fetching_order)
                } else if (exception is StatusException) {
                    Logger.e("Error getting orders: VersionConflictException: ${exception.message}")
                    message.postValue(R.string.error_fetching_order)
                } else if (exception is SettingsException) {
                    Logger.e("Error getting orders: UnnamedException: ${exception.message}")
                    message.postValue(R.string.error_fetching_order)
                } else if (exception is UnknownHostException) {
                    Logger.e("Error getting orders: UnknownHostException: ${exception.message}")
                    message.postValue(R.string.error_no_internet_connection)
                }
                else {
                    Logger.e("Error getting orders: ${exception.message}")
                    message.postValue(R.string.error_fetching_order)
                }
            }
        }
    }

    fun createNewOrder(orderDefaultName: String, orderDefaultDescription: String) {
        Logger.debug("On New Order Clicked.")
        // Taken once, before the launch, so dateCreated and dateLastEdited get the same timestamp.
        val now = DateTime.now().toDate()
        viewModelScope.launch(context) {
            val newOrder =
                Order(
                    name = orderDefaultName,
                    company = solmioManager.configuration.company.id,
                    versionUuid = UUID.randomUUID().toString(),
                    description = orderDefaultDescription,
                    clerk = if (solmioManager.clerkId == -1) null else solmioManager.clerkId,
                    kiosk = solmioManager.configuration.kiosk.id,
                    posDeviceCreatedIn = solmioManager.configuration.id,
                    posDeviceLastEditedIn = solmioManager.configuration.id,
                    dateCreated = DateUtils.formatIsoUtc(now),
                    dateLastEdited = DateUtils.formatIsoUtc(now),
                    moreSalesCanBeAdded = true,
                    buckets = emptyList(),
                    orderItems = emptyList(),
                )
            try {
                val createdOrder = repository.createOrder(newOrder)
                mutableError.postValue(createdOrder)
                // This starts a separate coroutine that refetches the list, which now includes the
                // order just created.
                loadOrders()
            } catch (exception: Exception) {
                // A failed create is only logged: nothing is posted and the list is not reloaded.
                Logger.e("OrderListViewModel: onNewOrderClicked: ${exception.message}")
            }
        }
    }

    fun selectOrder(order: Order) {
        listener?.onOrderSelected(order)
    }

    fun clearOrderItems() {
        // This is the only place in this class that writes orderItems.
        orderItems.value = listOf()
    }

    /**
     * Implemented by whatever sets listener, which then receives the orders passed to selectOrder.
     */
    interface OrderClickListener {
        fun onOrderSelected(order: Order)
    }
}
