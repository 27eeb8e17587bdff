/*
 * Keeps a point-of-sale receipt as an observable list of lines and turns it into a paid
 * transaction. Each add, edit or remove runs the same steps in order: change the list, move the
 * percentage discount last, rebuild automatic price-rule discounts, then recompute totals in
 * updateTotals and post Items and TotalText on the bus. Payment starts in onPaymentOptionSelected,
 * which checks the totals and the terminal, may open a multi-payment, cash or order fragment, and
 * ends in onResult and payTheBill2. Dialog and fragment callbacks and bus events such as cash or
 * multi-payment completion come back here and call clearReceipt.
 */
package receipt

import android.content.Context
import android.os.Build
import android.os.Parcelable
import android.os.Vibrator
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceManager
import app.callbacks.VoidCallback
import app.dialog.CardPaymentDialogFragment
import app.dialog.ReceiptComposeDialog
import app.dialog.TapToConfirmDialogFragment
import app.fragments.CashPaymentFragment
import app.fragments.MultiPaymentFragment2
import app.printer.commands.EscPosPrinter
import app.printer.commands.PrinterSample
import app.printer.sdk.PrinterHelper
import app.printer.sdk.PrinterManager
import app.receipt.MainThreadLogger
import app.receipt.ReceiptHelper
import app.receipt.SettingsPrefs
import printing.ReceiptPrinter
import app.transaction.SolmioManager
import app.transaction.TransactionManager
import app.solralio.ConnectionState
import com.squareup.otto.Subscribe
import escpos.PrinterCommands
import escpos.PrinterSettings
import escpos.PrinterProtocols
import app.events.AlertEvent
import events.CashPaymentCompleteEvent
import events.ClearReceiptEvent
import events.ReceiptRowChangedEvent
import events.ReceiptItemEvent
import events.MultiPaymentCompletedEvent
import events.PaymentOptionSelectedEvent
import events.ReceiptClearedEvent
import events.ReceiptResetEvent
import app.events.ShowToastEvent
import fi.synemex.solmioqs.SolmioApplication
import fi.synemex.solmioqs.models.CustomProductModel
import fi.synemex.solmioqs.models.DiscountModel
import fi.synemex.solmioqs.models.PaymentOptionModel
import fi.synemex.solmioqs.models.PercentageDiscountModel
import fi.synemex.solmioqs.models.ProductModel
import fi.synemex.solmioqs.models.ReceiptModel
import fi.synemex.solmioqs.models.TerminalModel
import fi.synemex.solmioqs.models.receipt.ReceiptItem
import fi.synemex.solmioqs.models.settings.CompanySettings
import fi.synemex.solmioqs.models.solmio.PaymentTerminalType
import fi.synemex.solmioqs.models.solmio.Report
import fi.synemex.solmioqs.models.solmio.ReportV2
import fi.synemex.solmioqs.models.solmio.TenderType.PaymentMethod
import fi.synemex.solmioqs.models.solmio.Transaction
import fi.synemex.solmioqs.viewmodels.AttachableViewModel
import fi.solmiokassa.restaurant.R
import com.google.gson.Gson
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import orderlist.OrderListFragment
import org.parceler.Parcels
import payment.model.Amount
import payment.model.Count
import payment.model.Items
import payment.model.TotalText
import scheduling.SchedulerRegistry
import app.state.Phase
import app.state.PhaseResult
import app.state.Result
import text.TextBytes
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Locale

