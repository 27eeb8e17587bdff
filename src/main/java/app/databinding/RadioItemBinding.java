/*
 * Declares a binding for a radio item with a content view, a radio button and a protected
 * ProductGroupViewModel variable; the constructor only stores the two views, and nothing here sets
 * or reads the variable.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

public abstract class RadioItemBinding extends ViewDataBinding {

    public final View contentView;
    public final RadioButton radioButton;

    protected fi.synemex.solmioqs.viewmodels.ProductGroupViewModel viewModel;

    protected RadioItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View contentView
        , RadioButton radioButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentView = contentView;
        this.radioButton = radioButton;
    }

}
