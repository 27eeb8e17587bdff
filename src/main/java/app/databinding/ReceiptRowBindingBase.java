/*
 * Declares the views and variables shared by receipt row bindings: a remove button and an action
 * button, plus name, value and total auto-fitting texts. A subclass binds the RowModel and Locale
 * variables; the constructor only stores the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.models.RowModel;

import java.util.Locale;

import me.grantland.widget.AutofitTextView;

public abstract class ReceiptRowBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final ImageButton actionButton;
    @NonNull
    public final AutofitTextView nameView;
    @NonNull
    public final ImageButton removeButton;
    @NonNull
    public final AutofitTextView totalView;
    @NonNull
    public final AutofitTextView valueView;
    // variables
    @Nullable
    protected RowModel mRowModel;
    @Nullable
    protected Locale mLocale;

    /**
     * The parameters keep the layout's names and an order different from the fields: remove button
     * first, then action button, name, value and total; a subclass must pass the views in this
     * order.
     */
    protected ReceiptRowBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton remove_button
        , ImageButton action_button
        , AutofitTextView receipt_name
        , AutofitTextView receipt_value
        , AutofitTextView receipt_total
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = action_button;
        this.nameView = receipt_name;
        this.removeButton = remove_button;
        this.totalView = receipt_total;
        this.valueView = receipt_value;
    }

}
