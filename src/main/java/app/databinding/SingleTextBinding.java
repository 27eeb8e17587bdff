/*
 * Declares a binding with one TextView and a String variable, text; this class only stores the
 * view, so getting the string onto it is left to the subclass's setText.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {

    // views
    public final android.widget.TextView titleView;

    // variables
    protected String text;


    protected SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

    public abstract void setText(String text);

}
