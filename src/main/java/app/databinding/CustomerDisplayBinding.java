/*
 * Shows a total amount with a euro sign in a header text view and shows or hides the whole layout,
 * on top of HeaderBinding, which holds titleText, changed and viewModel. setChanged() and
 * setViewModel() store their value in those inherited fields and set bits 0x2 and 0x4. A change in
 * the view model's totalAmount observable arrives through onFieldChange() as bit 0x1, and
 * invalidateAll() assigns 0x8. executeBindings() takes the bits and recomputes the text for 0x1,
 * 0x4 or 0x8 and the visibility for 0x2 or 0x8.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import fi.synemex.solmioqs.viewmodels.CustomerDisplayViewModel;


public class CustomerDisplayBinding extends HeaderBinding {
  private static final IncludedLayouts includes = null;

  /**
   * Only the QR image has an ID-only slot, 2; slot 1 is titleText and slot 0 the root.
   */
  private static final SparseIntArray viewsWithIds;

  private final LinearLayoutCompat rootLayout;

  /**
   * Starts at -1 so every bit is set until invalidateAll() assigns 0x8.
   */
  private long dirtyFlags = -1;

  public CustomerDisplayBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root, titleText and the QR image.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }

  private CustomerDisplayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field; slot 0 is the totalAmount observable passed to h0 in executeBindings().
    super(bindingComponent, root, 1,
            (android.widget.TextView) bindings[1],
            (android.widget.ImageView) bindings[2]
    );
    this.titleText.setTag(null);
    this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is whichever ObservableField executeBindings() last registered; any other id
    // is ignored.
    switch (localFieldId) {
      case 0 :
        return onDataChanged((androidx.databinding.ObservableField) object, fieldId);
    }
    return false;
  }
  /**
   * Field id 0 sets 0x1, which only the text mask 0xd contains, so a new total refreshes the text
   * and leaves the visibility alone.
   */
  private boolean onDataChanged(androidx.databinding.ObservableField data, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // The inherited values are read once, after the flags are taken, so the whole pass works from
    // one view model and one changed value.
    boolean changed = this.changed;
    fi.synemex.solmioqs.viewmodels.CustomerDisplayViewModel viewModel = this.viewModel;
    int changedVISIBLEViewVISIBLEViewGONE = 0;
    androidx.databinding.ObservableField dataTotalAmount = null;
    java.lang.String dataTotalAmountJavaLangObjectNull = null;
    java.lang.String dataTotalAmountJavaLangString = null;

    // Mask 0xa is 0x2 | 0x8, so visibility is recomputed when changed was set or on
    // invalidateAll(); true gives VISIBLE, false gives GONE.
    if ((dirtyFlags & 0xaL) != 0) {
      if((dirtyFlags & 0xaL) != 0) {
        if(changed) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }


        // read changed ? View.VISIBLE : View.GONE
        changedVISIBLEViewVISIBLEViewGONE = (changed) ? View.VISIBLE : View.GONE;
    }
    // Mask 0xd is 0x1 | 0x4 | 0x8. The observable is fetched from the current view model on each
    // pass and registered as local field 0, so a new view model moves the listener to its own
    // totalAmount; with no view model, null is registered and nothing is observed.
    if ((dirtyFlags & 0xdL) != 0) {


        if (viewModel != null) {
          // read viewModel.totalAmount
          dataTotalAmount = viewModel.getTotalAmount();
        }
        updateRegistration(0, dataTotalAmount);


        // With no view model or observable the value stays null, and string concatenation turns it
        // into the text "null " followed by the euro sign; a stored value that is not a String
        // throws ClassCastException at this cast.
        if (dataTotalAmount != null) {
          // read viewModel.totalAmount.get()
          dataTotalAmountJavaLangObjectNull = (java.lang.String) dataTotalAmount.get();
        }


        // read viewModel.totalAmount.get() + " "
        dataTotalAmountJavaLangString = (dataTotalAmountJavaLangObjectNull) + (" ");


        // read viewModel.totalAmount.get() + " " + euro sign
        dataTotalAmountJavaLangString = dataTotalAmountJavaLangString + ("\u20ac");
    }
    // Text and visibility are applied only after both values are computed, each under the same
    // mask that computed it.
    if ((dirtyFlags & 0xdL) != 0) {
        TextViewBindingAdapter.setText(this.titleText, dataTotalAmountJavaLangString);
    }
    if ((dirtyFlags & 0xaL) != 0) {
        this.rootLayout.setVisibility(changedVISIBLEViewVISIBLEViewGONE);
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs. 0x8 is in both masks in executeBindings(), so the text and the visibility
      // are both refreshed.
      dirtyFlags = 0x8L;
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
    // Id 25 takes a Boolean that is unboxed, so passing null throws NullPointerException; id 77
    // takes the view model; any other id returns false.
    switch(variableId) {
      case 25 : {
        setChanged((Boolean) variable);
        return true;
      }
        case 77 : {
            setViewModel((CustomerDisplayViewModel) variable);
            return true;
        }
    }
    return false;
  }
  @Override
  public void setChanged(boolean changed) {
    // Stores the value in the inherited field before marking 0x2, so the next pass reads the new
    // value.
    this.changed = changed;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }
  @Override
  public void setViewModel(CustomerDisplayViewModel viewModel) {
    // Only marks 0x4 here; the new model's observable is registered during the next
    // executeBindings(), not in this method.
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(77);
    super.requestRebind();
  }
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(fi.solmiokassa.restaurant.R.id.customer_display_qr_image, 2);
  }

}
