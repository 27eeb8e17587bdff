/*
 * A full-screen progress dialog tied to the injected CptConnectionManager, driven by
 * CptFinderScanEvent and CptFinderResultEvent. These events arrive through the injected
 * MainThreadLogger only while the dialog is resumed. A result event with a non-null result closes
 * it. A scan Ended event replaces the spinner with a not-found message and a try-again button. Try
 * again closes the dialog and, 200 ms later, calls initialize2 on the connection manager.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.databinding.ProgressFormBinding;
import app.events.CptFinderResultEvent;
import app.events.CptFinderScanEvent;
import app.receipt.MainThreadLogger;
import payment.CptConnectionManager;

import com.squareup.otto.Subscribe;

import fi.synemex.solmioqs.models.solmio.PaymentTerminalType;
import fi.solmiokassa.restaurant.R;

public class CptFinderDialog extends BaseDialogFragment {
    CptConnectionManager terminalProvider;
    MainThreadLogger eventViewModel;

    private ProgressFormBinding binding;

    public static CptFinderDialog newInstance() {
        CptFinderDialog dialog = new CptFinderDialog();
        return dialog;
    }

    /**
     * Expects the view's background to be a DrawableContainer whose first child is a
     * GradientDrawable, otherwise the casts throw. It sets that child's stroke from the
     * stroke-width dimension and the payment option colour, and does nothing when the constant
     * state is null.
     */
    private void highlightStroke(View v) {
        DrawableContainer.DrawableContainerState drawableContainer =
                (DrawableContainer.DrawableContainerState) v.getBackground().getConstantState();
        if (drawableContainer != null) {
            GradientDrawable bg = (GradientDrawable) drawableContainer.getChildren()[0];
            bg.setStroke(getContext().getResources().getDimensionPixelSize(R.dimen.dialog_tap_to_confirm_stroke_width),
                    ContextCompat.getColor(getContext(), R.color.colorPaymentOption1));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getComponent().inject(this);
    }

    /**
     * Ignores events for a dialog that is no longer added, so dismiss is only called while the
     * fragment is attached. A null result leaves the dialog open and any non-null result closes
     * it.
     */
    @Subscribe
    public void onCptFinderResultEvent(final CptFinderResultEvent event) {
        if (!isAdded()) return;
        if (event.result != null) {
            dismiss();
        }
    }

    /**
     * Only Ended changes the view, and it falls through to default, which just breaks. binding is
     * used without a null check. That works because registration happens in onResume, which comes
     * after onCreateView.
     */
    @Subscribe
    public void onCptFinderScanEvent(final CptFinderScanEvent event) {
        switch (event.state) {
            case Ended:
                binding.progressBar.setVisibility(View.GONE);
                binding.messageText.setText(R.string
                        .cpt_finder_not_found);
                binding.retryButton.setText(R.string.button_try_again);
                binding.retryButton.setOnClickListener(this::onRetryClick);
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.SolmioDialogStyle);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // creating the fullscreen dialog
        if (dialog.getWindow() != null) {
            // requestFeature has to run before content is added to the window, and onCreateDialog
            // runs before that happens.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            if (getContext() != null) {
                // Set background
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.selector_dialog_solmio);
                dialog.getWindow().setBackgroundDrawable(drawable);
            }
            // MATCH_PARENT on both axes makes the dialog window fill the screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }

        return dialog;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.solmio_dialog, container, false);

        // For Solralio the dialog only waits and hides the action button. Other providers get a
        // Cancel button that just closes the dialog.
        if (terminalProvider.getProvider().equals(PaymentTerminalType.Provider.Solralio)) {
            binding.messageText.setText(R.string.cpt_finder_waiting);
            binding.retryButton.setVisibility(View.GONE);
        } else {
            binding.messageText.setText(R.string.cpt_finder_searching);
            binding.retryButton.setText(R.string.button_cancel);
            binding.retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        // COMPLEX_UNIT_PX is used because getDimension already returns pixels, so no further
        // scaling is applied.
        binding.messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.font_size_9));
        binding.messageText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        binding.progressBar.setVisibility(View.VISIBLE);
        // The confirm button only closes the dialog and makes no call on the connection manager.
        binding.confirmButton.setText(R.string.button_to_background);
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Applied to the root, so the root layout's background must meet highlightStroke's cast
        // requirements.
        highlightStroke(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so events posted while the dialog is paused
        // are not delivered to it.
        eventViewModel.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        eventViewModel.register(this);
    }

    /**
     * The dialog closes first, and initialize2 runs 200 ms later through a Handler on the calling
     * thread's looper. The runnable touches only terminalProvider, so it needs no view after the
     * dialog is gone.
     */
    private void onRetryClick(View v) {
        dismiss();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finishSearch();
            }
        }, 200);
    }

    private void finishSearch() {
        terminalProvider.initialize2();
    }
}
