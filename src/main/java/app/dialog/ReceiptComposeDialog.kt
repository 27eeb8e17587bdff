/*
 * Runs one payment or refund inside a dialog, reporting progress from the transaction manager's
 * callbacks. It reads the amount, the refund flag and what to print from its arguments, and
 * registers itself with the manager. It starts the transaction when its view is built. Status
 * texts from the callbacks are appended to a bottom-stacked message list. A received QR code is
 * shown in the view and posted on the bus, and later null posts clear it. When onItemSelected
 * reports success, receipts print from the manager's last transaction, using whatever receipt
 * model, order and bucket, or history item the chosen factory supplied, and the dialog then
 * closes.
 */
package app.dialog

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import adapters.CardStatusAdapter
import app.callbacks.PaymentCallback
import app.callbacks.SessionListener
import app.callbacks.StringAction
import app.callbacks.StringCallback
import app.databinding.MoneyViewBinding
import app.receipt.MainThreadLogger
import app.resources.MobilePayResult
import printing.ReceiptPrinter
import app.transaction.SolmioManager
import app.transaction.TransactionManager
import fi.synemex.solmioqs.models.ReceiptModel
import fi.synemex.solmioqs.models.restaurant.BucketModel
import fi.synemex.solmioqs.models.restaurant.Order
import fi.synemex.solmioqs.models.solmio.HistoryItem
import fi.synemex.solmioqs.models.solmio.Payment
import fi.synemex.solmioqs.models.solmio.PaymentTerminalType
import fi.solmiokassa.restaurant.R
import logging.Logger
import app.listeners.PaymentEventListener
import payment.model.BitmapHolder
import org.parceler.Parcels
import app.events.PaymentResultEvent
import java.math.BigDecimal
import java.util.Locale
import javax.inject.Inject

