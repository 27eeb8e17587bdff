/*
 * Binds a receipt row layout of three text views, for quantity, name and price, found by id under
 * a LinearLayoutCompat root. It declares no variables and observes no fields, so a binding pass
 * only clears the pending flag; the views are handed to the LabelsBinding base for callers to
 * fill.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fi.solmiokassa.restaurant.R;

public class ReceiptItemBinding2 extends LabelsBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Fills slots 1–3 of the bindings array by view id; slot 0 is the root layout.
   */
  private static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.receipt_quantity, 1);
    viewsWithIds.put(R.id.receipt_name, 2);
    viewsWithIds.put(R.id.receipt_price, 3);
  }

  private final LinearLayoutCompat rootLayout;

  /**
   * Starts at -1 so a pass is pending; the constructor's invalidateAll sets it to 1.
   */
  private long dirtyFlags = -1;

  public ReceiptItemBinding2(
      DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(
            bindingComponent, root, 4, includes, viewsWithIds));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are registered (count 0 below), so no slot can report a change.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variableValue) {
    return true;
  }

  private ReceiptItemBinding2(
      DataBindingComponent bindingComponent,
      View root,
      Object[] bindings) {
    // Passes the name, price and quantity views, in that order, from slots 2, 3 and 1.
    super(
      bindingComponent,
      root,
      0,
      (TextView) bindings[2],
      (TextView) bindings[3],
      (TextView) bindings[1]);
    this.rootLayout = (LinearLayoutCompat) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
