/*
 * Provides the binding base for a product-editing screen backed by an EditProductViewModel. It
 * keeps references to the screen's texts, inputs, buttons, images, toolbar, table and divider, and
 * leaves binding of the view model to a subclass through setViewModel.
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

import fi.synemex.solmioqs.viewmodels.EditProductViewModel;

public abstract class ScreenBinding2 extends ViewDataBinding {

    // Variables
    protected EditProductViewModel viewModel;
    // Views
    public final ImageView logoImage;
    public final Button cancelButton;
    public final Button confirmButton;
    public final EditText amountInput;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView iconImage;
    public final EditText nameInput;
    public final EditText noteInput;
    public final TableLayout itemsTable;
    public final Button addButton;
    public final TextView totalText;
    public final Button clearButton;
    public final Button saveButton;
    public final Button deleteButton;
    public final Button printButton;
    public final TextView dateText;
    public final TextView timeText;
    public final TextView statusText;
    public final ImageButton backButton;
    public final ImageButton menuButton;
    public final ImageButton closeButton;
    public final TextView priceText;
    public final TextView quantityText;
    public final TextView countText;
    public final Toolbar toolbar;
    public final TextView footerText;
    public final TextView hintText;
    public final TextView errorText;
    public final View divider;

    // Initialization
    protected ScreenBinding2(Object bindingComponent, View root, int localFieldCount, ImageView logoImage, Button cancelButton, Button confirmButton, EditText amountInput, TextView titleText, TextView subtitleText, ImageView iconImage, EditText nameInput, EditText noteInput, TableLayout itemsTable, Button addButton, TextView totalText, Button clearButton, Button saveButton, Button deleteButton, Button printButton, TextView dateText, TextView timeText, TextView statusText, ImageButton backButton, ImageButton menuButton, ImageButton closeButton, TextView priceText, TextView quantityText, TextView countText, Toolbar toolbar, TextView footerText, TextView hintText, TextView errorText, View divider) {
        // Takes every view the subclass has already located and assigns each to a final field, so
        // the references stay fixed for the life of the binding. localFieldCount tells the parent
        // how many observation slots to reserve.
        super(bindingComponent, root, localFieldCount);
        this.logoImage = logoImage;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.amountInput = amountInput;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.nameInput = nameInput;
        this.noteInput = noteInput;
        this.itemsTable = itemsTable;
        this.addButton = addButton;
        this.totalText = totalText;
        this.clearButton = clearButton;
        this.saveButton = saveButton;
        this.deleteButton = deleteButton;
        this.printButton = printButton;
        this.dateText = dateText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.closeButton = closeButton;
        this.priceText = priceText;
        this.quantityText = quantityText;
        this.countText = countText;
        this.toolbar = toolbar;
        this.footerText = footerText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.divider = divider;
    }

    /**
     * Subclasses implement this to accept the view model; the base class only declares the
     * viewModel field and never reads it.
     */
    public abstract void setViewModel(EditProductViewModel viewModel);

}
