/*
 * Connects an inflated add-product bar layout to a ViewModel through Android data binding. The
 * public constructor maps the layout's views into a 26-slot array. The private constructor hands
 * most of them to MainToolbarBinding and keeps six text views itself. setViewModel registers the
 * model, and the model's property notifications reach onViewModelChanged, which sets one bit in
 * mDirtyFlags per property. executeBindings takes and clears those bits and then updates only the
 * views whose mask overlaps them. In the shown code each update writes null text, a null title or
 * a null click listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import fi.synemex.solmioqs.viewmodels.ViewModel;
import fi.solmiokassa.restaurant.R;

public class AddProductBarBinding extends MainToolbarBinding {
  /**
   * Null because the layout passes no included layouts to mapBindings.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view resource ids to their slot in the bindings array for views that carry an id but no
   * binding expression.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 20 to 25 are read back by the private constructor and passed to the superclass in its
    // parameter order.
    sViewsWithIds.put(R.id.add_product_button_bar, 20);
    sViewsWithIds.put(R.id.add_product_cancel, 21);
    sViewsWithIds.put(R.id.add_product_accept, 22);
    sViewsWithIds.put(R.id.add_product_total_layout, 23);
    sViewsWithIds.put(R.id.add_product_divider, 24);
    sViewsWithIds.put(R.id.right_side, 25);
  }

  // views
  private final RelativeLayout rootLayout;

  private final TextView titleText;

  private final TextView priceText;

  private final TextView quantityText;

  private final TextView totalText;

  private final TextView noteText;

  private final TextView taxText;

  // one bit per view model property that still has to be rebound
  private long mDirtyFlags = -1L;

  public AddProductBarBinding(DataBindingComponent bindingComponent, View root) {
    // 26 is the array size, covering slots 0 to 25, with slot 0 being the root layout.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }

  private AddProductBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow MainToolbarBinding's parameter order, so reordering slots here swaps views
    // in the superclass. The 1 reserves one observable slot, used by the view model.
    super(bindingComponent, root, 1, (Button) bindings[22], (RelativeLayout) bindings[20], (Button) bindings[21],
        (ImageView) bindings[24], (Toolbar) bindings[1], (RelativeLayout) bindings[23], (Button) bindings[17],
        (Button) bindings[15], (Button) bindings[12], (Button) bindings[11], (Button) bindings[16],
        (Button) bindings[8], (Button) bindings[14], (Button) bindings[13], (Button) bindings[10],
        (Button) bindings[9], (Button) bindings[18], (AppCompatImageButton) bindings[19],
        (FrameLayout) bindings[25]);
    // Each bound view's tag is cleared once the view has been mapped into its slot.
    this.toolbar.setTag(null);
    this.button1.setTag(null);
    this.button2.setTag(null);
    this.button3.setTag(null);
    this.button4.setTag(null);
    this.button5.setTag(null);
    this.button6.setTag(null);
    this.button7.setTag(null);
    this.button8.setTag(null);
    this.actionButton1.setTag(null);
    this.actionButton2.setTag(null);
    this.actionButton3.setTag(null);
    this.closeButton.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText = (TextView) bindings[2];
    this.titleText.setTag(null);
    this.priceText = (TextView) bindings[3];
    this.priceText.setTag(null);
    this.quantityText = (TextView) bindings[4];
    this.quantityText.setTag(null);
    this.totalText = (TextView) bindings[5];
    this.totalText.setTag(null);
    this.noteText = (TextView) bindings[6];
    this.noteText.setTag(null);
    this.taxText = (TextView) bindings[7];
    this.taxText.setTag(null);
    // Links this binding to the root view so the binding can be found from it later.
    setRootTag(root);
    // Schedules the first full bind, so every view is set before any view model arrives.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 128 is 0x80, a bit that every mask in executeBindings includes, so the next pass rebinds
        // all views.
        mDirtyFlags = 128;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, whether from a property, the model or invalidateAll, means a pass is still
        // owed.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // 77 is the view model's variable id and is also the id announced in setViewModel. Any other
      // id returns false so the caller learns the variable is not handled here.
      if (77 == variableId) {
        setViewModel((ViewModel) variable);
      }
      else {
        variableSet = false;
        }
        return variableSet;
  }

  public void setViewModel(ViewModel viewModel) {
    // Observes the model in slot 0, so its later changes arrive in onFieldChange with localFieldId
    // 0.
    updateRegistration(0, viewModel);
    synchronized(this) {
        // Bit 0x1 appears in every executeBindings mask, so a new model refreshes every view.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(77);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only observed object, and changes from any other slot are ignored.
    switch (localFieldId) {
        case 0 :
            return onViewModelChanged((ViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onViewModelChanged(ViewModel ViewModel, int fieldId) {
    // fieldId 0 means the whole object changed and maps to 0x1. Each listed property id sets its
    // own bit. Returning true asks for a rebind, while unknown ids return false and trigger
    // nothing.
    switch (fieldId) {
        case 0: {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        case 73: {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        case 74: {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        case 45: {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        case 46: {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        case 71: {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        case 10: {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and zeroing the flags under the lock means a change that arrives during this pass
    // sets fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Runs for a new model (0x1) or invalidateAll (0x80).
    if ((dirtyFlags & 0x81L) != 0) {
        this.toolbar.setTitle(null);
        this.button1.setOnClickListener((android.view.View.OnClickListener)null);
        this.button2.setOnClickListener((android.view.View.OnClickListener)null);
        this.button3.setOnClickListener((android.view.View.OnClickListener)null);
        this.button4.setOnClickListener((android.view.View.OnClickListener)null);
        this.button5.setOnClickListener((android.view.View.OnClickListener)null);
        this.button6.setOnClickListener((android.view.View.OnClickListener)null);
        this.button7.setOnClickListener((android.view.View.OnClickListener)null);
        this.button8.setOnClickListener((android.view.View.OnClickListener)null);
        this.actionButton1.setOnClickListener((android.view.View.OnClickListener)null);
        this.actionButton2.setOnClickListener((android.view.View.OnClickListener)null);
        this.actionButton3.setOnClickListener((android.view.View.OnClickListener)null);
        this.closeButton.setOnClickListener((android.view.View.OnClickListener)null);
    }
    // For example, property 73 sets 0x2, and 0x83 & 0x2 is nonzero, so only titleText is
    // rewritten. No other mask includes 0x2.
    if ((dirtyFlags & 0x83L) != 0) {
        TextViewBindingAdapter.setText(this.titleText, null);
    }
    if ((dirtyFlags & 0x85L) != 0) {
        TextViewBindingAdapter.setText(this.priceText, null);
    }
    // Property 45 sets 0x8, which only this mask (0x89) includes, so just quantityText updates.
    if ((dirtyFlags & 0x89L) != 0) {
        TextViewBindingAdapter.setText(this.quantityText, null);
    }
    if ((dirtyFlags & 0x91L) != 0) {
        TextViewBindingAdapter.setText(this.totalText, null);
    }
    if ((dirtyFlags & 0xa1L) != 0) {
        TextViewBindingAdapter.setText(this.noteText, null);
    }
    if ((dirtyFlags & 0xc1L) != 0) {
        TextViewBindingAdapter.setText(this.taxText, null);
    }
  }
}
