/*
 * Abstract base binding that holds a title and a subtitle text view plus a protected
 * CustomerDisplayViewModel variable. Subclasses implement setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.viewmodels.CustomerDisplayViewModel;

public abstract class ViewModelBinding2 extends ViewDataBinding {
    public final TextView titleView;
    public final TextView subtitleView;
    // Variable for delegate setters
    protected CustomerDisplayViewModel viewModel;

    protected ViewModelBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setViewModel(CustomerDisplayViewModel viewModel);

    /**
     * Returns whatever the protected field holds, which is null until something assigns it.
     */
    public CustomerDisplayViewModel getViewModel() {
        return viewModel;
    }

}
