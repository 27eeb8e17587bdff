/*
 * Binds the form for creating a POS device with no binding expressions and no observed fields. The
 * constructor maps the layout into 15 slots, passes slots 1 to 14 to AddProductFormBinding and
 * keeps the root, then invalidateAll() sets flag 0x1 and requests a rebind. executeBindings() only
 * clears the flags, so hasPendingBindings() is true just from invalidateAll() until the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class CreatePosDeviceBinding extends AddProductFormBinding {
  private static final IncludedLayouts includes = null;

  /**
   * Gives each of the 14 named views a fixed slot from 1 to 14; slot 0 is the root.
   */
  private static final SparseIntArray viewsWithIds;

  private final ConstraintLayout rootLayout;

  /**
   * Starts at -1 so every bit is set until invalidateAll() assigns 0x1.
   */
  private long dirtyFlags = -1;

  public CreatePosDeviceBinding(DataBindingComponent bindingComponent, View root) {
    // 15 slots: the root at 0 and the 14 IDs listed in viewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
  }

  private CreatePosDeviceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, as nothing is observed; the spinners, buttons, check boxes and edit field
    // are cast by slot, so each ID must name a view of the cast type.
    super(bindingComponent, root, 0,
            (android.widget.TextView) bindings[1],
            (android.widget.TextView) bindings[14],
            (android.widget.TextView) bindings[11],
            (android.widget.TextView) bindings[6],
            (android.widget.Spinner) bindings[7],
            (android.widget.TextView) bindings[10],
            (fi.synemex.solmioqs.utils.SoftEditText) bindings[5],
            (android.widget.TextView) bindings[4],
            (android.widget.TextView) bindings[8],
            (android.widget.Spinner) bindings[9],
            (android.widget.Button) bindings[2],
            (android.widget.Button) bindings[3],
            (android.widget.CheckBox) bindings[13],
            (android.widget.CheckBox) bindings[12]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Nothing is registered, so no field change is ever handled.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  protected void executeBindings() {
    // No view is set; the pass only clears the flags so that hasPendingBindings() turns false.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs; any nonzero value marks a pass as pending.
      dirtyFlags = 0x1L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId , Object variable) {
    switch(variableId) {
        default:
      return true;
    }
  }
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(fi.solmiokassa.restaurant.R.id.create_pos_device_title, 1);
    viewsWithIds.put(fi.solmiokassa.restaurant.R.id.pos_device_create_button, 2);
    viewsWithIds.put(fi.solmiokassa.restaurant.R.id.pos_device_create_cancel, 3);
    viewsWithIds.put(fi.solmiokassa.restaurant.R.id.new_device_name_label, 4);
    viewsWithIds.put(fi.solmiokassa.restaurant.R.id.new_device_name_field, 5);
    viewsWithIds.put(fi.solmiokassa.restaurant.R.id.new_device_kiosk_label, 6);
    viewsWithIds.put(fi.solmiokassa.restaurant.R.id.new_device_kiosk_spinner, 7);
    viewsWithIds.put(fi.solmiokassa.restaurant.R.id.new_device_terminal_label, 8);
    viewsWithIds.put(fi.solmiokassa.restaurant.R.id.new_device_terminal_spinner, 9);
    viewsWithIds.put(fi.solmiokassa.restaurant.R.id.new_device_merchant_receipt_label, 10);
    viewsWithIds.put(fi.solmiokassa.restaurant.R.id.new_device_change_calculator_label, 11);
    viewsWithIds.put(fi.solmiokassa.restaurant.R.id.use_merchant_receipt_checkbox, 12);
    viewsWithIds.put(fi.solmiokassa.restaurant.R.id.use_change_calculator_checkbox, 13);
    viewsWithIds.put(fi.solmiokassa.restaurant.R.id.create_pos_failed_message, 14);
  }

}
