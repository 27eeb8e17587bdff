/*
 * Abstract binding for a row with an action button and three auto-fitting text views for name,
 * price and quantity. The row model and locale sit in protected fields for a subclass to set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.models.RowModel;

import java.util.Locale;

import me.grantland.widget.AutofitTextView;

public abstract class RowBinding extends ViewDataBinding {
    public final ImageButton actionButton;
    public final AutofitTextView nameView;
    public final AutofitTextView priceView;
    public final AutofitTextView quantityView;
    protected RowModel mRow;
    protected Locale mLocale;

    /**
     * The titleView argument fills nameView, so a subclass passes the name view in that position.
     */
    protected RowBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton actionButton, AutofitTextView titleView, AutofitTextView priceView, AutofitTextView quantityView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.nameView = titleView;
        this.priceView = priceView;
        this.quantityView = quantityView;
    }
}
