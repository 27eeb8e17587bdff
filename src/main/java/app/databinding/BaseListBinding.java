/*
 * Holds the views of a list screen: a ConstraintLayout, a button, a RecyclerView, a status text
 * and a LinearLayout container. It also holds amount and locale fields for subclasses to fill. It
 * only stores what the constructor receives, and leaves all binding logic to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.util.Locale;

public abstract class BaseListBinding extends ViewDataBinding {

    public final ConstraintLayout layout;

    public final AppCompatButton button;

    public final RecyclerView list;

    public final TextView statusText;

    /**
     * Filled from the constructor parameter named linearLayout.
     */
    public final LinearLayout fragmentContainer;

    protected BigDecimal amount;

    protected Locale locale;

    /**
     * _localFieldCount goes to ViewDataBinding and sets how many observable slots a subclass may
     * register.
     */
    protected BaseListBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout layout,
        AppCompatButton button, RecyclerView list, TextView statusText, LinearLayout linearLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
        this.button = button;
        this.list = list;
        this.statusText = statusText;
        this.fragmentContainer = linearLayout;
    }
}
