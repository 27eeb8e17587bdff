/*
 * Ties the merchant passcode dialog layout to typed references for its button, passcode field and
 * title, without any data variables. inflate builds the layout and hands its root to bind, which
 * looks up each required child by id and throws if one is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.solmiokassa.restaurant.R;

import androidx.viewbinding.ViewBindings;

public final class PasscodeDialogBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final android.widget.Button enterPasscodeButton;
    public final android.widget.EditText passcodeEditText;
    public final android.widget.TextView titleText;

    private PasscodeDialogBinding(androidx.constraintlayout.widget.ConstraintLayout rootView,
        android.widget.Button enterPasscodeButton, android.widget.EditText passcodeEditText,
        android.widget.TextView titleText) {
        this.rootView = rootView;
        this.enterPasscodeButton = enterPasscodeButton;
        this.passcodeEditText = passcodeEditText;
        this.titleText = titleText;
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static PasscodeDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // Inflates unattached and adds the view afterwards, so bind always receives the layout's
        // own root; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_merchant_passcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PasscodeDialogBinding bind(View rootView) {
        int id;
        // Each step stores its id before searching, so breaking out of the labelled block leaves
        // the id of the first missing view for the error message.
        missingId: {
            id = R.id.enter_passcode_button;
            Button enterPasscodeButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (enterPasscodeButton == null) {
                break missingId;
            }

            id = R.id.passcode_edittext;
            EditText passcodeEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (passcodeEditText == null) {
                break missingId;
            }

            id = R.id.title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so passing any other kind of root view fails
            // with a ClassCastException.
            return new PasscodeDialogBinding((ConstraintLayout) rootView, enterPasscodeButton, passcodeEditText,
                    titleText);
        }
        // Turns the numeric id into its resource name so the exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
