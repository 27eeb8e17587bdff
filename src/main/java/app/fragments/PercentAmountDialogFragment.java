/*
 * Keypad dialog for a whole-number percentage, posted on the bus as a PercentSubmitEvent. Each key
 * press updates percent and the shown text at once, and any step that would exceed 100 sets the
 * value to exactly 100 instead. One key multiplies by 100, one submits and dismisses, and one
 * resets to zero. The others append the digit from their tag.
 */
package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.ManualPercentageBinding;
import app.dialog.BaseDialogFragment;
import app.events.PercentSubmitEvent;
import app.receipt.MainThreadLogger;
import app.receipt.ReceiptHelper;
import app.transaction.SolmioManager;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PercentAmountDialogFragment extends BaseDialogFragment implements View.OnClickListener {
  public static final Companion companion = new Companion((DefaultConstructorMarker) null);
  public static final int MAX_DIGITS = 8;
  /**
   * Assigned through PercentAmountDialogInjector.
   */
  public SolmioManager presenter;
  public MainThreadLogger bus;
  /**
   * Stays within 0 to 100 for digit tags 0 to 9: each handler either keeps a result of at most 100
   * or sets 100.
   */
  private int percent;
  public ManualPercentageBinding binding;

  /**
   * Clears the value to zero, updates the text and sounds the buzzer.
   */
  private final void resetPercent() {
    percent = 0;
    showPercent();
    ReceiptHelper.writeBuzzer("40");
  }

  /**
   * Only 0 and 1 pass the check, giving 0 and 100; any larger value jumps to 100, so 5 becomes
   * 100.
   */
  private final void shiftPercent() {
    if(percent*100 <= 100) {
      percent *= 100;
      showPercent();
    } else {
      percent = 100;
      showPercent();
    }
  }

  /**
   * Sends the current value even when it is 0, then dismisses the dialog.
   */
  private final void submitPercent() {
    getBus().post(new PercentSubmitEvent(percent));
    ReceiptHelper.writeBuzzer("40");
    dismiss();
  }

  /**
   * Appends a digit if the result is at most 100, otherwise caps it. Pressing 1 then 2 gives 12,
   * and a further 5 would give 125, so the value becomes 100.
   */
  private final void appendPercentDigit(int digit) {
    if (percent*10+digit <= 100) {
      percent = percent * 10 + digit;
      showPercent();
    } else {
      percent = 100;
      showPercent();
    }
  }

  private final void showPercent() {
    getBinding().setPercentage(percent + "%");
  }

  /**
   * Throws until onCreateView has inflated the binding.
   */
  public final ManualPercentageBinding getBinding() {
    ManualPercentageBinding manualPercentageBinding = this.binding;

    if (manualPercentageBinding != null) {
      return manualPercentageBinding;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      return null;
    }
  }

  public final MainThreadLogger getBus() {
    MainThreadLogger mainThreadLogger = this.bus;

    if (mainThreadLogger != null) {
      return mainThreadLogger;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("bus");
      return null;
    }
  }

  public final void setBinding(ManualPercentageBinding manualPercentageBinding) {
    Intrinsics.checkNotNullParameter(manualPercentageBinding, "<set-?>");
    this.binding = manualPercentageBinding;
  }

  @Override
  public void onAttach(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    super.onAttach(context);
    // Injection on attach sets presenter and bus before any key can post.
    this.getComponent().inject(this);
  }

  @Override
  public void onClick(View view) {
    // keyDecimal is handled as a digit key, so its tag must parse as an integer too; keyTwo
    // scales, keyClear submits and keyBackspace resets.
    if (Intrinsics.areEqual(view, this.getBinding().keyOne) ? true : (Intrinsics.areEqual(view, this.getBinding().keyThree) ? true : (Intrinsics.areEqual(view, this.getBinding().keyFour) ? true : (Intrinsics.areEqual(view, this.getBinding().keyFive) ? true : (Intrinsics.areEqual(view, this.getBinding().keySix) ? true : (Intrinsics.areEqual(view, this.getBinding().keySeven) ? true : (Intrinsics.areEqual(view, this.getBinding().keyEight) ? true : (Intrinsics.areEqual(view, this.getBinding().keyNine) ? true : (Intrinsics.areEqual(view, this.getBinding().keyZero) ? true : Intrinsics.areEqual(view, this.getBinding().keyDecimal)))))))))) {
      this.appendPercentDigit(Integer.parseInt(view.getTag().toString()));
    } else if (Intrinsics.areEqual(view, this.getBinding().keyTwo)) {
      this.shiftPercent();
    } else if (Intrinsics.areEqual(view, this.getBinding().keyClear)) {
      this.submitPercent();
    } else if (Intrinsics.areEqual(view, this.getBinding().keyBackspace)) {
      this.resetPercent();
    }

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    ManualPercentageBinding inflated = ManualPercentageBinding.inflate(inflater, container, false);
    Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, container, false)");
    this.setBinding(inflated);
    // Starts from 0%, matching the initial percent field.
    this.getBinding().setPercentage("0%");
    this.getBinding().keyOne.setOnClickListener((View.OnClickListener)this);
    this.getBinding().keyTwo.setOnClickListener((View.OnClickListener)this);
    this.getBinding().keyThree.setOnClickListener((View.OnClickListener)this);
    this.getBinding().keyFour.setOnClickListener((View.OnClickListener)this);
    this.getBinding().keyFive.setOnClickListener((View.OnClickListener)this);
    this.getBinding().keySix.setOnClickListener((View.OnClickListener)this);
    this.getBinding().keySeven.setOnClickListener((View.OnClickListener)this);
    this.getBinding().keyEight.setOnClickListener((View.OnClickListener)this);
    this.getBinding().keyNine.setOnClickListener((View.OnClickListener)this);
    this.getBinding().keyZero.setOnClickListener((View.OnClickListener)this);
    this.getBinding().keyDecimal.setOnClickListener((View.OnClickListener)this);
    this.getBinding().keyClear.setOnClickListener((View.OnClickListener)this);
    this.getBinding().keyBackspace.setOnClickListener((View.OnClickListener)this);
    View root = this.getBinding().getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
    return root;
  }

  public static final class Companion {
    private Companion() {}

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
