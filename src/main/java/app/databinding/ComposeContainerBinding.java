/*
 * Abstract binding for a layout whose only exposed view is a ComposeView, stored in a public final
 * field so callers can set Compose content on it.
 */
package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeContainerBinding extends ViewDataBinding {

    protected ComposeContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
    }

    public final ComposeView composeView;
}
