/*
 * Shows a full-window prompt with a message, an optional change amount, an email field and two
 * buttons, then reports the choice to a ConfirmationListener. newInstance stores the stroke color,
 * text, data, change and currency in the arguments, and onCreate reads them back. onCreateView
 * builds the views and tints the background stroke. Both button handlers validate the email with
 * UiHelper.isValidJson before notifying. The listener is called through a Handler 50 ms after the
 * click, while dismiss is requested at once. With no listener set, both buttons only close the
 * dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.databinding.ProgressFormBinding;
import logging.Logger;
import app.receipt.UiHelper;

import fi.solmiokassa.restaurant.R;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * A dialog that allows the user to choose between two actions.
 */
public class TapToConfirmDialogFragment extends DialogFragment {

  /**
   * Argument keys shared by newInstance and onCreate.
   */
  private static final String ARG_STROKE_COLOR = "arg_stroke_color";
  private static final String ARG_TEXT = "arg_text";
  private static final String ARG_DATA = "arg_data";
  private static final String ARG_CHANGE = "arg_change";
  private static final String ARG_CURRENCY = "arg_currency";
  private int strokeColor;
  /**
   * Stays null unless the change argument was positive; whether it is null decides if the change
   * line and the toast appear.
   */
  private BigDecimal change = null;
  private String currency;
  private String text;
  /**
   * Opaque value handed back unchanged to the listener with the result.
   */
  private Parcelable data;

  private ConfirmationListener listener;

  /**
   * Needs a non-null listener; onYesClicked checks this before posting.
   */
  private void notifyConfirmed(String emailAddress) {
    listener.onResult(true, data, emailAddress, change);
  }

  /**
   * An empty email is accepted. A non-empty one must pass UiHelper.isValidJson; if it fails, a
   * toast is shown and the dialog stays open with no callback. On success, the confirmed result is
   * posted and the change toast appears when change is above zero.
   */
  private void onYesClicked(final ProgressFormBinding binding, final String changeText, View view) {
    if (listener != null) {
      String emailAddress = binding.inputField.getText().toString();
      if (!emailAddress.isEmpty() && !UiHelper.isValidJson(emailAddress)) {
        Logger.log("TapToConfirmDialogFragment: Invalid email address");
        Toast.makeText(getContext(), getString(R.string.invalid_email_address), Toast.LENGTH_LONG)
        .show();
        return;
      } else {
        // The lambda captures emailAddress, and dismiss() below is called before the posted
        // callback runs.
        new Handler().postDelayed(() -> notifyConfirmed(emailAddress), 50);
        if (emailAddress.isEmpty()) {
          Logger.log("TapToConfirmDialogFragment: PrintReceipt.onClick(Yes) without email address");
        } else {
          Logger.log("TapToConfirmDialogFragment: PrintReceipt.onClick(Yes) with email address");
        }

        if (change != null) {
          Logger.logFormat("TapToConfirmDialogFragment: Change: %s", change);
          if (change.compareTo(BigDecimal.ZERO) > 0) {
            Toast.makeText(getContext(), changeText, Toast.LENGTH_LONG).show();
          }
        }

      }
    }

    dismiss();
  }

  /**
   * Clearing the field runs the text watcher, which hides the subtitle and this reset button
   * again.
   */
  private static void onResetEmailClicked(final ProgressFormBinding binding,
      final View view
  ) {
    Logger.log("TapToConfirmDialogFragment: ResetEmail-button clicked");
    binding.inputField.setText("");
  }

  private void notifyDeclined(String emailAddress) {
    listener.onResult(false, data, emailAddress, change);
  }

  /**
   * Uses the same validation as onYesClicked but reports confirmed as false. Here the change toast
   * appears whenever change is non-null.
   */
  private void onNoClicked(final ProgressFormBinding binding, final String changeText, View view) {
    if (listener != null) {
      String emailAddress = binding.inputField.getText().toString();
      if (!emailAddress.isEmpty() && !UiHelper.isValidJson(emailAddress)) {
        Logger.log("TapToConfirmDialogFragment: Invalid email address");
        Toast.makeText(getContext(), getString(R.string.invalid_email_address), Toast.LENGTH_LONG)
        .show();
        return;
      } else {
        if (emailAddress.isEmpty()) {
          Logger.log("TapToConfirmDialogFragment: PrintReceipt No-clicked without email address");
        } else {
          Logger.log("TapToConfirmDialogFragment: PrintReceipt No-clicked with email address");
        }
        new Handler().postDelayed(() -> notifyDeclined(emailAddress), 50);
        if (change != null) {
          Logger.logFormat("TapToConfirmDialogFragment: Change: %s", change);
          Toast.makeText(getContext(), changeText, Toast.LENGTH_LONG).show();
        }

      }
    }

    dismiss();
  }

