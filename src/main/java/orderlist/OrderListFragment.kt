/*
 * Shows a Compose list of orders from an activity-scoped OrderListViewModel and lets the user open
 * one in OrderDetailsActivity, first adding the current receipt's products to it when there are
 * any. newInstance strips discounts from a copy of the receipt and passes its products as JSON in
 * the arguments; onCreate decodes them with the polymorphic Gson into viewModel.orderItems. Clicks
 * go to viewModel.selectOrder, and openOrder runs when onOrderSelected is called, either through
 * the listener set in onCreate or when errorMessage emits an Order. openOrder fetches and saves
 * off the main thread, then launches the details screen, whose result code decides whether the
 * items are cleared and the fragment removes itself.
 */
package orderlist

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import app.callbacks.VoidCallback
import app.fragments.InjectedFragment
import app.orderlist.OrderListViewModel

import app.receipt.MainThreadLogger

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import fi.synemex.solmioqs.activities.restaurant.OrderDetailsActivity
import fi.synemex.solmioqs.models.BaseProductModel
import fi.synemex.solmioqs.models.DiscountModel
import fi.synemex.solmioqs.models.PercentageDiscountModel
import fi.synemex.solmioqs.models.ProductModel
import fi.synemex.solmioqs.models.ReceiptModel
import fi.synemex.solmioqs.models.receipt.ReceiptItem
import fi.synemex.solmioqs.models.restaurant.Order
import fi.solmiokassa.restaurant.R

import logging.Logger

import ordermodels.OrderListViewModelFactory

import java.math.BigDecimal

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.ui.ComposableHost

import tablenumber.OrderListScreen

import events.ProgressEvent
import events.ClearReceiptEvent

import adapters.ProductTypeAdapterFactory

