/*
 * Declares the views of a product editing screen, together with a PriceEditViewModel field, for a
 * subclass that performs the binding. It holds a container, a RecyclerView and titles, a
 * twelve-button keypad, confirm, cancel, save and extra buttons, text fields for name, code,
 * quantity and discount, price, tax and total labels, an image, two ConstraintLayout groups,
 * fourteen guidelines, two tables, two spinners, a modifier list and a toolbar with back and close
 * buttons. Every view is stored once in the constructor as a public final field, in a fixed
 * positional order. The abstract setViewModel leaves it to the subclass to decide which views
 * respond to the view model.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ProductEditBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final androidx.recyclerview.widget.RecyclerView itemList;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView summaryText;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    public final View confirmAddButton;
    public final View separator;
    public final View spacer;
    public final android.widget.Button confirmButton;
    public final android.widget.Button cancelButton;
    /**
     * Twelve keypad buttons numbered by position; their labels and click handling are not set in
     * this class.
     */
    public final android.widget.Button keyButton1;
    public final android.widget.Button keyButton2;
    public final android.widget.Button keyButton3;
    public final android.widget.Button keyButton4;
    public final android.widget.Button keyButton5;
    public final android.widget.Button keyButton6;
    public final android.widget.Button keyButton7;
    public final android.widget.Button keyButton8;
    public final android.widget.Button keyButton9;
    public final android.widget.Button keyButton10;
    public final android.widget.Button keyButton11;
    public final android.widget.Button keyButton12;
    /**
     * nameField and codeField are editable inputs, while the TextView labels below only show text.
     */
    public final android.widget.EditText nameField;
    public final android.widget.EditText codeField;
    public final TextView priceLabel;
    public final TextView taxLabel;
    public final TextView totalLabel;
    public final ImageView productImage;
    /**
     * quantityField and discountField are EditText fields, so callers read their contents as text
     * and must parse any number themselves.
     */
    public final android.widget.EditText quantityField;
    public final android.widget.EditText discountField;
    /**
     * ConstraintLayout Groups: changing a group's visibility applies it to every view the group
     * references in the layout.
     */
    public final Group detailsGroup;
    public final Group actionsGroup;
    /**
     * Fourteen guideline references; their positions come from the layout, and this class only
     * keeps them.
     */
    public final Guideline guidelineStart;
    public final Guideline guidelineEnd;
    public final Guideline guidelineTop;
    public final Guideline guidelineBottom;
    public final Guideline guidelineCenter;
    public final Guideline guidelineLeft;
    public final Guideline guidelineRight;
    public final Guideline guidelineMiddle;
    public final Guideline guideline1;
    public final Guideline guideline2;
    public final Guideline guideline3;
    public final Guideline guideline4;
    public final Guideline guideline5;
    public final Guideline guideline6;
    public final android.widget.Button extraButton;
    public final androidx.constraintlayout.widget.ConstraintLayout optionsLayout;
    /**
     * Two TableLayouts; their rows are defined by the layout or added by code outside this class.
     */
    public final TableLayout leftTable;
    public final TableLayout rightTable;
    public final android.widget.Button saveButton;
    public final TextView codeLabel;
    /**
     * categorySpinner and taxSpinner below are AppCompatSpinner instances; their adapters and
     * selection are not set here.
     */
    public final androidx.appcompat.widget.AppCompatSpinner categorySpinner;
    public final TextView unitLabel;
    /**
     * A second RecyclerView besides itemList; each of the two needs its own adapter and layout
     * manager before it shows rows.
     */
    public final androidx.recyclerview.widget.RecyclerView modifierList;
    public final TextView modifierTitle;
    public final TextView noteLabel;
    public final TextView statusLabel;
    /**
     * backButton and closeButton are ImageButtons that sit alongside the toolbar; their listeners
     * are set outside this class.
     */
    public final android.widget.ImageButton backButton;
    public final android.widget.ImageButton closeButton;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final androidx.appcompat.widget.AppCompatSpinner taxSpinner;

    // bindings
    protected fi.synemex.solmioqs.viewmodels.PriceEditViewModel viewModel;

    /**
     * Arguments are positional and many neighbours share a type (fourteen Buttons, fourteen
     * Guidelines, several TextViews), so swapping two of them still compiles but stores the wrong
     * view. Callers must keep exactly this order.
     */
    protected ProductEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 androidx.constraintlayout.widget.ConstraintLayout container, androidx.recyclerview.widget.RecyclerView itemList,
                                 TextView titleText, TextView subtitleText, TextView summaryText, View confirmAddButton,
                                 View separator, View spacer,
                                 android.widget.Button confirmButton, android.widget.Button cancelButton,
                                 android.widget.Button keyButton1, android.widget.Button keyButton2,
                                 android.widget.Button keyButton3, android.widget.Button keyButton4,
                                 android.widget.Button keyButton5, android.widget.Button keyButton6,
                                 android.widget.Button keyButton7, android.widget.Button keyButton8,
                                 android.widget.Button keyButton9, android.widget.Button keyButton10,
                                 android.widget.Button keyButton11, android.widget.Button keyButton12,
                                 android.widget.EditText nameField,
                                 android.widget.EditText codeField,
                                 TextView priceLabel, TextView taxLabel, TextView totalLabel,
                                 ImageView productImage, android.widget.EditText quantityField,
                                 android.widget.EditText discountField,
                                 Group detailsGroup, Group actionsGroup,
                                 Guideline guidelineStart, Guideline guidelineEnd,
                                 Guideline guidelineTop, Guideline guidelineBottom,
                                 Guideline guidelineCenter, Guideline guidelineLeft,
                                 Guideline guidelineRight, Guideline guidelineMiddle, Guideline guideline1,
                                 Guideline guideline2, Guideline guideline3,
                                 Guideline guideline4, Guideline guideline5,
                                 Guideline guideline6,
                                 android.widget.Button extraButton,
                                 androidx.constraintlayout.widget.ConstraintLayout optionsLayout,
                                 TableLayout leftTable, TableLayout rightTable,
                                 android.widget.Button saveButton,
                                 TextView codeLabel,
                                 androidx.appcompat.widget.AppCompatSpinner categorySpinner,
                                 TextView unitLabel,
                                 androidx.recyclerview.widget.RecyclerView modifierList,
                                 TextView modifierTitle, TextView noteLabel, TextView statusLabel,
                                 android.widget.ImageButton backButton, android.widget.ImageButton closeButton,
                                 androidx.appcompat.widget.Toolbar toolbar,
                                 androidx.appcompat.widget.AppCompatSpinner taxSpinner) {
        // Registers the root, component and observable-field count with ViewDataBinding before any
        // field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.itemList = itemList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.summaryText = summaryText;
        this.confirmAddButton = confirmAddButton;
        this.separator = separator;
        this.spacer = spacer;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.keyButton1 = keyButton1;
        this.keyButton2 = keyButton2;
        this.keyButton3 = keyButton3;
        this.keyButton4 = keyButton4;
        this.keyButton5 = keyButton5;
        this.keyButton6 = keyButton6;
        this.keyButton7 = keyButton7;
        this.keyButton8 = keyButton8;
        this.keyButton9 = keyButton9;
        this.keyButton10 = keyButton10;
        this.keyButton11 = keyButton11;
        this.keyButton12 = keyButton12;
        this.nameField = nameField;
        this.codeField = codeField;
        this.priceLabel = priceLabel;
        this.taxLabel = taxLabel;
        this.totalLabel = totalLabel;
        this.productImage = productImage;
        this.quantityField = quantityField;
        this.discountField = discountField;
        this.detailsGroup = detailsGroup;
        this.actionsGroup = actionsGroup;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.guidelineTop = guidelineTop;
        this.guidelineBottom = guidelineBottom;
        this.guidelineCenter = guidelineCenter;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.guidelineMiddle = guidelineMiddle;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.guideline5 = guideline5;
        this.guideline6 = guideline6;
        this.extraButton = extraButton;
        this.optionsLayout = optionsLayout;
        this.leftTable = leftTable;
        this.rightTable = rightTable;
        this.saveButton = saveButton;
        this.codeLabel = codeLabel;
        this.categorySpinner = categorySpinner;
        this.unitLabel = unitLabel;
        this.modifierList = modifierList;
        this.modifierTitle = modifierTitle;
        this.noteLabel = noteLabel;
        this.statusLabel = statusLabel;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.toolbar = toolbar;
        this.taxSpinner = taxSpinner;
    }

    /**
     * The subclass decides how the view model is stored and which views refresh when it changes.
     */
    public abstract void setViewModel(fi.synemex.solmioqs.viewmodels.PriceEditViewModel viewModel);
}
