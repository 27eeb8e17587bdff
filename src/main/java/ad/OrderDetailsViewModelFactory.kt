/*
 * Supplies ViewModelProvider with an OrderViewModel built from the five managers held by the
 * constructor, and refuses any other requested class.
 */
package ad

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.order.OrderViewModel
import app.orders.OrderRepository
import app.receipt.MainThreadLogger
import app.transaction.SolmioManager
import app.transaction.TransactionManager
import printing.ReceiptPrinter

/**
 * Builds the order details screen's OrderViewModel from the activity's injected managers.
 */
class OrderDetailsViewModelFactory(
    private val solmioManager: SolmioManager,
    private val transactionManager: TransactionManager,
    private val orderRepository: OrderRepository,
    private val bus: MainThreadLogger,
    private val printer: ReceiptPrinter,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of OrderViewModel, such as
        // ViewModel itself, and an OrderViewModel is returned for it.
        if (modelClass.isAssignableFrom(OrderViewModel::class.java)) {
            return OrderViewModel(solmioManager, transactionManager, orderRepository, bus, printer) as T
        }
        // Asking this factory for any unrelated view model fails here instead of returning null.
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
