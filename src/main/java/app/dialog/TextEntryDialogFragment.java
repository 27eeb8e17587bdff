/*
 * Shows a text field with a submit button, hands the entered text to a Function1 callback, then
 * closes. The callback exists only in a field set by the constructor. An instance recreated
 * through the no-argument constructor therefore has no callback and dismisses itself in onCreate.
 * The view binding is held between onCreateView and onDestroyView, and getBinding throws outside
 * that span.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import app.databinding.PasscodeDialogBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * A dialog that lets the user enter text and passes it to the callback.
 */
public final class TextEntryDialogFragment extends DialogFragment {

  private final Function1 callback;
  private PasscodeDialogBinding binding;

  public TextEntryDialogFragment(Function1 callback) {
    super();
    Intrinsics.checkNotNullParameter(callback, "callback");
    this.callback = callback;
  }

  /**
   * Used by the system when it recreates the fragment; the callback cannot be restored then.
   */
  public TextEntryDialogFragment() {
    super();
    this.callback = null;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (callback == null) {
      dismiss();
    }
  }

  private PasscodeDialogBinding getBinding() {
    PasscodeDialogBinding binding = this.binding;
    Intrinsics.checkNotNull(binding);
    return binding;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    binding = PasscodeDialogBinding.inflate(inflater, container, false);
    getBinding().enterPasscodeButton.setOnClickListener(v -> onSubmitClicked(this, v));
    ConstraintLayout root = getBinding().getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
    return root;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropping the binding stops the fragment from holding destroyed views; getBinding then throws
    // until the next onCreateView.
    binding = null;
  }

  private static final void onSubmitClicked(TextEntryDialogFragment fragment, View it) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // Passes the field's text as it is, including an empty string, before dismissing.
    fragment.callback.invoke(fragment.getBinding().passcodeEditText.getText().toString());
    fragment.dismiss();
  }
}
