/*
 * Binds a LinearLayoutCompat holding one TextView to a CustomerDisplayViewModel and a loading
 * flag. The text shows the ObservableField<String> returned by getChangeAmount, and loading
 * switches the container between VISIBLE and GONE. Four dirty bits split the work: 0x1 field
 * changed, 0x2 view model set, 0x4 loading set, 0x8 invalidateAll. executeBindings rewrites the
 * text for mask 0xb and the visibility for mask 0xc, so each change touches only the views it
 * affects.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;


public class TerminalStatusBindingImpl extends ViewModelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No id map: mapBindings finds the container and the status text by their binding tags and
        // fills the two slots.
        sViewsWithIds = null;
    }

    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat container;
    @NonNull
    private final android.widget.TextView statusText;
    private long mDirtyFlags = -1L;

    public TerminalStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TerminalStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, is kept for the ObservableField that is re-registered on
        // each text bind.
        super(bindingComponent, root, 1);
        this.container = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.container.setTag(null);
        this.statusText = (android.widget.TextView) bindings[1];
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 77: id of the viewModel variable, 25: id of the loading variable
        if (77 == variableId) {
            setViewModel((fi.synemex.solmioqs.viewmodels.CustomerDisplayViewModel) variable);
        }
        else if (25 == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else {
            // Any other id returns false, so the caller can tell the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(boolean Loading) {
        this.loading = Loading;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable fi.synemex.solmioqs.viewmodels.CustomerDisplayViewModel ViewModel) {
        // Stores the view model without observing it. Observation of its field starts in
        // executeBindings through updateRegistration.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeStatus((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStatus(ObservableField<java.lang.String> status, int fieldId) {
        // 0: change of any property
        if (fieldId == 0) {
            synchronized (this) {
                // Only a whole-object notification from the observed field marks the text dirty;
                // other field ids return false.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the flags in one locked step keeps any bits set by a change
            // during this pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        fi.synemex.solmioqs.viewmodels.CustomerDisplayViewModel screenViewModel = this.viewModel;
        boolean loading = this.loading;
        ObservableField<java.lang.String> statusGet = null;
        int containerVisibility = 0;
        java.lang.String statusGetGet = null;

        if ((dirtyFlags & 0xbL) != 0) {


            // Example: setViewModel sets 0x2, so this block reads getChangeAmount and its value,
            // while the visibility block is skipped because 0xc does not overlap 0x2.
            if (screenViewModel != null) {
                statusGet = screenViewModel.getChangeAmount();
            }
            // Runs even when statusGet is null, which moves observation to the new field or drops
            // the old one, so a replaced view model no longer triggers rebinds.
            updateRegistration(0, statusGet);


            if (statusGet != null) {
                statusGetGet = statusGet.get();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {



            // These bits only mark the branch taken in the local copy and are not read afterwards.
            if ((dirtyFlags & 0xcL) != 0) {
                if (loading) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // read loading ? View.VISIBLE : View.GONE
            containerVisibility = (loading) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.container.setVisibility(containerVisibility);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // A null view model or a null field sets the text to null.
            TextViewBindingAdapter.setText(this.statusText, statusGetGet);
        }
    }
}
