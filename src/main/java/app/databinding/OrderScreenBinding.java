/*
 * Exposes every view of a product entry screen as a public final field, so callers reach buttons,
 * text views, guidelines and included layouts without looking them up. The constructor passes the
 * binding component, the root view and the count of observable slots to ViewDataBinding, then
 * stores each view reference once, after which it cannot be reassigned. The view model lives in a
 * protected field, and a subclass must implement setViewModel to store it and bind it, so
 * attaching data always goes through that abstract method.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.viewmodels.ProductEntryViewModel;
import me.grantland.widget.AutofitTextView;

public abstract class OrderScreenBinding extends ViewDataBinding {
  public final Button primaryButton;

  public final Button secondaryButton;

  public final Button tertiaryButton;

  public final Button fourButton;

  public final Button confirmButton;

  public final Button doneButton;

  public final Button nextButton;

  public final Button payButton;

  public final Button clearButton;

  public final Button saveButton;

  public final Button retryButton;

  public final Button closeButton;

  public final ConstraintLayout rootContainer;

  public final Button helpButton;

  public final Button menuButton;

  /**
   * Holds the binding object of an included layout rather than a plain view, so the nested views
   * are reached through this field's own members.
   */
  public final ButtonBarBinding headerInclude;

  public final ImageView logoImage;

  public final ImageView photoImage;

  public final EditText searchField;

  /**
   * AutofitTextView comes from a library that shrinks the text size to fit the available space
   * instead of cutting the text off.
   */
  public final AutofitTextView titleText;

  public final AutofitTextView subtitleText;

  public final AutofitTextView priceText;

  public final AutofitTextView totalText;

  public final ConstraintLayout contentLayout;

  /**
   * Guidelines are invisible anchors inside a ConstraintLayout; other views are placed against
   * them, so moving one shifts every view constrained to it.
   */
  public final Guideline guideStart;

  public final Guideline guideEnd;

  public final Guideline guideTop;

  public final Guideline guideBottom;

  public final Guideline guideLeftInner;

  public final Guideline guideRightInner;

  public final Guideline guideLeftOuter;

  public final Guideline guideRightOuter;

  public final Guideline guideCenterH;

  public final Guideline guideCenterV;

  public final Guideline guideHeaderTop;

  public final Guideline guideHeaderBottom;

  public final Guideline guideFooterTop;

  public final Guideline guideFooterBottom;

  public final Guideline guideMiddleTop;

  public final Guideline guideMiddleBottom;

  public final LinearLayout bottomBar;

  public final Button bottomButton;

  public final LinearLayout sideBar;

  public final Button cancelButton;

  public final Toolbar toolbar;

  public final AutofitTextView labelOne;

  public final AutofitTextView inputLabel;

  /**
   * A RadioGroup lets at most one of its child radio buttons be checked at a time.
   */
  public final RadioGroup optionGroup;

  public final RadioButton priceToggle;

  public final RadioButton quantityToggle;

  /**
   * Like headerInclude, this is the nested binding of an included layout, and its views are
   * reached through that nested binding.
   */
  public final BaseRecyclerFrameBinding toolbarBinding;

  public final AutofitTextView detailOne;

  public final AutofitTextView detailTwo;

  public final AutofitTextView detailThree;

  public final AutofitTextView detailFour;

  public final ImageButton resetButton;

  public final ConstraintLayout footerLayout;

  /**
   * It is protected so that subclass implementations of setViewModel can store the model and read
   * it when they push values into the views above.
   */
  protected ProductEntryViewModel viewModel;

  /**
   * Views arrive in a fixed order that matches the field list. Two arguments of the same type,
   * such as two Buttons, can be swapped and still compile, but then the wrong view is bound.
   * _localFieldCount sets how many observable slots ViewDataBinding reserves.
   */
  protected OrderScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button primaryButton, Button secondaryButton, Button tertiaryButton, Button fourButton,
      Button confirmButton, Button doneButton, Button nextButton, Button payButton,
      Button clearButton, Button saveButton, Button retryButton, Button closeButton,
      ConstraintLayout rootContainer, Button helpButton, Button menuButton,
      ButtonBarBinding headerInclude, ImageView logoImage, ImageView photoImage,
      EditText searchField, AutofitTextView titleText, AutofitTextView subtitleText,
      AutofitTextView priceText, AutofitTextView totalText, ConstraintLayout contentLayout,
      Guideline guideStart, Guideline guideEnd, Guideline guideTop, Guideline guideBottom,
      Guideline guideLeftInner, Guideline guideRightInner, Guideline guideLeftOuter,
      Guideline guideRightOuter, Guideline guideCenterH, Guideline guideCenterV,
      Guideline guideHeaderTop, Guideline guideHeaderBottom, Guideline guideFooterTop,
      Guideline guideFooterBottom, Guideline guideMiddleTop, Guideline guideMiddleBottom,
      LinearLayout bottomBar, Button bottomButton, LinearLayout sideBar, Button cancelButton,
      Toolbar toolbar, AutofitTextView labelOne, AutofitTextView inputLabel, RadioGroup optionGroup,
      RadioButton priceToggle, RadioButton quantityToggle, BaseRecyclerFrameBinding toolbarBinding,
      AutofitTextView detailOne, AutofitTextView detailTwo, AutofitTextView detailThree,
      AutofitTextView detailFour, ImageButton resetButton, ConstraintLayout footerLayout) {
    // Java requires the superclass call first; it records the root and reserves the observable
    // slots before the view fields are filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.fourButton = fourButton;
    this.confirmButton = confirmButton;
    this.doneButton = doneButton;
    this.nextButton = nextButton;
    this.payButton = payButton;
    this.clearButton = clearButton;
    this.saveButton = saveButton;
    this.retryButton = retryButton;
    this.closeButton = closeButton;
    this.rootContainer = rootContainer;
    this.helpButton = helpButton;
    this.menuButton = menuButton;
    this.headerInclude = headerInclude;
    this.logoImage = logoImage;
    this.photoImage = photoImage;
    this.searchField = searchField;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.totalText = totalText;
    this.contentLayout = contentLayout;
    this.guideStart = guideStart;
    this.guideEnd = guideEnd;
    this.guideTop = guideTop;
    this.guideBottom = guideBottom;
    this.guideLeftInner = guideLeftInner;
    this.guideRightInner = guideRightInner;
    this.guideLeftOuter = guideLeftOuter;
    this.guideRightOuter = guideRightOuter;
    this.guideCenterH = guideCenterH;
    this.guideCenterV = guideCenterV;
    this.guideHeaderTop = guideHeaderTop;
    this.guideHeaderBottom = guideHeaderBottom;
    this.guideFooterTop = guideFooterTop;
    this.guideFooterBottom = guideFooterBottom;
    this.guideMiddleTop = guideMiddleTop;
    this.guideMiddleBottom = guideMiddleBottom;
    this.bottomBar = bottomBar;
    this.bottomButton = bottomButton;
    this.sideBar = sideBar;
    this.cancelButton = cancelButton;
    this.toolbar = toolbar;
    this.labelOne = labelOne;
    this.inputLabel = inputLabel;
    this.optionGroup = optionGroup;
    this.priceToggle = priceToggle;
    this.quantityToggle = quantityToggle;
    this.toolbarBinding = toolbarBinding;
    this.detailOne = detailOne;
    this.detailTwo = detailTwo;
    this.detailThree = detailThree;
    this.detailFour = detailFour;
    this.resetButton = resetButton;
    this.footerLayout = footerLayout;
  }

  /**
   * Callers can attach a model only through this method, because the field is not public; each
   * subclass decides how to store it and when to refresh the views.
   */
  public abstract void setViewModel(ProductEntryViewModel viewModel);
}
