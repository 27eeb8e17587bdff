/*
 * Full-screen dialog, not dismissible by back or outside taps, that lists payments for refunding
 * one at a time. onCreate injects dependencies, adds this fragment to the TransactionManager's
 * receipt listeners and ends the multi-payment. In multi-payment mode it also sends the latest
 * transaction to the backend once, and records a successful send in the manager. A refund request
 * on a row is routed by payment kind to a card, MobilePay or cash refund; accepted refunds drop
 * the row. Once the manager reports a full refund, the confirm button replaces the close and skip
 * buttons. Results go to the RefundListener, and a MultiPaymentCompletedEvent on the bus dismisses
 * the dialog.
 */
package app.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.PaymentRefundAdapter;

import app.callbacks.PaymentCallback;
import app.databinding.MultiPaymentRefundDialogBinding;
import app.dialog.BaseDialogFragment;
import app.dialog.CardPaymentDialogFragment;
import app.dialog.TapToConfirmDialogFragment;
import app.receipt.MainThreadLogger;
import app.transaction.TransactionManager;

import com.squareup.otto.Subscribe;

import app.events.AlertEvent;
import events.MultiPaymentCompletedEvent;

import fi.synemex.solmioqs.models.solmio.Payment;
import fi.solmiokassa.restaurant.R;

import java.math.BigDecimal;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

public final class MultiRefundDialogFragment extends BaseDialogFragment implements PaymentRefundAdapter.Listener, PaymentCallback, TapToConfirmDialogFragment.ConfirmationListener {
    public static final Companion Companion = new Companion();

    private MultiPaymentRefundDialogBinding binding;
    /**
     * Must be set through setPayments or the three-argument constructor before onCreateView,
     * because getPayments throws when it is unset.
     */
    public List payments; // <Payment>
    @Inject
    public TransactionManager transactionManager;
    private PaymentRefundAdapter adapter;
    /**
     * Decides whether onCreate sends the transaction to the backend; onResult also passes its
     * inverse to the listener as singlePayment.
     */
    private final boolean multiPaymentMode;
    @Inject
    public MainThreadLogger bus;
    private final RefundListener listener;
    /**
     * Given to sendLatest. On success it sets the manager's sent flag so a later onCreate does not
     * send again; on failure it posts an AlertEvent with the refund error texts.
     */
    private final Function2 refundCallback;

    /**
     * onDone is called when the user confirms stopping the refunds; onResult receives the outcome
     * forwarded from onResult below.
     */
    public interface RefundListener {
        void onDone();

        void onResult(boolean singlePayment, boolean status, String message);
    }

    /**
     * A null listener throws at once through checkNotNullParameter, so only the no-argument
     * constructor leaves listener null.
     */
    public MultiRefundDialogFragment(RefundListener refundListener, final boolean multiPaymentMode) {
        Intrinsics.checkNotNullParameter(refundListener, "listener");
        this.listener = refundListener;
        this.multiPaymentMode = multiPaymentMode;
        this.refundCallback = new Function2<Boolean, String, Unit>() {
            @Override
            public Unit invoke(Boolean success, String message) {
                Intrinsics.checkNotNullParameter(message, "message");
                if (success) {
                    Logger.info("MultiRefundDialogFragment: callback returned success with message: " + message);
                    MultiRefundDialogFragment.this.getTransactionManager().setCopyHasBeenSentToBackendForMultiPaymentRefund(true);
                } else {
                    Logger.error("MultiRefundDialogFragment: callback returned failure with message: " + message);
                    MultiRefundDialogFragment.this.getBus().post(new AlertEvent(MultiRefundDialogFragment.this.getString(R.string.refund_error_title), MultiRefundDialogFragment.this.getString(R.string.transaction_save_failed_to_server), false));
                }
                return Unit.INSTANCE;
            }
        };
    }

    /**
     * The close button never closes directly; it asks for confirmation first.
     */
    private final void onStopRefundClick(View view) {
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        buildStopRefundDialog(requireContext).show();
    }