class ReceiptComposeDialog :
    BaseDialogFragment(),
    StringCallback,
    StringAction,
    SessionListener,
    PaymentCallback,
    PaymentEventListener {

    /**
     * Filled by component.inject in onCreate, as are the other injected fields; touching any of
     * them earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var transactionManager: TransactionManager

    @Inject
    lateinit var printer: ReceiptPrinter

    @Inject
    lateinit var solmioManager: SolmioManager

    /**
     * Carries the payment result event and the QR bitmap holder to other listeners; every exit
     * path posts a null bitmap so the shared QR image is cleared.
     */
    @Inject
    lateinit var bus: MainThreadLogger

    /**
     * Set in onCreateView, so callbacks that reach the dialog before its view exists would throw
     * on first access.
     */
    private lateinit var binding: MoneyViewBinding

    /**
     * Also created in onCreateView, before the transaction is sent, so messages added from
     * callbacks have a list to go into.
     */
    private lateinit var adapter: CardStatusAdapter

    private var totalAmount: BigDecimal = BigDecimal.ZERO

    /**
     * Chooses the title, the border colour, the waiting message and the mode passed to
     * sendToCyrazoMobilePay.
     */
    private var isRefund = false

    /**
     * Present only when built by newInstanceWithHistory or newInstanceForReceipt; decides whether
     * a purchase reprint goes through the receipt model or through order and bucket.
     */
    private var receiptModel: ReceiptModel? = null
    private var order: Order? = null
    private var bucket: BucketModel? = null
    /**
     * Only newInstanceWithHistory supplies this; it feeds the refund branch of the customer
     * receipt.
     */
    private var historyItem: HistoryItem? = null
    private var listener: CardPaymentDialogFragment.DismissListener? = null
    /**
     * Shares its name with the method below; the field is only forwarded to the printer's reprint
     * and pending-store calls.
     */
    private var printCustomerReceipt = false

    /**
     * Posts a successful result, swaps cancel for done, clears the QR image and closes;
     * dismissAllowingStateLoss lets this run from a callback even after the activity has saved its
     * state, where plain dismiss would throw.
     */
    private fun finishPayment() {
        bus.post(PaymentResultEvent(true, false))
        binding.firstButton.visibility = View.GONE
        binding.secondButton.visibility = View.VISIBLE
        bus.post(BitmapHolder(null))
        dismissAllowingStateLoss()
    }

    /**
     * Returns null when the fragment has no context, so the container simply keeps no custom
     * background. Otherwise the dialog shape gets a stroke of the configured width, in the
     * negative colour for refunds and the first payment option colour for purchases.
     */
    private fun createCardBackground(): GradientDrawable? {
        val background = if (context != null) {
            val background = ContextCompat.getDrawable(requireContext(),
                R.drawable.shape_dialog_card_payment) as GradientDrawable?
            val strokeWidth = requireContext().resources.getDimensionPixelSize(R.dimen.dialog_stroke_width)
            background?.apply {
                val color = if (isRefund) {
                    ContextCompat.getColor(requireContext(), R.color.colorNegative)
                } else {
                    ContextCompat.getColor(requireContext(), R.color.colorPaymentOption1)
                }
                setStroke(strokeWidth, color)
            }
        } else {
            null
        }

        return background
    }

    /**
     * Set only by onTransactionCancelled; onDoneButtonClick reports its negation, so the listener
     * sees false after a cancellation and true otherwise.
     */
    private var transactionCancelled: Boolean = false

    private var text: String = ""

    /**
     * Both branches make the same call and differ only in the error text. A false result means
     * nothing could be cancelled, so the dialog offers done and shows why. On true the buttons
     * stay as they are.
     */
    internal fun onCancelButtonClick(view: View) {
        if (isRefund) {
            if (!transactionManager.cancelMobilePayPayment()) {
                view.visibility = View.GONE
                binding.secondButton.visibility = View.VISIBLE
                adapter.addMessage(getString(R.string.mobilepay_cancel_refund_currentpayment_null_error))
            }
        } else {
            if (!transactionManager.cancelMobilePayPayment()) {
                view.visibility = View.GONE
                binding.secondButton.visibility = View.VISIBLE
                adapter.addMessage(getString(R.string.mobilepay_cancel_currentpayment_null_error))
            }
        }
    }

    /**
     * Tells the listener, if set, whether the transaction went through, clears the shared QR
     * image, then dismisses.
     */
    internal fun onDoneButtonClick(view: View) {
        listener?.onDialogClosed(!transactionCancelled)
        bus.post(BitmapHolder(null))
        dismiss()
    }

    private var merchantReceiptPrinted: Boolean = false

    /**
     * Prints from the manager's last transaction; with none it logs and returns without printing.
     * Type codes other than the three handled below print nothing, since the when has no else
     * branch.
     */
    private fun printCustomerReceipt() {
        val t = transactionManager.lastTransaction

        if (t == null) {
            Logger.error("MobilePayPaymentDialogFragment: printCustomerReceipt: Attempting to print receipt but no transaction to print from.")
            return
        }
        // The log messages tie RE and RD to refunds and PR to purchases.
        when (t.transaction_type) {
            "RE", "RD" -> {
                Logger.info("MobilePayPaymentDialogFragment: Print customer receipt for refund")
                // historyItem is null unless the dialog came from newInstanceWithHistory; it is
                // passed through as is.
                printer.printHistoryForUser(
                    t.customerReceipt,
                    historyItem,
                    t.date,
                    t.receipt_number,
                    t.total_amount,
                    t.receipt_items,
                    t.payments,
                    t.discounts,
                    solmioManager.findClerkById(t.clerk)
                )
            }
            "PR" -> {
                Logger.info("MobilePayPaymentDialogFragment: Print customer receipt for purchase")
                val receiptModel = receiptModel
                if (receiptModel != null) {
                    // The reprint and the pending store get the same values, apart from the
                    // trailing false the reprint adds; a change to one argument list has to be
                    // mirrored in the other.
                    printer.reprintReceipt(
                        receiptModel,
                        t.customerReceipt,
                        printCustomerReceipt,
                        t.payments,
                        t.free_text,
                        t.date,
                        t.receipt_number,
                        t.order_number,
                        null,
                        null,
                        solmioManager.findClerkById(t.clerk),
                        solmioManager.configuration.noDoubleDiscounts,
                        false
                    )

                    ReceiptPrinter.PendingPrint.storeReceipt(
                        receiptModel,
                        t.customerReceipt,
                        printCustomerReceipt,
                        t.payments,
                        t.free_text,
                        t.date,
                        t.receipt_number,
                        t.order_number,
                        null,
                        null,
                        solmioManager.findClerkById(t.clerk),
                        solmioManager.configuration.noDoubleDiscounts
                    )
                } else {
                    // Without a receipt model the order path is taken, with order and bucket as
                    // supplied by newInstanceForOrder, either of which may be null.
                    printer.reprintBucketOrder(
                        order,
                        bucket,
                        t.customerReceipt,
                        printCustomerReceipt,
                        t.payments,
                        t.free_text,
                        t.date,
                        t.receipt_number,
                        t.order_number,
                        null,
                        null,
                        solmioManager.findClerkById(t.clerk),
                        solmioManager.configuration.noDoubleDiscounts,
                        false
                    )

                    ReceiptPrinter.PendingPrint.storeOrder(
                        order,
                        bucket,
                        t.customerReceipt,
                        printCustomerReceipt,
                        t.payments,
                        t.free_text,
                        t.date,
                        t.receipt_number,
                        t.order_number,
                        null,
                        null,
                        solmioManager.findClerkById(t.clerk),
                        solmioManager.configuration.noDoubleDiscounts
                    )
                }
            }
        }
    }

    private fun printMerchantReceipt() {
        // The flag is raised before the transaction check, so it is true even when nothing gets
        // printed.
        merchantReceiptPrinted = true
        val t = transactionManager.lastTransaction

        if (t == null) {
            Logger.error("MobilePayPaymentDialogFragment: printMerchantReceipt: Attempting to print receipt but no transaction to print from.")
            return
        }
        // RE and RD codes print no merchant copy; only PR reaches the printer.
        when (t.transaction_type) {
            "RE", "RD" -> {
            }
            "PR" -> {
                // receiptModel is null here when the dialog was built for an order, and it is
                // passed on unchanged.
                printer.printReceiptModel(
                    receiptModel,
                    t.signatureRequired,
                    t.merchantReceipt,
                    t.customerReceipt,
                    t.free_text,
                    t.payments,
                    t.date,
                    t.receipt_number,
                    solmioManager.configuration.noDoubleDiscounts
                )
            }
        }
    }

    override fun onCancel() {
        // nothing
    }

    override fun onSessionEnded() {
        // nothing
    }

    override fun onQrCodeReceived(qrCodeUrl: String) {
        // Glide fetches the URL as a bitmap. On success the image goes into the view and onto the
        // bus, and on failure only a log line is written, leaving the image empty.
        Glide.with(requireContext()).asBitmap().load(qrCodeUrl).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                binding.imageView.setImageBitmap(resource)
                bus.post(BitmapHolder(resource))
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                Logger.error("MobilePayPaymentDialogFragment: onQRCodeReceived: Failed to load QR code image.")
            }
        })
    }

    /**
     * Handled exactly like a rejection: the buttons swap and the payment is finished.
     */
    override fun onPaymentAccepted(payment: Payment) {
        onPaymentRejected(payment)
    }

    override fun onPaymentRejected(payment: Payment) {
        binding.firstButton.visibility = View.GONE
        binding.secondButton.visibility = View.VISIBLE
        finishPayment()
    }

    override fun onResult(result: MobilePayResult) {
        // nothing
    }

    /**
     * Adds the payment failure text and offers done instead of cancel, leaving the dialog open.
     */
    override fun onPaymentUpdated(payment: Payment) {
        adapter.addMessage(getString(R.string.payment_failed))
        binding.secondButton.visibility = View.VISIBLE
        binding.firstButton.visibility = View.GONE
    }

    /**
     * Merchant path when configuration asks for it or a signature is required; the customer
     * receipt prints on either path, and the dialog finishes here only for Poplatek or the CHD6800
     * model.
     */
    override fun onItemSelected(value: String) {
        // Cancel is hidden first, so a tap cannot cancel a transaction that has already succeeded.
        binding.firstButton.visibility = View.GONE
        binding.secondButton.visibility = View.VISIBLE
        // A required signature forces the merchant path even when the configuration does not ask
        // for it.
        if (solmioManager.shouldPrintMerchantReceipt() || transactionManager.isSignatureRequired) {
            transactionManager.setMustPrintMerchantReceipt(true)
            // The third button appears only on the CHD6800 model with a provider other than
            // Solralio. Every other setup gets the fourth button.
            if (solmioManager.provider != PaymentTerminalType.Provider.Solralio && Build.MODEL == "CHD6800") {
                // Example: a non-Solralio provider on a CHD6800 shows the third button, while
                // Solralio on that same model shows the fourth.
                binding.thirdButton.visibility = View.VISIBLE
            } else {
                binding.fourthButton.visibility = View.VISIBLE
                binding.thirdButton.visibility = View.GONE
            }

            printMerchantReceipt()
            // the dialog closes below, so the customer's copy (a refund's only receipt) prints too
            printCustomerReceipt()
        } else {
            // Example: a Poplatek provider on any model, or any provider on a CHD6800, finishes
            // the payment here after the customer copy prints.
            printCustomerReceipt()
            if (solmioManager.provider == PaymentTerminalType.Provider.Poplatek || Build.MODEL == "CHD6800") {
                finishPayment()
            }
        }

        Toast.makeText(requireContext(), requireContext().getString(R.string.transaction_successful_toast), Toast.LENGTH_SHORT).show()

        // Runs onDoneButtonClick, so the listener is notified and the dialog dismissed on every
        // branch above, including after finishPayment.
        binding.secondButton.callOnClick()
    }

    /**
     * Adds the refund failure text and leaves the dialog open with done offered.
     */
    override fun onPaymentSelected(payment: Payment) {
        adapter.addMessage(getString(R.string.refund_failed))
        binding.secondButton.visibility = View.VISIBLE
        binding.firstButton.visibility = View.GONE
    }

    /**
     * The flag makes the later done tap report failure to the listener, and the QR image is
     * cleared at once.
     */
    override fun onTransactionCancelled() {
        transactionCancelled = true
        binding.firstButton.visibility = View.GONE
        binding.secondButton.visibility = View.VISIBLE
        adapter.addMessage(getString(R.string.transaction_cancelled_after_check))
        bus.post(BitmapHolder(null))
    }

    override fun onTextChanged(message: String) {
        adapter.addMessage(message)
    }

    /**
     * The factories and onCreate must use the same keys, which mix upper and lower case; a
     * mismatch silently leaves a field null.
     */
    companion object {
        /**
         * Stores the amount, the flags, and the receipt model and history item when not null; this
         * is the only factory that lets a refund's customer receipt include the history item.
         */
        fun newInstanceWithHistory(receiptModel: ReceiptModel?, totalAmount: BigDecimal, historyItem: HistoryItem?, isRefund: Boolean, printCustomerReceipt: Boolean): ReceiptComposeDialog {
            val args = Bundle()
            args.putSerializable("ARG_TOTAL_AMOUNT", totalAmount)
            args.putBoolean("ARG_IS_REFUND", isRefund)
            args.putBoolean("arg_print_customer_receipt", printCustomerReceipt)
            if (receiptModel != null) {
                args.putParcelable("arg_receipt_model", Parcels.wrap(receiptModel))
            }

            if (historyItem != null) {
                args.putParcelable("arg_history_item", Parcels.wrap(historyItem))
            }

            val fragment = ReceiptComposeDialog()
            fragment.arguments = args
            return fragment
        }

        /**
         * Like newInstanceWithHistory but without a history item.
         */
        fun newInstanceForReceipt(receiptModel: ReceiptModel?, totalAmount: BigDecimal, isRefund: Boolean, printCustomerReceipt: Boolean): ReceiptComposeDialog {
            val args = Bundle()
            args.putSerializable("ARG_TOTAL_AMOUNT", totalAmount)
            args.putBoolean("ARG_IS_REFUND", isRefund)
            args.putBoolean("arg_print_customer_receipt", printCustomerReceipt)
            if (receiptModel != null) {
                args.putParcelable("arg_receipt_model", Parcels.wrap(receiptModel))
            }

            val fragment = ReceiptComposeDialog()
            fragment.arguments = args
            return fragment
        }

        /**
         * Stores order and bucket instead of a receipt model, which routes purchase prints to the
         * order printing calls.
         */
        fun newInstanceForOrder(order: Order?, bucket: BucketModel?, totalAmount: BigDecimal, isRefund: Boolean, printCustomerReceipt: Boolean): ReceiptComposeDialog {
            val args = Bundle()
            args.putSerializable("ARG_TOTAL_AMOUNT", totalAmount)
            args.putBoolean("ARG_IS_REFUND", isRefund)
            args.putBoolean("arg_print_customer_receipt", printCustomerReceipt)
            if (order != null) {
                args.putParcelable("arg_order", Parcels.wrap(order))
            }

            if (bucket != null) {
                args.putParcelable("arg_bucket", Parcels.wrap(bucket))
            }

            val fragment = ReceiptComposeDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come before anything below touches the injected manager.
        component.inject(this)
        val args = arguments
        // The cast to non-null BigDecimal throws if there are no arguments or no amount, so the
        // dialog has to be created through one of the factories.
        totalAmount = args?.getSerializable("ARG_TOTAL_AMOUNT") as BigDecimal
        isRefund = args?.getBoolean("ARG_IS_REFUND") ?: false
        printCustomerReceipt = args?.getBoolean("arg_print_customer_receipt") ?: false
        // Only the keys the chosen factory wrote are present; the nullable casts let the other
        // fields stay null.
        receiptModel = Parcels.unwrap(args?.getParcelable("arg_receipt_model")) as ReceiptModel?
        historyItem = Parcels.unwrap(args?.getParcelable("arg_history_item")) as HistoryItem?
        order = Parcels.unwrap(args?.getParcelable("arg_order")) as Order?
        bucket = Parcels.unwrap(args?.getParcelable("arg_bucket")) as BucketModel?

        transactionManager.paymentListeners.add(this)
        // Together with paymentListeners above, the dialog joins six manager lists before
        // onCreateView sends the transaction, so it is already listening when the send is made.
        // onDetach removes it from the same six lists, and any list added here needs a matching
        // removal there.
        transactionManager.transactionListeners.add(this)
        transactionManager.clerkListeners.add(this)
        transactionManager.logListeners.add(this)
        transactionManager.receiptListeners.add(this)
        transactionManager.failedPayments.add(this)
    }


    override fun onDetach() {
        super.onDetach()
        transactionManager.paymentListeners.remove(this)
        transactionManager.transactionListeners.remove(this)
        transactionManager.clerkListeners.remove(this)
        transactionManager.logListeners.remove(this)
        transactionManager.receiptListeners.remove(this)
        transactionManager.failedPayments.remove(this)
    }

    /**
     * Adds nothing to Dialog in this code; it is only constructed with the host activity and
     * theme.
     */
    class FragmentDialog(activity: FragmentActivity, theme: Int) : Dialog(activity, theme)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = FragmentDialog(requireActivity(), theme)
        /**
         * A window feature must be requested before any content is set, which is why this happens
         * right after construction.
         */
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        /**
         * A stray tap outside the dialog cannot close it while a transaction runs.
         */
        dialog.setCanceledOnTouchOutside(false)
        val background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_dialog_card_payment)
        dialog.window!!.setBackgroundDrawable(background)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<MoneyViewBinding>(inflater, R.layout.fragment_mobilepay_dialog, container, false)
        binding.titleText.text =
            if (isRefund) getString(R.string.mobilepay_refund_title) else getString(R.string.mobilepay_payment_title)
        adapter = CardStatusAdapter(requireContext(), binding.recyclerView)
        // The amount shown comes from the arguments read in onCreate.
        binding.setAmount(totalAmount)
        binding.setLocale(Locale.US)

        binding.containerLayout.background = createCardBackground()
        // Done stays hidden until a callback or a failed cancel reveals it.
        binding.secondButton.visibility = View.GONE
        binding.recyclerView.invalidate()

        // Sent after the adapter exists but before the click listeners and list layout are
        // attached.
        transactionManager.sendToCyrazoMobilePay(isRefund)

        binding.firstButton.setOnClickListener { onCancelButtonClick(it) }
        binding.secondButton.setOnClickListener { onDoneButtonClick(it) }

        val layoutManager = LinearLayoutManager(requireContext().applicationContext)
        // New messages fill from the bottom, so the latest status stays in view.
        layoutManager.stackFromEnd = true
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        if (isRefund) {
            adapter.addMessage(getString(R.string.mobilepay_wait_for_refund_init))
        } else {
            adapter.addMessage(getString(R.string.mobilepay_wait_for_payment_init))
        }

        return binding.root
    }

    /**
     * The listener lives only in this field, not in the arguments bundle, so a recreated dialog
     * has none until it is set again.
     */
    fun setListener(listener: CardPaymentDialogFragment.DismissListener) {
        this.listener = listener
    }
}
