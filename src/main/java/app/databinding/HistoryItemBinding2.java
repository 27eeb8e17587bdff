/*
 * Abstract binding for one history list row. The constructor stores the background, icon, title
 * and subtitle text, cancel and reimburse buttons, separators and amount views in public final
 * fields. Subclasses implement the setters for the item model, locale and list position, which are
 * held in protected fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.models.HistoryItemModel;

import java.util.Locale;

public abstract class HistoryItemBinding2 extends ViewDataBinding {
    public final View background;
    public final ImageView icon;
    public final TextView titleView;
    public final TextView subtitleView;
    public final Button cancelButton;
    public final Button reimburseButton;
    public final View separatorTop;
    public final View separatorBottom;
    public final TextView amountView;
    public final TextView totalView;
    protected HistoryItemModel mItem;
    protected Locale mLocale;
    protected int mPosition;

    /**
     * Parameter names differ from the fields they fill: action goes to reimburseButton, count to
     * amountView and amount to totalView, so a subclass must follow this parameter order.
     */
    protected HistoryItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, View background, ImageView icon, TextView title, TextView subtitle, Button cancel, Button action, View separatorTop, View separatorBottom, TextView count, TextView amount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.icon = icon;
        this.titleView = title;
        this.subtitleView = subtitle;
        this.cancelButton = cancel;
        this.reimburseButton = action;
        this.separatorTop = separatorTop;
        this.separatorBottom = separatorBottom;
        this.amountView = count;
        this.totalView = amount;
    }

    public abstract void setItem(HistoryItemModel item);

    public abstract void setLocale(Locale locale);

    public abstract void setPosition(int position);
}
