/*
 * Declares the seven views of a transaction row and three bound variables: locale, position and
 * transaction record. Subclasses implement the setters for those variables. The constructor takes
 * the views in layout order and stores each in its final field, and nothing here reads or writes
 * the variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.models.sqlite.TransactionRecord;

public abstract class BaseTransactionItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView amountText;
    @NonNull
    public final android.widget.TextView detailText;
    @NonNull
    public final android.widget.RelativeLayout root;
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView timeText;
    @NonNull
    public final android.widget.TextView titleText;
    /**
     * These default to null, 0 and null until a subclass setter stores a value.
     */
    protected java.util.Locale mLocale;
    protected int mPosition;
    protected TransactionRecord mTransaction;

    /**
     * Views arrive as root, title, subtitle, amount, status, detail, time; a subclass passing them
     * in another order would put views in the wrong fields.
     */
    protected BaseTransactionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout root
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView amountText
        , android.widget.TextView statusText
        , android.widget.TextView detailText
        , android.widget.TextView timeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountText = amountText;
        this.detailText = detailText;
        this.root = root;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    public abstract void setLocale(@Nullable java.util.Locale locale);

    public abstract void setPosition(int position);

    public abstract void setTransaction(@Nullable TransactionRecord transaction);

}
