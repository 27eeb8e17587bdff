/*
 * Abstract binding for the end-inventory fragment layout: it keeps twelve views in public final
 * fields and offers static inflate methods. Either inflate overload inflates
 * fragment_end_inventory through ViewDataBinding.inflateInternal and casts the result to this
 * type, so that layout must produce a subclass of it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentEndInventoryBinding extends ViewDataBinding {

  public final AppCompatButton confirmButton;
  public final ConstraintLayout contentLayout;
  public final AppCompatButton cancelButton;
  public final ConstraintLayout endInventoryContainer;
  public final RecyclerView itemList;
  public final TextView titleView;
  public final TextView subtitleView;
  public final TextView valueView;
  public final TextView totalView;
  public final TextView countView;
  public final TextView priceView;
  public final TextView noteView;

  /**
   * The container comes first here, unlike in the field order. Subclasses pass views by position,
   * and with many TextView and ConstraintLayout parameters of the same type, swapped arguments
   * still compile.
   */
  protected FragmentEndInventoryBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout endInventoryContainer,
      AppCompatButton confirmButton,
      ConstraintLayout contentLayout,
      AppCompatButton cancelButton,
      RecyclerView itemList, TextView titleView, TextView subtitleView,
      TextView valueView,
      TextView totalView, TextView countView, TextView priceView,
      TextView noteView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endInventoryContainer = endInventoryContainer;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.cancelButton = cancelButton;
    this.itemList = itemList;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
    this.totalView = totalView;
    this.countView = countView;
    this.priceView = priceView;
    this.noteView = noteView;
  }

  /**
   * Delegates with the component set through DataBindingUtil.setDefaultComponent, which is null
   * when none was set.
   */
  public static FragmentEndInventoryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentEndInventoryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot follows LayoutInflater rules: when it is true, the inflated layout is added to
    // root.
    return (FragmentEndInventoryBinding) ViewDataBinding.inflateInternal(inflater, fi.solmiokassa.restaurant.R.layout.fragment_end_inventory, root, attachToRoot, component);
  }
}
