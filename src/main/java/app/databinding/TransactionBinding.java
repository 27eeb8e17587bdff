/*
 * Abstract base binding for a transaction layout. It holds two buttons, their container layout, an
 * auto-resizing amount view and two text views as public final fields. It also declares three
 * protected variables and two abstract setters for a record and a locale, which concrete
 * subclasses implement.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.models.sqlite.TransactionRecord;
import fi.synemex.solmioqs.views.custom.AutoResizeTextView;

import java.util.Locale;

public abstract class TransactionBinding extends ViewDataBinding {
    public final Button leftButton;
    public final Button rightButton;
    public final LinearLayout buttonLayout;
    public final AutoResizeTextView amountView;
    public final TextView labelView;
    public final TextView descriptionView;
    // Variable for delegate setters
    protected TransactionRecord transaction;
    // Variable for delegate setters
    protected int transactionType;
    // Variable for delegate setters
    protected Locale locale;

    /**
     * The constructor stores only the views. The three variables keep their Java defaults (null, 0
     * and null) until a subclass assigns them.
     */
    protected TransactionBinding(Object _bindingComponent, View _root, int _localFieldCount, Button leftButton, Button rightButton, LinearLayout buttonLayout, AutoResizeTextView amountView, TextView labelView, TextView descriptionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.buttonLayout = buttonLayout;
        this.amountView = amountView;
        this.labelView = labelView;
        this.descriptionView = descriptionView;
    }

    public abstract void setTransaction(TransactionRecord transaction);

    public abstract void setLocale(Locale locale);

}
