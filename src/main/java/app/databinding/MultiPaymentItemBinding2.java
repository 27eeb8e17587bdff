/*
 * Binds a MultiPaymentItemViewModel to a payment row: the row's TextView shows the model's
 * displayName, and clicks on the inner RelativeLayout are forwarded to the model's onClick.
 * Setting the model or receiving its change notifications sets bits in mDirtyFlags, and
 * executeBindings later applies only the parts those bits select.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.viewmodels.MultiPaymentItemViewModel;

public class MultiPaymentItemBinding2 extends MultiPaymentItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Null because all three bound views are located by binding tag, none by id.
   */
  private static final SparseIntArray sViewsWithIds = null;

  // views
  private final RelativeLayout container;
  private final RelativeLayout clickArea;
  /**
   * Cached click listener, created on first bind and reused across rebinds.
   */
  private ItemClickListener mModelOnClickAndroidContentViewViewAndroidAppcompatWidgetAppCompatButtonJavaLangObject;
  private final android.widget.TextView displayName;
  /**
   * Bits: 0x1 model replaced or notified as a whole, 0x2 model change id 13, 0x4 full
   * invalidation. It starts with all bits set until the constructor's invalidateAll replaces it
   * with 0x4.
   */
  private long mDirtyFlags = -1;

  public MultiPaymentItemBinding2(
      DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private MultiPaymentItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed slot, used for the model.
    super(bindingComponent, root, 1
        );
    this.container = (android.widget.RelativeLayout) bindings[0];
    this.container.setTag(null);
    this.clickArea = (android.widget.RelativeLayout) bindings[1];
    this.clickArea.setTag(null);
    this.displayName = (android.widget.TextView) bindings[2];
    this.displayName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigned rather than ORed; 0x4 sits in both masks, so this alone refreshes the text and
      // the listener.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 4 is the only variable id accepted; any other returns false without changing state.
    if (4 == variableId) {
      setModel((MultiPaymentItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  public void setModel(MultiPaymentItemViewModel model) {
    // Slot 0 registration routes the model's notifications into onFieldChange; a null model only
    // drops the old registration.
    updateRegistration(0, model);
    this.viewModel = model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onModelFieldChanged((MultiPaymentItemViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onModelFieldChanged(MultiPaymentItemViewModel model, int fieldId) {
    switch (fieldId) {
      // Id 13 marks only 0x2, which refreshes displayName but leaves the click listener, gated by
      // 0x5, untouched.
      case 0 : {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
      case 13 : {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Taking and clearing the bits under the lock makes changes during the pass schedule another
    // pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelDisplayName = null;
    ItemClickListener modelOnClickAndroidContentViewViewAndroidAppcompatWidgetAppCompatButtonJavaLangObject = null;

    // Example: mask 0x7 covers all three bits, so displayName is reread after any change, while
    // the listener mask 0x5 skips a lone change id 13 (0x2).
    if ((dirtyFlags & 0x7L) != 0) {
        if(this.viewModel != null){
            // read model.displayName
            modelDisplayName = this.viewModel.getDisplayName();
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // When the model is null the local stays null, and the click area's handler is
            // removed.
            if(this.viewModel != null){
                // read (model != null) ? (model::onClick) : (null)
                modelOnClickAndroidContentViewViewAndroidAppcompatWidgetAppCompatButtonJavaLangObject = (((mModelOnClickAndroidContentViewViewAndroidAppcompatWidgetAppCompatButtonJavaLangObject == null) ? (mModelOnClickAndroidContentViewViewAndroidAppcompatWidgetAppCompatButtonJavaLangObject = new ItemClickListener()) : mModelOnClickAndroidContentViewViewAndroidAppcompatWidgetAppCompatButtonJavaLangObject).bind(this.viewModel));
            }
        }
    }

    if ((dirtyFlags & 0x5L) != 0) {
        this.clickArea.setOnClickListener(modelOnClickAndroidContentViewViewAndroidAppcompatWidgetAppCompatButtonJavaLangObject);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        TextViewBindingAdapter.setText(this.displayName, modelDisplayName);
    }
  }

    /**
     * bind returns null for a null model so setOnClickListener clears the handler; otherwise it
     * returns this same instance.
     */
    public static class ItemClickListener implements android.view.View.OnClickListener{
        private MultiPaymentItemViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
          // value is non-null while this listener is attached, since executeBindings binds only a
          // non-null model.
          this.value.onClick(arg0); 
        }
        public ItemClickListener bind(MultiPaymentItemViewModel value){
            this.value = value;
            return (value == null) ? null : this;
        }     
    }
  }
