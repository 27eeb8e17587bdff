/*
 * Base binding that holds a checked flag and leaves to subclasses how setChecked applies it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CheckedBinding extends ViewDataBinding {

    protected boolean checked;

    protected CheckedBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setChecked(boolean checked);
}
