/*
 * Base binding that holds a CustomerDisplayViewModel and a loading flag, which subclasses set
 * through the abstract setters. getViewModel simply returns whatever model a subclass last stored.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.viewmodels.CustomerDisplayViewModel;

public abstract class ViewModelBinding extends ViewDataBinding
{
    protected boolean loading;
    protected CustomerDisplayViewModel viewModel;

    protected ViewModelBinding(final Object component, final View root, final int smallestUnused) {
        super(component, root, smallestUnused);
    }
    
    public abstract void setLoading(final boolean busy);
    
    public abstract void setViewModel(final CustomerDisplayViewModel viewModel);

    public CustomerDisplayViewModel getViewModel() {
        return viewModel;
    }
}