  /**
   * Create a new instance of TapToConfirmDialogFragment.
   *
   * @param strokeColor The stroke color to apply to the dialog.
   * @param text The text to display in the dialog.
   * @param data The data to pass back when the user makes a choice.
   * @param changeAmount The amount of change returned.
   * @param currency The currency of the change.
   * @return A new TapToConfirmDialogFragment.
   */
  public static TapToConfirmDialogFragment newInstance(
      int strokeColor,
      String text,
      Parcelable data,
      double changeAmount,
      String currency
  ) {
    TapToConfirmDialogFragment fragment = new TapToConfirmDialogFragment();
    Bundle args = new Bundle();
    args.putInt(ARG_STROKE_COLOR, strokeColor);
    args.putString(ARG_TEXT, text);
    args.putParcelable(ARG_DATA, data);
    // The change is stored as a double; onCreate keeps it only when it is positive.
    args.putDouble(ARG_CHANGE, changeAmount);
    args.putString(ARG_CURRENCY, currency);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Sets the stroke of the first child of the view's background state, using strokeColor and the
   * width from R.dimen.dialog_tap_to_confirm_stroke_width. The casts require a DrawableContainer
   * background, such as a selector, whose first child is a GradientDrawable; otherwise a
   * ClassCastException is thrown. A null state or an empty child array leaves the background
   * unchanged.
   */
  private void applyStrokeColor(View view) {
    DrawableContainer.DrawableContainerState state = (DrawableContainer.DrawableContainerState)
        view.getBackground().getConstantState();
    if (state != null) {
      Drawable[] children = state.getChildren();
      if (children != null && children.length > 0) {
        GradientDrawable drawable = (GradientDrawable) children[0];
        int strokeWidth = getContext().getResources().
            getDimensionPixelSize(R.dimen.dialog_tap_to_confirm_stroke_width);
        drawable.setStroke(strokeWidth, strokeColor);
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // setStyle only takes effect before the dialog is created, so it runs in onCreate.
    setStyle(STYLE_NO_TITLE, R.style.SolmioDialogStyle);
    // Without arguments, every field keeps its default: strokeColor 0, and change, text and
    // currency null.
    if (getArguments() != null) {
      strokeColor = getArguments().getInt(ARG_STROKE_COLOR);
      text = getArguments().getString(ARG_TEXT);
      data = getArguments().getParcelable(ARG_DATA);
      double changeAmount = getArguments().getDouble(ARG_CHANGE);
      // Zero or negative amounts leave change null. BigDecimal.valueOf uses the double's shortest
      // decimal form, so 0.1 stays 0.1; the two-decimal format is used for display.
      if (changeAmount > 0.0) {
        change = BigDecimal.valueOf(changeAmount);
      }
      currency = getArguments().getString(ARG_CURRENCY);
    }

  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);

    if (dialog.getWindow() != null) {
      // requestFeature must come before the window gets content. The layout below then fills the
      // window in both directions.
      dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
      if (getContext() != null) {
        Drawable drawable =
            ContextCompat.getDrawable(getContext(), R.drawable.selector_dialog_solmio);
        dialog.getWindow().setBackgroundDrawable(drawable);
      }
      dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT);
    }
    return dialog;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    final ProgressFormBinding binding = DataBindingUtil
        .inflate(inflater, R.layout.solmio_dialog, container, false);
    binding.statusText.setText(text);
    binding.buttonsLayout.setVisibility(View.VISIBLE);
    // This text is built even when change is null because the click handlers capture it; it is
    // only shown when change is set. For example, change 12.5 with currency EUR formats as "12.50
    // EUR", with a dot from Locale.US.
    String changeText = getResources().getString(R.string.cash_payment_change) + " " +
        String.format(Locale.US, "%.2f %s", change, currency);

    if (change != null) {
      binding.titleText.setText(changeText);
      binding.contentLayout.setVisibility(View.VISIBLE);
    }

    binding.subtitleText.setVisibility(View.GONE);
    binding.cancelButton.setVisibility(View.GONE);

    binding.confirmButton.setOnClickListener((view) -> onYesClicked(binding, changeText, view));
    binding.inputField.addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        // Trims whitespace by writing the trimmed text back. That setText runs this watcher again
        // with the trimmed value, so the return skips validation on the untrimmed pass. For
        // example, " abc " becomes "abc", and the second call validates "abc".
        if (!s.toString().trim().equals(binding.inputField.getText().toString())) {
          binding.inputField.setText(s.toString().trim());
          return;
        }
        // Text and color are set on every change, while visibility is decided separately below, so
        // an empty field hides the message whatever the check returned.
        if (!UiHelper.isValidJson(s.toString())) {
          binding.subtitleText.setText(R.string.invalid_email_address);
          binding.subtitleText.setTextColor(Color.RED);
        } else {
          binding.subtitleText.setText(R.string.valid_email_address);
          binding.subtitleText.setTextColor(Color.GREEN);
        }
        if (s.toString().isEmpty()) {
          binding.subtitleText.setVisibility(View.GONE);
          binding.cancelButton.setVisibility(View.GONE);
        } else {
          binding.subtitleText.setVisibility(View.VISIBLE);
          binding.cancelButton.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    });
    binding.cancelButton.setOnClickListener((view) -> onResetEmailClicked(binding, view));
    // retryButton acts as the "no" choice.
    binding.retryButton.setOnClickListener((view) -> onNoClicked(binding, changeText, view));

    View mainView = binding.getRoot();
    // Styles the root view's own background, not the window background set in onCreateDialog.
    applyStrokeColor(mainView);

    return mainView;
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  /**
   * The listener is not saved in the arguments, so a recreated fragment has none until this is
   * called again.
   */
  public void setListener(ConfirmationListener listener) {
    this.listener = listener;
  }

  /**
   * Listener interface for the user's confirmation choice.
   */
  public interface ConfirmationListener {

    /**
     * Called when the user has made a choice.
     *
     * @param confirmed Whether the user has confirmed the action.
     * @param emailAddress The email address to send the receipt to.
     * @param changeAmount The amount of change returned.
     */
    void onResult(boolean confirmed, Parcelable data, String emailAddress, BigDecimal changeAmount);
  }
}