class ReceiptComposeViewModel(
    bus: MainThreadLogger,
    private val transactionManager: TransactionManager,
    val printer: ReceiptPrinter,
    val solmioManager: SolmioManager,
    private val fragmentManager: FragmentManager,
    private val starPrinter: PrinterManager,
    private val context: Context
) : AttachableViewModel(bus), TapToConfirmDialogFragment.ConfirmationListener, CardPaymentDialogFragment.DismissListener, VoidCallback {

    /**
     * The option picked in onPaymentOptionSelected, kept so the cash-completion event can pass it
     * on to onResult and the confirm dialog later.
     */
    private var selectedOption: PaymentOptionModel? = null
    private var confirmDialog: TapToConfirmDialogFragment? = null
    private var multiPaymentFragment: MultiPaymentFragment2? = null
    private var cashPaymentFragment: CashPaymentFragment? = null
    private var orderFragment: OrderListFragment? = null
    /**
     * Used only inside the Build.MODEL checks; while it is null, those apply blocks do nothing.
     */
    private var customerDisplay: PrinterSample? = null
    /**
     * Standalone display command builder; printSingleLine and printProductLine each build a fresh
     * one before sending.
     */
    private var printerCommand: PrinterSettings? = PrinterProtocols.createSettings(PrinterProtocols.ParserType.SCD222)

    /**
     * Parent job of scope; destroy cancels it, which also cancels any pending selection updates.
     */
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Compose state that the payment fragments set to false while they are open; the VoidCallback
     * run re-enables it.
     */
    private val buttonEnabled = mutableStateOf(true)
    private val selectedItemState = MutableStateFlow<ReceiptItem?>(null)
    val selectedItemFlow: StateFlow<ReceiptItem?> get() = selectedItemState

    /**
     * Compose snapshot list, so UI readers see every add, remove and reorder. Lines flagged
     * automatic are owned by applyPriceRules and are rebuilt on each call.
     */
    private val items = mutableStateListOf<ReceiptItem>()
    /**
     * Receipt total set only by updateTotals and zeroed by clearReceipt; payment checks and
     * buildReceiptModel read it, so every change to items must be followed by updateTotals.
     */
    private var totalAmount = BigDecimal.ZERO
    val totalText = mutableStateOf("0.00")

    /**
     * These four totals come from the last updateTotals run and feed buildReceiptModel.
     */
    private var discountTotal = BigDecimal.ZERO
    private var noDiscountTotal = BigDecimal.ZERO
    private var amountDiscountTotal = BigDecimal.ZERO
    private var percentDiscountTotal = BigDecimal.ZERO

    init {
        bus.register(this)
    }

    /**
     * Runs on the Main dispatcher, so the StateFlow changes after the current call returns, not at
     * once.
     */
    private fun clearSelection() {
        scope.launch {
            selectedItemState.value = null
        }
    }

    private fun showNegativeAmountDialog() {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.negative_amount_title)
            .setMessage(R.string.negative_amount_message)
            .setPositiveButton(context.getString(android.R.string.ok), null)
            .create().show()
    }

    private fun showNegativeDiscountDialog() {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.negative_amount_discount_title)
            .setMessage(R.string.negative_amount_discount_message)
            .setPositiveButton(context.getString(android.R.string.ok), null)
            .create().show()
    }

    /**
     * Rebuilds the list in place and then runs the two normalisation steps. Callers pass
     * items.toList(), a snapshot taken before clear(), so the same lines come back in the same
     * order.
     */
    private fun replaceItems(newItems: List<ReceiptItem>) {
        items.clear()
        items.addAll(newItems)
        moveDiscountToEnd()
        applyPriceRules()
    }

    /**
     * Sends one text line to the standalone display only when the standalone-printer setting is on
     * and starPrinter is not connected; otherwise it does nothing.
     */
    private fun printSingleLine(text: String) {
        val settingsTurnedOn = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.settings_use_standalone_printer_key), false)
        if (settingsTurnedOn && !starPrinter.isConnected) {
            printerCommand = PrinterProtocols.createSettings(PrinterProtocols.ParserType.SCD222)
            printerCommand?.setMode(PrinterCommands.LightState.Off)
            printerCommand?.feed()
            printerCommand?.addBytes(TextBytes.toBytes(text))
            printerCommand?.let { PrinterHelper.sendNoop(context, it.build()) }
        }
    }

    /**
     * Lays out a 20-column line with the name padded so the price ends at column 20, then writes
     * total on row 2 so it also ends at column 20. Example: price "2.50" gives spacesNeeded 15;
     * name "Coffee" gets 10 spaces for 16 chars plus 4 price chars, 20 in all. A 20-char name is
     * cut to its first 16 chars. total "YHT: 12.50" has length 10, so setPosition gets 11.
     */
    private fun printProductLine(productName: String, productPrice: String, total: String) {
        val settingsTurnedOn = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.settings_use_standalone_printer_key), false)
        if (settingsTurnedOn && !starPrinter.isConnected) {
            val width: Int = 20
            val spacesNeeded = width - productPrice.length - 1
            var productNameFinal: String
            if (productName.length - 1 > spacesNeeded) {
                productNameFinal = productName.substring(0, spacesNeeded + 1)
            } else {
                productNameFinal = productName
            }
            val neededSpaces: Int = spacesNeeded - (productNameFinal.length - 1)
            val sb: StringBuilder = StringBuilder(productNameFinal)
            for (i in 0 until neededSpaces) {
                sb.append(" ")
            }
            productNameFinal = sb.toString()
            val position = width - total.length
            val line = productNameFinal + productPrice
            printerCommand = PrinterProtocols.createSettings(PrinterProtocols.ParserType.SCD222)
            printerCommand?.setMode(PrinterCommands.LightState.Off)
            printerCommand?.feed()
            printerCommand?.addBytes(TextBytes.toBytes(line))
            printerCommand?.setPosition(position + 1, 2)
            printerCommand?.addBytes(TextBytes.toBytes(total))
            printerCommand?.let { PrinterHelper.sendNoop(context, it.build()) }
        }
    }

    /**
     * Recomputes every total from scratch on each call. Amount discounts are taken off the
     * undiscounted product sum, and per-product discounts are taken off each line. The percentage
     * comes from the PERCENT_DISCOUNT line's price; if there are several, the last one wins, and
     * its quantity is ignored. When name and price are non-null it also updates the customer
     * display or standalone display.
     */
    private fun updateTotals(productName: String?, productPrice: String?) {
        // Reset here because the AMOUNT_DISCOUNT branch below adds to this field directly rather
        // than to a local.
        amountDiscountTotal = BigDecimal.ZERO
        var newPercentDiscount = BigDecimal.ZERO
        var newProductDiscount = BigDecimal.ZERO
        var percentAbleProducts = BigDecimal.ZERO
        var newDiscountTotal = BigDecimal.ZERO
        var newNoDiscountsTotal = BigDecimal.ZERO
        var newPercentDiscountTotal = BigDecimal.ZERO

        for (receiptItem in items) {
            when (receiptItem.type) {
                // A line without its own discount adds price × quantity to both sums. A line with
                // one adds (price − discount) × quantity to newNoDiscountsTotal, adds the full
                // amount to percentAbleProducts, and adds discount × quantity to newDiscountTotal.
                ReceiptItem.Type.PRODUCT -> {
                    val discountReceiptItem = receiptItem.discountReceiptItem
                    if (discountReceiptItem == null) {
                        newProductDiscount = newProductDiscount.add(receiptItem.price.multiply(receiptItem.quantity))
                        percentAbleProducts = percentAbleProducts.add(receiptItem.price.multiply(receiptItem.quantity))
                    } else {
                        newNoDiscountsTotal = newNoDiscountsTotal.add(receiptItem.price.multiply(receiptItem.quantity)).subtract(discountReceiptItem.price.multiply(receiptItem.quantity))
                        percentAbleProducts = percentAbleProducts.add(receiptItem.price.multiply(receiptItem.quantity))
                        newDiscountTotal = newDiscountTotal.add(discountReceiptItem.price.multiply(receiptItem.quantity))
                    }
                }

                ReceiptItem.Type.AMOUNT_DISCOUNT -> {
                    newDiscountTotal = newDiscountTotal.add(receiptItem.price.multiply(receiptItem.quantity))
                    newProductDiscount = newProductDiscount.subtract(receiptItem.price.multiply(receiptItem.quantity))
                    amountDiscountTotal = amountDiscountTotal.add(receiptItem.price.multiply(receiptItem.quantity))
                }

                ReceiptItem.Type.PERCENT_DISCOUNT -> {
                    newPercentDiscount = receiptItem.price
                }

                else -> {
                }
            }
        }


        // Example: A at 10 × 2 with no discount, B at 5 × 1 with a discount of 1, an amount
        // discount of 3 and a 10 percent line. Then newProductDiscount is 17, percentAble is 25,
        // noDiscounts is 4 and discountTotal is 4. With noDoubleDiscounts, percent = 1.70 and
        // total = 19.30; otherwise percent = (25−4)×0.10 = 2.10 and total = 18.90. With no percent
        // line the total is 21.
        if (newPercentDiscount > BigDecimal.ZERO) {
            // check if we should use noDoubleDiscounts
            if (solmioManager.configuration.noDoubleDiscounts) {
                var percentAmount = BigDecimal.ZERO
                if (newProductDiscount > BigDecimal.ZERO) {
                    percentAmount = newProductDiscount.multiply(newPercentDiscount.divide(BigDecimal(100))).setScale(2, RoundingMode.HALF_UP)
                }
                totalAmount = newProductDiscount.subtract(percentAmount).add(newNoDiscountsTotal)
                newPercentDiscountTotal = percentAmount

            } else {
                var percentAmount = BigDecimal.ZERO
                //if there is atleast 1 product to apply the percent discount
                if (percentAbleProducts > BigDecimal.ZERO) {
                    //apply percent discount to the product total minus the other discounts
                    val products = percentAbleProducts.subtract(newDiscountTotal)

                    percentAmount = products.multiply(newPercentDiscount.divide(BigDecimal(100))).setScale(2, RoundingMode.HALF_UP)
                }
                totalAmount = percentAbleProducts.subtract(newDiscountTotal).subtract(percentAmount)
                newPercentDiscountTotal = percentAmount
            }
        } else {
            totalAmount = newProductDiscount.add(newNoDiscountsTotal)

        }


        // Uses the default locale, unlike the Locale.US price strings built by the add methods.
        totalText.value = java.lang.String.format("%.2f", totalAmount.setScale(2, RoundingMode.HALF_UP))
        discountTotal = newDiscountTotal
        noDiscountTotal = percentAbleProducts
        percentDiscountTotal = newPercentDiscountTotal
        // Both posts happen on every recompute, whether or not a display line is sent.
        manager.post(Items(items))
        manager.post(TotalText(totalText.value))

        //post data to customer display if we have productName and price
        if (productName != null && productPrice != null) {
            val totalAmountDisplay = totalText.value
            val model = Build.MODEL
            // The customer-display branch runs only when Build.MODEL equals this exact string. A
            // non-zero total shows the line and total; otherwise it shows the company welcome
            // text, or the built-in string when that text is empty.
            if (model == "CHD6800") {
                //this device has a customer display
                customerDisplay?.apply {
                    formFeed()
                    if (totalAmount != BigDecimal.ZERO) {
                        printPair(productName, "YHT: $totalAmountDisplay" + "e")
                    } else {
                        var customText = CompanySettings.customerDisplayWelcomeMessage

                        if (customText.isEmpty()) {
                            customText = context.getString(R.string.customer_display_welcome)
                        }
                        printPair("", customText)
                    }
                }
            }
            val settingsTurnedOn = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.settings_use_standalone_printer_key), false)
            if (settingsTurnedOn && !starPrinter.isConnected) {
                if (totalAmount != BigDecimal.ZERO) {
                    printProductLine(productName, productPrice, "YHT: " + totalAmountDisplay)
                } else {
                    var customText = CompanySettings.customerDisplayWelcomeMessage
                    if (customText.isEmpty()) {
                        customText = context.getString(R.string.customer_display_welcome)
                    }
                    printSingleLine(customText)
                }
            }
        }
    }

    /**
     * Resets the discount on each ProductModel before dropping the lines, so the next addProduct
     * starts from that product's own state. sendEvent changes only the value posted in Count: 0
     * when true, 5 when false.
     */
    private fun clearReceipt(sendEvent: Boolean) {
        for (receiptItem in items) {
            val product = receiptItem.product
            if (product is ProductModel) {
                product.resetDiscount()
            }
        }
        items.clear()
        totalAmount = BigDecimal.ZERO
        totalText.value = "0.00"
        manager.post(ReceiptClearedEvent())
        manager.post(ReceiptResetEvent())
        var customText = CompanySettings.customerDisplayWelcomeMessage
        if (customText.isEmpty()) {
            customText = context.getString(R.string.customer_display_welcome)
        }
        manager.post(Count(if (!sendEvent) 5 else 0))
        printSingleLine(customText)
    }

    private fun hasDiscountItems(): Boolean {
        return items.any { it.type == ReceiptItem.Type.AMOUNT_DISCOUNT || it.type == ReceiptItem.Type.PERCENT_DISCOUNT }
    }

    /**
     * Acts only when lines are merged per product; it removes the first line whose product id
     * matches. With individual lines turned on it does nothing.
     */
    fun removeProduct(product: ProductModel) {
        //only use this if individual lines of products are turned off
        if (!solmioManager.configuration.useIndividualReceiptLines) {
            val productItem = items.find { receiptItem -> receiptItem.product.id == product.id }
            productItem?.let {
                val innerProduct = it.product
                if (innerProduct is ProductModel) {
                    innerProduct.resetDiscount()
                }
                removeItem(it) //method checks  discounts
            }
            return
        }
    }

    fun setSelectedItem(item: ReceiptItem?) {
        scope.launch {
            selectedItemState.value = item
        }
    }

    fun setButtonEnabled(enabled: Boolean) {
        buttonEnabled.value = enabled
    }

    /**
     * An id of null or -1 always creates a new line. Otherwise the first line with the same id is
     * merged. clearQuantity replaces its quantity instead of adding to it, the price is reset from
     * the product, and the product discount is attached, cleared (price 0.00) or repriced. The
     * display line shows only the added quantity: adding 1 to an existing 2 shows "1 x name".
     */
    fun addCustomProduct(product: CustomProductModel, quantity: BigDecimal, clearQuantity: Boolean) {
        val isNew = product.id == null || product.id == -1L
        if (!isNew) {
            val productItem = items.find { item -> item.product.id == product.id }

            productItem?.let {
                it.quantity = if (clearQuantity) quantity else it.quantity.add(quantity)
                it.price = it.product.price

                // if old item does not have discount -> add discount
                if (product.discount?.price != null && it.discountReceiptItem == null) {
                    it.discountReceiptItem = ReceiptItem.createProductDiscount(product.discount, it.quantity)
                } else if (product.discount.price?.compareTo(BigDecimal.ZERO) == 0) {
                    // if product discount 0.00 remove it
                    it.discountReceiptItem = null
                }
                // else if custom product has discount -> update it
                else {
                    it.discountReceiptItem?.price = product.discount.price
                }
                // Runs moveDiscountToEnd and applyPriceRules on the merged list before the totals
                // are recomputed.
                replaceItems(items.toList())
                Logger.info("ReceiptComposeViewModel: Existing custom product added: $it")
                val productPrice = String.format(Locale.US, "%.2f", product.price)
                updateTotals(quantity.toString() + " x " + product.name, productPrice)
                return
            }
        }
        // No product found or new product
        val newItem = ReceiptItem.createProduct(product, product.discount, quantity)
        items.add(newItem)
        Logger.info("ReceiptComposeViewModel: New custom product added: $newItem")
        moveDiscountToEnd()
        applyPriceRules()
        val productPrice = String.format(Locale.US, "%.2f", product.price)
        updateTotals(quantity.toString() + " x " + product.name, productPrice)


    }

    /**
     * Always appends a new line, so repeated discounts stack. The display price is negated, so a
     * discount of 2.00 shows as "-2.00".
     */
    fun addDiscount(discount: DiscountModel, quantity: BigDecimal) {
        val newItem = ReceiptItem.createAmountDiscount(discount, quantity)
        items.add(newItem)
        Logger.info("ReceiptComposeViewModel: Discount added: $discount, Quantity: $quantity")
        moveDiscountToEnd()
        applyPriceRules()
        val price = discount.price.negate()
        val productPrice = String.format(Locale.US, "%.2f", price)
        updateTotals(quantity.toString() + " x " + discount.name, productPrice)
    }

    /**
     * Always appends a separate line, whatever useIndividualReceiptLines says, and stores the note
     * (empty when null).
     */
    fun addOpenPriceProduct(product: ProductModel, quantity: BigDecimal, note: String?) {
        val newItem = ReceiptItem.createProduct(product, product.discount, quantity)
        newItem.note = note ?: ""
        items.add(newItem)
        Logger.info("ReceiptComposeViewModel: Open price/quantity product added: $product, Quantity: $quantity")
        moveDiscountToEnd()
        applyPriceRules()
        val productPrice = String.format(Locale.US, "%.2f", product.price)
        updateTotals(quantity.toString() + " x " + product.name, productPrice)
    }

    /**
     * At most one percentage line exists: an existing one has its quantity and price overwritten
     * in place.
     */
    fun addPercentDiscount(discount: PercentageDiscountModel, quantity: BigDecimal) {
        //check if we have percent already, there can only be 1 per receipt
        val productItem = items.find { it.type == ReceiptItem.Type.PERCENT_DISCOUNT }
        if (productItem is ReceiptItem) {
            //replace price
            productItem.quantity = quantity
            productItem.price = discount.price
            replaceItems(items.toList())
            val productPrice = String.format(Locale.US, "%.2f", discount.price.negate())
            updateTotals(quantity.toString() + " x " + discount.name, productPrice)
            return

        }
        val newItem = ReceiptItem.createPercentDiscount(discount, quantity)
        items.add(newItem)
        Logger.info("ReceiptComposeViewModel: Percentage Discount added: $discount, Quantity: $quantity")
        applyPriceRules()
        // The display shows the negated percentage cut toward zero: 15.5 becomes -15 and is shown
        // as "-15%".
        val price = discount.price.negate().setScale(0, RoundingMode.DOWN)
        val productPrice = price.toString() + "%"
        updateTotals(quantity.toString() + " x " + discount.name, productPrice)
    }

    /**
     * Products with a real id are merged into an existing line when individual lines are off;
     * otherwise a new line is appended. The note is replaced only when clearQuantity is set. A
     * non-zero discount price always attaches a fresh discount line sized to the new quantity, and
     * a zero or null price removes it.
     */
    fun addProduct(product: ProductModel, quantity: BigDecimal, note: String?, clearQuantity: Boolean) {

        if (product.id != null && product.id != -1L) {
            if (!solmioManager.configuration.useIndividualReceiptLines) {
                val productItem = items.find { receiptItem -> receiptItem.product.id == product.id }

                productItem?.let {
                    it.quantity = if (clearQuantity) quantity else it.quantity.add(quantity)
                    it.price = it.product.price

                    it.note = if (clearQuantity) {
                        note ?: ""
                    } else {
                        it.note
                    }

                    if (product.discount?.price != null && it.discountReceiptItem == null && product.discount.price.compareTo(BigDecimal.ZERO) > 0) {
                        it.discountReceiptItem = ReceiptItem.createProductDiscount(product.discount, it.quantity)
                    } else {
                        if (product.discount.price != null && product.discount.price.compareTo(BigDecimal.ZERO) != 0) {
                            it.discountReceiptItem = ReceiptItem.createProductDiscount(product.discount, it.quantity)
                        } else {
                            it.discountReceiptItem = null
                        }
                    }
                    // Calling applyPriceRules twice here is harmless, because each call first
                    // removes all automatic lines before rebuilding them.
                    applyPriceRules()
                    replaceItems(items.toList())
                    val productPrice = String.format(Locale.US, "%.2f", product.price)
                    updateTotals(quantity.toString() + " x " + product.name, productPrice)
                    Logger.info("ReceiptComposeViewModel: Existing product added: $it")
                    return
                }
            }

            // Use individual receipt lines OR product not found
            val newItem = ReceiptItem.createProduct(product, product.discount, quantity)
            newItem.note = note ?: ""
            items.add(newItem)
            Logger.info("ReceiptComposeViewModel: New product added: $newItem")
            moveDiscountToEnd()
            applyPriceRules()
            val productPrice = String.format(Locale.US, "%.2f", product.price)
            updateTotals(quantity.toString() + " x " + product.name, productPrice)
        } else {
            // Product id is null or -1
            applyPriceRules()
            Logger.info("ReceiptComposeViewModel: New product added: $product, Quantity: $quantity")
            val productPrice = String.format(Locale.US, "%.2f", product.price)
            updateTotals(quantity.toString() + " x " + product.name, productPrice)
        }


    }

    /**
     * Bus handler for a row edit. A replacement with quantity ≤ 0 deletes the row at that index;
     * otherwise the row is swapped in place. The index must still be valid in items, or the event
     * is only logged.
     */
    @Subscribe
    fun ReceiptItemChangedEvent(e: ReceiptItemEvent) {
        val eventItem = items.getOrNull(e.index)
        if (eventItem is ReceiptItem) {
            if (e.item == null) {
                Logger.error("ReceiptComposeViewModel: ReceiptItemChangedEvent: New receipt item is null")
            } else {
                if (e.item!!.quantity.compareTo(BigDecimal.ZERO) <= 0) {
                    items.removeAt(e.index)
                } else {
                    items[e.index] = e.item!!
                }
                moveDiscountToEnd()
                applyPriceRules()
                // The display line is built from the event item even when that row was just
                // removed.
                val productPrice = String.format(Locale.US, "%.2f", e.item!!.price)
                updateTotals(e.item!!.quantity.toString() + " x " + e.item!!.product.name, productPrice)
                clearSelection()
            }
        } else {
            Logger.error("ReceiptComposeViewModel: ReceiptItemChangedEvent: Item with index ${e.index} not found")
        }
    }

    /**
     * Also called directly from the payment paths. success becomes printReceipt, value2 the e-mail
     * (empty when null) and value3 the cash amount given. A card option with no connected terminal
     * raises an alert instead of paying.
     */
    override fun onResult(success: Boolean, value: Parcelable?, value2: String?, value3: BigDecimal?) {
        if (value == null) {
            return
        }
        val selectedPaymentOption = Parcels.unwrap<PaymentOptionModel>(value)
        if (selectedPaymentOption.type == PaymentMethod.Card && !solmioManager.isTerminalConnected) {
            Logger.error("ReceiptComposeViewModel: onConfirm() --> Terminal status is disconnected. Unable to proceed with payment. Alerting user.")
            manager.post(AlertEvent(SolmioApplication.getAppContext().getString(R.string.error), SolmioApplication.getAppContext().getString(R.string.terminal_disconnected_before_payment_message),false))
            return
        }

        ReceiptHelper.writeBuzzer("100")
        Logger.info("ReceiptComposeViewModel: onConfirm() --> Payment option selected: ${selectedPaymentOption.displayName}")
        payTheBill2(selectedPaymentOption, success, value2 ?: "", value3)
    }

    fun isButtonEnabled(): Boolean = buttonEnabled.value
    fun getItems(): SnapshotStateList<ReceiptItem> = items

    fun getProductNote(product: ProductModel): String {
        //only use this if individual lines of products are turned off
        if (!solmioManager.configuration.useIndividualReceiptLines) {
            val productItem = items.find { receiptItem -> receiptItem.product.id == product.id }

            return productItem?.note ?: ""
        }
        return ""
    }

    /**
     * Groups PRODUCT lines by productId and sums their quantities. The second value is the price
     * of the last line in each group. Example: lines of product 7 at 2 × 3.00 and 1 × 3.00 give 7
     * → (3, 3.00).
     */
    fun getProductTotals(): Map<Long?, Pair<BigDecimal, BigDecimal>> =
        items
            .filter { it.type == ReceiptItem.Type.PRODUCT }
            .groupingBy { it: ReceiptItem -> (it.product as ProductModel).productId }
            .fold(Pair(BigDecimal.ZERO, BigDecimal.ZERO)) { acc, item ->
                val newQuantity = acc.first.add(item.quantity)
                Pair(newQuantity, item.price)
            }

    /**
     * Defaults to ONE when lines are not merged or no line matches.
     */
    fun getProductQuantity(product: ProductModel): BigDecimal {
        //only use this if individual lines of products are turned off
        if (!solmioManager.configuration.useIndividualReceiptLines) {
            val productItem = items.find { receiptItem -> receiptItem.product.id == product.id }

            return productItem?.quantity ?: BigDecimal.ONE
        }
        return BigDecimal.ONE
    }

    /**
     * Takes its total from the last updateTotals run, rounded to two decimals, plus the first
     * percentage line and the discount sums; it does not recompute anything.
     */
    fun buildReceiptModel(): ReceiptModel {
        val productItem = items.find { it.type == ReceiptItem.Type.PERCENT_DISCOUNT }
        return ReceiptModel(
            totalAmount.setScale(2, RoundingMode.HALF_UP),
            solmioManager.currencySymbol,
            items,
            productItem,
            amountDiscountTotal,
            noDiscountTotal,
            percentDiscountTotal
        )
    }

    /**
     * Automatic discount lines are always derived, never edited: each call deletes them and
     * rebuilds them from the current product quantities. Any exception, including a null productId
     * key, is logged and ends rule handling for the remaining products.
     */
    fun applyPriceRules() {
        items.removeIf { it.automatic }

        try {
            val productTotalsMutable = getProductTotals().toMutableMap()


            for (entry in productTotalsMutable.entries) {

                // Sorts the shared configuration list in place, so rules with higher thresholds
                // are tried first here and for every later reader.
                if (solmioManager.configuration.priceRules.size > 1) {
                    // sort by threshold quantity, highest first
                    solmioManager.configuration.priceRules.sortWith { a, b -> b.thresholdQuantity.compareTo(a.thresholdQuantity) }
                }

                var shouldCheckMore: Boolean
                // Each match adds one automatic amount-discount line worth the rule's amount for
                // threshold units and stores the remaining quantity. Writing to an existing key
                // updates the entry being iterated, so later rules and passes see the new
                // quantity. Example: threshold 3 matching at quantity 7 stores 4, and the next
                // test uses 4. The loop stops after a full pass with no match.
                do {
                    shouldCheckMore = false
                    for (rule in solmioManager.configuration.priceRules) {
                        if (rule.doesPriceRuleApply(entry.key!!.toLong(), entry.value.first)) {
                            val discountModel = DiscountModel()
                            discountModel.price = rule.getDiscountAmount(entry.value.second, BigDecimal(rule.thresholdQuantity))
                            discountModel.description = rule.priceRuleDiscount.description
                            val productModel = solmioManager.configuration.kiosk.products.firstOrNull { it.productId == entry.key!!.toLong() }

                            val automaticDiscount = ReceiptItem.createAmountDiscount(discountModel, BigDecimal(1), true, productModel)
                            items.add(automaticDiscount)
                            val remainingQuantity = entry.value.first.subtract(BigDecimal.valueOf(rule.thresholdQuantity.toLong()))
                            productTotalsMutable[entry.key] = Pair(remainingQuantity, entry.value.second)
                            shouldCheckMore = true
                        }
                    }
                } while (shouldCheckMore)

            }
        } catch (e: Exception) {
            Logger.error("ReceiptComposeViewModel: Error while handling price rules: $e")
        }
    }

    /**
     * True only while the order-list fragment is both visible and resumed.
     */
    fun isOrderListVisible(): Boolean {
        val fragment: Fragment? = orderFragment
        if (fragment != null) {
            if (fragment.isVisible && fragment.isResumed) {
                return true
            }
        }
        return false
    }

    /**
     * Moves the first percentage line to the end of the list, so the UI and receipt list it after
     * the lines it applies to.
     */
    private fun moveDiscountToEnd() {
        val discount = items.find { it.type == ReceiptItem.Type.PERCENT_DISCOUNT }

        if (discount is ReceiptItem) {
            items.remove(discount)
            items.add(discount)
        }
    }

    /**
     * Dismiss callback from the card payment dialog; only a successful payment clears the receipt.
     */
    override fun onDialogClosed(success: Boolean) {
        Logger.info("ReceiptComposeViewModel: onSuccessfulPayment() --> Payment successful: $success")
        if (success) {
            clearReceipt(false)
        }
    }

    /**
     * Callback from the payment fragments; it re-enables the button they disabled when opened.
     */
    override fun run() {
        setButtonEnabled(true)
    }

    /**
     * Call once when the owner is destroyed; the bus registration from init must be undone here,
     * or this object keeps receiving events.
     */
    fun destroy() {
        job.cancel()
        manager.unregister(this)
    }

    /**
     * A ProductModel line keeps its row but loses its discount, and the product's discount is
     * reset. Any other line is removed. Price rules are not re-run here, unlike removeItem.
     */
    fun resetItem(item: ReceiptItem) {
        val product = item.product
        if (product is ProductModel) {
            product.resetDiscount()

            item.discountReceiptItem = null
        } else {
            items.remove(item)
        }
        moveDiscountToEnd()
        updateTotals("", "")
    }

    /**
     * Resets the product discount before removing the line, then re-runs price rules so automatic
     * discounts match the new quantities.
     */
    fun removeItem(item: ReceiptItem) {
        val product = item.product
        if (product is ProductModel) {
            product.resetDiscount()
        }
        items.remove(item)
        moveDiscountToEnd()
        applyPriceRules()
        updateTotals("", "")
    }

    /**
     * Does not change items; the edit is expected to come back through ReceiptItemChangedEvent.
     */
    fun editItem(item: ReceiptItem, index: Int) {
        manager.post(ReceiptRowChangedEvent(item, index, ReceiptRowChangedEvent.RowAction.EDIT))
    }

    /**
     * On OK it vibrates for 75 ms, clears with sendEvent true and form-feeds the customer display
     * on the matching model. Cancel only logs.
     */
    fun showClearReceiptDialog() {
        val v = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.clear_receipt_title)
            .setMessage(R.string.clear_receipt_message)
            .setPositiveButton(context.getString(android.R.string.ok)) { dialog, which ->
                if (v != null) {
                    v.vibrate(75)
                }
                Logger.debug("ReceiptComposeViewModel: Receipt clearing accepted")
                clearReceipt(true)

                val model = Build.MODEL
                if (model == "CHD6800") {
                    customerDisplay?.apply {
                        formFeed()
                    }
                }
            }
            .setNegativeButton(context.getString(android.R.string.cancel)) { dialog, which ->
                Logger.debug("ReceiptComposeViewModel: Receipt clearing rejected")
            }
            .create().show()
    }

    /**
     * A negative amount is treated as zero. BigDecimal(Double) keeps the exact binary value of the
     * amount. This relies on selectedOption from onPaymentOptionSelected; the manual-confirm path
     * unwraps it with !!.
     */
    @Subscribe
    fun onCashPaymentCompleteEvent(e: CashPaymentCompleteEvent) {
        var bd = BigDecimal.ZERO
        if (e.amount >= 0.0) bd = BigDecimal(e.amount)

        // Three outcomes follow. Printing with automatic printing pays at once and prints.
        // Printing without it shows the tap-to-confirm dialog. No printing pays at once with
        // printReceipt false.
        if (SettingsPrefs.getPrintReceipt(context)) {
            if (SettingsPrefs.getAutomaticPrinting(context)) {
                // No dialog confirmation on completed payment
                onResult(true, Parcels.wrap(selectedOption), "", bd)

                var toastText = context.getString(R.string.cash_payment_change) + " "
                toastText += String.format(Locale.US, "%.2f %s", bd, solmioManager.currencySymbol)
                manager.post(ShowToastEvent(null, toastText, Toast.LENGTH_LONG))
            } else {
                // Manual tap to confirm receipt print
                if (fragmentManager.findFragmentByTag("ReceiptComposeViewModel") == null) {
                    confirmDialog = TapToConfirmDialogFragment.newInstance(selectedOption!!.currentBackgroundColor, context.getString(R.string.confirm_transaction_message), Parcels.wrap(selectedOption), e.amount, solmioManager.currencySymbol)
                    confirmDialog?.setListener(this)
                    confirmDialog?.show(fragmentManager, "ReceiptComposeViewModel")
                }
            }
        } else {
            // No dialog confirmation on completed payment
            onResult(false, Parcels.wrap(selectedOption), "", bd)

            var toastText = context.getString(R.string.cash_payment_change) + " "
            toastText += String.format(Locale.US, "%.2f %s", bd, solmioManager.currencySymbol)
            manager.post(ShowToastEvent(null, toastText, Toast.LENGTH_LONG))
        }
    }

    @Subscribe
    fun onClearReceiptEvent(e: ClearReceiptEvent) {
        clearReceipt(true)
    }

    /**
     * Only a completed multi-payment clears the receipt; the change amount is posted afterwards.
     */
    @Subscribe
    fun onMultiPaymentCompleteEvent(e: MultiPaymentCompletedEvent) {
        if (e.completed) {
            clearReceipt(false)
            manager.post(Amount(e.change))
        }
    }

    /**
     * Cash and Other pay at once and clear the receipt here. The mobile-payment branch and the
     * default (card and similar) branch open a dialog, whose callbacks handle the rest. Order does
     * nothing. Only IllegalAccessException is caught; other exceptions reach the caller.
     */
    fun payTheBill2(paymentOption: PaymentOptionModel, printReceipt: Boolean, email: String, amountGivenFromCashPayment: BigDecimal?) {
        val receiptModel = buildReceiptModel()
        var transaction: Transaction?
        try {
            when (paymentOption.type) {
                PaymentMethod.Cash, PaymentMethod.Other -> {


                    // The total is rounded to the cash step before the transaction is built, so
                    // the transaction and the prints use the rounded amount.
                    receiptModel.totalAmount = ReceiptHelper.roundToStep(receiptModel.totalAmount, solmioManager.cashRounding)
                    transaction = transactionManager.createTransaction(paymentOption, receiptModel, email)
                    Logger.info("ReceiptComposeViewModel: -->payTheBill() RECEIPT:")
                    Logger.debug(Gson().toJson(transaction, Transaction::class.java))
                    if (transaction != null) {
                        transaction.transaction_type = "PR"
                        transactionManager.completeCashPaymentInFull()

                        val model = Build.MODEL
                        if (model == "CHD6800") {
                            Logger.info("ReceiptComposeViewModel: Signal to open cash drawer sent")
                            EscPosPrinter(context).feedPaper(2)
                        }

                        val settingsTurnedOn = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.settings_use_standalone_printer_key), false)
                        // The phase event is posted only when the standalone setting is on,
                        // printing was asked for and starPrinter.manager exists.
                        if (settingsTurnedOn && printReceipt && starPrinter.manager != null) {
                            manager.post(PhaseResult(Phase.Started, Result.Unknown))
                        }
                        printer.openDrawerUnlessStandalone()
                        manager.post(ShowToastEvent(R.string.transaction_successful_toast, "", Toast.LENGTH_SHORT))

                        // cashRest is the rounded amount given plus the receipt total. For
                        // example, 20.00 given and a total of 12.30 give 32.30. Both stay zero or
                        // null when no cash amount was passed.
                        var roundedCashPaidAmount: BigDecimal? = null
                        var cashRest = BigDecimal.ZERO
                        if (amountGivenFromCashPayment != null) {
                            roundedCashPaidAmount = ReceiptHelper.roundToStep(amountGivenFromCashPayment, solmioManager.cashRounding)
                            cashRest = BigDecimal.valueOf(roundedCashPaidAmount!!.toDouble()).add(receiptModel.totalAmount)
                        }

                        // The merchant copy prints only when the terminal is connected, and the
                        // calling thread then sleeps 3 seconds before the customer receipt is
                        // sent.
                        if (solmioManager.shouldPrintMerchantReceipt()) {
                            val terminalConnected = solmioManager.isTerminalConnected
                            if (terminalConnected) {
                                try {
                                    printer.printReceiptModel(
                                        receiptModel,
                                        transaction.signatureRequired,
                                        transaction.merchantReceipt,
                                        transaction.customerReceipt,
                                        transaction.free_text,
                                        transaction.payments,
                                        transaction.date,
                                        transaction.receipt_number,
                                        solmioManager.configuration.noDoubleDiscounts
                                    )
                                    Thread.sleep(3000)
                                } catch (e: InterruptedException) {
                                    Logger.warnFormat("ReceiptComposeViewModel: payTheBill: InterruptedException: %s", e.message)
                                }
                            }
                        }

                        printer.reprintReceipt(
                            receiptModel,
                            transaction.customerReceipt,
                            printReceipt,
                            transaction.payments,
                            transaction.free_text,
                            transaction.date,
                            transaction.receipt_number,
                            transaction.order_number,
                            amountGivenFromCashPayment,
                            cashRest,
                            solmioManager.findClerkById(transaction.clerk),
                            solmioManager.configuration.noDoubleDiscounts,
                            false
                        )

                        // Stores the same arguments as the reprint call, so both stay in step.
                        ReceiptPrinter.PendingPrint.storeReceipt(
                            receiptModel,
                            transaction.customerReceipt,
                            printReceipt,
                            transaction.payments,
                            transaction.free_text,
                            transaction.date,
                            transaction.receipt_number,
                            transaction.order_number,
                            amountGivenFromCashPayment,
                            cashRest,
                            solmioManager.findClerkById(transaction.clerk),
                            solmioManager.configuration.noDoubleDiscounts
                        )

                        Logger.info("ReceiptComposeViewModel: payTheBill: payTheBill() --> Payment successful")
                        // Both branches clear with sendEvent false; only a cash payment also posts
                        // the rounded amount given.
                        if (roundedCashPaidAmount != null) {
                            clearReceipt(false)
                            manager.post(Amount(roundedCashPaidAmount))
                        } else {
                            clearReceipt(false)
                        }
                    }
                }

                PaymentMethod.MobilePay -> {
                    // Stops before any transaction is created when that payment method is not set
                    // up.
                    if(!transactionManager.isMobilePayInitialized()) {
                        // Alert user that MobilePay has not been setup properly - Do nothing
                        manager.post(AlertEvent(SolmioApplication.getAppContext().getString(R.string.error), SolmioApplication.getAppContext().getString(R.string.mobilepay_configuration_error), false))
                        return
                    }

                    transaction = transactionManager.createTransaction(paymentOption, receiptModel, email)
                    Logger.info("ReceiptComposeViewModel: -->payTheBill() RECEIPT:")
                    Logger.debug(Gson().toJson(transaction, Transaction::class.java))
                    if (transaction != null) {
                        // The dialog gets this view model as its listener; the receipt is not
                        // cleared on this path.
                        val dialog = ReceiptComposeDialog.newInstanceForReceipt(
                            receiptModel,
                            totalAmount,
                            false,
                            printReceipt
                        )
                        dialog.setListener(this)
                        dialog.show(fragmentManager, "mobilePayFragment")
                    } else {
                        Logger.error("ReceiptComposeViewModel: -->PayTheBill() Transaction is null. Could not continue")
                    }
                }

                PaymentMethod.Order -> {}

                else -> {
                    // The transaction's fields are copied into the card dialog arguments.
                    // onDialogClosed clears the receipt only after a successful result.
                    transaction = transactionManager.createTransaction(paymentOption, receiptModel, email)
                    Logger.info("ReceiptComposeViewModel: -->payTheBill() RECEIPT:")
                    Logger.debug(Gson().toJson(transaction, Transaction::class.java))
                    if (transaction != null) {
                        val transactionAmount = transaction.total_amount
                        // refund is true only when the transaction type equals "RD".
                        val refund = transaction.transaction_type == "RD"
                        val signatureRequired = transaction.signatureRequired
                        val mustPrintMerchantReceipt = transaction.mustPrintMerchantReceipt
                        val transaction_type = transaction.transaction_type
                        val merchantReceipt = transaction.merchantReceipt
                        val customerReceipt = transaction.customerReceipt
                        val free_text = transaction.free_text
                        val payments = transaction.payments
                        val date = transaction.date
                        val receipt_number = transaction.receipt_number
                        val total_amount = transaction.total_amount
                        val receipt_items = transaction.receipt_items
                        val discounts = transaction.discounts

                        val dialog = CardPaymentDialogFragment.newInstanceForReceipt(
                            receiptModel,
                            transactionAmount,
                            null,
                            printReceipt,
                            refund,
                            signatureRequired,
                            mustPrintMerchantReceipt,
                            transaction_type,
                            merchantReceipt,
                            customerReceipt,
                            free_text,
                            payments,
                            null,
                            date,
                            receipt_number,
                            total_amount,
                            receipt_items,
                            discounts
                        )
                        dialog.setDismissListener(this)
                        dialog.show(fragmentManager, null)
                    } else {
                        Logger.error("ReceiptComposeViewModel: -->PayTheBill() Transaction is null. Could not continue")
                    }
                }
            }
        } catch (e: IllegalAccessException) {
            Logger.error("ReceiptComposeViewModel: " + e.message)
            e.printStackTrace()
        }
    }

    /**
     * Checks run in order: a null option, an empty receipt, a non-positive total, terminal
     * connectivity, and then the option type. Each failed check returns early; only a plain
     * payment reaches the confirm or pay step at the end.
     */
    fun onPaymentOptionSelected(paymentOption: PaymentOptionModel?) {
        if (paymentOption == null) {
            Logger.info("ReceiptComposeViewModel: payment option NULL selected. User pressed Card payment when connection offline!")
            // Try to reconnect to the card terminal
            solmioManager.reconnectTerminal()
            return
        }

        manager.post(PaymentOptionSelectedEvent())

        // Get the latest settings from SP
        val configuration = SettingsPrefs.getConfiguration(context)
        Logger.infoFormat("ReceiptComposeViewModel: Payment option selected: %s(%s)", paymentOption.displayName, paymentOption.id)

        // With an empty receipt only the order list can be opened; other options are just logged.
        if (items.isEmpty()) {
            if (paymentOption.type == PaymentMethod.Order) {
                orderFragment = OrderListFragment.newInstance(buildReceiptModel())
                fragmentManager
                    .beginTransaction()
                    .add(R.id.product_matrix_fragment_container, orderFragment!!, "OrderListFragment")
                    .addToBackStack("OrderListFragment")
                    .commit()
            } else {
                Logger.debug("ReceiptComposeViewModel: No items in receipt, not sending payment option")
            }
            return
        }

        // A total ≤ 0 is blocked for card or multi-payment (id -1), and for other options only
        // when discount lines exist. Other options with a non-positive total go on.
        if (totalAmount.compareTo(BigDecimal.ZERO) <= 0) {
            if (paymentOption.cardPayment || paymentOption.id == -1) {
                showNegativeAmountDialog()
                Logger.debug("ReceiptComposeViewModel: Payment option selected but receipt total is negative or 0")
                return
            } else if (hasDiscountItems()) {
                showNegativeDiscountDialog()
                Logger.debug("ReceiptComposeViewModel: Payment option selected but receipt total is negative and we have discounts")
                return
            }
        }

        // Do not allow card payment when payment provider is solralio and connection to it broke.
        if (solmioManager.provider == PaymentTerminalType.Provider.Solralio && paymentOption.cardPayment && !solmioManager.isTerminalConnected) {
            Logger.error("ReceiptComposeViewModel: Card payment cannot be proceed because of connectivity lost.[SOLRALIO]")
            TerminalModel.getInstance().connectionState = ConnectionState.DISCONNECTED
            return
        }

        selectedOption = paymentOption
        // Multi-payment, cash with a positive total and change calculator on, and order each open
        // their fragment in the product area, disable the button and return; payment then
        // continues through their callbacks and events.
        if (paymentOption.id == -1) {
            multiPaymentFragment = MultiPaymentFragment2(buildReceiptModel())
            multiPaymentFragment?.setListener(this)

            fragmentManager
                .beginTransaction()
                .add(
                    R.id.product_matrix_fragment_container,
                    multiPaymentFragment!!,
                    "MultiPaymentFragment2"
                )
                .addToBackStack("MultiPaymentFragment2")
                .commit()
            setButtonEnabled(false)
            return
        } else if (paymentOption.type == PaymentMethod.Cash &&
            (totalAmount.compareTo(BigDecimal.ZERO) > 0) &&
            (configuration.useChangeCalculator)
        ) {
            cashPaymentFragment = CashPaymentFragment.companion.newInstance(buildReceiptModel())
            cashPaymentFragment?.setListener(this)

            fragmentManager
                .beginTransaction()
                .add(
                    R.id.product_matrix_fragment_container,
                    cashPaymentFragment!!,
                    "CashPaymentFragment"
                )
                .addToBackStack("CashPaymentFragment")
                .commit()
            setButtonEnabled(false)
            return
        } else if (paymentOption.type == PaymentMethod.Order) {
            orderFragment = OrderListFragment.newInstance(buildReceiptModel())
            orderFragment?.setListener(this)

            fragmentManager
                .beginTransaction()
                .add(
                    R.id.product_matrix_fragment_container,
                    orderFragment!!,
                    "OrderListFragment"
                )
                .addToBackStack("OrderListFragment")
                .commit()
            setButtonEnabled(false)
            return
        } else if (paymentOption.type == PaymentMethod.Card && !solmioManager.isTerminalConnected) {
            Logger.error("ReceiptComposeViewModel: paymentOptionSelected: Terminal status is disconnected. Unable to show print-confirm dialog.")
            return
        }

        // Actual payment, not multi or cash placeholder
        if (fragmentManager.findFragmentByTag("ReceiptComposeViewModel") == null) {
            if (!SettingsPrefs.getPrintReceipt(context)) {
                // Do not confirm receipt print
                onResult(false, Parcels.wrap(paymentOption), "", null)
            } else {
                if (SettingsPrefs.getAutomaticPrinting(context)) {
                    // No dialog confirmation on completed payment
                    onResult(true, Parcels.wrap(paymentOption), "", null)
                } else {
                    // Manual tap to confirm receipt print
                    confirmDialog = TapToConfirmDialogFragment.newInstance(
                        paymentOption.currentBackgroundColor,
                        context.getString(R.string.confirm_transaction_message),
                        Parcels.wrap(paymentOption),
                        0.0,
                        null
                    )
                    confirmDialog?.setListener(this)
                    confirmDialog?.show(fragmentManager, "ReceiptComposeViewModel")
                }
            }
        }
    }

    /**
     * Prints the current user's totals since the business-day start together with the
     * product-group report. The two fetches chain on a new-thread scheduler and results are
     * handled on the main thread. Counter-transaction setups use the V2 reports. The final flag
     * passed to the printer is true here.
     */
    fun printCashierReport() {
        val user = solmioManager.user
        val startOfDay = getStartOfDay()
        val now = Calendar.getInstance()

        if (solmioManager.configuration.useCounterTransactions) {
            // Use the report v2 for counter transactions
            (solmioManager.fetchTransactionsSumV2Report(startOfDay.time, now.time, user.id) as Observable<Any>)
                .flatMap { report ->
                    solmioManager.fetchProductGroupReportV2(startOfDay.time, now.time)
                        .map { productGroupReport ->
                            printer.printReportV2(report as ReportV2, productGroupReport as List<*>, startOfDay.time, now.time, true)
                        }
                }.subscribeOn(SchedulerRegistry.getNewThreadScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        Logger.info("ReceiptComposeViewModel: printCashierReport() --> Report printed successfully")
                    },
                    {
                        Logger.error("ReceiptComposeViewModel: printCashierReport() --> Error printing report: ${it.message}")
                        it.printStackTrace()
                    }
                )
        } else {
            (solmioManager.fetchTransactionsSumForCashier(startOfDay.time, now.time, user.id) as Observable<Any>)
                .flatMap { report ->
                    solmioManager.fetchProductGroupReport(startOfDay.time, now.time)
                        .map { productGroupReport ->
                            printer.printReport(report as Report, productGroupReport as List<*>, startOfDay.time, now.time, true)
                        }
                }.subscribeOn(SchedulerRegistry.getNewThreadScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        Logger.info("ReceiptComposeViewModel: printCashierReport() --> Report printed successfully")
                    },
                    {
                        Logger.error("ReceiptComposeViewModel: printCashierReport() --> Error printing report: ${it.message}")
                        it.printStackTrace()
                    }
                )
        }
    }

    /**
     * Same chain as printCashierReport but for all users, with false as the final printer flag.
     */
    fun printPeriodReport() {
        val startOfDay = getStartOfDay()
        val now = Calendar.getInstance()

        if (solmioManager.configuration.useCounterTransactions) {
            // Use the report v2 for counter transactions
            (solmioManager.fetchTransactionsSumV2(startOfDay.time, now.time) as Observable<Any>)
                .flatMap { report ->
                    solmioManager.fetchProductGroupReportV2(startOfDay.time, now.time)
                        .map { productGroupReport ->
                            printer.printReportV2(report as ReportV2, productGroupReport as List<*>, startOfDay.time, now.time, false)
                        }
                }.subscribeOn(SchedulerRegistry.getNewThreadScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        Logger.info("ReceiptComposeViewModel: printCashierReport() --> Report printed successfully")
                    },
                    {
                        Logger.error("ReceiptComposeViewModel: printCashierReport() --> Error printing report: ${it.message}")
                        it.printStackTrace()
                    }
                )
        } else {
            (solmioManager.fetchTransactionsSum(startOfDay.time, now.time) as Observable<Any>)
                .flatMap { report ->
                    solmioManager.fetchProductGroupReport(startOfDay.time, now.time)
                        .map { productGroupReport ->
                            printer.printReport(report as Report, productGroupReport as List<*>, startOfDay.time, now.time, false)
                        }
                }.subscribeOn(SchedulerRegistry.getNewThreadScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        Logger.info("ReceiptComposeViewModel: printCashierReport() --> Report printed successfully")
                    },
                    {
                        Logger.error("ReceiptComposeViewModel: printCashierReport() --> Error printing report: ${it.message}")
                        it.printStackTrace()
                    }
                )
        }
    }

    /**
     * The business day starts at startOfDayHour, so times before that hour belong to the previous
     * day. With hour 5, 03:20 on day D gives D−1 at 05:00:00.000, and 14:00 gives D at 05:00.
     */
    private fun getStartOfDay(): Calendar {
        val startOfDay = Calendar.getInstance()
        val now = Calendar.getInstance()

        if (now[Calendar.HOUR_OF_DAY] < solmioManager.configuration.startOfDayHour) {
            startOfDay.add(Calendar.DATE, -1)
        }
        startOfDay[Calendar.HOUR_OF_DAY] = solmioManager.configuration.startOfDayHour
        startOfDay[Calendar.MINUTE] = 0
        startOfDay[Calendar.SECOND] = 0
        startOfDay[Calendar.MILLISECOND] = 0
        return startOfDay
    }

    companion object
}