    /**
     * Reached when skipping is confirmed: the manager marks the remaining payments refunded, and
     * the same button layout as a full refund is shown.
     */
    private final void showRefundOnlyButtons() {
        getTransactionManager().markPaymentsRefunded();
        MultiPaymentRefundDialogBinding multiPaymentRefundDialogBinding = this.binding;
        if (multiPaymentRefundDialogBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        multiPaymentRefundDialogBinding.confirmTransactionButton.setVisibility(View.VISIBLE);
        multiPaymentRefundDialogBinding.closeButton.setVisibility(View.INVISIBLE);
        multiPaymentRefundDialogBinding.printButton.setVisibility(View.INVISIBLE);
    }

    private final void finishMultiPayment() {
        listener.onDone();
    }

    /**
     * Changes visibility only once the manager reports a full refund; before that the buttons keep
     * whatever state they already have. Runs on view creation and after each accepted refund.
     */
    private final void updateButtons() {
        if (getTransactionManager().isFullyRefunded()) {
            MultiPaymentRefundDialogBinding multiPaymentRefundDialogBinding = this.binding;
            if (multiPaymentRefundDialogBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            multiPaymentRefundDialogBinding.confirmTransactionButton.setVisibility(View.VISIBLE);
            multiPaymentRefundDialogBinding.closeButton.setVisibility(View.INVISIBLE);
            multiPaymentRefundDialogBinding.printButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * OK ends through finishMultiPayment, which calls listener.onDone; cancel only logs and leaves
     * the dialog open.
     */
    private final AlertDialog buildStopRefundDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.are_you_sure_title);
        builder.setMessage(R.string.multi_payment_stop_refund_message);
        String string = context.getString(android.R.string.ok);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(android.R.string.ok)");
        String string2 = context.getString(R.string.multi_payment_cancel_button_cancel);
        Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.stri…ent_cancel_button_cancel)");
        builder.setPositiveButton(string, (dialog, which) -> {
            onStopRefundConfirmed(dialog, which);
        });
        builder.setNegativeButton(string2, (dialog, which) -> {
            onStopRefundCancelled(dialog, which);
        });
        AlertDialog create = builder.create();
        Intrinsics.checkNotNullExpressionValue(create, "builder.create()");
        return create;
    }

    private final void onStopRefundConfirmed(DialogInterface dialog, int which) {
        finishMultiPayment();
    }

    private final void onStopRefundCancelled(DialogInterface dialog, int which) {
        Logger.info("MultiRefundDialogFragment: Cancel MultiPayment - NegativeButton.onClick()");
    }

    /**
     * OK marks the remaining payments refunded through showRefundOnlyButtons; cancel only logs.
     */
    private final AlertDialog buildSkipDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.are_you_sure_title);
        builder.setMessage(R.string.multi_payment_skip_confirmation_message);
        String string = context.getString(android.R.string.ok);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(android.R.string.ok)");
        String string2 = context.getString(R.string.button_cancel);
        Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.button_cancel)");
        builder.setPositiveButton(string, (dialog, which) -> {
            onSkipConfirmed(dialog, which);
        });
        builder.setNegativeButton(string2, (dialog, which) -> {
            onSkipCancelled(dialog, which);
        });
        AlertDialog create = builder.create();
        Intrinsics.checkNotNullExpressionValue(create, "builder.create()");
        return create;
    }

    private final void onSkipConfirmed(DialogInterface dialog, int which) {
        showRefundOnlyButtons();
    }

    private final void onSkipCancelled(DialogInterface dialog, int which) {
        Logger.info("MultiRefundDialogFragment: Skip Refunds - NegativeButton.onClick()");
    }

    /**
     * Opens the tap-to-confirm dialog with this fragment as its ConfirmationListener.
     */
    private final void showConfirmTransaction() {
        TapToConfirmDialogFragment newInstance = TapToConfirmDialogFragment.newInstance(
                ContextCompat.getColor(requireContext(), R.color.colorPaymentOptionMultiple),
                getString(R.string.confirm_transaction_message), null, 0.0, null);
        newInstance.setListener(this);
        newInstance.show(getParentFragmentManager(), "MultiPaymentFragment2");
    }

    private final void onConfirmClick(View view) {
        showConfirmTransaction();
    }

    private final void onSkipClick(View view) {
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        buildSkipDialog(requireContext).show();
    }

    public final void setPayments(List list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        payments = list;
    }

    /**
     * Removes the refunded payment from the list, redraws, and then checks whether the last refund
     * has completed.
     */
    @Override
    public void onPaymentAccepted(Payment payment) {
        Intrinsics.checkNotNullParameter(payment, "payment");
        PaymentRefundAdapter paymentRefundAdapter = this.adapter;
        if (paymentRefundAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        paymentRefundAdapter.removePayment(payment);
        paymentRefundAdapter.notifyDataSetChanged();
        updateButtons();
    }

    /**
     * Logs only; the payment list is left unchanged.
     */
    @Override
    public void onPaymentRejected(Payment payment) {
        Intrinsics.checkNotNullParameter(payment, "payment");
        Logger.error("MultiRefundDialogFragment: Somehow we got onPaymentCompleted called. This should be impossible! Log payment for later: " + payment);
    }

    /**
     * The routing order matters. isCardPayment is checked first, so a card payment that also
     * carries a mobile_pay_id goes the card way. A non-empty mobile_pay_id goes to MobilePay, and
     * anything else is refunded as cash without a dialog. When the manager returns no dialog, this
     * is logged and nothing is shown.
     */
    @Override
    public void onRefundRequested(Payment payment) {
        Intrinsics.checkNotNullParameter(payment, "payment");
        if (payment.isCardPayment) {
            DialogFragment refundCardPayment = getTransactionManager().refundCardPayment(payment, null);
            if (refundCardPayment != null) {
                refundCardPayment.show(getParentFragmentManager(), CardPaymentDialogFragment.TAG);
            }
            if (refundCardPayment == null) {
                Logger.error("MultiRefundDialogFragment: Attempted to open CardPaymentDialogFragment for refunding card payment, but fragment is NULL. Is there an active transaction?");
                return;
            }
            return;
        }
        CharSequence charSequence = payment.mobile_pay_id;
        if (!(charSequence == null || charSequence.length() == 0)) {
            DialogFragment refundMobilePayPayment = getTransactionManager().refundMobilePayPayment(payment, null);
            if (refundMobilePayPayment != null) {
                refundMobilePayPayment.show(getParentFragmentManager(), "MobilePayPaymentDialogFragment");
            }
            if (refundMobilePayPayment == null) {
                Logger.error("MultiRefundDialogFragment: Attempted to open MobilePayPaymentDialogFragment for refunding MobilePay payment, but fragment is NULL. Is there an active transaction?");
                return;
            }
            return;
        }
        getTransactionManager().refundCashPayment(payment);
    }

    /**
     * Logs only the terminal data, or null for a null payment.
     */
    @Override
    public void onPaymentUpdated(Payment payment) {
        Logger.error("MultiRefundDialogFragment: Somehow we got onPaymentFailed called. This should be impossible! Log payment for later: " + (payment != null ? payment.payment_terminal_data : null));
    }

    /**
     * Forwards the result with singlePayment = !multiPaymentMode; in multi-payment mode the
     * listener receives false.
     */
    @Override
    public void onResult(boolean success, Parcelable parcelable, String message, BigDecimal amount) {
        listener.onResult(!multiPaymentMode, success, message);
    }

    /**
     * The failed payment stays in the list; the redraw refreshes its row so it can be tried again.
     */
    @Override
    public void onPaymentSelected(Payment payment) {
        StringBuilder sb = new StringBuilder();
        sb.append("MultiRefundDialogFragment: Refund failed for payment: ");
        sb.append(payment != null ? payment.payment_terminal_data : null);
        Logger.error(sb.toString());
        PaymentRefundAdapter paymentRefundAdapter = this.adapter;
        if (paymentRefundAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        paymentRefundAdapter.notifyDataSetChanged();
    }

    /**
     * Throws when injection has not run; onCreate injects before any other use.
     */
    public final MainThreadLogger getBus() {
        MainThreadLogger mainThreadLogger = this.bus;
        if (mainThreadLogger == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bus");
        }
        return mainThreadLogger;
    }

    /**
     * Injection comes first because every later step uses the transaction manager. A null listener
     * means the fragment was recreated through the no-argument constructor, so it dismisses
     * without registering as a receipt listener or contacting the backend.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialogStyle);
        getComponent().inject(this);
        if (listener == null) {
            dismiss();
            return;
        }
        getTransactionManager().getReceiptListeners().add(this);
        getTransactionManager().endMultiPayment(false);
        // The manager flag keeps the backend copy from being sent more than once across
        // recreations of this dialog.
        if (multiPaymentMode && !getTransactionManager().isCopyHasBeenSentToBackendForMultiPaymentRefund()) {
            getTransactionManager().sendLatest(refundCallback);
        }
    }

    /**
     * The adapter is built over getPayments, so payments must already be set. printButton opens
     * the skip confirmation, and closeButton opens the stop confirmation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        MultiPaymentRefundDialogBinding inflate = MultiPaymentRefundDialogBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater)");
        this.binding = inflate;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        this.adapter = new PaymentRefundAdapter(requireContext, getPayments(), this);
        MultiPaymentRefundDialogBinding multiPaymentRefundDialogBinding = this.binding;
        if (multiPaymentRefundDialogBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        RecyclerView recyclerView = multiPaymentRefundDialogBinding.itemsList;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        PaymentRefundAdapter paymentRefundAdapter = this.adapter;
        if (paymentRefundAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        recyclerView.setAdapter(paymentRefundAdapter);
        setCancelable(false);
        multiPaymentRefundDialogBinding.confirmTransactionButton.setOnClickListener((view) -> {
            onConfirmClick(view);
        });
        multiPaymentRefundDialogBinding.printButton.setOnClickListener((view) -> {
            onSkipClick(view);
        });
        multiPaymentRefundDialogBinding.closeButton.setOnClickListener((view) -> {
            onStopRefundClick(view);
        });
        View root = multiPaymentRefundDialogBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the add in onCreate so the manager stops calling back into a detached
        // fragment.
        getTransactionManager().getReceiptListeners().remove(this);
    }

    /**
     * Delivered only while the fragment is registered on the bus, between onResume and onPause.
     */
    @Subscribe
    public final void onMultiPaymentCompletedEvent(MultiPaymentCompletedEvent multiPaymentCompletedEvent) {
        Intrinsics.checkNotNullParameter(multiPaymentCompletedEvent, "event");
        dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
        getBus().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here, paired with unregistering in onPause, means completion events are
        // received only while the dialog is in the foreground.
        getBus().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Applies the full-refund layout immediately if nothing is left to refund when the view
        // appears.
        updateButtons();
    }

    public final List getPayments() {
        List list = payments;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("payments");
        }
        return list;
    }

    public final TransactionManager getTransactionManager() {
        TransactionManager transactionManager = this.transactionManager;
        if (transactionManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("transactionManager");
        }
        return transactionManager;
    }

    /**
     * Used by the system when it recreates the fragment; the listener cannot be restored then.
     */
    public MultiRefundDialogFragment() {
        // A null listener makes onCreate dismiss the dialog at once.
        this.listener = null;
        this.multiPaymentMode = false;
        this.refundCallback = null;
    }

    /**
     * Sets the listener, mode and callback first, then the payment list.
     */
    public MultiRefundDialogFragment(List list, RefundListener listener, boolean multiPaymentMode) {
        this(listener, multiPaymentMode);
        setPayments(list);
    }

    public static final class Companion {
    }
}
