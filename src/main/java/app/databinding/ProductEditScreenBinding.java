/*
 * Holds final references to the views of a product edit layout (buttons, labels, two input fields,
 * images, image buttons, a toolbar and twelve ConstraintLayout guidelines), plus a view-model
 * slot. The constructor passes the binding component, root view and local field count straight to
 * ViewDataBinding and then stores each view, so the view fields are fixed for the binding's life.
 * No binding logic lives here; reading or writing the views is left to callers and subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.viewmodels.AddProductViewModel;

/**
 * Being abstract, it can only be used through a subclass that supplies executeBindings and the
 * other abstract ViewDataBinding methods.
 */
public abstract class ProductEditScreenBinding extends ViewDataBinding {
  public final Button firstButton;

  public final Button secondButton;

  public final TextView firstLabel;

  public final TextView secondLabel;

  public final ImageView logoImage;

  /**
   * Plain EditText references; this class registers no listeners on them, so reading their current
   * text is up to the caller.
   */
  public final EditText firstInputField;

  public final EditText secondInputField;

  public final Button thirdButton;

  public final TextView thirdLabel;

  public final Button fourthButton;

  public final Button fifthButton;

  public final Button sixthButton;

  public final Button seventhButton;

  public final TextView fourthLabel;

  public final TextView fifthLabel;

  public final TextView sixthLabel;

  public final ImageButton firstImageButton;

  public final ImageButton secondImageButton;

  public final TextView seventhLabel;

  public final TextView eighthLabel;

  public final Toolbar toolbar;

  public final TextView ninthLabel;

  public final TextView tenthLabel;

  public final TextView eleventhLabel;

  public final ImageView headerImage;

  /**
   * Guidelines are invisible ConstraintLayout anchors; they are kept here only as references and
   * draw nothing themselves.
   */
  public final Guideline guidelineOne;

  public final Guideline guidelineTwo;

  public final Guideline guidelineThree;

  public final Guideline guidelineFour;

  public final Guideline guidelineFive;

  public final Guideline guidelineSix;

  public final Guideline guidelineSeven;

  public final Guideline guidelineEight;

  public final Guideline guidelineNine;

  public final Guideline guidelineTen;

  public final Guideline guidelineEleven;

  public final Guideline guidelineTwelve;

  /**
   * Not assigned anywhere in this class; it is protected so a subclass can store the
   * AddProductViewModel it binds against, and it stays null until then.
   */
  protected AddProductViewModel viewModel;

  /**
   * Each view parameter is stored as given, with no null checks, so a null argument leaves the
   * matching final field null for good; _localFieldCount tells ViewDataBinding how many observable
   * fields will be tracked.
   */
  protected ProductEditScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, TextView firstLabel, TextView secondLabel,
      ImageView logoImage, EditText firstInputField, EditText secondInputField, Button thirdButton,
      TextView thirdLabel, Button fourthButton, Button fifthButton, Button sixthButton,
      Button seventhButton, TextView fourthLabel, TextView fifthLabel, TextView sixthLabel,
      ImageButton firstImageButton, ImageButton secondImageButton, TextView seventhLabel,
      TextView eighthLabel, Toolbar toolbar, TextView ninthLabel, TextView tenthLabel,
      TextView eleventhLabel, ImageView headerImage, Guideline guidelineOne, Guideline guidelineTwo,
      Guideline guidelineThree, Guideline guidelineFour, Guideline guidelineFive,
      Guideline guidelineSix, Guideline guidelineSeven, Guideline guidelineEight,
      Guideline guidelineNine, Guideline guidelineTen, Guideline guidelineEleven,
      Guideline guidelineTwelve) {
    // Java requires the super call first, so the fields below are still unset while
    // ViewDataBinding's constructor runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.logoImage = logoImage;
    this.firstInputField = firstInputField;
    this.secondInputField = secondInputField;
    this.thirdButton = thirdButton;
    this.thirdLabel = thirdLabel;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.sixthButton = sixthButton;
    this.seventhButton = seventhButton;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
    this.firstImageButton = firstImageButton;
    this.secondImageButton = secondImageButton;
    this.seventhLabel = seventhLabel;
    this.eighthLabel = eighthLabel;
    this.toolbar = toolbar;
    this.ninthLabel = ninthLabel;
    this.tenthLabel = tenthLabel;
    this.eleventhLabel = eleventhLabel;
    this.headerImage = headerImage;
    this.guidelineOne = guidelineOne;
    this.guidelineTwo = guidelineTwo;
    this.guidelineThree = guidelineThree;
    this.guidelineFour = guidelineFour;
    this.guidelineFive = guidelineFive;
    this.guidelineSix = guidelineSix;
    this.guidelineSeven = guidelineSeven;
    this.guidelineEight = guidelineEight;
    this.guidelineNine = guidelineNine;
    this.guidelineTen = guidelineTen;
    this.guidelineEleven = guidelineEleven;
    this.guidelineTwelve = guidelineTwelve;
  }
}
