package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import app.databinding.PasscodeDialogBinding;

import vg.l;

import wg.o_2;

/**
 * A dialog that lets the user enter text and passes it to the callback.
 */
public final class TextEntryDialogFragment extends DialogFragment {

  private final l callback;
  /**
   * Valid only between onCreateView and onDestroyView.
   */
  private PasscodeDialogBinding binding;

  public TextEntryDialogFragment(l callback) {
    super();
    o_2.g(callback, "callback");
    this.callback = callback;
  }

  private PasscodeDialogBinding getBinding() {
    PasscodeDialogBinding binding = this.binding;
    o_2.d(binding);
    return binding;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    o_2.g(inflater, "inflater");
    binding = PasscodeDialogBinding.inflate(inflater, container, false);
    getBinding().enterPasscodeButton.setOnClickListener(v -> onSubmitClicked(this, v));
    ConstraintLayout root = getBinding().getRootView();
    o_2.f(root, "binding.root");
    return root;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the binding so the fragment keeps no reference to a destroyed view.
    binding = null;
  }

  /**
   * Passes the text exactly as typed, untrimmed and possibly empty, and then closes the dialog.
   */
  private static final void onSubmitClicked(TextEntryDialogFragment fragment, View it) {
    o_2.g(fragment, "this$0");
    fragment.callback.invoke(fragment.getBinding().passcodeEditText.getText().toString());
    fragment.dismiss();
  }
}
