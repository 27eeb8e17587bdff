/*
 * Dialog fragment titled with the serial number string; it inflates a layout containing a serial
 * number text view and pairs it with a loading dialog driven by the lifecycle. onCreateDialog
 * creates the loading dialog and the main dialog together. onStart shows the loading dialog when
 * showProgressOnStart is set, and onPause dismisses it. Both lifecycle methods depend on
 * onCreateDialog having run first.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import fi.solmiokassa.restaurant.R;

import app.fragments.CommonAlertDialogFragment;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.receipt.LoadingDialogHelper;

import app.printer.sdk.PrinterHelper;

public final class SerialNumberDialog extends CommonAlertDialogFragment {
    /**
     * Assigned in onCreateDialog; onPause and onStart throw an uninitialized-property error if
     * they run while it is still null.
     */
    private AlertDialog mProgressDialog;
    /**
     * Cached from the inflated layout in onCreateDialog.
     */
    private TextView serialNumberView;
    private final PrinterHelper.Listener statusListener = new ReceiptDialog(this);
    /**
     * Starts true, which makes onStart show the loading dialog.
     */
    private boolean showProgressOnStart = true;
    /**
     * Set true in onResume and false in onPause.
     */
    private boolean isResumed;
    public static final Factory Factory = new Factory(null);
    public static final int DEFAULT_PADDING = 8;

    public static final class Factory {
        private Factory() {
        }

        /**
         * Custom buttons are stored as false, and the positive label is passed through
         * setPositiveButtonText instead of the bundle; no negative label is kept.
         */
        public final SerialNumberDialog newInstance(String tag, String positiveButton) {
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(positiveButton, "positiveButton");
            Bundle bundle = new Bundle();
            CommonAlertDialogFragment.ArgumentKeys argument_keys = CommonAlertDialogFragment.ARGUMENT_KEYS;
            bundle.putString(argument_keys.tagKey(), tag);
            bundle.putBoolean(argument_keys.cancelableKey(), false);
            bundle.putBoolean(argument_keys.customButtonsKey(), false);
            SerialNumberDialog serialNumberDialog = new SerialNumberDialog();
            serialNumberDialog.setArguments(bundle);
            serialNumberDialog.setPositiveButtonText(positiveButton);
            return serialNumberDialog;
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        LoadingDialogHelper.Companion companion = LoadingDialogHelper.Companion;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // Created before the main dialog, so the field is set by the time onStart or onPause can
        // run.
        this.mProgressDialog = companion.createLoadingDialog(requireContext, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        View dialogView = View.inflate(getActivity(), R.layout.dialog_serial_number, null);
        builder.setTitle(getResources().getString(R.string.printing_serial_number));
        builder.setView(dialogView);
        View findViewById = dialogView.findViewById(R.id.serialNumberTextView);
        Intrinsics.checkNotNullExpressionValue(findViewById, "dialogView.findViewById(R.id.serialNumberTextView)");
        // The null check above throws if the inflated layout lacks this id, so the cast never sees
        // null.
        this.serialNumberView = (TextView) findViewById;
        // Applied after the title and view are set, before the dialog is created.
        configureBuilder(builder);
        AlertDialog create = builder.create();
        Intrinsics.checkNotNullExpressionValue(create, "builder.create()");
        return create;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared before the loading dialog is dismissed.
        this.isResumed = false;
        AlertDialog mProgressDialog = this.mProgressDialog;
        if (mProgressDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
            mProgressDialog = null;
        }
        // Dismissed on every pause, whether or not onStart showed it.
        mProgressDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isResumed = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The loading dialog is shown only while this flag is true.
        if (this.showProgressOnStart) {
            AlertDialog mProgressDialog = this.mProgressDialog;
            if (mProgressDialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mProgressDialog");
                mProgressDialog = null;
            }
            mProgressDialog.show();
            throw new NotImplementedError("An operation is not implemented: Implement serial number retrieval");
        }
    }
}