class OrderListFragment : InjectedFragment(),
    OrderListViewModel.OrderClickListener {

    /**
     * Used to post ProgressEvent and ClearReceiptEvent; registered on every resume and
     * unregistered in onDestroy.
     */
    @Inject
    lateinit var bus: MainThreadLogger

    private lateinit var viewModel: OrderListViewModel
    /**
     * Run at the start of every onPause; set through setListener.
     */
    private var listener: VoidCallback? = null

    @Inject
    lateinit var orderListViewModelFactory: OrderListViewModelFactory

    /**
     * Built in onViewCreated, so the loading observer and onDestroy rely on the view having been
     * created first.
     */
    private lateinit var progressDialog: AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentComponent().inject(this)

        // Scoped to the activity, so orderItems and the listener live on the instance shared with
        // others that ask the activity for this class.
        viewModel = ViewModelProvider(
            requireActivity(),
            orderListViewModelFactory
        ).get(OrderListViewModel::class.java)

        viewModel.loading.observe(this) { isLoading ->
            if (isLoading) showProgressDialog() else dismissProgressDialog()
        }
        // errorMessage carries an Order here. It is reset to null after opening, so a LiveData
        // redelivery to a new observer does not open it again.
        viewModel.errorMessage.observe(this) { orderModel ->
            orderModel?.let {
                onOrderSelected(it)
                viewModel.errorMessage.value = null
            }
        }
        // Same consume-once pattern: a null value shows nothing.
        viewModel.message.observe(this) { message ->
            message?.let {
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
                viewModel.message.value = null
            }
        }

        // Only PRODUCT items are kept, so an array of three products and one other type gives
        // orderItems of three.
        arguments?.getString(ARG_RECEIPT_ITEMS)?.let { receiptJson ->
            val receiptItems =
                gson.fromJson(receiptJson, Array<ReceiptItem>::class.java)
            viewModel.orderItems.value =
                receiptItems.filter { it.type == ReceiptItem.Type.PRODUCT }.toMutableList()
        }
        // Set by newInstance when at least one discount was stripped.
        if (arguments?.getBoolean(ARG_REMOVED_DISCOUNTS) == true) {
            Toast.makeText(requireContext(), R.string.removed_discounts, Toast.LENGTH_LONG).show()
        }
        viewModel.listener = this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                ComposableHost(false) {
                    OrderListScreen(
                        orders = viewModel.orders,
                        clerks = viewModel.clerks,
                        onOrderClicked = { viewModel.selectOrder(it) },
                        onCloseClicked = { closeSelf() },
                        onTableNumberEntered = { viewModel.createNewOrder(it, "") },
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        bus.unregister(this)
        progressDialog.dismiss()
        // Cleared only if still pointing here, so a newer fragment that registered on the shared
        // view model keeps its registration.
        if (viewModel.listener === this) viewModel.listener = null
        super.onDestroy()
    }

    override fun onPause() {
        // The callback runs before super.onPause, and ProgressEvent(false) is posted after it.
        listener?.run()
        super.onPause()
        bus.post(ProgressEvent(false))
    }

    override fun onResume() {
        super.onResume()
        bus.register(this)
        bus.post(ProgressEvent(true))
        // Runs on every resume, so the list is reloaded after returning from OrderDetailsActivity.
        viewModel.loadOrders()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Not cancelable, so only the loading observer can hide it.
        progressDialog = AlertDialog.Builder(requireContext())
            .setView(LayoutInflater.from(requireContext()).inflate(R.layout.progress_bar, null))
            .setCancelable(false)
            .create()
    }

    override fun onOrderSelected(order: Order) {
        // A non-empty orderItems list tells openOrder to add those items to the selected order.
        openOrder(order, viewModel.orderItems.value)
    }

    fun setListener(listener: VoidCallback) {
        this.listener = listener
    }

    /**
     * Registered in a property initializer because the Activity Result API needs registration
     * before the fragment is started. Loading is turned off for every result.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            viewModel.loading.value = false
            // Result codes returned by OrderDetailsActivity
            when (result.resultCode) {
                // Codes 2 and RESULT_OK both clear the items and close the list. Code 3 only
                // clears them, and any other code, such as RESULT_CANCELED, leaves the items as
                // they are.
                2 -> {
                    viewModel.clearOrderItems()
                    closeSelf()
                }
                Activity.RESULT_OK -> {
                    viewModel.clearOrderItems()
                    closeSelf()
                }
                3 -> viewModel.clearOrderItems()
            }
        }

    private fun closeSelf() {
        // Does nothing if the fragment is detached, because activity is null then. commit applies
        // the removal asynchronously.
        activity?.supportFragmentManager?.beginTransaction()?.apply {
            remove(this@OrderListFragment)
            commit()
        }
    }

    private fun dismissProgressDialog() {
        if (progressDialog.isShowing) progressDialog.dismiss()
    }

    private fun showProgressDialog() {
        if (!progressDialog.isShowing) progressDialog.show()
    }

    private fun openOrder(
        selectedOrder: Order,
        receiptItems: List<ReceiptItem>
    ) {
        // Read before the coroutine starts, so a later clear of orderItems does not change which
        // path is taken.
        val hasNewReceipts = receiptItems.isNotEmpty()
        var order: Order? = selectedOrder.copy()
        // Tied to the view lifecycle, so the coroutine is cancelled if the view is destroyed
        // mid-fetch.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {

            // If fetchOrderDetails returns null, nothing is saved and no screen is launched.
            order = viewModel.fetchOrderDetails(order!!)

            // With two receipt products and a fetched order, saveOrder adds them. If it returns
            // null, the failure is logged and the details screen is not opened.
            if(hasNewReceipts && order != null) {
                order = viewModel.saveOrder(order!!, receiptItems)
                if(order == null) {
                    Logger.e("OrderListFragment: openOrder: Failed to add new order items")
                }
            }

            // The Intent, the bus post and the launch happen on the main thread.
            withContext(Dispatchers.Main) {
                order?.let { order ->
                    val orderSreamlinedJSON = gson.toJson(order)
                    val intent = Intent(
                        activity,
                        OrderDetailsActivity::class.java
                    ).apply {
                        // The order is serialized with the same Gson, and the edited flag records
                        // whether receipt items were added.
                        putExtra("_order_extra", orderSreamlinedJSON)
                        putExtra("_order_was_edited", hasNewReceipts)
                        // The receipt is told to clear only when items were carried over. Clearing
                        // them afterwards keeps a later selection from adding them again.
                        if(viewModel.orderItems.value.isNotEmpty())
                            bus.post(ClearReceiptEvent())

                        viewModel.clearOrderItems()
                    }
                    resultLauncher.launch(intent)
                }
            }
        }
    }

    companion object {
        private const val ARG_RECEIPT_ITEMS = "arg_receipt_items"
        private const val ARG_REMOVED_DISCOUNTS = "arg_removed_discounts"

        /**
         * The "type" field selects the BaseProductModel subclass, so product, discount and
         * percentage_discount entries decode back to ProductModel, DiscountModel and
         * PercentageDiscountModel.
         */
        private val itemTypeAdapterFactory = ProductTypeAdapterFactory.of(
            BaseProductModel::class.java,
            "type"
        ).registerSubtype(ProductModel::class.java, "product")
            .registerSubtype(DiscountModel::class.java, "discount")
            .registerSubtype(PercentageDiscountModel::class.java, "percentage_discount")

        /**
         * Shared by newInstance, onCreate and openOrder, so the encoding and decoding use the same
         * subtype mapping.
         */
        val gson: Gson =
            GsonBuilder().registerTypeAdapterFactory(itemTypeAdapterFactory).create()

        fun newInstance(receiptModel: ReceiptModel): OrderListFragment {
            val args = Bundle()
            val copyReceiptModel = ReceiptModel(receiptModel)
            var hasRemovedDiscounts = false
            // Each product loses its attached discount item and has a positive price or percentage
            // discount reset. For example, price 0 with percentage 10 is reset and sets the flag,
            // while price 0 with percentage null is kept.
            copyReceiptModel.products.forEach { item ->
                if (item.discountReceiptItem != null) {
                    item.discountReceiptItem = null
                    hasRemovedDiscounts = true
                }
                if (item.product is ProductModel) {
                    (item.product as ProductModel).discount?.let { discount ->
                        if (discount.price != null && discount.price > BigDecimal.ZERO) {
                            (item.product as ProductModel).resetDiscount()
                            hasRemovedDiscounts = true
                        } else if (discount.percentage != null && discount.percentage > BigDecimal.ZERO) {
                            (item.product as ProductModel).resetDiscount()
                            hasRemovedDiscounts = true
                        }
                    }
                }
            }
            // The cleaned products are passed as JSON, and onCreate decodes them with gson.
            args.putString(ARG_RECEIPT_ITEMS, gson.toJson(copyReceiptModel.products))
            args.putBoolean(ARG_REMOVED_DISCOUNTS, hasRemovedDiscounts)

            return OrderListFragment().apply {
                arguments = args
            }
        }

    }
}
