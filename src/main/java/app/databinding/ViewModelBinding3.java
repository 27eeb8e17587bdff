/*
 * Abstract binding base that holds a bindable ProductEntryViewModel for subclasses and passes its
 * constructor arguments straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.viewmodels.ProductEntryViewModel;

public abstract class ViewModelBinding3 extends ViewDataBinding {

  @Bindable
  protected ProductEntryViewModel viewModel;

  protected ViewModelBinding3(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
