/*
 * Shows an alert dialog with one text field for editing port settings and returns the edited text
 * to a caller named by a tag. FACTORY.newInstance stores the tag, button labels, initial text and
 * cancel flags in the arguments. onCreateDialog reads them back to fill the field and label the
 * positive button, and a click on that button delivers a result Intent under the tag.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import fi.synemex.solmioqs.fragments.printing.CommonActivity;
import fi.solmiokassa.restaurant.R;

import app.fragments.CommonAlertDialogFragment;

import java.util.Objects;

public final class PortSettingsDialog extends CommonAlertDialogFragment {

    public static final PortDialogFactory FACTORY = new PortDialogFactory();

    /**
     * Puts the positive-button key into the Intent as a marker of the pressed button and the
     * field's current text under the port settings key, then delivers it under the argument tag
     * and dismisses.
     */
    private static final void onPositiveClicked(EditText editText, PortSettingsDialog dialog, Bundle argv, DialogInterface dialogInterface, int i) {
        Intent intent = new Intent();
        CommonAlertDialogFragment.ArgumentKeys keys = CommonAlertDialogFragment.ARGUMENT_KEYS;
        intent.putExtra(keys.positiveButtonKey(), keys.positiveButtonKey());
        intent.putExtra(CommonActivity.EXTRAS.getPortSettingsKey(), editText.getText().toString());
        String tag = null;
        if (argv != null) {
            tag = argv.getString(keys.tagKey());
        }

        // Arguments without a tag make this throw NullPointerException, so nothing is delivered
        // and the dialog stays open.
        Objects.requireNonNull(tag);
        dialog.deliverResult(tag, intent);
        dialogInterface.dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle argv = this.getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setTitle(this.getResources().getString(R.string.printing_enter_port_settings));
        // Runs before setView and setPositiveButton, so if it sets either, the values set below
        // replace them.
        this.configureBuilder(builder);
        EditText editText = new EditText(this.getActivity());
        // 1 is InputType.TYPE_CLASS_TEXT, a plain single-line text field.
        editText.setInputType(1);
        String value;
        if (argv != null) {
            value = argv.getString(CommonActivity.EXTRAS.getPortSettingsKey());
        } else {
            value = null;
        }

        editText.setText(value);
        builder.setView(editText);
        if (argv != null) {
            value = argv.getString(CommonAlertDialogFragment.ARGUMENT_KEYS.positiveButtonKey());
        } else {
            value = null;
        }

        PortSettingsDialog self = this;
        builder.setPositiveButton(value, (dialogInterface, which) -> {
            onPositiveClicked(editText, self, argv, dialogInterface, which);
        });
        AlertDialog dialog = builder.create();
        return dialog;
    }

    public static final class PortDialogFactory {
        /**
         * Cancelable is turned off both in the bundle and on the fragment itself, so back presses
         * and taps outside do not close the dialog.
         */
        public final PortSettingsDialog newInstance(String resultTag, String portSettings, String buttonPositive, String buttonNegative) {
            Bundle arguments = new Bundle();
            CommonAlertDialogFragment.ArgumentKeys keys = CommonAlertDialogFragment.ARGUMENT_KEYS;
            arguments.putString(keys.tagKey(), resultTag);
            arguments.putBoolean(keys.cancelableKey(), false);
            arguments.putBoolean(keys.dismissOnClickKey(), true);
            arguments.putString(keys.positiveButtonKey(), buttonPositive);
            arguments.putString(keys.negativeButtonKey(), buttonNegative);
            arguments.putString(CommonActivity.EXTRAS.getPortSettingsKey(), portSettings);
            PortSettingsDialog dialog = new PortSettingsDialog();
            dialog.setArguments(arguments);
            dialog.setCancelable(false);
            return dialog;
        }

        private PortDialogFactory() {
        }
    }
}
