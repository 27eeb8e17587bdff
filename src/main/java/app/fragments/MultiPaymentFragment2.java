/*
 * Runs a split-payment screen for one receipt. In onCreate the fragment hands the receipt,
 * fragment manager and activity to MultiPaymentViewModel. It then reacts to the view model's
 * LiveData flags by showing a dialog or a toast, feeding printer paper or vibrating, and calls a
 * reset method after each. Amounts entered elsewhere arrive as AmountSetEvent on the injected bus,
 * where this fragment and the view model are registered only between onResume and onPause. Cancel,
 * from the button or the back key, asks for confirmation and then refunds. Confirm opens a
 * tap-to-confirm dialog whose result comes back through onResult to finish the sale.
 */
package app.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.squareup.otto.Subscribe;

import app.dialog.TapToConfirmDialogFragment;

import fi.synemex.solmioqs.models.ReceiptModel;
import fi.synemex.solmioqs.models.solmio.Payment;
import fi.synemex.solmioqs.viewmodels.MultiPaymentItemViewModel;
import fi.synemex.solmioqs.viewmodels.MultiPaymentViewModel;
import fi.solmiokassa.restaurant.R;

import logging.Logger;

import java.math.BigDecimal;

import app.receipt.MainThreadLogger;
import app.receipt.ReceiptHelper;

import app.transaction.SolmioManager;
import app.transaction.TransactionManager;

import app.databinding.MultiPaymentBinding;

import app.callbacks.VoidCallback;

import app.printer.commands.EscPosPrinter;

import app.events.AmountSetEvent;
import app.events.BooleanEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * OnKeyListener lets the fragment handle the back key, and ConfirmationListener lets the
 * tap-to-confirm dialog report back through onResult.
 */
public final class MultiPaymentFragment2 extends InjectedFragment implements View.OnKeyListener, TapToConfirmDialogFragment.ConfirmationListener {

    /**
     * Class companion
     */
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    public static final int $stable = 8;
    /**
     * Receipt model
     */
    private final ReceiptModel receiptModel;
    /**
     * The bus, the managers and the view model are public so that MultiPaymentFragment2Injector
     * can assign them. Their getters throw until that has happened.
     */
    public MainThreadLogger bus;
    public SolmioManager solmioManager;
    public TransactionManager transactionManager;
    public MultiPaymentViewModel viewModel;
    /**
     * Inflated in onCreate, before any view exists, and reused by onCreateView.
     */
    private MultiPaymentBinding binding;
    /**
     * Optional, and run from onDestroy if setListener set it.
     */
    private VoidCallback listener;

    /**
     * Constructor
     */
    public MultiPaymentFragment2(ReceiptModel receiptModel) {
        super();
        // A null receipt is rejected at construction, so onCreate can pass receiptModel to the
        // view model without a check.
        Intrinsics.checkNotNullParameter(receiptModel, "receiptModel");
        this.receiptModel = receiptModel;
    }

    /**
     * Static bridges that let the LiveData observers in onCreateView reach the private showToast
     * and buildTotalReachedDialog.
     */
    public static final void showToastOnEvent(MultiPaymentFragment2 $this, String message) {
        $this.showToast(message);
    }

    /**
     * Get total reached dialog
     *
     * @return Dialog
     */
    public static final AlertDialog getTotalReachedDialog(MultiPaymentFragment2 $this) {
        return $this.buildTotalReachedDialog();
    }

    private final void showConfirmDialog() {
        // The sign of the difference is dropped and only its size is shown. For example, a
        // difference of -4.50 gives 4.5, and a null difference gives 0.0.
        BigDecimal difference = getTransactionManager().getPaidUnpaidDifference();
        BigDecimal absDifference;
        double amount;
        if (difference != null && (absDifference = difference.abs()) != null) {
            amount = absDifference.doubleValue();
        } else {
            amount = 0.0;
        }
        Context context = this.requireContext();
        TapToConfirmDialogFragment dialog = TapToConfirmDialogFragment.newInstance(ContextCompat.getColor(context, R.color.colorPaymentOptionMultiple), getString(R.string.confirm_transaction_message), null, amount, getSolmioManager().getCurrencyCode());
        // The dialog is shown on the parent fragment manager with this fragment as listener, so
        // its outcome comes back to onResult.
        dialog.setListener(this);
        dialog.show(this.getParentFragmentManager(), "MultiPaymentFragment2");
    }


