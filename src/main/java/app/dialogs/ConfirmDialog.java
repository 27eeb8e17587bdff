/*
 * Builds a confirmation dialog whose message shows a formatted printer model, and reports which
 * button was pressed. Factory.newInstance packs the tag, the flags, both button labels and the
 * model id into the arguments bundle. onCreateDialog reads that bundle for the message and button
 * labels, and each button listener reads it again to build a result Intent. Both listeners pass
 * that Intent to deliverResult under the stored tag and then dismiss. The arguments must therefore
 * be set through the factory before the dialog is created.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;

import fi.synemex.solmioqs.fragments.printing.CommonActivity;
import fi.solmiokassa.restaurant.R;

import app.fragments.CommonAlertDialogFragment;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import printing.PrinterAddressHelper;

public final class ConfirmDialog extends CommonAlertDialogFragment {
    /**
     * Shared factory instance, built through the marker constructor with null.
     */
    public static final Factory Factory = new Factory(null);

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // Kept as a final local so both click listeners read the same bundle that produced the
        // dialog.
        final Bundle arguments = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        BaseBundle args = getArguments();
        // Bundle.getInt returns 0 when the key is absent, so only a missing arguments bundle gives
        // null here, and checkNotNull then throws instead of formatting a null model.
        Integer modelId = args != null ? Integer.valueOf(args.getInt(CommonActivity.EXTRAS.getModelIdKey())) : null;
        Intrinsics.checkNotNull(modelId);
        // Single-element varargs array that supplies the value for the resource string's format
        // placeholder.
        Object[] objArr = {PrinterAddressHelper.formatModel(modelId)};
        builder.setTitle(getResources().getString(R.string.confirm));
        String string = getResources().getString(R.string.printing_confirm_model_name);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st\u2026nting_confirm_model_name)");
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String format = String.format(string, Arrays.copyOf(objArr, objArr.length));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        builder.setMessage(format);
        // Button labels come from the arguments, not from resources; with no arguments the label
        // passed is null.
        builder.setPositiveButton(arguments != null ? arguments.getString(CommonAlertDialogFragment.ARGUMENT_KEYS.positiveButtonKey()) : null, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                ConfirmDialog.onPositiveClicked(arguments, ConfirmDialog.this, dialogInterface, i);
            }
        });
        builder.setNegativeButton(arguments != null ? arguments.getString(CommonAlertDialogFragment.ARGUMENT_KEYS.negativeButtonKey()) : null, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                ConfirmDialog.onNegativeClicked(ConfirmDialog.this, arguments, dialogInterface, i);
            }
        });
        AlertDialog create = builder.create();
        Intrinsics.checkNotNullExpressionValue(create, "builder.create()");
        return create;
    }

    /**
     * The positive key is stored under itself as a marker, next to the model id read from the
     * arguments. With null arguments the id extra is null, but the tag check below then throws
     * before anything is delivered.
     */
    private static final void onPositiveClicked(Bundle this_apply, ConfirmDialog this$0, DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intent intent = new Intent();
        CommonAlertDialogFragment.ArgumentKeys argument_keys = CommonAlertDialogFragment.ARGUMENT_KEYS;
        intent.putExtra(argument_keys.positiveButtonKey(), argument_keys.positiveButtonKey());
        String modelIdKey = CommonActivity.EXTRAS.getModelIdKey();
        Integer num = null;
        if (this_apply != null) {
            num = Integer.valueOf(this_apply.getInt(CommonActivity.EXTRAS.getModelIdKey()));
        }
        // A boxed Integer matches Intent's Serializable overload before unboxing is considered, so
        // the id is stored as a Serializable object.
        intent.putExtra(modelIdKey, num);
        CommonAlertDialogFragment commonAlertDialogFragment = this$0;
        String string = this_apply != null ? this_apply.getString(argument_keys.tagKey()) : null;
        Intrinsics.checkNotNull(string);
        commonAlertDialogFragment.deliverResult(string, intent);
        // Reached only when a tag was found, so dismissal always follows a delivered result.
        dialogInterface.dismiss();
    }

    /**
     * Same flow as the positive handler, but the Intent holds only the negative key marker and no
     * model id.
     */
    private static final void onNegativeClicked(ConfirmDialog this$0, Bundle bundle, DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intent intent = new Intent();
        CommonAlertDialogFragment.ArgumentKeys argument_keys = CommonAlertDialogFragment.ARGUMENT_KEYS;
        intent.putExtra(argument_keys.negativeButtonKey(), argument_keys.negativeButtonKey());
        String string = bundle != null ? bundle.getString(argument_keys.tagKey()) : null;
        Intrinsics.checkNotNull(string);
        this$0.deliverResult(string, intent);
        dialogInterface.dismiss();
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * Every key that onCreateDialog and the listeners read back is set here: tag, both labels
         * and model id, along with cancelable false and custom buttons true.
         */
        public final ConfirmDialog newInstance(String tag, int modelId, String positiveButton, String negativeButton) {
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(positiveButton, "positiveButton");
            Intrinsics.checkNotNullParameter(negativeButton, "negativeButton");
            Bundle bundle = new Bundle();
            CommonAlertDialogFragment.ArgumentKeys argument_keys = CommonAlertDialogFragment.ARGUMENT_KEYS;
            bundle.putString(argument_keys.tagKey(), tag);
            bundle.putBoolean(argument_keys.cancelableKey(), false);
            bundle.putBoolean(argument_keys.customButtonsKey(), true);
            bundle.putString(argument_keys.positiveButtonKey(), positiveButton);
            bundle.putString(argument_keys.negativeButtonKey(), negativeButton);
            bundle.putInt(CommonActivity.EXTRAS.getModelIdKey(), modelId);
            ConfirmDialog confirmDialog = new ConfirmDialog();
            confirmDialog.setArguments(bundle);
            return confirmDialog;
        }

        /**
         * Ignores the marker and delegates to the private constructor; the static Factory field is
         * created through it.
         */
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
