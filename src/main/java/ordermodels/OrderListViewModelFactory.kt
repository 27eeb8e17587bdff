package ordermodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.orderlist.OrderListViewModel
import app.orders.OrderRepository
import app.transaction.SolmioManager

/**
 * Builds OrderListViewModel for OrderListFragment. The app component holds one instance, so every
 * list gets the same manager and repository.
 */
class OrderListViewModelFactory(
    private val solmioManager: SolmioManager,
    private val repository: OrderRepository,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(OrderListViewModel::class.java)) {
            return OrderListViewModel(solmioManager, repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