    private void showToast(String message) {
        Toast.makeText(this.requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * OK goes to onCancelPositive, which refunds, and the cancel button goes to onCancelNegative,
     * which only logs.
     */
    private final AlertDialog buildCancelDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.multi_payment_cancel_title);
        builder.setMessage(R.string.multi_payment_cancel_message);

        final String okText = context.getString(android.R.string.ok);
        Intrinsics.checkNotNullExpressionValue(okText, "context.getString(android.R.string.ok)");
        final String cancelText = context.getString(R.string.multi_payment_cancel_button_cancel);
        Intrinsics.checkNotNullExpressionValue(cancelText, "context.getString(R.stri…ent_cancel_button_cancel)");
        MultiPaymentFragment2 fragment = this;
        builder.setPositiveButton(okText, (DialogInterface.OnClickListener) (new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int which) {
                onCancelPositive(fragment, dialog, which);
            }
        }));
        builder.setNegativeButton(cancelText, (DialogInterface.OnClickListener) (new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int which) {
                onCancelNegative(dialog, which);
            }
        }));
        AlertDialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
        return dialog;
    }

    private static final void onCancelPositive(MultiPaymentFragment2 this$0, DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The refund is requested before BooleanEvent(true) is posted on the bus.
        this$0.getViewModel().onRefundClick();
        Logger.info("MultiPaymentFragment2: Cancel MultiPayment - PositiveButton.onClick()");
        this$0.getBus().post(new BooleanEvent(true));
    }

    private static final void onCancelNegative(DialogInterface dialogInterface, int i) {
        Logger.info("sTag: Cancel MultiPayment - NegativeButton.onClick()");
    }

    /**
     * A plain message dialog whose OK button only closes it. The pay-event observer shows it.
     */
    private final AlertDialog buildTotalReachedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext());
        builder.setMessage(R.string.error_total_already_met);
        String okText = this.getString(android.R.string.ok);
        Intrinsics.checkNotNullExpressionValue(okText, "getString(android.R.string.ok)");
        builder.setPositiveButton(okText, null);
        AlertDialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
        return dialog;
    }

    private final void onCancel() {
        // Without an attached context no dialog is shown, but the call is still logged.
        if (this.getContext() != null) {
            Context context = this.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            AlertDialog buildCancelDialog = buildCancelDialog(context);
            buildCancelDialog.show();
        }

        Logger.info("MultiPaymentFragment: onCancel() called");
    }

    /**
     * In onCreateView, the binding's addButton is wired to onCancelClick and confirmButton to
     * onConfirmClick.
     */
    private static final void onCancelClick(MultiPaymentFragment2 this$0, View view) { Intrinsics.checkNotNullParameter(this$0, "this$0"); this$0.onCancel();}
    private static final void onConfirmClick(MultiPaymentFragment2 this$0, View view) { Intrinsics.checkNotNullParameter(this$0, "this$0"); this$0.showConfirmDialog(); }

    @Override
    public void onResult(boolean nextSalePayment, Parcelable data, String paymentMethod, BigDecimal difference) {
        // The difference defaults to zero when the dialog reports none. Otherwise it is first
        // rounded to the cash-rounding step from SolmioManager.
        BigDecimal differenceValue = BigDecimal.ZERO;
        BigDecimal amount;
        if (difference != null) {
            amount = ReceiptHelper.roundToStep(difference, getSolmioManager().getCashRounding());
            differenceValue = amount;
        }

        BigDecimal paidCash;
        // Cash already paid comes from the transaction's cash payment. With no cash payment, or
        // one with a null amount, zero is passed on.
        Payment payment = getTransactionManager().getCashPayment();
        if (payment != null) {
            amount = payment.payment_amount;
        } else {
            amount = null;
        }
        if (amount == null) {
            paidCash = BigDecimal.ZERO;
        } else {
            paidCash = amount;
        }

        getViewModel().finish(nextSalePayment, paymentMethod, differenceValue, paidCash);
    }

    public final MainThreadLogger getBus() {
        MainThreadLogger bus = this.bus;
        if (bus != null) {
            return bus;
        }

        // throwUninitializedPropertyAccessException always throws, so the null return is never
        // reached. The other getters follow the same pattern.
        Intrinsics.throwUninitializedPropertyAccessException("bus");
        return null;
    }

    /**
     * The bus calls this only while the fragment is registered, between onResume and onPause. Null
     * event fields are rejected before the amount is applied to the chosen payment item.
     */
    @Subscribe
    public final void onAmountSet(AmountSetEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        MultiPaymentViewModel viewModel = this.getViewModel();
        MultiPaymentItemViewModel paymentItem = event.paymentItem;
        Intrinsics.checkNotNullExpressionValue(paymentItem, "event.paymentItem");
        BigDecimal amount = event.amount;
        Intrinsics.checkNotNullExpressionValue(amount, "event.amount");
        viewModel.payWithAmount(paymentItem, amount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with the fragment's own layout inflater, so the binding is ready before
        // onCreateView, which returns this same root.
        MultiPaymentBinding inflated = MultiPaymentBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        this.binding = inflated;
        // Injection must come before the first getViewModel call below, which would otherwise
        // throw.
        this.fragmentComponent().inject(this);
        MultiPaymentViewModel viewModel = this.getViewModel();
        FragmentManager parentFragmentManager = this.getParentFragmentManager();
        Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "parentFragmentManager");
        viewModel.setFragmentManager(parentFragmentManager);
        this.getViewModel().setReceiptModel(this.receiptModel);
        viewModel = this.getViewModel();
        FragmentActivity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        viewModel.setContext(activity);
        // initialize runs only after the fragment manager, the receipt model and the activity
        // context have been handed over.
        this.getViewModel().initialize();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Each read of the binding repeats the guard that throws if onCreate has not set it.
        MultiPaymentBinding modelBinding = this.binding;
        if (modelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            modelBinding = null;
        }
        modelBinding.setViewModel(this.getViewModel());

        MultiPaymentBinding cancelBinding = this.binding;
        if (cancelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            cancelBinding = null;
        }
        MultiPaymentFragment2 fragment = this;
        cancelBinding.addButton.setOnClickListener(view -> onCancelClick(fragment, view));

        MultiPaymentBinding confirmBinding = this.binding;
        if (confirmBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            confirmBinding = null;
        }
        confirmBinding.confirmButton.setOnClickListener(view -> onConfirmClick(fragment, view));

        // Posts false on the bus as the screen is built. onCancelPositive later posts true after a
        // refund.
        this.getBus().post(new BooleanEvent(false));
        // Each observer is tied to the view lifecycle owner, so it stops receiving when the view
        // is destroyed. After acting on a true or non-null value, it calls the view model's
        // matching reset method.
        this.getViewModel().getPayEvent().observe(this.getViewLifecycleOwner(), new Observer() {
            public final void onChanged(Boolean shouldShow) {
                Intrinsics.checkNotNullExpressionValue(shouldShow, "shouldShow");
                if (shouldShow.booleanValue()) {
                    MultiPaymentFragment2.getTotalReachedDialog(MultiPaymentFragment2.this).show();
                    MultiPaymentFragment2.this.getViewModel().hidePayEvent();
                }
            }

            @Override
            public void onChanged(Object value) { this.onChanged((Boolean) value); }
        });

        this.getViewModel().getMessageEvent().observe(this.getViewLifecycleOwner(), new Observer() {
            public final void onChanged(String message) {
                // Null messages are ignored, so only a non-null message shows a toast and gets
                // cleared.
                if (message != null) {
                    MultiPaymentFragment2.showToastOnEvent(MultiPaymentFragment2.this, message);
                    MultiPaymentFragment2.this.getViewModel().clearMessage();
                }
            }

            @Override
            public void onChanged(Object value) { this.onChanged((String) value); }
        });

        this.getViewModel().getDrawerEvent().observe(this.getViewLifecycleOwner(), new Observer() {
            public final void onChanged(Boolean shouldOpen) {
                Intrinsics.checkNotNullExpressionValue(shouldOpen, "shouldOpen");
                // On a true drawer event, a new EscPosPrinter on the current context calls
                // feedPaper(2) before hideOpenDrawer runs.
                if (shouldOpen.booleanValue()) {
                    (new EscPosPrinter(MultiPaymentFragment2.this.getContext())).feedPaper(2);
                    MultiPaymentFragment2.this.getViewModel().hideOpenDrawer();
                }
            }

            @Override
            public void onChanged(Object value) { this.onChanged((Boolean) value); }
        });

        this.getViewModel().getItemSelectedEvent().observe(this.getViewLifecycleOwner(), new Observer() {
            public final void onChanged(Boolean shouldVibrate) {
                Intrinsics.checkNotNullExpressionValue(shouldVibrate, "shouldVibrate");
                if (shouldVibrate.booleanValue()) {
                    ReceiptHelper.vibrate(75L);
                    MultiPaymentFragment2.this.getViewModel().resetItemSelected();
                }
            }

            @Override
            public void onChanged(Object value) { this.onChanged((Boolean) value); }
        });

        MultiPaymentBinding rootBinding = this.binding;
        if (rootBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            rootBinding = null;
        }

        View root = rootBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroy() {
        // The listener runs before super.onDestroy, and only if one was set.
        VoidCallback callbackListener = this.listener;
        if (callbackListener != null) {
            callbackListener.run();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        boolean isBackKey;
        // Only key-up events count: KeyEvent.ACTION_UP is 1 and KEYCODE_BACK is 4. So isBackKey
        // marks the up action alone, and the key code is checked below.
        if (keyEvent != null && keyEvent.getAction() == 1) {
            isBackKey = true;
        } else {
            isBackKey = false;
        }

        // Returning true consumes the back key-up and shows the cancel dialog in place of default
        // back handling. Other keys go on to the system.
        if (isBackKey && i == 4) {
            this.onCancel();
            Logger.info("MultiPaymentFragment2: back-key input received");
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters in the reverse order of onResume, so neither this fragment nor the view
        // model gets bus events while paused.
        this.getBus().unregister(this.getViewModel());
        this.getBus().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.getBus().register(this);
        this.getBus().register(this.getViewModel());
        // The root view is made focusable and given focus so that key events, including back,
        // reach onKey.
        View view = this.getView();
        if (view != null) {
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setOnKeyListener(this);
        }
    }

    public final SolmioManager getSolmioManager() {
        SolmioManager solmioManager = this.solmioManager;
        if (solmioManager != null) {
            return solmioManager;
        }

        Intrinsics.throwUninitializedPropertyAccessException("solmioManager");
        return null;
    }

    public final TransactionManager getTransactionManager() {
        TransactionManager transactionManager = this.transactionManager;
        if (transactionManager != null) {
            return transactionManager;
        }

        Intrinsics.throwUninitializedPropertyAccessException("transactionManager");
        return null;
    }

    public final MultiPaymentViewModel getViewModel() {
        MultiPaymentViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            return viewModel;
        }

        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    /**
     * A null listener is rejected, and any previous listener is replaced.
     */
    public final void setListener(VoidCallback listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    /**
     * Class companion object
     */
    public static final class Companion {

        private Companion() {
        }

        /**
         * Only delegates to the private constructor, and the static companion field is created
         * through it.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
