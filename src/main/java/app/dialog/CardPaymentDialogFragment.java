/*
 * Runs the card-terminal payment or refund dialog. It sends the request to the terminal, then
 * turns terminal callbacks and bus events into status messages, button changes and receipt
 * printing. One of three factory methods packs the amount, receipt or order data and terminal
 * texts into the argument Bundle, and onCreate unpacks them. On first creation onCreate sends the
 * request through the injected TransactionManager, then adds the fragment to that manager's six
 * listener lists, which onDetach empties again. Status codes, acceptance, rejection and cancel
 * callbacks decide which keypad buttons are visible. The dialog ends through completePayment, the
 * close button, an abort event, or the receipt-printed events, which arrive only between onResume
 * and onPause.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapters.CardStatusAdapter;

import com.squareup.otto.Subscribe;

import app.callbacks.PaymentCallback;
import app.callbacks.SessionListener;
import app.callbacks.StringAction;
import app.callbacks.StringCallback;
import app.callbacks.StringPairCallback;

import app.databinding.KeypadBinding;

import app.events.CardPurchaseEvent;
import events.CloseDialogEvent;
import events.NoActiveTransactionEvent;
import app.events.PaymentResultEvent;
import events.ReceiptPrintedEvent;

import exceptions.UnsupportedRefundException;

import fi.synemex.solmioqs.SolmioApplication;
import fi.synemex.solmioqs.models.ReceiptModel;
import fi.synemex.solmioqs.models.restaurant.BucketModel;
import fi.synemex.solmioqs.models.restaurant.Order;
import fi.synemex.solmioqs.models.solmio.HistoryItem;
import fi.synemex.solmioqs.models.solmio.Payment;
import fi.synemex.solmioqs.models.solmio.PaymentTerminalType;
import fi.synemex.solmioqs.models.solmio.Transaction;
import fi.synemex.solmioqs.models.sqlite.DatabaseHelper;
import fi.synemex.solmioqs.models.solralio.AbortResponse;
import fi.solmiokassa.restaurant.R;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

import logging.Logger;

import org.parceler.Parcels;

import printer.bluetooth.PrinterException;

import app.receipt.MainThreadLogger;

import app.resources.MobilePayResult;

import app.state.Phase;
import app.state.PhaseResult;
import app.state.Result;

import printing.ReceiptPrinter;
import app.transaction.SolmioManager;
import app.transaction.TransactionManager;

public class CardPaymentDialogFragment extends BaseDialogFragment implements StringCallback, StringAction, StringPairCallback, SessionListener, PaymentCallback {

    public static String TAG = "CardPaymentDialogFragment";

    SolmioManager terminalManager;
    ReceiptPrinter receiptPrinter;
    TransactionManager paymentController;
    MainThreadLogger eventBus;

    /**
     * Optional and null-checked before each call. It gets true from completePayment and !aborted
     * from the close button. As a plain field it is not restored when the fragment is recreated,
     * so the caller must set it again.
     */
    private DismissListener dismissListener;

    /**
     * Taken from the arg_amount string when present. Otherwise it comes from arg_total_amount,
     * which is the case for the history factory because it never writes arg_amount. Refunds
     * display it negated.
     */
    private BigDecimal amount;
    private boolean isRefund;
    private HistoryItem historyItem;
    private ReceiptModel receiptModel;
    private Order order;
    private BucketModel bucket;
    /**
     * Set only from arg_show_skip, which only the history factory writes. It is cleared once a
     * transaction of type RD finishes, so the skip button stays hidden after that.
     */
    private boolean showSkipOption;
    /**
     * Raised by printMerchantReceipt. The receipt-printed handlers read it to tell a merchant copy
     * from a customer copy. A merchant copy swaps the reprint button for continue; a customer copy
     * ends the payment.
     */
    private boolean receiptPrintPending;
    /**
     * Set by the check button and consumed once by onItemSelected, which then adds the
     * completed-after-check message.
     */
    private boolean checkRequested;
    /**
     * Passed to the receipt printer as a flag. It shares its name with the printCustomerReceipt
     * method but is only this stored argument.
     */
    private boolean printCustomerReceipt;


    private CardStatusAdapter messageAdapter;
    private KeypadBinding binding;

    /**
     * Optional payment handed unchanged to sendToTerminal2. It is null when the factory got none;
     * the history factory never passes one.
     */
    private Payment activePayment;
    /**
     * Set when onItemSelected reports a finished transaction. Status codes 0025 and 0000 read it,
     * and 0000 clears it.
     */
    private boolean paymentInProgress = false;
    /**
     * Becomes true after a failed send, a rejection or a cancelled transaction. The close button
     * then reports !aborted, so false, to the dismiss listener.
     */
    private boolean aborted = false;
    /**
     * Set only in onCreate when the first send throws. onCreateView reads it to show the close
     * button at once instead of hiding it.
     */
    private boolean sendFailed = false;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment. The
     * countdown therefore runs on that thread and can touch views.
     */
    private final Handler handler = new Handler();
    private int countdownSeconds = 10;
    /**
     * Countdown on the cancel button. onCancel sets the count to 10 and posts this Runnable. The
     * first run shows (10s) and drops to 9, and so on down to (1s) and 0. The eleventh run, about
     * ten seconds later, hides the cancel button and shows close. Every result callback removes it
     * so a finished transaction is not overwritten.
     */
    private final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // countdownSeconds is decremented here and restored by onCancel before each countdown.
            if (countdownSeconds > 0) {
                binding.clearButton.setText(getText(R.string.button_cancel_transaction) + " (" + countdownSeconds + "s)");
                countdownSeconds--;
                handler.postDelayed(this, 1000);
            } else {
                binding.clearButton.setEnabled(true);
                binding.clearButton.setText(getText(R.string.button_cancel_transaction));
                binding.clearButton.setVisibility(View.GONE);
                binding.dotButton.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Builds the dialog for paying a receipt. amount must not be null, because it is stored
     * through toString. The optional activePayment, historyItem and receiptModel are only written
     * when non-null, so onCreate's containsKey checks leave the matching fields null. The lists
     * are wrapped with Parcels, so their elements must be Parceler-wrappable.
     */
    public static CardPaymentDialogFragment newInstanceForReceipt(ReceiptModel receiptModel, BigDecimal amount, HistoryItem historyItem, boolean printCustomerReceipt,
                                                                  boolean isRefund, boolean signatureRequired, boolean mustPrintMerchantReceipt, String transactionType,
                                                                  String merchantReceipt, String customerReceipt, String freeMessage, List payments, Payment activePayment,
                                                                  String transactionDate, int receiptNumber, BigDecimal totalAmount, List receiptItems, List discounts) {
        CardPaymentDialogFragment fragment = new CardPaymentDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("arg_signature_required", signatureRequired);
        args.putBoolean("arg_must_print_merchant_receipt", mustPrintMerchantReceipt);
        args.putString("arg_transaction_type", transactionType);
        args.putString("arg_merchant_receipt", merchantReceipt);
        args.putString("arg_customer_receipt", customerReceipt);
        args.putString("arg_free_text", freeMessage);
        args.putParcelable("arg_payments", Parcels.wrap(payments));
        args.putString("arg_transaction_date", transactionDate);
        args.putInt("arg_receipt_number", receiptNumber);
        args.putSerializable("arg_total_amount", totalAmount);
        args.putParcelable("arg_receipt_items", Parcels.wrap(receiptItems));
        args.putParcelable("arg_discounts", Parcels.wrap(discounts));
        if (activePayment != null) {
            args.putParcelable("arg_active_payment", Parcels.wrap(activePayment));
        }
        args.putBoolean("arg_print_customer_receipt", printCustomerReceipt);
        // Stored as text and read back with new BigDecimal(String). This round-trips value and
        // scale exactly, so 12.50 comes back as 12.50, not 12.5.
        args.putString("arg_amount", amount.toString());
        args.putBoolean("arg_is_refund", isRefund);
        if (historyItem != null) {
            args.putParcelable("arg_history_item", Parcels.wrap(historyItem));
        }
        if (receiptModel != null) {
            args.putParcelable("arg_receipt_model", Parcels.wrap(receiptModel));
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the dialog for a restaurant order. Purchase receipts are printed from order and
     * bucket only when both are non-null. No receipt model is stored, so the receipt-model
     * branches of the print methods are skipped.
     */
    public static CardPaymentDialogFragment newInstanceForOrder(Order order, BucketModel bucket, BigDecimal amount, boolean printCustomerReceipt,
                                                                boolean isRefund, boolean signatureRequired, boolean mustPrintMerchantReceipt, String transactionType,
                                                                String merchantReceipt, String customerReceipt, String freeMessage, List payments, Payment activePayment,
                                                                String transactionDate, int receiptNumber, BigDecimal totalAmount) {
        CardPaymentDialogFragment fragment = new CardPaymentDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("arg_signature_required", signatureRequired);
        args.putBoolean("arg_must_print_merchant_receipt", mustPrintMerchantReceipt);
        args.putString("arg_transaction_type", transactionType);
        args.putString("arg_merchant_receipt", merchantReceipt);
        args.putString("arg_customer_receipt", customerReceipt);
        args.putString("arg_free_text", freeMessage);
        args.putParcelable("arg_payments", Parcels.wrap(payments));
        args.putString("arg_transaction_date", transactionDate);
        args.putInt("arg_receipt_number", receiptNumber);
        args.putSerializable("arg_total_amount", totalAmount);
        if (activePayment != null) {
            args.putParcelable("arg_active_payment", Parcels.wrap(activePayment));
        }
        args.putBoolean("arg_print_customer_receipt", printCustomerReceipt);
        args.putString("arg_amount", amount.toString());
        args.putBoolean("arg_is_refund", isRefund);
        if (order != null) {
            args.putParcelable("arg_order", Parcels.wrap(order));
        }
        if (bucket != null) {
            args.putParcelable("arg_bucket", Parcels.wrap(bucket));
        }

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a refund of a history entry. arg_is_refund is forced true, and no arg_amount is
     * written, so onCreate takes the amount from totalAmount. No active payment is stored, so
     * sendToTerminal2 receives null.
     */
    public static CardPaymentDialogFragment newInstanceForHistory(HistoryItem historyItem, boolean showSkipOption, boolean signatureRequired,
                                                                  boolean mustPrintMerchantReceipt, String transactionType,
                                                                  String merchantReceipt, String customerReceipt, String freeText, List payments,
                                                                  String transactionDate, int receiptNumber, BigDecimal totalAmount, List receiptItems,
                                                                  List discounts) {
        CardPaymentDialogFragment fragment = new CardPaymentDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("arg_signature_required", signatureRequired);
        args.putBoolean("arg_must_print_merchant_receipt", mustPrintMerchantReceipt);
        args.putString("arg_transaction_type", transactionType);
        args.putString("arg_merchant_receipt", merchantReceipt);
        args.putString("arg_customer_receipt", customerReceipt);
        args.putString("arg_free_text", freeText);
        args.putParcelable("arg_payments", Parcels.wrap(payments));
        args.putString("arg_transaction_date", transactionDate);
        args.putInt("arg_receipt_number", receiptNumber);
        args.putSerializable("arg_total_amount", totalAmount);
        args.putParcelable("arg_receipt_items", Parcels.wrap(receiptItems));
        args.putParcelable("arg_discounts", Parcels.wrap(discounts));
        if (historyItem != null) {
            args.putParcelable("arg_history_item", Parcels.wrap(historyItem));
        }
        args.putBoolean("arg_is_refund", true);
        args.putBoolean("arg_show_skip", showSkipOption);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Injection has to happen here because onAttach runs before onCreate, which already calls
     * paymentController.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            printCustomerReceipt = getArguments().getBoolean("arg_print_customer_receipt");
            // The history factory writes no arg_amount, so this falls back to the serialized
            // total.
            amount = getArguments().containsKey("arg_amount") ? new BigDecimal(getArguments().getString("arg_amount"))
                    : (BigDecimal) getArguments().getSerializable("arg_total_amount");
            isRefund = getArguments().getBoolean("arg_is_refund");
            if (getArguments().containsKey("arg_receipt_model")) {
                receiptModel = (ReceiptModel) Parcels.unwrap(getArguments().getParcelable("arg_receipt_model"));
            }
            if (getArguments().containsKey("arg_order")) {
                order = (Order) Parcels.unwrap(getArguments().getParcelable("arg_order"));
            }
            if (getArguments().containsKey("arg_bucket")) {
                bucket = (BucketModel) Parcels.unwrap(getArguments().getParcelable("arg_bucket"));
            }
            if (getArguments().containsKey("arg_history_item")) {
                historyItem = (HistoryItem) Parcels.unwrap(getArguments().getParcelable("arg_history_item"));
            }
            if (getArguments().containsKey("arg_show_skip")) {
                showSkipOption = getArguments().getBoolean("arg_show_skip");
            }

            if (getArguments().containsKey("arg_active_payment")) {
                activePayment = (Payment) Parcels.unwrap(getArguments().getParcelable("arg_active_payment"));
            }


        }

        // The terminal request is sent on first creation only, before this fragment adds itself to
        // the listener lists below. activePayment is null when the caller passed none. An
        // IllegalAccessException is printed, and the close button is then shown.
        if (savedInstanceState == null) {
            try {
                paymentController.sendToTerminal2(isRefund, activePayment);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                sendFailed = true;
                aborted = true;
            }
        }

        // Registration runs on every onCreate, including recreation after a configuration change
        // where no new request is sent. This lets a recreated dialog keep receiving results for
        // the request already sent. onDetach removes the fragment from the same six lists.
        paymentController.getPaymentListeners().add(this);
        paymentController.getTransactionListeners().add(this);
        paymentController.getRefundListeners().add(this);
        paymentController.getClerkListeners().add(this);
        paymentController.getLogListeners().add(this);
        paymentController.getReceiptListeners().add(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_card_payment_dialog, container, false);

        // A refund of 12.50 is shown as -12.50; a purchase shows the amount unchanged.
        binding.setAmount(isRefund ? amount.negate() : amount);
        // A fixed US locale makes the bound amount format the same on every device locale.
        binding.setLocale(Locale.US);

        if (isRefund) {
            binding.hintText.setText(getString(R.string.card_refund_title));
        }

        GradientDrawable background = null;
        if (getContext() != null) {
            // The cast assumes the shape resource inflates to a GradientDrawable. The stroke
            // colour marks refunds in the negative colour and payments in the payment-option
            // colour.
            background = (GradientDrawable) ContextCompat.getDrawable(getContext(), R.drawable.shape_dialog_card_payment);
            int strokeWidth = getContext().getResources().getDimensionPixelSize(R.dimen.dialog_stroke_width);

            if (background != null) {
                if (isRefund) {
                    background.setStroke(strokeWidth, ContextCompat.getColor(getContext(), R.color.colorNegative));
                } else {
                    background.setStroke(strokeWidth, ContextCompat.getColor(getContext(), R.color.colorPaymentOption1));
                }
            }
        }
        // When there is no context, background stays null and the action bar gets no background.
        binding.actionBar.setBackground(background);
        messageAdapter = new CardStatusAdapter(getContext(), binding.digitList);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext().getApplicationContext());
        // Stacking from the end keeps the newest status message in view at the bottom.
        linearLayoutManager.setStackFromEnd(true);
        binding.digitList.setLayoutManager(linearLayoutManager);
        // Animation is off while the initial connecting message is added and is turned on
        // afterwards. The first message appears at once and later ones animate.
        binding.digitList.setItemAnimator(null);
        binding.digitList.setAdapter(messageAdapter);
        messageAdapter.addMessage(getString(R.string.card_payment_connecting));
        DefaultItemAnimator animator = new DefaultItemAnimator();
        binding.digitList.setItemAnimator(animator);
        binding.extraButton.setVisibility(showSkipOption ? View.VISIBLE : View.GONE);


        //Hide close button until payment is accepted or rejected, unless the request could not be sent
        binding.dotButton.setVisibility(sendFailed ? View.VISIBLE : View.GONE);
        // On Solralio the check button is never offered from the start.
        if (terminalManager.getProvider() == PaymentTerminalType.Provider.Solralio) {
            binding.deleteButton.setVisibility(View.GONE);
        }

        // The keypad layout is reused, so the button ids do not name their roles. extraButton
        // skips the refund and clearButton cancels. dotButton closes and button9 resends. okButton
        // accepts, button7 continues, button8 prints the merchant receipt and deleteButton checks
        // the open transaction.
        binding.extraButton.setOnClickListener(v -> onSkipRefundClick(v));
        binding.clearButton.setOnClickListener(v -> onCancelClick(v));
        binding.dotButton.setOnClickListener(v -> onCloseClick(v));
        binding.button9.setOnClickListener(v -> onRedoClick(v));
        binding.okButton.setOnClickListener(v -> onAcceptClick(v));
        binding.button7.setOnClickListener(v -> onContinueClick(v));
        binding.button8.setOnClickListener(v -> onReprintClick(v));
        binding.deleteButton.setOnClickListener(v -> onCheckClick(v));

        // Starts with the amount input hidden. Only status codes 2003 and 2007 show it.
        setValueFeedVisible(false);


        return binding.getRoot();
    }

    /**
     * Asks for confirmation first. Continue goes to onSkipRefundConfirmed and cancel only logs.
     */
    private void onSkipRefundClick(View v) {
        Logger.info("CardPaymentDialogFragment: CardSkipRefund-button clicked");
        showSkipRefundWarning();
    }

    /**
     * Cancels at once. Only the back button goes through the confirmation dialog first.
     */
    private void onCancelClick(View v) {
        Logger.info("CardPaymentDialogFragment: CardPaymentCancel-button clicked");
        cancelTransaction2();
    }

    /**
     * Also runs when onItemSelected simulates a click for some providers. It reports !aborted to
     * the listener and posts CloseDialogEvent before dismissing.
     */
    private void onCloseClick(View v) {
        Logger.info("CardPaymentDialogFragment: CardPaymentClose-button clicked");
        if (dismissListener != null) {
            dismissListener.onDialogClosed(!aborted);
        }
        eventBus.post(new CloseDialogEvent());
        dismiss();
    }

    /**
     * Sends the same refund flag and active payment again. If the send throws, the redo button
     * comes back so the operator can retry.
     */
    private void onRedoClick(View v) {
        Logger.info("CardPaymentDialogFragment: CardPaymentRedo-button clicked");
        binding.button9.setVisibility(View.GONE);
        binding.extraButton.setVisibility(showSkipOption ? View.VISIBLE : View.GONE);
        try {
            paymentController.sendToTerminal2(isRefund, activePayment);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            binding.button9.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends what the operator typed with sendAgain2, or resends the transaction unchanged when the
     * input is empty. On failure the accept button is shown again and the input stays open.
     */
    private void onAcceptClick(View v) {
        Logger.info("CardPaymentDialogFragment: CardPaymentAccept-button clicked");
        binding.okButton.setVisibility(View.GONE);
        binding.extraButton.setVisibility(showSkipOption ? View.VISIBLE : View.GONE);
        try {
            String text = binding.valueFeedInput.getText().toString();
            if (!text.equals(""))
                paymentController.sendAgain2(text);
            else
                paymentController.resendTransaction();
            setValueFeedVisible(false);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            Logger.error("CardPaymentDialogFragment: " + e.getMessage());
            binding.okButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Prints the customer receipt. For the Poplatek provider or device model CHD6800 it finishes
     * immediately. Elsewhere completion waits for a receipt-printed event. receiptPrintPending is
     * not raised here, so that event is treated as the customer copy and completes the payment.
     */
    private void onContinueClick(View v) {
        Logger.info("CardPaymentDialogFragment: CardPaymentContinue-button clicked");
        printCustomerReceipt();

        //Card payment complete. Exit Dialog
        if (terminalManager.getProvider() == PaymentTerminalType.Provider.Poplatek
                || Build.MODEL.equals("CHD6800")) {
            completePayment();
        }
        //Otherwise the dialog closes once the receipt printed event arrives
    }

    /**
     * Raises receiptPrintPending through printMerchantReceipt. On Poplatek or model CHD6800 it
     * swaps reprint for continue now instead of waiting for the printed event.
     */
    private void onReprintClick(View v) {
        printMerchantReceipt();

        //Card payment not complete. Remove unused button, add continue button. Doesn't exit dialog.
        if (terminalManager.getProvider() == PaymentTerminalType.Provider.Poplatek
                || Build.MODEL.equals("CHD6800")) {
            binding.button8.setVisibility(View.GONE);
            binding.button7.setVisibility(View.VISIBLE);
        }
    }

    /**
     * checkRequested makes onItemSelected add the completed-after-check message if the resend
     * shows the transaction went through.
     */
    private void onCheckClick(View v) {
        checkRequested = true;
        Logger.info("CardPaymentDialogFragment: CardPaymentCheck-button clicked");
        messageAdapter.addMessage(SolmioApplication.getAppContext().getString(R.string.checking_open_transaction_message));
        paymentController.resendCurrentTransaction();
    }

    /**
     * The input text is cleared in both directions, so onAcceptClick never resends a stale value.
     */
    private void setValueFeedVisible(boolean visible) {
        if (visible) {
            Logger.debug("CardPaymentDialogFragment: Value feed set visible.");
            binding.totalText.setVisibility(View.VISIBLE);
            binding.valueFeedInput.setVisibility(View.VISIBLE);
            binding.valueFeedInput.setText("");
        } else {
            Logger.debug("CardPaymentDialogFragment: Value feed set invisible.");
            binding.totalText.setVisibility(View.GONE);
            binding.valueFeedInput.setVisibility(View.GONE);
            binding.valueFeedInput.setText("");
        }
    }

    /**
     * Reads the controller's last transaction. PR means purchase and prints from receiptModel, or
     * else from order plus bucket. With neither, nothing is printed. Any other type is printed as
     * a refund from historyItem. Without a transaction it only logs an error.
     */
    private void printCustomerReceipt() {
        Transaction transaction = paymentController.getLastTransaction();

        if (transaction != null) {
            if (transaction.transaction_type.equals("PR")) {
                // Purchase
                Logger.debug("CardPaymentDialogFragment: Print customer receipt for purchase");
                if (receiptModel != null) {
                    receiptPrinter.reprintReceipt(receiptModel, transaction.customerReceipt, printCustomerReceipt,
                            transaction.payments, transaction.free_text, transaction.date, transaction.receipt_number, transaction.order_number,
                            null, null, terminalManager.findClerkById(transaction.clerk), terminalManager.getConfiguration().noDoubleDiscounts, false);

                    // Records the same data as the print just issued in
                    // ReceiptPrinter.PendingPrint, so the receipt is also kept there.
                    ReceiptPrinter.PendingPrint.storeReceipt(receiptModel, transaction.customerReceipt, printCustomerReceipt,
                            transaction.payments, transaction.free_text, transaction.date, transaction.receipt_number, transaction.order_number,
                            null, null, terminalManager.findClerkById(transaction.clerk), terminalManager.getConfiguration().noDoubleDiscounts);
                } else {
                    if (order != null && bucket != null) {
                        // Requires both order and bucket. A purchase with only one of them prints
                        // nothing and stores nothing.
                        receiptPrinter.reprintBucketOrder(order, bucket, transaction.customerReceipt, printCustomerReceipt,
                                transaction.payments, transaction.free_text, transaction.date, transaction.receipt_number, transaction.order_number,
                                null, null, terminalManager.findClerkById(transaction.clerk), terminalManager.getConfiguration().noDoubleDiscounts, false);

                        ReceiptPrinter.PendingPrint.storeOrder(order, bucket, transaction.customerReceipt, printCustomerReceipt,
                                transaction.payments, transaction.free_text, transaction.date, transaction.receipt_number, transaction.order_number,
                                null, null, terminalManager.findClerkById(transaction.clerk), terminalManager.getConfiguration().noDoubleDiscounts);

                    }
                }
            } else {
                // Refund
                Logger.debug("CardPaymentDialogFragment: Print customer receipt for refund");


                //We should be in receipt refund so historyItem is not null
                receiptPrinter.printHistoryForUser(transaction.customerReceipt, historyItem, transaction.date,
                        transaction.receipt_number, transaction.total_amount, transaction.receipt_items, transaction.payments,
                        transaction.discounts, terminalManager.findClerkById(transaction.clerk));
            }
        } else {
            Logger.error("CardPaymentDialogFragment: printMerchantReceipt: Attempting to print receipt but no transaction to print from.");
        }
    }

    /**
     * The flag is raised before the transaction lookup. The next receipt-printed event is
     * therefore treated as the merchant copy and swaps buttons instead of closing. Purchase or
     * refund is chosen by the PR type, as in printCustomerReceipt.
     */
    private void printMerchantReceipt() {
        receiptPrintPending = true;

        Transaction transaction = paymentController.getLastTransaction();

        if (transaction != null) {
            if (transaction.transaction_type.equals("PR")) {
                // Purchase
                if (receiptModel != null) {
                    receiptPrinter.printReceiptModel(receiptModel, transaction.signatureRequired, transaction.merchantReceipt, transaction.customerReceipt, transaction.free_text,
                            transaction.payments, transaction.date, transaction.receipt_number, terminalManager.getConfiguration().noDoubleDiscounts);
                } else {
                    if (order != null && bucket != null) {
                        receiptPrinter.printBucketOrder(order, bucket, transaction.signatureRequired, transaction.merchantReceipt, transaction.customerReceipt,
                                transaction.free_text, transaction.payments, transaction.date, transaction.receipt_number, terminalManager.getConfiguration().noDoubleDiscounts);
                    }
                }
            } else {
                // HISTORY REFUND

                receiptPrinter.printHistoryCopy(historyItem, transaction.signatureRequired,
                        transaction.merchantReceipt, transaction.customerReceipt, transaction.free_text,
                        transaction.payments, transaction.date, transaction.receipt_number);
            }

            // The controller's must-print flag is cleared only when a transaction was found to
            // print from.
            paymentController.setMustPrintMerchantReceipt(false);
        } else {
            Logger.error("CardPaymentDialogFragment: printMerchantReceipt: Attempting to print receipt but no transaction to print from.");
        }
    }

    /**
     * Only logs. The dialog closes through the default button behaviour, and the transaction
     * continues.
     */
    private static void onCancelConfirmNegative(DialogInterface dialogInterface, int i) {
        Logger.info("CardPaymentDialogFragment: showCancelConfirmation() - NegativeButton clicked.");
    }

    /**
     * Reached from the back button. It returns quietly when the fragment has no context.
     * Confirming calls cancelTransaction2, the same path as the cancel button.
     */
    private void showCancelConfirmation2() {
        if (getContext() == null) return;

        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.card_payment_query_cancel_title);
        builder.setMessage(R.string.card_payment_query_cancel_message);


        String positiveText = getString(android.R.string.ok);
        String negativeText = getString(android.R.string.no);

        builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Logger.info("CardPaymentDialogFragment: showCancelConfirmation() - PositiveButton clicked.");
                        cancelTransaction2();
                    }
                });

        builder.setNegativeButton(negativeText, (dialogInterface, i) -> onCancelConfirmNegative(dialogInterface, i));

        AlertDialog dialog = builder.create();
        dialog.show();
    }


    private static void onSkipRefundDeclined(DialogInterface dialogInterface, int i) {
        Logger.info("CardPaymentDialogFragment: Skip Refund Declined");
    }

    private static void onSkipRefundConfirmed(DialogInterface dialogInterface, int i) {
        throw new UnsupportedRefundException("Add handling for skipping refund");
    }

    /**
     * Returns without a dialog when detached. The continue and cancel labels lead to
     * onSkipRefundConfirmed and onSkipRefundDeclined.
     */
    private void showSkipRefundWarning() {
        if (getContext() == null) return;

        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.history_monimaksu_skip_warning);

        String positiveText = getString(R.string.button_continue);
        String negativeText = getString(R.string.button_cancel);

        builder.setPositiveButton(positiveText, (dialogInterface, i) -> onSkipRefundConfirmed(dialogInterface, i));

        builder.setNegativeButton(negativeText, (dialogInterface, i) -> onSkipRefundDeclined(dialogInterface, i));

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Used when status 0025 arrives after the transaction finished. It stops the countdown and
     * offers close and continue. The reprint button appears only when merchant receipts are
     * configured.
     */
    private void showPrintingBusy() {
        handler.removeCallbacks(countdownRunnable);
        binding.dotButton.setVisibility(View.VISIBLE);
        binding.button7.setVisibility(View.VISIBLE);
        if (terminalManager.shouldPrintMerchantReceipt())
            binding.button8.setVisibility(View.VISIBLE);
        messageAdapter.addMessage(getString(R.string.terminal_busy_while_printing));
    }

    /**
     * First cancels any MobilePay payment through the controller. The dialog closes here only when
     * no terminal is connected or the provider is TidyPay or VivaWallet. VivaWallet over
     * INTERNET_API instead disables the cancel button and stays open. A connected terminal of any
     * other provider keeps the dialog open, and its callbacks such as onCancel or
     * onTransactionCancelled take over.
     */
    private void cancelTransaction2() {
        paymentController.cancelMobilePayPayment();
        Logger.info("CardPaymentDialogFragment: cancelTransaction() called");

        // Null when no terminal or no terminal type is configured. In that case the VivaWallet
        // internet check below cannot match.
        PaymentTerminalType.Connection connectionType = terminalManager.getConfiguration().paymentTerminal != null && terminalManager.getConfiguration().paymentTerminal.paymentTerminalType != null ? terminalManager.getConfiguration().paymentTerminal.paymentTerminalType.connection_type : null;
        if (!terminalManager.isTerminalConnected() || terminalManager.getProvider() == PaymentTerminalType.Provider.TidyPay || terminalManager.getProvider() == PaymentTerminalType.Provider.VivaWallet) {
            if (terminalManager.getProvider() == PaymentTerminalType.Provider.VivaWallet && connectionType == PaymentTerminalType.Connection.INTERNET_API) {
                binding.clearButton.setEnabled(false);
                return;
            }
            dismiss();
        }
    }

    /**
     * Stops the countdown, reports success and posts PaymentResultEvent(true, false).
     * dismissAllowingStateLoss lets this run from bus or terminal callbacks even after the host
     * saved its state. A plain dismiss would throw in that case.
     */
    private void completePayment() {
        handler.removeCallbacks(countdownRunnable);
        if (dismissListener != null) {
            dismissListener.onDialogClosed(true);
        }
        Logger.info("CardPaymentDialogFragment: Card payment completed");
        eventBus.post(new PaymentResultEvent(true, false));
        binding.clearButton.setVisibility(View.GONE);
        binding.dotButton.setVisibility(View.VISIBLE);
        binding.deleteButton.setVisibility(View.GONE);
        dismissAllowingStateLoss();
    }

    /**
     * Starts the ten-second countdown described at the Runnable. The cancel button stays disabled
     * until the count reaches zero.
     */
    @Override
    public void onCancel() {
        binding.clearButton.setEnabled(false);
        countdownSeconds = 10;
        handler.post(countdownRunnable);
    }

    /**
     * Stops the countdown, clears the status text and swaps cancel and check for close, then
     * completes the payment.
     */
    @Override
    public void onPaymentAccepted(Payment payment) {
        handler.removeCallbacks(countdownRunnable);
        binding.statusText.setText("");
        binding.clearButton.setVisibility(View.GONE);
        binding.deleteButton.setVisibility(View.GONE);
        binding.dotButton.setVisibility(View.VISIBLE);

        completePayment();
    }

    /**
     * Marks the run aborted so closing reports false. Redo, cancel and check are hidden, leaving
     * only close.
     */
    @Override
    public void onPaymentRejected(Payment payment) {
        handler.removeCallbacks(countdownRunnable);
        aborted = true;
        binding.statusText.setText("");
        messageAdapter.addMessage(getString(R.string.payment_failed));
        binding.clearButton.setVisibility(View.GONE);
        binding.deleteButton.setVisibility(View.GONE);
        binding.button9.setVisibility(View.GONE);
        binding.dotButton.setVisibility(View.VISIBLE);
    }

    /**
     * Only CANCELLED is handled and other results are only logged. getString throws
     * IllegalStateException when the fragment is not attached, which is why the message is
     * guarded. The dismiss still runs.
     */
    @Override
    public void onResult(MobilePayResult result) {
        Logger.infoFormat("CardPaymentDialogFragment: purchaseResult called with result %s", result.toString());
        if (result == MobilePayResult.CANCELLED) {
            try {
                messageAdapter.addMessage(getString(R.string.transaction_cancelled_after_check));
            } catch (Exception e) {
                Logger.warnFormat("CardPaymentDialogFragment: %s", e.toString());
            }

            dismiss();
        }
    }

    /**
     * Shows the payment-failed message and leaves only the close button. aborted is left unchanged
     * here.
     */
    @Override
    public void onPaymentUpdated(Payment payment) {
        handler.removeCallbacks(countdownRunnable);
        messageAdapter.addMessage(getString(R.string.payment_failed));
        binding.dotButton.setVisibility(View.VISIBLE);
        binding.clearButton.setVisibility(View.GONE);
        binding.button9.setVisibility(View.GONE);
        binding.deleteButton.setVisibility(View.GONE);
    }

    /**
     * Same handling as a failed payment, but with the refund-failed message.
     */
    @Override
    public void onPaymentSelected(Payment payment) {
        handler.removeCallbacks(countdownRunnable);
        messageAdapter.addMessage(getString(R.string.refund_failed));
        binding.dotButton.setVisibility(View.VISIBLE);
        binding.clearButton.setVisibility(View.GONE);
        binding.button9.setVisibility(View.GONE);
        binding.deleteButton.setVisibility(View.GONE);
    }

    /**
     * Marks the run aborted so closing reports false. It leaves the close button and a cancelled
     * message.
     */
    @Override
    public void onTransactionCancelled() {
        handler.removeCallbacks(countdownRunnable);
        Logger.debug("CardPaymentDialogFragment: abortTransaction() called");
        aborted = true;
        binding.clearButton.setVisibility(View.GONE);
        binding.dotButton.setVisibility(View.VISIBLE);
        binding.deleteButton.setVisibility(View.GONE);
        messageAdapter.addMessage(getString(R.string.transaction_cancelled_after_check));
    }

    /**
     * Each message from the terminal is appended to the list, and the single status line is
     * cleared.
     */
    @Override
    public void onTextChanged(String message) {
        binding.statusText.setText("");
        messageAdapter.addMessage(message);
    }

    /**
     * An abort without a terminal answer posts PaymentResultEvent(false, true) and closes. The
     * dismiss listener is not called on this path.
     */
    @Subscribe
    public void onAbortNoResponce(AbortResponse ev) {
        messageAdapter.addMessage(getResources().getString(R.string.solralio_status_aborted));
        eventBus.post(new PaymentResultEvent(false, true));
        dismiss();
    }

    /**
     * Called when the terminal reports a finished transaction of the given type. Without merchant
     * receipt or signature, only the customer receipt is printed. Otherwise the merchant receipt
     * is printed first and the operator continues by button. Example: a connected TidyPay terminal
     * needing a merchant receipt prints it now. It queues the customer receipt for 4.5 seconds
     * later and closes the dialog at once through the close button.
     */
    @Override
    public void onItemSelected(String transactionType) {
        handler.removeCallbacks(countdownRunnable);
        paymentInProgress = true;
        if (checkRequested) {
            checkRequested = false;
            messageAdapter.addMessage(getString(R.string.transaction_complete_after_check));
        }
        binding.statusText.setText("");
        binding.clearButton.setVisibility(View.GONE);
        binding.dotButton.setVisibility(View.VISIBLE);

        // The short path: no merchant copy and no signature, so the customer receipt is the only
        // print.
        if (!terminalManager.shouldPrintMerchantReceipt() && !paymentController.isSignatureRequired()) {
            printCustomerReceipt();

            //Card payment complete. Exit Dialog
            if (terminalManager.getProvider() == PaymentTerminalType.Provider.Poplatek
                    || Build.MODEL.equals("CHD6800")) {
                completePayment();
            }
            //Otherwise the dialog closes once the receipt printed event arrives
        } else {
            // Tells the controller a merchant copy is owed. printMerchantReceipt clears it again
            // once it finds the transaction.
            paymentController.setMustPrintMerchantReceipt(true);

            // A finished RD transaction hides the skip option for the rest of this dialog.
            if (transactionType.equals("RD")) {
                showSkipOption = false;
                binding.extraButton.setVisibility(View.GONE);
            }

            binding.clearButton.setVisibility(View.GONE);
            binding.deleteButton.setVisibility(View.GONE);

            // Solralio terminals other than CHD6800 show the merchant-receipt button (button8)
            // instead of continue (button7). The receipt-printed handlers swap these two buttons
            // once printing finishes.
            if (terminalManager.getProvider() == PaymentTerminalType.Provider.Solralio
                    && !Build.MODEL.equals("CHD6800")) {
                binding.button8.setVisibility(View.VISIBLE);
                binding.button7.setVisibility(View.GONE);
            } else {
                binding.button7.setVisibility(View.VISIBLE);
            }

            printMerchantReceipt();

            if (terminalManager.getProvider() == PaymentTerminalType.Provider.TidyPay) {
                // Print the customer receipt after a delay
                new Handler().postDelayed(() -> printCustomerReceipt(), 4500);
            }
        }

        // These providers close the dialog right away by simulating a click on the close button
        if (terminalManager.getProvider() == PaymentTerminalType.Provider.TidyPay
                || terminalManager.getProvider() == PaymentTerminalType.Provider.VivaWallet) {
            // callOnClick runs onCloseClick synchronously. It reports !aborted, posts
            // CloseDialogEvent and dismisses, even while receipts are still printing.
            binding.dotButton.callOnClick();
        }
    }

    /**
     * Set by the caller after creation and kept only in memory.
     */
    public void setDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    @Subscribe
    public void onMultiCardEvent(CardPurchaseEvent e) {
        throw null;
    }

    /**
     * receiptPrintPending true means the merchant copy just printed: clear it and swap reprint for
     * continue. false means the customer copy printed, so the payment is completed.
     */
    @Subscribe
    public void OnReceiptPrinted(ReceiptPrintedEvent e) {
        //Card payment complete. Exit Dialog
        if (!receiptPrintPending) {
            completePayment();
        } else {
            receiptPrintPending = false;
            binding.button8.setVisibility(View.GONE);
            binding.button7.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the Ended phase counts. A failed result logs, adds a message and leaves the dialog
     * open. Success is handled like OnReceiptPrinted.
     */
    @Subscribe
    public void OnStandaloneReceiptPrinted(PhaseResult phaseResult) {
        if (phaseResult.getPhase() != Phase.Ended)
            return;
        if (phaseResult.getResult() != Result.Success) {
            Logger.error("CardPaymentDialogFragment: OnStandaloneReceiptPrinted: printing result is failure. Unable to close dialog.");
            messageAdapter.addMessage("Printing Error");
            return;
        }

        //Card payment complete. Exit Dialog
        if (!receiptPrintPending) {
            completePayment();
        } else {
            receiptPrintPending = false;
            binding.button8.setVisibility(View.GONE);
            binding.button7.setVisibility(View.VISIBLE);
        }
    }

    /**
     * callOnClick runs the check listener even though deleteButton may be hidden, for example on
     * Solralio.
     */
    @Subscribe
    public void onNoActiveTransactionWhenAborting(NoActiveTransactionEvent e) {
        messageAdapter.addMessage(getString(R.string.abort_failed_checking_transaction_message));
        binding.deleteButton.callOnClick();
    }

    /**
     * Acts only when merchant receipts are configured or a signature is required; otherwise
     * nothing changes. It raises the controller's must-print flag and hides skip for RD
     * transactions. It then offers the merchant-receipt button in place of cancel and check.
     */
    @Subscribe
    public void onCardPurchaseEvent(CardPurchaseEvent e) {
        Logger.info("CardPaymentDialogFragment: onCardPurchaseEvent received");
        if (terminalManager.shouldPrintMerchantReceipt() || paymentController.isSignatureRequired()) {
            paymentController.setMustPrintMerchantReceipt(true);
            if (paymentController.getTransactionType().equals("RD")) {
                showSkipOption = false;
                binding.extraButton.setVisibility(View.GONE);
            }


            binding.button8.setVisibility(View.VISIBLE);
            binding.clearButton.setVisibility(View.GONE);
            binding.deleteButton.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches on the first character of the status code, so paymentStatus must not be empty or
     * charAt throws. Codes starting with 0 mostly just show the message. Any other first character
     * stops the countdown, shows close and makes cancel INVISIBLE, which keeps its space. Only the
     * 1, 2 and 9 branches add further handling; other codes show no message.
     */
    @Override
    public void onPairSelected(String paymentStatus, String message) {
        // 0xxx
        if (paymentStatus.charAt(0) == '0') {
            switch (paymentStatus) {
                // 0025 reports a card still inserted. If the transaction already finished,
                // showPrintingBusy offers close and continue.
                case "0025":
                    messageAdapter.addMessage(getString(R.string.payment_device_card_inside));
                    if (paymentInProgress) showPrintingBusy();
                    break;
                // Example: 0000 after onItemSelected clears paymentInProgress and completes when
                // no merchant receipt is needed. Otherwise the receipt flow finishes the dialog.
                // Without a finished transaction, 0000 only shows the message.
                case "0000":
                    if (paymentInProgress) {
                        paymentInProgress = false;
                        if (!terminalManager.shouldPrintMerchantReceipt()) {
                            completePayment();
                        }
                    } else {
                        messageAdapter.addMessage(message);
                    }
                    break;
                default:
                    messageAdapter.addMessage(message);
                    break;
            }
        } else {
            handler.removeCallbacks(countdownRunnable);
            binding.dotButton.setVisibility(View.VISIBLE);
            binding.clearButton.setVisibility(View.INVISIBLE);
        }


        // 1000 - 1999
        if (paymentStatus.charAt(0) == '1') {
            Logger.log("1000 series response code responded. (" + paymentStatus + ")");
            switch (paymentStatus) {
                // 1008 and 1009 hide the redo button; every other 1xxx code offers it. The message
                // is shown in both cases.
                case "1008":
                case "1009":
                    binding.button9.setVisibility(View.GONE);
                    break;
                default:
                    Logger.log("1000 series response code responded.");
                    binding.button9.setVisibility(View.VISIBLE);
                    break;
            }
            messageAdapter.addMessage(message);
        }

        // 2000 - 2999
        if (paymentStatus.charAt(0) == '2') {
            Logger.log("2000 series response code responded. (" + paymentStatus + ")");
            switch (paymentStatus) {
                // 2002 offers redo and cancel without the input. 2003 and 2007 open the amount
                // input, which onAcceptClick sends with sendAgain2. The codes listed after them
                // offer accept and cancel without the input, and accept then resends.
                case "2002":
                    binding.button9.setVisibility(View.VISIBLE);
                    binding.clearButton.setVisibility(View.VISIBLE);
                    setValueFeedVisible(false);
                    break;
                case "2003":
                case "2007":
                    binding.okButton.setVisibility(View.VISIBLE);
                    binding.clearButton.setVisibility(View.VISIBLE);
                    setValueFeedVisible(true);
                    break;
                case "2004":
                case "2005":
                case "2006":
                case "2012":
                case "2032":
                    binding.okButton.setVisibility(View.VISIBLE);
                    binding.clearButton.setVisibility(View.VISIBLE);
                    setValueFeedVisible(false);
                    break;
                default:
                    // Any other 2xxx code cancels the MobilePay payment; its message is still
                    // shown below.
                    paymentController.cancelMobilePayPayment(); // Cancel anything not handled above
                    break;
            }
            messageAdapter.addMessage(message);
        }

        // 9xxx
        if (paymentStatus.charAt(0) == '9') {
            Logger.log("9000 series response code responded. (" + paymentStatus + ")");
            // Each 9xxx code shows cancel again, undoing the INVISIBLE set above for non-0 codes.
            binding.clearButton.setVisibility(View.VISIBLE);
            switch (paymentStatus) {
                case "9100":
                    // A null or empty detail message gives only the declined text.
                    if (message == null) {
                        messageAdapter.addMessage(getContext().getResources().getString(R.string.solralio_status_authorisation_declined));
                        break;
                    } else if (message.equals("")) {
                        messageAdapter.addMessage(getContext().getResources().getString(R.string.solralio_status_authorisation_declined));
                        break;
                    }
                    // errorCode stays 0 when the message is not an integer, so only the declined
                    // text appears. Example: message 404 adds declined plus HTTP Status code: 404,
                    // because 400 to 599 counts as an HTTP code. Message 1014 adds declined plus
                    // the already-cancelled text.
                    int errorCode = 0;
                    try {
                        errorCode = Integer.parseInt(message);
                    }catch (NumberFormatException e){}
                    messageAdapter.addMessage(getContext().getResources().getString(R.string.solralio_status_authorisation_declined));
                    if (errorCode == 3)
                        messageAdapter.addMessage(getContext().getResources().getString(R.string.solralio_status_vas_unknown_merchant));
                    if (errorCode == 6)
                        messageAdapter.addMessage(getContext().getResources().getString(R.string.solralio_status_vas_merchant_not_setup_yet));
                    if (errorCode == 9)
                        messageAdapter.addMessage(getContext().getResources().getString(R.string.solralio_status_vas_merchant_deactivated));
                    if (errorCode == 10)
                        messageAdapter.addMessage(getContext().getResources().getString(R.string.solralio_status_vas_request_declined));
                    if (errorCode > 399 && errorCode < 600)
                        messageAdapter.addMessage("HTTP Status code: " + errorCode);
                    if (errorCode == 1013)
                        messageAdapter.addMessage(getContext().getResources().getString(R.string.solralio_status_vas_payment_in_progress_in_backend_indefinitely));
                    if (errorCode == 1014)
                        messageAdapter.addMessage(getContext().getResources().getString(R.string.solralio_status_vas_payment_already_cancelled));
                    if (errorCode == 1017)
                        messageAdapter.addMessage(getContext().getResources().getString(R.string.solralio_status_vas_payment_cancelled_by_user));
                    if (errorCode == 1023)
                        messageAdapter.addMessage(getContext().getResources().getString(R.string.solralio_status_vas_nothing_to_reverse));
                    if (errorCode == 1028)
                        messageAdapter.addMessage(getContext().getResources().getString(R.string.solralio_status_vas_request_declined));
                    if (errorCode == 1033)
                        messageAdapter.addMessage(getContext().getResources().getString(R.string.solralio_status_vas_payment_in_progress_in_device));
                    break;
                case "9400":
                    messageAdapter.addMessage(getContext().getResources().getString(R.string.solralio_status_authorisation_declined));
                    break;
                case "91Z1":
                    messageAdapter.addMessage(getContext().getResources().getString(R.string.solralio_status_card_application_expired));
                    break;
                case "91Z3":
                    messageAdapter.addMessage(getContext().getResources().getString(R.string.solralio_status_transaction_declined_prior_online));
                    break;
                default:
                    messageAdapter.addMessage(getContext().getResources().getString(R.string.solralio_status_authorisation_declined));
                    // Example: 9123 matches no case, so the declined text appears followed by
                    // Authorization code: 123.
                    String solralioResponseCode = paymentStatus.substring(1); //Skip the first 9 from responses
                    messageAdapter.addMessage("Authorization code: " + solralioResponseCode);
                    break;
            }
        }
    }

    /**
     * Only the no printer/location message is logged. Other printer errors are ignored here and
     * leave the dialog as it is.
     */
    @Subscribe
    public void onError(PrinterException error) {

        if (error != null) {
            if (error.getMessage() != null) {
                if (error.getMessage().equals("no printer/location")) {
                    Logger.warnFormat("CardPaymentDialogFragment: %s", error.getMessage());
                }
            }
        }
    }

    /**
     * onDestroy runs before onDetach, so getContext is still available for the database call. The
     * countdown is removed so it cannot touch the binding after the view is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(countdownRunnable);

        if (!terminalManager.isTerminalConnected()) {
            // Runs only when no terminal is connected. It asks the database for the transactions
            // shown in history for the current configuration id.
            DatabaseHelper.getInstance(getContext().getApplicationContext()).getTransactionsToHistoryView(terminalManager.getConfigurationId());
        }
    }

    /**
     * Mirrors the six add calls in onCreate, so a detached fragment receives no more controller
     * callbacks.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        paymentController.getPaymentListeners().remove(this);
        paymentController.getTransactionListeners().remove(this);
        paymentController.getRefundListeners().remove(this);
        paymentController.getClerkListeners().remove(this);
        paymentController.getLogListeners().remove(this);
        paymentController.getReceiptListeners().remove(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus.register(this);
    }

    /**
     * The back button shows the cancel confirmation instead of closing the dialog. Touches outside
     * the dialog are ignored, so the dialog closes only through its own buttons and callbacks.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                Logger.info("CardPaymentDialogFragment: onBackPressed");
                showCancelConfirmation2();
            }
        };

        if (dialog.getWindow() != null) {
            // requestFeature has to come before the window gets content, which the fragment adds
            // later.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setCanceledOnTouchOutside(false);

        Drawable background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_dialog_card_payment);
        dialog.getWindow().setBackgroundDrawable(background);

        return dialog;
    }

    /**
     * Stops the countdown and leaves only the close button. The aborted flag is not changed here.
     */
    @Override
    public void onSessionEnded() {
        handler.removeCallbacks(countdownRunnable);
        binding.clearButton.setVisibility(View.GONE);
        binding.dotButton.setVisibility(View.VISIBLE);
    }

    /**
     * true means the payment completed. From the close button it is the negation of aborted.
     */
    public interface DismissListener {
        void onDialogClosed(boolean status);
    }
}
