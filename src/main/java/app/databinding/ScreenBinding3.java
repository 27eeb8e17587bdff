/*
 * Holds the thirty views of a screen bound to an AddProductViewModel. They are buttons, texts,
 * amount, percent and third input fields, image views, image buttons, a table, a toolbar and a
 * divider. The only behaviour is the constructor, which stores each view in the final field of the
 * same name. Subclasses implement setViewModel and fill the protected viewModel field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.viewmodels.AddProductViewModel;

public abstract class ScreenBinding3 extends ViewDataBinding {

    public final Button okButton;

    public final Button cancelButton;

    public final TextView firstText;

    public final TextView secondText;

    public final ImageView imageView;

    public final EditText amountInput;

    public final EditText percentInput;

    public final TableLayout table;

    public final Button thirdButton;

    public final TextView thirdText;

    public final Button fourthButton;

    public final Button fifthButton;

    public final Button sixthButton;

    public final Button seventhButton;

    public final TextView fourthText;

    public final TextView fifthText;

    public final TextView sixthText;

    public final ImageButton firstImageButton;

    public final ImageButton secondImageButton;

    public final TextView seventhText;

    public final TextView eighthText;

    public final Toolbar toolbar;

    public final TextView ninthText;

    public final TextView tenthText;

    public final TextView eleventhText;

    public final ImageView secondImageView;

    public final EditText thirdInput;

    public final ImageButton thirdImageButton;

    public final TextView twelfthText;

    /**
     * Typed as a plain View, so the constructor accepts any view class for it.
     */
    public final View divider;

    /**
     * There is no getter here. Subclasses read the field directly.
     */
    protected AddProductViewModel viewModel;

    /**
     * Twelve parameters are TextViews and seven are Buttons. Swapping two of the same type still
     * compiles but stores the wrong views, so callers must keep this exact order.
     */
    protected ScreenBinding3(Object _bindingComponent, View _root, int _localFieldCount,
        Button okButton, Button cancelButton, TextView firstText,
        TextView secondText, ImageView imageView, EditText amountInput, EditText percentInput,
        TableLayout table, Button thirdButton, TextView thirdText, Button fourthButton,
        Button fifthButton, Button sixthButton, Button seventhButton, TextView fourthText,
        TextView fifthText, TextView sixthText, ImageButton firstImageButton,
        ImageButton secondImageButton, TextView seventhText, TextView eighthText, Toolbar toolbar,
         TextView ninthText, TextView tenthText, TextView eleventhText, ImageView secondImageView,
        EditText thirdInput, ImageButton thirdImageButton, TextView twelfthText,
        View divider) {
        // Passes the slot count on to ViewDataBinding before the fields are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.okButton = okButton;
        this.cancelButton = cancelButton;
        this.firstText = firstText;
        this.secondText = secondText;
        this.imageView = imageView;
        this.amountInput = amountInput;
        this.percentInput = percentInput;
        this.table = table;
        this.thirdButton = thirdButton;
        this.thirdText = thirdText;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
        this.seventhButton = seventhButton;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.firstImageButton = firstImageButton;
        this.secondImageButton = secondImageButton;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.toolbar = toolbar;
        this.ninthText = ninthText;
        this.tenthText = tenthText;
        this.eleventhText = eleventhText;
        this.secondImageView = secondImageView;
        this.thirdInput = thirdInput;
        this.thirdImageButton = thirdImageButton;
        this.twelfthText = twelfthText;
        this.divider = divider;
    }

    /**
     * Subclasses decide how the model reaches the views.
     */
    public abstract void setViewModel(AddProductViewModel viewModel);
}
