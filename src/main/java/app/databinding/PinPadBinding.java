/*
 * Abstract binding base holding thirty-three view references as public final fields: plain and
 * digit buttons, numbered labels, two EditText inputs, two image buttons, a Toolbar, two images
 * and four ConstraintLayout containers. It also holds a protected AddProductViewModel field. A
 * subclass finds the views and hands them to the constructor, which stores each one exactly once.
 * The view model field is left for a subclass to assign.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PinPadBinding extends ViewDataBinding {

    /**
     * These fields are public and final, so callers read views directly without findViewById, and
     * the references never change after construction.
     */
    public final android.widget.Button cancelButton;
    public final android.widget.Button okButton;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.ImageView logoView;
    /**
     * pinInput and confirmInput are plain EditText, unlike the SoftEditText inputs of the payment
     * input binding.
     */
    public final android.widget.EditText pinInput;
    public final android.widget.EditText confirmInput;
    public final android.widget.Button deleteButton;
    public final android.widget.Button clearButton;
    public final android.widget.Button backButton;
    public final android.widget.TextView errorText;
    /**
     * Fields are not grouped by type: labels four to eight sit among the image button, toolbar and
     * image fields, and the constructor parameters follow this same order.
     */
    public final android.widget.Button digitOneButton;
    public final android.widget.Button digitTwoButton;
    public final android.widget.Button digitThreeButton;
    public final android.widget.Button digitFourButton;
    public final android.widget.Button digitFiveButton;
    public final android.widget.Button digitSixButton;
    public final android.widget.TextView labelOne;
    public final android.widget.TextView labelTwo;
    public final android.widget.TextView labelThree;
    public final android.widget.ImageButton backspaceButton;
    public final android.widget.ImageButton menuButton;
    public final android.widget.TextView labelFour;
    public final android.widget.TextView labelFive;
    /**
     * The Toolbar comes from AppCompat, so the layout depends on the androidx.appcompat library.
     */
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.TextView labelSix;
    public final android.widget.TextView labelSeven;
    public final android.widget.TextView labelEight;
    public final android.widget.ImageView logoImage;
    /**
     * rootContainer is stored as its own field. The root View passed to super is a separate
     * parameter, and this class does not check that the two match.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout keypadContainer;
    public final androidx.constraintlayout.widget.ConstraintLayout headerContainer;
    public final androidx.constraintlayout.widget.ConstraintLayout footerContainer;
    public final androidx.constraintlayout.widget.ConstraintLayout rootContainer;
    /**
     * Not assigned in this class: it stays null until a subclass stores a view model, and no
     * getter or setter is declared here.
     */
    protected fi.synemex.solmioqs.viewmodels.AddProductViewModel viewModel;

    /**
     * Thirty-three view parameters, in field order. Several runs share one type, such as the six
     * digit Buttons or labelOne to labelThree, so a swapped argument still compiles and binds the
     * wrong view. The subclass call must keep this exact order.
     */
    protected PinPadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button cancelButton
        , android.widget.Button okButton
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.ImageView logoView
        , android.widget.EditText pinInput
        , android.widget.EditText confirmInput
        , android.widget.Button deleteButton
        , android.widget.Button clearButton
        , android.widget.Button backButton
        , android.widget.TextView errorText
        , android.widget.Button digitOneButton
        , android.widget.Button digitTwoButton
        , android.widget.Button digitThreeButton
        , android.widget.Button digitFourButton
        , android.widget.Button digitFiveButton
        , android.widget.Button digitSixButton
        , android.widget.TextView labelOne
        , android.widget.TextView labelTwo
        , android.widget.TextView labelThree
        , android.widget.ImageButton backspaceButton
        , android.widget.ImageButton menuButton
        , android.widget.TextView labelFour
        , android.widget.TextView labelFive
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView labelSix
        , android.widget.TextView labelSeven
        , android.widget.TextView labelEight
        , android.widget.ImageView logoImage
        , androidx.constraintlayout.widget.ConstraintLayout keypadContainer
        , androidx.constraintlayout.widget.ConstraintLayout headerContainer
        , androidx.constraintlayout.widget.ConstraintLayout footerContainer
        , androidx.constraintlayout.widget.ConstraintLayout rootContainer
    ) {
        // ViewDataBinding must receive the binding component, the root and the number of
        // observable slots before any field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.logoView = logoView;
        this.pinInput = pinInput;
        this.confirmInput = confirmInput;
        this.deleteButton = deleteButton;
        this.clearButton = clearButton;
        this.backButton = backButton;
        this.errorText = errorText;
        this.digitOneButton = digitOneButton;
        this.digitTwoButton = digitTwoButton;
        this.digitThreeButton = digitThreeButton;
        this.digitFourButton = digitFourButton;
        this.digitFiveButton = digitFiveButton;
        this.digitSixButton = digitSixButton;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.backspaceButton = backspaceButton;
        this.menuButton = menuButton;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.toolbar = toolbar;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.logoImage = logoImage;
        this.keypadContainer = keypadContainer;
        this.headerContainer = headerContainer;
        this.footerContainer = footerContainer;
        this.rootContainer = rootContainer;
    }

}
