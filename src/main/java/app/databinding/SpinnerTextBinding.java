/*
 * Abstract base binding that holds a spinner, three text views and an icon view as public final
 * fields, each set once in the constructor. It declares no bindable variables, so filling the
 * views is left to subclasses or callers.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;

public abstract class SpinnerTextBinding extends ViewDataBinding {
    public final AppCompatSpinner spinner;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView valueView;
    public final ImageView iconView;

    protected SpinnerTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatSpinner spinner
            , TextView titleView
            , TextView subtitleView
            , TextView valueView
            , ImageView iconView
    ) {
        // The local field count passed through decides how many observable ids a subclass may
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.spinner = spinner;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.iconView = iconView;
    }

}
