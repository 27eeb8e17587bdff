package app.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * A plain alert dialog of the printer settings screens: title, message and buttons come from its
 * arguments (keys in ARGUMENT_KEYS). A button press is handed, with the dialog's tag, to the
 * parent fragment or activity that implements Callback2; subclasses build their own dialogs and
 * report through deliverResult.
 */
public class CommonAlertDialogFragment extends DialogFragment {

    public static final ArgumentKeys ARGUMENT_KEYS = new ArgumentKeys();

    /**
     * Receives the dialog's result under the tag it was created with.
     */
    public interface Callback2 {
        void onDialogResult(String tag, Intent data);
    }

    /**
     * The result callback of the list dialogs (interface or drawer status choice).
     */
    public interface Callback {
        void onResult(String tag, Intent data);
    }

    public static final class ArgumentKeys {
        private ArgumentKeys() {
        }

        public String tagKey() {
            return "common_alert_tag";
        }

        public String titleKey() {
            return "common_alert_title";
        }

        public String messageKey() {
            return "common_alert_message";
        }

        public String positiveButtonKey() {
            return "common_alert_positive_button";
        }

        public String negativeButtonKey() {
            return "common_alert_negative_button";
        }

        public String positiveButtonEnabledKey() {
            return "common_alert_positive_button_enabled";
        }

        public String negativeButtonEnabledKey() {
            return "common_alert_negative_button_enabled";
        }

        public String cancelableKey() {
            return "common_alert_cancelable";
        }

        public String customButtonsKey() {
            return "common_alert_custom_buttons";
        }

        public String dismissOnClickKey() {
            return "common_alert_dismiss_on_click";
        }

        /**
         * Present in the result of a dialog closed with its only (OK) button.
         */
        public String extraKey() {
            return "common_alert_extra";
        }

        public CommonAlertDialogFragment newInstance(String tag) {
            Bundle args = new Bundle();
            args.putString(tagKey(), tag);
            CommonAlertDialogFragment fragment = new CommonAlertDialogFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    private Bundle requireArgs() {
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
            setArguments(args);
        }
        return args;
    }

    public void setTitleText(String title) {
        requireArgs().putString(ARGUMENT_KEYS.titleKey(), title);
    }

    public void setMessageText(String message) {
        requireArgs().putString(ARGUMENT_KEYS.messageKey(), message);
    }

    public void setPositiveButtonText(String text) {
        requireArgs().putString(ARGUMENT_KEYS.positiveButtonKey(), text);
    }

    public void setNegativeButtonText(String text) {
        requireArgs().putString(ARGUMENT_KEYS.negativeButtonKey(), text);
    }

    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, requireArgs().getString(ARGUMENT_KEYS.tagKey()));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        Bundle args = requireArgs();
        builder.setTitle(args.getString(ARGUMENT_KEYS.titleKey()));
        builder.setMessage(args.getString(ARGUMENT_KEYS.messageKey()));
        configureBuilder(builder);
        return builder.create();
    }

    /**
     * Sets the buttons named in the arguments and whether the dialog can be cancelled.
     */
    protected void configureBuilder(AlertDialog.Builder builder) {
        Bundle args = requireArgs();
        setCancelable(args.getBoolean(ARGUMENT_KEYS.cancelableKey(), true));
        String positive = args.getString(ARGUMENT_KEYS.positiveButtonKey());
        if (positive != null && args.getBoolean(ARGUMENT_KEYS.positiveButtonEnabledKey(), true)) {
            builder.setPositiveButton(positive, this::onPositiveClicked);
        }
        String negative = args.getString(ARGUMENT_KEYS.negativeButtonKey());
        if (negative != null && args.getBoolean(ARGUMENT_KEYS.negativeButtonEnabledKey(), true)) {
            builder.setNegativeButton(negative, this::onNegativeClicked);
        }
    }

    private void onPositiveClicked(DialogInterface dialog, int which) {
        Intent data = new Intent();
        data.putExtra(ARGUMENT_KEYS.positiveButtonKey(), ARGUMENT_KEYS.positiveButtonKey());
        data.putExtra(ARGUMENT_KEYS.extraKey(), ARGUMENT_KEYS.extraKey());
        deliverResult(requireArgs().getString(ARGUMENT_KEYS.tagKey()), data);
    }

    private void onNegativeClicked(DialogInterface dialog, int which) {
        Intent data = new Intent();
        data.putExtra(ARGUMENT_KEYS.negativeButtonKey(), ARGUMENT_KEYS.negativeButtonKey());
        deliverResult(requireArgs().getString(ARGUMENT_KEYS.tagKey()), data);
    }

    /**
     * Hands the result to the parent fragment, or else the activity, when it implements Callback2.
     */
    public void deliverResult(String tag, Intent data) {
        Fragment parent = getParentFragment();
        if (parent instanceof Callback2) {
            ((Callback2) parent).onDialogResult(tag, data);
        } else if (getActivity() instanceof Callback2) {
            ((Callback2) getActivity()).onDialogResult(tag, data);
        }
    }
}
