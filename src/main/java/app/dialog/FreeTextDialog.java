/*
 * A dialog for editing a free-text value kept in the static ReceiptHelper.cachedValue, so the text
 * outlives the dialog and is shared with any other code reading that field. The value is loaded
 * into the input when the view is created and again on every resume. OK and onBackPressedSave
 * write it back, and cancel clears it.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import app.receipt.ReceiptHelper;

import fi.solmiokassa.restaurant.R;

public class FreeTextDialog extends BaseDialogFragment {

    private Context context;
    private EditText inputField;
    private Button cancelButton;
    private Activity activity;

    /**
     * Clears the shared value as well as the field, so cleared text does not reappear on the next
     * resume.
     */
    private void clearInput() {
        ReceiptHelper.cachedValue = "";
        inputField.setText("");
    }

    /**
     * Two-step cancel. With text in the field, the first press only clears it and the dialog stays
     * open. A press on an empty field clears and closes.
     */
    private void onCancelClick(View v) {
        CharSequence cs = inputField.getEditableText();
        if (cs != null && cs.length() > 0) {
            clearInput();
        } else {
            clearInput();
            dismiss();
        }
    }

    private void onOkClick(View v) {
        saveInput();
        hideKeyboard(inputField);
        dismiss();
    }

    private void saveInput() {
        ReceiptHelper.cachedValue = inputField.getText().toString();
    }

    /**
     * Does nothing until onCreateView has stored the activity.
     */
    public void hideKeyboard(View view) {
        if (activity != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void onBackPressedSave() {
        saveInput();
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        activity = getActivity();
        context = getContext();

        return inflater.inflate(R.layout.fragment_sales_transaction_free_text, container,
                false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here replaces any unsaved edit in the field with the cached value whenever the
        // dialog resumes.
        inputField.setText(ReceiptHelper.cachedValue);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inputField = view.findViewById(R.id.sales_transaction_free_text_input);
        String text = ReceiptHelper.cachedValue;
        inputField.setText(text);
        cancelButton = view.findViewById(R.id.sales_transaction_free_text_cancel_button);

        // The cancel label is chosen once from the cached text: non-empty shows the reset label
        // and empty shows cancel. It does not change as the user types or clears.
        if (inputField != null && inputField.getText().length() > 0 && cancelButton != null) {
            cancelButton.setText(R.string.button_reset_email);
        } else if (cancelButton != null) {
            cancelButton.setText(R.string.button_cancel);
        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener(this::onCancelClick);
        }
        view.findViewById(R.id.sales_transaction_free_text_ok_button).setOnClickListener(this:: onOkClick);
    }
}
