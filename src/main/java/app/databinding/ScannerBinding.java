/*
 * Abstract base for the scanner screen's data binding. It keeps thirty public view references:
 * twenty-two text views, four ConstraintLayout containers, two AppCompatButtons, a footer
 * LinearLayout and a CameraX PreviewView. It also keeps a bindable locale and a BigDecimal total
 * amount for a concrete subclass to use in its binding expressions. The static inflate methods
 * build the binding from the fragment_scanner layout; the short overload passes the default
 * component to the full one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fi.solmiokassa.restaurant.R;

import java.math.BigDecimal;
import java.util.Locale;

public abstract class ScannerBinding extends ViewDataBinding {
  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final ConstraintLayout containerOne;

  @NonNull
  public final ConstraintLayout containerTwo;

  @NonNull
  public final AppCompatButton buttonOne;

  @NonNull
  public final AppCompatButton buttonTwo;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView textEight;

  @NonNull
  public final TextView textNine;

  @NonNull
  public final TextView textTen;

  @NonNull
  public final TextView textEleven;

  @NonNull
  public final TextView textTwelve;

  @NonNull
  public final TextView textThirteen;

  @NonNull
  public final TextView textFourteen;

  @NonNull
  public final TextView textFifteen;

  @NonNull
  public final TextView textSixteen;

  @NonNull
  public final TextView textSeventeen;

  @NonNull
  public final TextView textEighteen;

  @NonNull
  public final TextView textNineteen;

  @NonNull
  public final ConstraintLayout containerThree;

  @NonNull
  public final TextView textTwenty;

  @NonNull
  public final TextView textTwentyOne;

  @NonNull
  public final TextView textTwentyTwo;

  /**
   * PreviewView is the CameraX view that shows the camera feed; the reference only exposes it, and
   * nothing in this class starts a camera.
   */
  @NonNull
  public final PreviewView scannerPreview;

  @NonNull
  public final ConstraintLayout containerFour;

  @Bindable
  protected Locale locale;

  @Bindable
  protected BigDecimal totalAmount;

  /**
   * Twenty-two of these parameters share the TextView type, so a wrong argument order still
   * compiles and puts views in the wrong fields; the subclass's order must follow the layout's
   * slots.
   */
  protected ScannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textOne, TextView textTwo, TextView textThree, TextView textFour, TextView textFive,
      TextView textSix, ConstraintLayout containerOne, ConstraintLayout containerTwo,
      AppCompatButton buttonOne, AppCompatButton buttonTwo, LinearLayout footerLayout,
      TextView textSeven, TextView textEight, TextView textNine, TextView textTen,
      TextView textEleven, TextView textTwelve, TextView textThirteen, TextView textFourteen,
      TextView textFifteen, TextView textSixteen, TextView textSeventeen, TextView textEighteen,
      TextView textNineteen, ConstraintLayout containerThree, TextView textTwenty,
      TextView textTwentyOne, TextView textTwentyTwo, PreviewView scannerPreview,
      ConstraintLayout containerFour) {
    // The observed-field count goes to ViewDataBinding, which allocates that many slots for
    // updateRegistration.
    super(_bindingComponent, _root, _localFieldCount);
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.containerOne = containerOne;
    this.containerTwo = containerTwo;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.footerLayout = footerLayout;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
    this.textTen = textTen;
    this.textEleven = textEleven;
    this.textTwelve = textTwelve;
    this.textThirteen = textThirteen;
    this.textFourteen = textFourteen;
    this.textFifteen = textFifteen;
    this.textSixteen = textSixteen;
    this.textSeventeen = textSeventeen;
    this.textEighteen = textEighteen;
    this.textNineteen = textNineteen;
    this.containerThree = containerThree;
    this.textTwenty = textTwenty;
    this.textTwentyOne = textTwentyOne;
    this.textTwentyTwo = textTwentyTwo;
    this.scannerPreview = scannerPreview;
    this.containerFour = containerFour;
  }

  @NonNull
  public static ScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is passed on, so the component overload does the inflating with it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates fragment_scanner and builds its generated binding; root and
   * attachToRoot go to the layout inflation unchanged.
   */
  @NonNull
  public static ScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only when the layout's generated class extends ScannerBinding.
    return (ScannerBinding)ViewDataBinding.<ScannerBinding>inflateInternal(inflater, R.layout.fragment_scanner, root, attachToRoot, component);
  }
}
