package app.order

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dialog.CardPaymentDialogFragment
import app.dialog.ReceiptComposeDialog
import app.events.PaymentResultEvent
import app.orders.OrderRepository
import app.receipt.MainThreadLogger
import app.transaction.SolmioManager
import app.transaction.TransactionManager
import com.squareup.otto.Subscribe
import exceptions.ConnectionException
import exceptions.ReceiptException
import exceptions.StatusException
import events.TransactionSentEvent
import fi.solmiokassa.restaurant.R
import fi.synemex.solmioqs.models.PaymentOptionModel
import fi.synemex.solmioqs.models.ProductModel
import fi.synemex.solmioqs.models.ReceiptModel
import fi.synemex.solmioqs.models.receipt.ReceiptItem
import fi.synemex.solmioqs.models.restaurant.BucketModel
import fi.synemex.solmioqs.models.restaurant.BucketState
import fi.synemex.solmioqs.models.restaurant.Order
import fi.synemex.solmioqs.models.restaurant.OrderItemModel
import fi.synemex.solmioqs.models.restaurant.OrderState
import fi.synemex.solmioqs.models.solmio.TenderType.PaymentMethod
import fi.synemex.solmioqs.models.zalrobex.Clerk
import java.math.BigDecimal
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.Logger
import printing.ReceiptPrinter

/**
 * State and actions of the order details screen. Every change goes to the backend through the
 * repository; the order is then read back, so the screen always shows the backend's version
 * (version_uuid). A failed request is logged and reported through errorLiveData as a string
 * resource; a version conflict (409) also reloads the order.
 */
