/*
 * Backs a dialog that edits one receipt item's quantity, discount percentage and note. The button
 * handlers and bindItem change two state flows, quantity and percentage. A combined collector
 * turns them and the item's price into subtotal, discount and total, and separate collectors
 * format values into LiveData text for the view. Totals stay empty until bindItem supplies an
 * item. save copies typed text back into the flows, writes the result onto the same item object,
 * rebuilds its discount line and posts a ReceiptItemEvent on the bus that init registered with and
 * onCleared unregisters from.
 */
package fi.synemex.solmioqs.viewmodels

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.receipt.MainThreadLogger
import app.receipt.ReceiptHelper
import app.transaction.SolmioManager
import fi.synemex.solmioqs.SolmioApplication
import fi.synemex.solmioqs.models.ProductDiscountModel
import fi.synemex.solmioqs.models.ProductModel
import fi.synemex.solmioqs.models.receipt.ReceiptItem
import fi.solmiokassa.restaurant.R
import logging.Logger
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import events.ReceiptItemEvent

class EditProductViewModel(
    private val eventBus: MainThreadLogger,
    private val solmioManager: SolmioManager
) : ViewModel() {

    /**
     * Stays -1 until bindItem runs, and save posts it back unchanged in its event.
     */
    private var itemIndex = -1
    /**
     * save edits this object in place, so whoever passed it in sees the new quantity, note and
     * discount line.
     */
    private var receiptItem: ReceiptItem? = null

    /**
     * Quantity and percentage are the inputs; the subtotal, discount and total flows below are
     * written only by observeTotals.
     */
    private val quantityFlow = kotlinx.coroutines.flow.MutableStateFlow(BigDecimal.ZERO)
    private val percentageFlow = kotlinx.coroutines.flow.MutableStateFlow(BigDecimal.ZERO)
    private val subtotalFlow = kotlinx.coroutines.flow.MutableStateFlow(BigDecimal.ZERO)
    private val discountFlow = kotlinx.coroutines.flow.MutableStateFlow(BigDecimal.ZERO)
    private val totalFlow = kotlinx.coroutines.flow.MutableStateFlow(BigDecimal.ZERO)

    private val _priceText = MutableLiveData<String>()
    val priceText: MutableLiveData<String> get() = _priceText

    private val _percentageText = MutableLiveData("0")
    val percentageText: MutableLiveData<String> get() = _percentageText

    private val _quantityText = MutableLiveData("0.000")
    val quantityText: MutableLiveData<String> get() = _quantityText

    private val _multiplierText = MutableLiveData<String>()
    val multiplierText: MutableLiveData<String> get() = _multiplierText

    private val _discountText = MutableLiveData<String>()
    val discountText: MutableLiveData<String> get() = _discountText

    private val _subtotalText = MutableLiveData<String>()
    val subtotalText: MutableLiveData<String> get() = _subtotalText

    private val _noteText = MutableLiveData<String>()
    val noteText: MutableLiveData<String> get() = _noteText

    init {
        // Each collector runs in viewModelScope and stops when the view model is cleared.
        // postValue hands the text to the main thread later, not at once.
        viewModelScope.launch {
            quantityFlow.collect { q ->
                _quantityText.postValue(ReceiptHelper.formatPrice(q).toString())
                // For example, a quantity of 2.500 becomes 2.500 at three decimals, 2.5 after
                // stripping zeros, and shows as "× 2.5".
                _multiplierText.postValue(String.format(
                    Locale.US,
                    "× %s",
                    q.setScale(3, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
                ))
            }
        }

        viewModelScope.launch {
            percentageFlow.collect { p ->
                _percentageText.postValue(ReceiptHelper.formatPrice(p).toString())
            }
        }

        viewModelScope.launch {
            // This collector and the total collector both post to _subtotalText, and observeTotals
            // also sets it directly to the total.
            subtotalFlow.collect { sub ->
                _subtotalText.postValue(sub.setScale(2, RoundingMode.CEILING).toString())
            }
        }

        viewModelScope.launch {
            // DOWN truncates, so a discount of 1.239 shows as "- 1.23".
            discountFlow.collect { discount ->
                _discountText.postValue("- " + discount.setScale(2, RoundingMode.DOWN))
            }
        }

        viewModelScope.launch {
            totalFlow.collect { total ->
                _subtotalText.postValue(total.setScale(2, RoundingMode.CEILING).toString())
            }
        }

        observeTotals()

        // The bus holds this instance until onCleared unregisters it.
        eventBus.register(this)
    }

    /**
     * Computed on every read, so it follows whichever item was bound last.
     */
    val title: String
        get() {
            return if (receiptItem?.product != null) {
                (SolmioApplication.getAppContext().getString(R.string.add_product_dialog_title)
                        + " - " + receiptItem?.product?.description)
            } else {
                SolmioApplication.getAppContext().getString(R.string.add_product_dialog_title)
            }
        }

    /**
     * Setting the two flows restarts the totals calculation. A null item gives zero quantity and
     * percentage, an empty price and a null note. The percentage comes from the existing discount
     * line only when its product is a ProductDiscountModel; any other type or an exception gives
     * zero.
     */
    fun bindItem(item: ReceiptItem?, index: Int) {
        receiptItem = item
        itemIndex = index
        quantityFlow.value = item?.quantity ?: BigDecimal.ZERO
        var pd : ProductDiscountModel?
        try {
            pd = item?.discountReceiptItem?.product as? ProductDiscountModel
        } catch (ex : Exception) {
            pd = null
        }
        percentageFlow.value = pd?.percentage ?: BigDecimal.ZERO

        // Truncated to cents, so 4.999 shows as "4.99".
        _priceText.value = item?.price?.setScale(2, RoundingMode.DOWN)?.toString() ?: ""
        _noteText.value = item?.note
    }

    private fun updateDiscount(item: ReceiptItem?, percentage: BigDecimal) {
        if (item == null) {
            Logger.e("EditProductViewModel: updateDiscount: ReceiptItem is null")
            return
        }
        // With individual receipt lines the item gets a new ProductModel built from its product;
        // otherwise the item's own product is edited in place. A product that is not a
        // ProductModel makes the cast throw.
        val fullProduct: ProductModel = if (!solmioManager.configuration.useIndividualReceiptLines) {
            item.product as ProductModel
        } else {
            val p = item.product as ProductModel
            val pm = ProductModel(p)
            pm
        }

        item.product = fullProduct

        // A whole value prints without decimals and any other value in plain form, so 10 gives
        // "10" and 12.5 gives "12.5".
        val pctString = if (percentage.toDouble() == percentage.toDouble().toLong().toDouble()) {
            String.format(Locale.US, "%d", percentage.toLong())
        } else {
            String.format(Locale.US, "%s", percentage.toPlainString())
        }

        fullProduct.discount.name = String.format(
            Locale.US,
            SolmioApplication.getAppContext().getString(R.string.add_product_discount_prefix),
            pctString,
            fullProduct.name
        )
        fullProduct.discount.shortName = String.format(
            Locale.US,
            SolmioApplication.getAppContext().getString(R.string.add_product_discount_prefix),
            pctString,
            fullProduct.shortName
        )
        fullProduct.discount.description = String.format(
            Locale.US,
            SolmioApplication.getAppContext().getString(R.string.add_product_discount_prefix),
            pctString,
            fullProduct.description
        )
        fullProduct.discount.productDescription = fullProduct.description
        fullProduct.discount.percentage = percentage
        // This is a unit price rounded up to cents: 9.99 at 15% gives 1.4985, which becomes 1.50.
        fullProduct.discount.price = fullProduct.price.multiply(percentage)
            .divide(ReceiptHelper.ONE_HUNDRED, 2, RoundingMode.CEILING)
        fullProduct.discount.kioskProductId = fullProduct.id
        // compareTo ignores scale, so 0.00 also counts as zero. A zero price is cleared so the
        // branch below removes the discount line.
        if (BigDecimal(fullProduct.discount.price.toString()).compareTo(BigDecimal.ZERO) == 0) {
            fullProduct.discount.price = null
        }
        if (fullProduct.discount?.price != null && fullProduct.discount?.price != BigDecimal.ZERO) {
            // Uses item.quantity, which save has already set before it calls this method.
            item.discountReceiptItem = ReceiptItem.createProductDiscount(fullProduct.discount, item.quantity)
        } else {
            item.discountReceiptItem = null
        }
    }

    /**
     * Runs on every change of either flow and skips while no item is bound. Example: quantity 2,
     * price 4.50 and 10% give a subtotal of 9.00. The discount is 0.9, rounded up to cents and
     * with trailing zeros stripped, and the total is 8.10.
     */
    private fun observeTotals() {
        viewModelScope.launch {
            kotlinx.coroutines.flow.combine(quantityFlow, percentageFlow)
                { qty, pct -> Pair(qty, pct) }
                .collect { (qty, pct) ->
                    val item = receiptItem ?: return@collect
                    val subtotal = qty.multiply(item.price)
                    val discount = subtotal
                        .multiply(pct.divide(BigDecimal(100)))
                        .setScale(2, RoundingMode.CEILING)
                        .stripTrailingZeros()
                    val total = subtotal.subtract(discount)
                    // LiveData setValue must run on the main thread, and switching here sets all
                    // values together.
                    withContext(Dispatchers.Main) {
                        subtotalFlow.value = subtotal
                        discountFlow.value = discount
                        totalFlow.value = total
                        _discountText.value = "- " + discount.setScale(2, RoundingMode.DOWN)
                        _subtotalText.value = total.setScale(2, RoundingMode.CEILING).toString()
                    }
                }
        }
    }

    /**
     * Only makes the buzzer call that every click handler here ends with.
     */
    fun onTrackClick(view: View) {
        ReceiptHelper.writeBuzzer("40")
    }

    fun onQuantityResetClick(view: View) {
        quantityFlow.value = BigDecimal.ZERO
        ReceiptHelper.writeBuzzer("40")
    }

    fun onPercentageAddTenClick(view: View) {
        // min caps the percentage at 100, so 95 plus 10 gives 100; the 5 and 1 buttons do the
        // same.
        percentageFlow.value = percentageFlow.value.add(BigDecimal.TEN).min(ReceiptHelper.ONE_HUNDRED)
        ReceiptHelper.writeBuzzer("40")
    }

    fun onPercentageResetClick(view: View) {
        percentageFlow.value = BigDecimal.ZERO
        ReceiptHelper.writeBuzzer("40")
    }

    fun onQuantityPlusClick(view: View) {
        quantityFlow.value = quantityFlow.value.add(BigDecimal.ONE)
        ReceiptHelper.writeBuzzer("40")
    }

    fun onPercentageAddFiveClick(view: View) {
        percentageFlow.value = percentageFlow.value.add(BigDecimal(5)).min(ReceiptHelper.ONE_HUNDRED)
        ReceiptHelper.writeBuzzer("40")
    }

    fun onQuantityMinusClick(view: View) {
        // No bound is applied here, so one press from 0 gives -1.
        quantityFlow.value = quantityFlow.value.subtract(BigDecimal.ONE)
        ReceiptHelper.writeBuzzer("40")
    }

    fun onPercentageAddOneClick(view: View) {
        percentageFlow.value = percentageFlow.value.add(BigDecimal.ONE).min(ReceiptHelper.ONE_HUNDRED)
        ReceiptHelper.writeBuzzer("40")
    }

    fun save() {
        // The quantity and percentage fields write their text back (two-way binding), as the
        // note field does; a typed number that differs from the buttons' value is taken.
        _quantityText.value?.toBigDecimalOrNull()?.let { if (it.compareTo(quantityFlow.value) != 0) quantityFlow.value = it }
        _percentageText.value?.toBigDecimalOrNull()?.let { if (it.compareTo(percentageFlow.value) != 0) percentageFlow.value = it }
        // Whether the percentage is fractional is decided by comparing its float value with its
        // truncated long. For example, 12.345 is fractional and is stored as 12.35 by the CEILING
        // step below, while 10.000 is stored as 10.
        val percentageDecimals = percentageFlow.value.setScale(3, RoundingMode.CEILING).toFloat()
        val percentageLong = percentageFlow.value.toLong()

        // Must come before updateDiscount, because the new discount line copies the item's
        // quantity.
        receiptItem?.quantity = quantityFlow.value
        receiptItem?.note = _noteText.value ?: ""

        // Fractional percentages keep two decimals, whole ones are stored without decimals
        if (percentageDecimals != percentageLong.toFloat()) {
            updateDiscount(receiptItem, percentageFlow.value.setScale(2, RoundingMode.CEILING).stripTrailingZeros())
        } else {
            updateDiscount(receiptItem, percentageFlow.value.setScale(0, RoundingMode.CEILING))
        }

        // Posts the index given to bindItem with the edited item, which is null if none was bound.
        eventBus.post(ReceiptItemEvent(itemIndex, receiptItem))
    }

    override fun onCleared() {
        eventBus.unregister(this)
    }

    companion object {
        const val MAX_DIGITS: Int = 8
    }
}
