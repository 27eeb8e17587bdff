/*
 * Keeps a progress bar and a status text in step with a history view model, showing each one only
 * while a boolean on the model is true. setViewModel registers the model as observable field 0, so
 * later property changes arrive through onFieldChange and onChangeViewModel, which turn field ids
 * into dirty bits. executeBindings takes and clears those bits, reads only the flags whose bits
 * are set, and sets each view's visibility to VISIBLE or GONE. The remaining views are found by id
 * and passed to the superclass untouched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import fi.solmiokassa.restaurant.R;

public class HistoryBinding extends SearchBinding {

    private final ProgressBar progressBar;
    private final ConstraintLayout rootLayout;

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 0 to 2 (root, progress bar and status text) are found by binding tag; the ids here
     * fill slots 3 to 9.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.history_toolbar, 3);
        sViewsWithIds.put(R.id.history_spinner, 4);
        sViewsWithIds.put(R.id.history_receipt_number_et, 5);
        sViewsWithIds.put(R.id.local_recycler_view, 6);
        sViewsWithIds.put(R.id.history_recycler_view, 7);
        sViewsWithIds.put(R.id.unverified_recycler_view, 8);
        sViewsWithIds.put(R.id.history_online_container, 9);
    }

    public HistoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private HistoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single viewModel case in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (AppCompatEditText) bindings[5]
            , (RecyclerView) bindings[7]
            , (AppCompatSpinner) bindings[4]
            , (Toolbar) bindings[3]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[8]
            , (View) bindings[9]
            );
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeViewModel(fi.synemex.solmioqs.viewmodels.HistoryViewModel viewModel, int fieldId) {
        // whole view model
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    // Returning true tells the caller that the change was handled and a rebind is
                    // wanted.
                    return true;
            }
        }
        // isLoading
        if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        // isSyncEnabled
        if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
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
                // Setting 0x8 alone forces both visibility updates, because 0x8 is part of both
                // the 0xb and 0xd masks.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the slot that setViewModel registers with updateRegistration.
                return onChangeViewModel((fi.synemex.solmioqs.viewmodels.HistoryViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (77 == variableId) {
                setViewModel((fi.synemex.solmioqs.viewmodels.HistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(fi.synemex.solmioqs.viewmodels.HistoryViewModel viewModel) {
        // updateRegistration drops the listener on any previous model and observes the new one, so
        // only the current model's changes reach onChangeViewModel.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock keeps any flags set during the pass for the next
            // one.
            mDirtyFlags = 0;
        }
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;
        int viewModelIsSyncEnabledViewVISIBLEViewGONE = 0;
        boolean viewModelIsLoading = false;
        fi.synemex.solmioqs.viewmodels.HistoryViewModel viewModel = this.viewModel;
        boolean viewModelIsSyncEnabled = false;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xb combines view model, isLoading and invalidate-all, so a change to isSyncEnabled
            // alone (0x4) skips this read.
            if ((dirtyFlags & 0xbL) != 0) {
                // With no view model the flag stays false, so the progress bar is hidden.
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.getIsLoading();
                }
                if(viewModelIsLoading) {
                        // These higher bits are set only on the local copy and are not read later
                        // in this method.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
                // read viewModel.isLoading ? View.VISIBLE : View.GONE
                viewModelIsLoadingViewVISIBLEViewGONE = ((viewModelIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xd combines view model, isSyncEnabled and invalidate-all. Example: an isLoading
            // change sets only 0x2, and 0x2 & 0xd is 0, so the status text keeps its visibility
            // while only the progress bar is updated.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.isSyncEnabled
                    viewModelIsSyncEnabled = viewModel.isSyncEnabled();
                }
                if(viewModelIsSyncEnabled) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                // read viewModel.isSyncEnabled ? View.VISIBLE : View.GONE
                viewModelIsSyncEnabledViewVISIBLEViewGONE = ((viewModelIsSyncEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.progressBar.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The status text follows isSyncEnabled, not the loading flag.
            this.statusText.setVisibility(viewModelIsSyncEnabledViewVISIBLEViewGONE);
        }
    }
    // dirty flag: 0x1 view model, 0x2 isLoading, 0x4 isSyncEnabled, 0x8 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
