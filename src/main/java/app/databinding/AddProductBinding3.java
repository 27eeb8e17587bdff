/*
 * Binds an add-product screen to an AddProductViewModel, on top of the toolbar, buttons and views
 * that MainToolbarBinding holds. The constructor maps the layout into 26 slots, keeps six text
 * views of its own and ends with invalidateAll(). The view model is registered as local field 0,
 * so its property changes reach onFieldChange(), which sets one bit of dirtyFlags per property,
 * while setViewModel() sets bit 0x1. executeBindings() takes and clears those bits under the lock
 * and refreshes only the views whose mask they hit. Every read and write of dirtyFlags happens
 * inside synchronized(this).
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import fi.synemex.solmioqs.viewmodels.AddProductViewModel;


public class AddProductBinding3 extends MainToolbarBinding {
  /**
   * There are no included layouts, so mapBindings receives null for them.
   */
  private static final IncludedLayouts includes = null;

  /**
   * Maps the IDs of views that have no binding expression to slots 20 to 25, after slots 0 to 19
   * used by the bound views.
   */
  private static final SparseIntArray viewsWithIds;

  private final RelativeLayout rootLayout;

  /**
   * Starts at -1 so every bit is set; invalidateAll() at the end of construction then replaces it with 0x80
   * alone.
   */
  private long dirtyFlags = -1;

  public AddProductBinding3(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills an array of 26 slots, and the private constructor casts each slot to a
    // fixed view type, so a layout whose view at a slot has another type fails with
    // ClassCastException.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, includes, viewsWithIds));
  }

  private AddProductBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 1 as the local field count, for the single observed view model in slot 0; slots 1 and
    // 8 to 25 go to MainToolbarBinding.
    super(bindingComponent, root, 1,
            (android.widget.Button) bindings[22],
            (android.widget.RelativeLayout) bindings[20],
            (android.widget.Button) bindings[21],
            (android.widget.ImageView) bindings[24],
            (androidx.appcompat.widget.Toolbar) bindings[1],
            (android.widget.RelativeLayout) bindings[23],
            (android.widget.Button) bindings[17],
            (android.widget.Button) bindings[15],
            (android.widget.Button) bindings[12],
            (android.widget.Button) bindings[11],
            (android.widget.Button) bindings[16],
            (android.widget.Button) bindings[8],
            (android.widget.Button) bindings[14],
            (android.widget.Button) bindings[13],
            (android.widget.Button) bindings[10],
            (android.widget.Button) bindings[9],
            (android.widget.Button) bindings[18],
            (androidx.appcompat.widget.AppCompatImageButton) bindings[19],
            (FrameLayout) bindings[25]
    );
    // Once the array is built, the tags of the mapped views are reset to null.
    toolbar.setTag(null);
    button1.setTag(null);
    button2.setTag(null);
    button3.setTag(null);
    button4.setTag(null);
    button5.setTag(null);
    button6.setTag(null);
    button7.setTag(null);
    button8.setTag(null);
    actionButton1.setTag(null);
    actionButton2.setTag(null);
    actionButton3.setTag(null);
    closeButton.setTag(null);
    // This class keeps slots 0 and 2 to 7: the root and the six text views set in
    // executeBindings().
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.priceText = (android.widget.TextView) bindings[2];
    this.priceText.setTag(null);
    this.quantityText = (android.widget.TextView) bindings[3];
    this.quantityText.setTag(null);
    this.totalText = (android.widget.TextView) bindings[4];
    this.totalText.setTag(null);
    this.nameText = (android.widget.TextView) bindings[5];
    this.nameText.setTag(null);
    this.vatText = (android.widget.TextView) bindings[6];
    this.vatText.setTag(null);
    this.discountText = (android.widget.TextView) bindings[7];
    this.discountText.setTag(null);
    // Records this binding on the root view before invalidateAll() schedules the first pass.
    setRootTag(root);
    // Runs last, so the 0x80 flag is set and a rebind is requested only after every field is
    // assigned.
    invalidateAll();
  }
  /**
   * Each text view is refreshed by executeBindings() when 0x1, 0x80 or its own property bit is
   * set.
   */
  private final android.widget.TextView priceText;
  private final android.widget.TextView quantityText;
  private final android.widget.TextView totalText;
  private final android.widget.TextView nameText;
  private final android.widget.TextView vatText;
  private final android.widget.TextView discountText;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(fi.solmiokassa.restaurant.R.id.add_product_button_bar, 20);
    viewsWithIds.put(fi.solmiokassa.restaurant.R.id.add_product_cancel, 21);
    viewsWithIds.put(fi.solmiokassa.restaurant.R.id.add_product_accept, 22);
    viewsWithIds.put(fi.solmiokassa.restaurant.R.id.add_product_total_layout, 23);
    viewsWithIds.put(fi.solmiokassa.restaurant.R.id.add_product_divider, 24);
    viewsWithIds.put(fi.solmiokassa.restaurant.R.id.right_side, 25);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the view model, is observed; any other id is ignored and reported as
    // unhandled by returning false.
    switch (localFieldId) {
      case 0 :
        return onViewModelChanged((AddProductViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Maps each view-model field id to one dirty bit: 0 sets 0x1, the same bit as a new view model,
   * 73 sets 0x2 (priceText), 74 sets 0x4 (quantityText), 45 sets 0x8 (totalText), 46 sets 0x10
   * (nameText), 71 sets 0x20 (vatText) and 10 sets 0x40 (discountText); other ids return false and
   * mark nothing.
   */
  private boolean onViewModelChanged(AddProductViewModel viewModel, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
      case 73: {
        synchronized(this) {
          dirtyFlags |= 0x2L;
        }
        return true;
      }
      case 74: {
        synchronized(this) {
          dirtyFlags |= 0x4L;
        }
        return true;
      }
      case 45: {
        synchronized(this) {
          dirtyFlags |= 0x8L;
        }
        return true;
      }
      case 46: {
        synchronized(this) {
          dirtyFlags |= 0x10L;
        }
        return true;
      }
      case 71: {
        synchronized(this) {
          dirtyFlags |= 0x20L;
        }
        return true;
      }
      case 10: {
        synchronized(this) {
          dirtyFlags |= 0x40L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock, so a change that arrives during the pass
    // sets fresh bits for the next pass instead of being wiped.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Each mask is 0x1 | 0x80 plus at most one property bit. Example: field 73 alone gives 0x2;
    // 0x2 & 0x83 is 0x2, so priceText is set, while 0x2 & 0x85 and every other mask give 0, so
    // nothing else is touched. This first block has no property bit, so it runs only on a new view
    // model or invalidateAll().
    if ((dirtyFlags & 0x81L) != 0) {
        this.toolbar.setTitle(null);
        this.button1.setOnClickListener(null);
        this.button2.setOnClickListener(null);
        this.button3.setOnClickListener(null);
        this.button4.setOnClickListener(null);
        this.button5.setOnClickListener(null);
        this.button6.setOnClickListener(null);
        this.button7.setOnClickListener(null);
        this.button8.setOnClickListener(null);
        this.actionButton1.setOnClickListener(null);
        this.actionButton2.setOnClickListener(null);
        this.actionButton3.setOnClickListener(null);
        this.closeButton.setOnClickListener(null);
    }
    if ((dirtyFlags & 0x83L) != 0) {
        TextViewBindingAdapter.setText(this.priceText, null);
    }
    if ((dirtyFlags & 0x85L) != 0) {
        TextViewBindingAdapter.setText(this.quantityText, null);
    }
    if ((dirtyFlags & 0x89L) != 0) {
        TextViewBindingAdapter.setText(this.totalText, null);
    }
    if ((dirtyFlags & 0x91L) != 0) {
        TextViewBindingAdapter.setText(this.nameText, null);
    }
    if ((dirtyFlags & 0xa1L) != 0) {
        TextViewBindingAdapter.setText(this.vatText, null);
    }
    if ((dirtyFlags & 0xc1L) != 0) {
        TextViewBindingAdapter.setText(this.discountText, null);
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs. 0x80 is in every mask in executeBindings(), so the next pass refreshes all
      // views.
      dirtyFlags = 0x80L;
    }
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    // True from construction until the first pass, and again whenever any bit is set after that.
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId , Object variable) {
    // Only variable id 77 is handled and cast to AddProductViewModel; a value of another type
    // throws ClassCastException, and any other id returns false.
    switch(variableId) {
        case 77 : {
            setViewModel((AddProductViewModel) variable);
            return true;
        }
    }
    return false;
  }
  /**
   * Registers the model as local field 0 in place of any earlier one, marks 0x1 and schedules a
   * rebind.
   */
  public void setViewModel(AddProductViewModel viewModel) {
    // 0x1 is in every mask in executeBindings(), so a new view model refreshes every view.
    updateRegistration(0, viewModel);
    synchronized(this) {
      this.dirtyFlags |= 0x1L;
    }
    // Listeners of variable 77 are notified before the rebind is requested.
    notifyPropertyChanged(77);
    super.requestRebind();
  }
}
