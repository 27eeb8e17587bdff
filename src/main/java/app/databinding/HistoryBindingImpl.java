/*
 * Keeps a history screen's progress bar and status text in step with a HistoryViewModel.
 * setViewModel registers the model as observed slot 0 and marks it dirty. onFieldChange turns the
 * model's property notices into bits in mDirtyFlags. executeBindings later takes and clears those
 * bits under the object lock and updates only the views whose bits are set: the progress bar
 * follows getIsLoading() and the status text follows isSyncEnabled(), each VISIBLE when true and
 * GONE otherwise. The remaining views are looked up once and handed to the superclass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class HistoryBindingImpl extends SearchBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array; slots 0 to 2 are not listed here, so
     * mapBindings finds those views by their binding tags, which the constructor then clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.history_toolbar, 3);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.history_spinner, 4);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.history_receipt_number_et, 5);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.local_recycler_view, 6);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.history_recycler_view, 7);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.unverified_recycler_view, 8);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.history_online_container, 9);
    }

    /**
     * Bit 0x1 means the view model was replaced or changed as a whole, 0x2 its loading state, 0x4
     * its sync state and 0x8 a full refresh; starting at -1 sets every bit, so hasPendingBindings
     * is already true before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    private final androidx.constraintlayout.widget.ConstraintLayout container;
    private final android.widget.ProgressBar progressBar;

    public HistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks for 10 slots: the three tagged views plus the seven ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private HistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects, matching the single registration slot 0 that
        // setViewModel uses.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (View) bindings[9]
            );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Forces a first pass that sets both visibilities from the current model, or to GONE while
        // no model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-refresh bit 0x8, which every mask in
                // executeBindings includes.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 77 is the variable id this class answers to; any other id returns false, so the caller
        // learns this layout has no such variable.
        if (77 == variableId) {
            setViewModel((fi.synemex.solmioqs.viewmodels.HistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(fi.synemex.solmioqs.viewmodels.HistoryViewModel ViewModel) {
        // Moves observation from the previous model to this one in slot 0, so its later property
        // notices arrive through onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that variable 77 changed, then schedules executeBindings
        // instead of running it now, so several changes can share one pass.
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onViewModelChanged((fi.synemex.solmioqs.viewmodels.HistoryViewModel) object, fieldId);
        }
        return false;
    }
    // field id 0 marks any change, 24 the loading state and 28 the sync state
    private boolean onViewModelChanged(fi.synemex.solmioqs.viewmodels.HistoryViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
            // Other property ids leave the flags alone and return false, so no rebind follows.
            return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the pending bits and clears them in one locked step; a change that arrives while
        // the views are being updated sets fresh bits and causes another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsSyncEnabled = false;
        int viewModelIsSyncEnabledAndroidViewVisibilityVISIBLEAndroidViewVisibilityGONE = 0;
        int viewModelIsLoadingAndroidViewVisibilityVISIBLEAndroidViewVisibilityGONE = 0;
        boolean viewModelIsLoading = false;
        fi.synemex.solmioqs.viewmodels.HistoryViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb is 0x8, 0x2 and 0x1: a full refresh, a loading change or a new model. For
            // example a loading notice alone sets 0x2; 0x2 & 0xb is 2, so the progress bar is
            // updated, while 0x2 & 0xd is 0, so the status text is skipped.
            if ((dirtyFlags & 0xbL) != 0) {

                    // With no model, isLoading stays false and the progress bar is hidden.
                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.getIsLoading();
                    }
                if((dirtyFlags & 0xbL) != 0) {
                    if(viewModelIsLoading) {
                            dirtyFlags |= 0x20L;
                            viewModelIsLoadingAndroidViewVisibilityVISIBLEAndroidViewVisibilityGONE = View.VISIBLE;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            viewModelIsLoadingAndroidViewVisibilityVISIBLEAndroidViewVisibilityGONE = View.GONE;
                    }
                }
            }
            // 0xd is 0x8, 0x4 and 0x1, the sync counterpart of the mask above; a null model leaves
            // sync disabled and hides the status text.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSyncEnabled
                        viewModelIsSyncEnabled = viewModel.isSyncEnabled();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelIsSyncEnabled) {
                            dirtyFlags |= 0x80L;
                            viewModelIsSyncEnabledAndroidViewVisibilityVISIBLEAndroidViewVisibilityGONE = View.VISIBLE;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            viewModelIsSyncEnabledAndroidViewVisibilityVISIBLEAndroidViewVisibilityGONE = View.GONE;
                    }
                }
            }
        }
        // Views are touched only after all values are computed, under the same masks used to
        // compute them.
        if ((dirtyFlags & 0xbL) != 0) {

            this.progressBar.setVisibility(viewModelIsLoadingAndroidViewVisibilityVISIBLEAndroidViewVisibilityGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.statusText.setVisibility(viewModelIsSyncEnabledAndroidViewVisibilityVISIBLEAndroidViewVisibilityGONE);
        }
    }
}
