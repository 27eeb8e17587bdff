/*
 * Shows a text prompt prefilled with a port name from the arguments and returns the edited text.
 * Factory.newInstance stores the tag, flags, button labels and port name in the arguments bundle.
 * onCreateDialog builds a text field from that bundle. The positive listener puts the field's
 * current text into an Intent and passes it to deliverResult under the stored tag.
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

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PortNameDialog extends CommonAlertDialogFragment {
    public static final Factory Factory = new Factory(null);

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // Final local so the positive listener reads the same arguments bundle, including the tag.
        final Bundle arguments = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.printing_enter_port_name));
        // Runs before the view and positive button are added, so the setPositiveButton call below
        // replaces any positive button configureBuilder sets.
        configureBuilder(builder);
        final EditText editText = new EditText(getActivity());
        // 1 is InputType.TYPE_CLASS_TEXT, which means plain text entry.
        editText.setInputType(1);
        String portName;
        // A missing bundle and a missing port-name entry both leave the field empty rather than
        // null.
        if (arguments == null || (portName = arguments.getString(CommonActivity.EXTRAS.getPortNameKey())) == null) {
            portName = "";
        }
        editText.setText(portName);
        builder.setView(editText);
        // Only a positive button is added in this method; the negative label the factory stores is
        // not read here.
        builder.setPositiveButton(arguments != null ? arguments.getString(CommonAlertDialogFragment.ARGUMENT_KEYS.positiveButtonKey()) : null, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                PortNameDialog.onPositiveClicked(editText, PortNameDialog.this, arguments, dialogInterface, i);
            }
        });
        AlertDialog create = builder.create();
        Intrinsics.checkNotNullExpressionValue(create, "builder.create()");
        return create;
    }

    /**
     * The text is read at click time, so the result holds whatever the user typed, including an
     * empty string. A missing tag makes checkNotNull throw, and then nothing is delivered or
     * dismissed.
     */
    private static final void onPositiveClicked(EditText editText, PortNameDialog this$0, Bundle bundle, DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(editText, "$editText");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intent intent = new Intent();
        CommonAlertDialogFragment.ArgumentKeys argument_keys = CommonAlertDialogFragment.ARGUMENT_KEYS;
        intent.putExtra(argument_keys.positiveButtonKey(), argument_keys.positiveButtonKey());
        intent.putExtra(CommonActivity.EXTRAS.getPortNameKey(), editText.getText().toString());
        String string = bundle != null ? bundle.getString(argument_keys.tagKey()) : null;
        Intrinsics.checkNotNull(string);
        this$0.deliverResult(string, intent);
        dialogInterface.dismiss();
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * All four parameters are null-checked; portName becomes the field's initial text, and the
         * cancelable flag is stored as false.
         */
        public final PortNameDialog newInstance(String tag, String portName, String buttonPositive, String buttonNegative) {
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(portName, "portName");
            Intrinsics.checkNotNullParameter(buttonPositive, "buttonPositive");
            Intrinsics.checkNotNullParameter(buttonNegative, "buttonNegative");
            Bundle bundle = new Bundle();
            CommonAlertDialogFragment.ArgumentKeys argument_keys = CommonAlertDialogFragment.ARGUMENT_KEYS;
            bundle.putString(argument_keys.tagKey(), tag);
            bundle.putBoolean(argument_keys.cancelableKey(), false);
            bundle.putBoolean(argument_keys.customButtonsKey(), true);
            bundle.putString(argument_keys.positiveButtonKey(), buttonPositive);
            bundle.putString(argument_keys.negativeButtonKey(), buttonNegative);
            bundle.putString(CommonActivity.EXTRAS.getPortNameKey(), portName);
            PortNameDialog portNameDialog = new PortNameDialog();
            portNameDialog.setArguments(bundle);
            return portNameDialog;
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
