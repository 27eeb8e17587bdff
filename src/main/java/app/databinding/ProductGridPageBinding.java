/*
 * Binds a grid page layout to a DrawerHandler so that the logo image shows only while the
 * handler's count LiveData holds a value above zero. The constructor maps the inflated views into
 * seven slots and marks everything dirty. setPagerState and changes to the observed LiveData set
 * bits in mDirtyFlags and request a rebind, and executeBindings later takes and clears those bits
 * under the object lock and applies the visibility. Bit 0x1 means the count changed, 0x2 the pager
 * state changed and 0x4 a full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import fi.synemex.solmioqs.viewmodels.DrawerHandler;
import fi.synemex.solmioqs.views.custom.ResizableImageButton;
import fi.solmiokassa.restaurant.R;

public class ProductGridPageBinding extends MainPagerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 2 to 6 are found by view id; slots 0 and 1, the root and the logo, have no entry here
    // and are found by their binding tags instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.background, 2);
    sViewsWithIds.put(R.id.grid_page_title, 3);
    sViewsWithIds.put(R.id.subpage_tab_recycler, 4);
    sViewsWithIds.put(R.id.subpage_view_pager, 5);
    sViewsWithIds.put(R.id.product_grid_back, 6);
  }

  /**
   * Starts as -1, with every bit set, so hasPendingBindings reports true before the first
   * executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ProductGridPageBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ProductGridPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The cast order must match the slot numbers above: slot 0 is the root ConstraintLayout, 1 the
    // logo ImageView and 6 the back button; the 1 reserves one observed field, slot 0, for the
    // count LiveData.
    super(bindingComponent, root, 1, (View) bindings[2], (ImageView) bindings[1], (TextView) bindings[3], (ResizableImageButton) bindings[6], (ConstraintLayout) bindings[0], (RecyclerView) bindings[4], (ViewPager2) bindings[5]);
    // Clearing the tags removes the binding markers that mapBindings used to locate these two
    // views.
    this.logoView.setTag(null);
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
            mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
          switch(localFieldId) {
            case 0:
        // Local field 0 is the count LiveData registered in executeBindings; any other local field
        // id is ignored.
        return onChangeCountLiveData((androidx.lifecycle.MutableLiveData) object
                    , fieldId);
            }
    return false;
    }
  private boolean onChangeCountLiveData(androidx.lifecycle.MutableLiveData CountLiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
            }
        }
    return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 42 is the generated id for pagerState; any other id returns false to report that the
    // variable was not taken.
    if (42 == variableId) {
      setPagerState((DrawerHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPagerState(DrawerHandler pagerState) {
    this.pagerState = pagerState;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(42);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.lang.Integer> pagerStateCountLiveData = null;
    DrawerHandler pagerState = this.pagerState;
    java.lang.Integer pagerStateCountLiveDataValue = null;
    int safeUnboxPagerStateCountLiveDataValue = 0;
    boolean pagerStateCountLiveDataValueJavaLangObjectNull2000 = false;



    if ((dirtyFlags & 0x7L) != 0) {



        if(pagerState != null) {
            // read pagerState.count
            pagerStateCountLiveData = pagerState.count;
        }
        // Registration is redone on each rebind, so swapping pagerState moves the observer to the
        // new LiveData; with a null pagerState, null is passed.
        updateLiveDataRegistration(0, pagerStateCountLiveData);


        if(pagerStateCountLiveData != null) {
            // read pagerState.count.getValue()
            pagerStateCountLiveDataValue = pagerStateCountLiveData.getValue();
        }


        // read ViewDataBinding.safeUnbox(pagerState.count.getValue())
        safeUnboxPagerStateCountLiveDataValue = ViewDataBinding.safeUnbox(pagerStateCountLiveDataValue);


        // read ViewDataBinding.safeUnbox(pagerState.count.getValue()) > 0
        pagerStateCountLiveDataValueJavaLangObjectNull2000 = (safeUnboxPagerStateCountLiveDataValue) > (0);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        if(pagerStateCountLiveDataValueJavaLangObjectNull2000) {
                dirtyFlags |= 0x10L;
        }
        else {
                dirtyFlags |= 0x8L;
        }
    }
    int pagerStateCountLiveDataValueJavaLangObjectNull2000Viewgone = 0;
    // safeUnbox turns a null value into 0, so a missing handler, a missing count or a count of 0
    // all hide the logo with GONE, while a count of 3 shows it.
    if ((dirtyFlags & 0x7L) != 0) {

            pagerStateCountLiveDataValueJavaLangObjectNull2000Viewgone = ((pagerStateCountLiveDataValueJavaLangObjectNull2000) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }

    if ((dirtyFlags & 0x7L) != 0) {

            this.logoView.setVisibility(pagerStateCountLiveDataValueJavaLangObjectNull2000Viewgone);
    }
  }
}
