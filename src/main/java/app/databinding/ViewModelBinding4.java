/*
 * Declares an abstract binding base that holds only a VatLevelViewModel for subclasses and adds no
 * views of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.viewmodels.VatLevelViewModel;

public abstract class ViewModelBinding4 extends ViewDataBinding {

  protected VatLevelViewModel viewModel;

  protected ViewModelBinding4(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
