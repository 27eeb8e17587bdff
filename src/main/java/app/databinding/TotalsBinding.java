/*
 * Declares a binding that exposes six summary TextViews as public final fields, each set once by
 * the protected constructor, with no variables and no update logic.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TotalsBinding extends ViewDataBinding {

    // views
    public final android.widget.TextView subtotalText;
    public final android.widget.TextView taxText;
    public final android.widget.TextView tipText;
    public final android.widget.TextView discountText;
    public final android.widget.TextView changeText;
    public final android.widget.TextView totalText;


    /**
     * All six parameters share one type, so their order must match the field they are meant for; a
     * swap raises no error and binds each field to the wrong view.
     */
    protected TotalsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView subtotalText
        , android.widget.TextView taxText
        , android.widget.TextView tipText
        , android.widget.TextView discountText
        , android.widget.TextView changeText
        , android.widget.TextView totalText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtotalText = subtotalText;
        this.taxText = taxText;
        this.tipText = tipText;
        this.discountText = discountText;
        this.changeText = changeText;
        this.totalText = totalText;
    }

}
