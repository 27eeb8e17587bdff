/*
 * Abstract base for a manual percentage entry screen. It holds the container, the title text and
 * thirteen KeypadButton references, plus a bindable locale, hint text and percentage text. The
 * static inflate methods build the binding from the fragment_manual_percentage layout; the short
 * overload supplies the default component to the full one. A concrete subclass implements
 * setPercentage.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.views.custom.KeypadButton;
import fi.solmiokassa.restaurant.R;

import java.util.Locale;

public abstract class ManualPercentageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final KeypadButton keyOne;

  @NonNull
  public final KeypadButton keyTwo;

  @NonNull
  public final KeypadButton keyThree;

  @NonNull
  public final KeypadButton keyFour;

  @NonNull
  public final KeypadButton keyFive;

  @NonNull
  public final KeypadButton keySix;

  @NonNull
  public final KeypadButton keySeven;

  @NonNull
  public final KeypadButton keyEight;

  @NonNull
  public final KeypadButton keyNine;

  @NonNull
  public final KeypadButton keyZero;

  @NonNull
  public final KeypadButton keyDecimal;

  @NonNull
  public final KeypadButton keyBackspace;

  @NonNull
  public final KeypadButton keyClear;

  /**
   * Neither locale nor hintText has a setter declared here; the only setter declared here is
   * setPercentage, for percentageText.
   */
  @Bindable
  protected Locale locale;

  @Bindable
  protected String hintText;

  @Bindable
  protected String percentageText;

  /**
   * The keypad references must arrive in this parameter order, because all thirteen share the
   * KeypadButton type and nothing checks which view is which.
   */
  protected ManualPercentageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView titleText, KeypadButton keyOne, KeypadButton keyTwo,
      KeypadButton keyThree, KeypadButton keyFour, KeypadButton keyFive, KeypadButton keySix,
      KeypadButton keySeven, KeypadButton keyEight, KeypadButton keyNine, KeypadButton keyZero,
      KeypadButton keyDecimal, KeypadButton keyBackspace, KeypadButton keyClear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleText = titleText;
    this.keyOne = keyOne;
    this.keyTwo = keyTwo;
    this.keyThree = keyThree;
    this.keyFour = keyFour;
    this.keyFive = keyFive;
    this.keySix = keySix;
    this.keySeven = keySeven;
    this.keyEight = keyEight;
    this.keyNine = keyNine;
    this.keyZero = keyZero;
    this.keyDecimal = keyDecimal;
    this.keyBackspace = keyBackspace;
    this.keyClear = keyClear;
  }

  public abstract void setPercentage(@Nullable String percentageText);

  @NonNull
  public static ManualPercentageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned default component is passed on, so the component overload does the
    // inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root and attachToRoot go to the layout inflation unchanged, and a null component means no
   * custom binding adapters.
   */
  @NonNull
  public static ManualPercentageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if fragment_manual_percentage is a data-binding layout whose generated
    // class extends this one.
    return (ManualPercentageBinding)ViewDataBinding.<ManualPercentageBinding>inflateInternal(inflater, R.layout.fragment_manual_percentage, root, attachToRoot, component);
  }
}
