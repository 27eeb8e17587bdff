/*
 * Binds a layout with no exposed views; it only forwards its constructor arguments to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainBinding extends ViewDataBinding {

    protected PlainBinding(Object component, View root, int index) {
        super(component, root, index);
    }
}
