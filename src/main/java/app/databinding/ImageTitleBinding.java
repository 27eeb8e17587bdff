/*
 * Declares an abstract binding base with an image view and an auto-fitting title text view, plus a
 * ReceiptRowsViewModel field for subclasses to bind. The constructor passes the binding component,
 * root and local field count to ViewDataBinding and stores the two views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.viewmodels.ReceiptRowsViewModel;
import me.grantland.widget.AutofitTextView;

public abstract class ImageTitleBinding extends ViewDataBinding {

  public final ImageView imageView;
  public final AutofitTextView titleView;

  protected ReceiptRowsViewModel viewModel;

  protected ImageTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, AutofitTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleView = titleView;
  }

}