class OrderViewModel(
    private val solmioManager: SolmioManager,
    private val transactionManager: TransactionManager,
    private val repository: OrderRepository,
    private val bus: MainThreadLogger,
    private val printer: ReceiptPrinter,
) : ViewModel() {

    var currentOrder: Order? by mutableStateOf(null)
        private set

    val selectedItems: SnapshotStateList<OrderItemModel> = mutableStateListOf()

    val clerks: SnapshotStateList<Clerk> = mutableStateListOf()

    val buckets: SnapshotStateList<BucketModel> = mutableStateListOf()

    /**
     * The bucket whose items were picked with its select button; null while the selection is not
     * exactly one bucket.
     */
    private var selectedBucket: BucketModel? by mutableStateOf(null)

    private val mutableLoading = MutableStateFlow(false)
    private var activeRequests = 0
    val loading: StateFlow<Boolean> = mutableLoading

    private val errorLiveData = MutableLiveData<Int>()
    private val actionEvents = MutableLiveData<ReceiptComposeDialog?>()
    private val receiptEvents = MutableLiveData<CardPaymentDialogFragment?>()

    /**
     * The order can be closed once every item sits in a closed (paid) bucket.
     */
    val closeOrderEnabled: State<Boolean> = derivedStateOf {
        val order = currentOrder
        order != null && order.orderItems.orEmpty().all { item ->
            buckets.any { it.id == item.bucket && it.state == BucketState.CLOSED }
        }
    }

    /**
     * True while the selection is the items of one open bucket, which can then be paid.
     */
    val selectedBucketEnabled: State<Boolean> = derivedStateOf {
        val bucket = selectedBucket
        bucket != null && bucket.state == BucketState.OPEN && selectedItems.isNotEmpty() &&
            selectedItems.all { it.bucket == bucket.id }
    }

    /**
     * The tenders a bucket can be paid with: the kiosk's card, cash, MobilePay and other options.
     */
    val paymentOptions: List<PaymentOptionModel>
        get() = (solmioManager.paymentOptions as List<PaymentOptionModel>?).orEmpty().filter {
            it.type == PaymentMethod.Card || it.type == PaymentMethod.Cash ||
                it.type == PaymentMethod.MobilePay || it.type == PaymentMethod.Other
        }

    init {
        bus.register(this)
    }

    override fun onCleared() {
        bus.unregister(this)
        super.onCleared()
    }

    /**
     * A payment dialog finished: a completed payment has closed a bucket, so read the order back.
     */
    @Subscribe
    fun onPaymentResult(event: PaymentResultEvent) {
        val order = currentOrder ?: return
        if (event.completed) {
            selectedItems.clear()
            selectedBucket = null
            launchRequest("onPaymentResult") { refresh(order.id) }
        }
    }

    /**
     * The backend took a transaction; a bucket paid at once (cash) is read back only then, since
     * pay2's own read-back may reach the backend before the transaction does.
     */
    @Subscribe
    fun onTransactionSent(event: TransactionSentEvent) {
        val order = currentOrder ?: return
        launchRequest("onTransactionSent") { refresh(order.id) }
    }

    fun getErrorLiveData(): LiveData<Int> = errorLiveData

    fun getActionEvents(): LiveData<ReceiptComposeDialog?> = actionEvents

    fun getReceiptEvents(): LiveData<CardPaymentDialogFragment?> = receiptEvents

    fun loadOrder(order: Order, clerks: List<Clerk>) {
        this.clerks.clear()
        this.clerks.addAll(clerks)
        showOrder(order)
    }

    private fun showOrder(order: Order) {
        currentOrder = order
        buckets.clear()
        buckets.addAll(order.buckets.orEmpty())
        // Items are matched by id, since the read-back copies are new objects.
        val ids = selectedItems.map { it.id }.toSet()
        selectedItems.clear()
        selectedItems.addAll(order.orderItems.orEmpty().filter { it.id in ids })
        selectedBucket = selectedBucket?.let { old -> buckets.find { it.id == old.id } }
    }

    /**
     * isSelected is whether the item was selected before the click: a selected item is removed
     * from the selection, any other one added.
     */
    fun toggleItemSelection(item: OrderItemModel, isSelected: Boolean) {
        if (isSelected) {
            selectedItems.remove(item)
        } else {
            selectedItems.add(item)
        }
        selectedBucket = null
    }

    /**
     * Selects exactly the items of the bucket; null selects the items that are in no bucket.
     */
    fun selectBucket(bucket: BucketModel?) {
        val order = currentOrder ?: return
        selectedItems.clear()
        selectedItems.addAll(order.orderItems.orEmpty().filter { it.bucket == bucket?.id })
        selectedBucket = bucket
    }

    /**
     * Moves the selected items into the bucket; null takes them out of their buckets.
     */
    fun moveItemsToBucket(bucket: BucketModel?) {
        val order = currentOrder ?: return
        if (selectedItems.isEmpty()) return
        val moved = selectedItems.map { it.copy(bucket = bucket?.id) }
        launchRequest("moveItemsToBucket") {
            repository.updateOrderItems(order.id, moved)
            selectedItems.clear()
            selectedBucket = null
            refresh(order.id)
        }
    }

    fun removeSelectedItems() {
        val order = currentOrder ?: return
        if (selectedItems.isEmpty()) return
        val removed = selectedItems.toList()
        launchRequest("removeSelectedItems") {
            repository.deleteOrderItems(order.id, removed)
            selectedItems.clear()
            selectedBucket = null
            refresh(order.id)
        }
    }

    /**
     * Splits every selected item into the given number of equal parts.
     */
    fun splitSelectedItems(parts: Int) {
        val order = currentOrder ?: return
        if (selectedItems.isEmpty()) return
        val items = selectedItems.toList()
        launchRequest("splitSelectedItems") {
            for (item in items) {
                repository.splitOrderItem(order.id, item, parts)
            }
            selectedItems.clear()
            selectedBucket = null
            refresh(order.id)
        }
    }

    fun renameOrder(newName: String) {
        val order = currentOrder ?: return
        if (newName == order.name) return
        launchRequest("renameOrder") {
            showOrder(repository.updateOrder(order.copy(name = newName)))
        }
    }

    /**
     * Sets the order's clerk.
     */
    fun updateCoverCount(clerkId: Int) {
        val order = currentOrder ?: return
        launchRequest("updateCoverCount") {
            showOrder(repository.updateOrder(order.copy(clerk = clerkId)))
        }
    }

    /**
     * Adds a bucket named after its ordinal ("1", "2", ...).
     */
    fun addBucket() {
        val order = currentOrder ?: return
        val ordinal = buckets.size + 1
        val bucket = BucketModel(
            id = 0,
            name = ordinal.toString(),
            ordinal = ordinal,
            order = order.id,
            orderVersionUuid = order.versionUuid,
            transaction = null,
        )
        launchRequest("addBucket") {
            repository.createOrderBucket(order.id, bucket)
            refresh(order.id)
        }
    }

    /**
     * The backend puts the bucket's items back into the order.
     */
    fun deleteBucket(bucket: BucketModel) {
        val order = currentOrder ?: return
        launchRequest("deleteBucket") {
            repository.deleteBucket(order.id, bucket)
            if (selectedBucket?.id == bucket.id) {
                selectedItems.clear()
                selectedBucket = null
            }
            refresh(order.id)
        }
    }

    /**
     * Prints the selected bucket, or else the selected items, or else the whole order, as an
     * invoice.
     */
    fun printInvoice() {
        val order = currentOrder ?: return
        val bucket = selectedBucket
        val items = if (bucket == null && selectedItems.isNotEmpty()) selectedItems.toList() else null
        viewModelScope.launch(Dispatchers.IO) {
            try {
                printer.printOrderTicket(order, bucket, items)
            } catch (exception: Exception) {
                Logger.e("OrderViewModel: printInvoice: ${exception.message}")
            }
        }
    }

    /**
     * Pays the selected bucket with the option. Cash and Other are settled at once; MobilePay and
     * card hand over to their dialogs, which the activity shows. The transaction carries the
     * bucket's id, so the backend marks the bucket paid.
     */
    fun pay2(paymentOption: PaymentOptionModel) {
        val order = currentOrder ?: return
        val bucket = selectedBucket ?: return
        val items = order.orderItems.orEmpty().filter { it.bucket == bucket.id }
        val receiptModel = buildReceiptModel(items)
        val total = order.bucketTotal(bucket.id)
        try {
            when (paymentOption.type) {
                PaymentMethod.Cash, PaymentMethod.Other -> {
                    val transaction = transactionManager.createTransaction(paymentOption, receiptModel, "") ?: return
                    transaction.bucket = bucket.id
                    transactionManager.completeCashPaymentInFull()
                    viewModelScope.launch(Dispatchers.IO) {
                        try {
                            printer.printBucketOrder(order, bucket, true, transaction.customerReceipt, "", transaction.free_text,
                                transaction.payments, transaction.date, transaction.receipt_number, false)
                        } catch (exception: Exception) {
                            Logger.e("OrderViewModel: pay2: printing failed: ${exception.message}")
                        }
                    }
                    selectedItems.clear()
                    selectedBucket = null
                    launchRequest("pay2") { refresh(order.id) }
                }

                PaymentMethod.MobilePay -> {
                    if (!transactionManager.isMobilePayInitialized()) {
                        errorLiveData.value = R.string.mobilepay_configuration_error
                        return
                    }
                    val transaction = transactionManager.createTransaction(paymentOption, receiptModel, "") ?: return
                    transaction.bucket = bucket.id
                    actionEvents.value = ReceiptComposeDialog.newInstanceForOrder(order, bucket, total, false, true)
                }

                PaymentMethod.Order -> {}

                else -> {
                    val transaction = transactionManager.createTransaction(paymentOption, receiptModel, "") ?: return
                    transaction.bucket = bucket.id
                    receiptEvents.value = CardPaymentDialogFragment.newInstanceForOrder(
                        order,
                        bucket,
                        transaction.total_amount,
                        true,
                        transaction.transaction_type == "RD",
                        transaction.signatureRequired,
                        transaction.mustPrintMerchantReceipt,
                        transaction.transaction_type,
                        transaction.merchantReceipt,
                        transaction.customerReceipt,
                        transaction.free_text,
                        transaction.payments,
                        null,
                        transaction.date,
                        transaction.receipt_number,
                        transaction.total_amount,
                    )
                }
            }
        } catch (exception: Exception) {
            Logger.e("OrderViewModel: pay2: ${exception.message}")
            errorLiveData.value = R.string.order_payment_failed
        }
    }

    /**
     * Closes the order at the backend and returns when the backend has answered, since the screen
     * finishes right after this call. A failure is reported through errorLiveData.
     */
    fun closeOrder() {
        val order = currentOrder ?: return
        runBlocking {
            try {
                showOrder(repository.updateOrder(order.copy(state = OrderState.CLOSED)))
            } catch (exception: Exception) {
                reportError("closeOrder", exception)
            }
        }
    }

    /**
     * Deletes the order at the backend and returns when the backend has answered, since the screen
     * finishes right after this call. A failure is thrown to the caller.
     */
    fun deleteOrder() {
        val order = currentOrder ?: return
        runBlocking {
            repository.deleteOrder(order)
        }
    }

    /**
     * The name of the POS device with this id: this device's configuration name, else empty.
     */
    fun getDeviceName(id: Int): String {
        val configuration = solmioManager.configuration ?: return ""
        return if (configuration.id == id) configuration.name ?: "" else ""
    }

    private suspend fun refresh(orderId: Int) {
        showOrder(repository.getOrder(orderId))
    }

    /**
     * One receipt line per item, priced at the item's unit price.
     */
    private fun buildReceiptModel(items: List<OrderItemModel>): ReceiptModel {
        val products = items.map { item ->
            val product = ProductModel()
            product.id = item.kioskProduct?.toLong()
            product.name = item.description
            product.description = item.description
            product.price = item.unitPrice
            product.vatRate = item.vatRate
            ReceiptItem.createProduct(product, null, item.quantity, item.note)
        }
        val total = items.fold(BigDecimal.ZERO) { sum, item -> sum.add(item.unitPrice.multiply(item.quantity)) }
        return ReceiptModel(total, solmioManager.configuration?.currencySymbol, products, null,
            BigDecimal.ZERO, total, BigDecimal.ZERO)
    }

    private fun launchRequest(name: String, block: suspend () -> Unit) {
        viewModelScope.launch {
            activeRequests++
            mutableLoading.value = true
            try {
                block()
            } catch (exception: Exception) {
                reportError(name, exception)
            } finally {
                activeRequests--
                mutableLoading.value = activeRequests > 0
            }
        }
    }

    private suspend fun reportError(name: String, exception: Exception) {
        Logger.e("OrderViewModel: $name: ${exception.message}")
        errorLiveData.value = when (exception) {
            is StatusException -> R.string.order_version_conflict
            is ReceiptException -> R.string.order_unauthorized
            is ConnectionException -> R.string.order_not_found
            is UnknownHostException -> R.string.error_no_internet_connection
            else -> R.string.order_update_failed
        }
        // A conflict means the order changed elsewhere: show the backend's version.
        if (exception is StatusException) {
            currentOrder?.let { order ->
                try {
                    refresh(order.id)
                } catch (reload: Exception) {
                    Logger.e("OrderViewModel: reload after conflict: ${reload.message}")
                }
            }
        }
    }
}
