/*
 * Shows a receipt's total by binding a view model's observable totalText to the primary text view.
 * The binding watches two local slots: slot 0 is the view model itself and slot 1 is its totalText
 * field, which is re-registered on every rebind. A change in either slot sets a dirty bit through
 * onFieldChange, whose true result makes ViewDataBinding schedule executeBindings. That pass then
 * reads the current string and puts it on the text view.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.viewmodels.BaseViewHolder;
import fi.synemex.solmioqs.viewmodels.ReceiptRowsViewModel;
import fi.solmiokassa.restaurant.R;

public class ReceiptTotalBinding extends BaseTwoTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only the title view is looked up by id, at slot 2; slots 0 and 1 come from the binding tags
     * on the root and the primary text.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;
    @Nullable
    private ReceiptRowsViewModel mViewModel;

    static {
        sViewsWithIds.put(R.id.fragment_receipt_total_title, 2);
    }

    public ReceiptTotalBinding(DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    private ReceiptTotalBinding(DataBindingComponent component, View root, Object[] bindings) {
        // 2 is the number of observed slots, matching the registrations in setViewModel (slot 0)
        // and executeBindings (slot 1).
        super(component, root, 2, (TextView) bindings[1], (TextView) bindings[2]);
        this.primaryText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 makes mask 7 in executeBindings true even when no view model has been set, so
            // that pass writes a null text.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a notification with field id 0, meaning the whole object changed, marks a bit; for
        // example, a set on totalText marks bit 2. Returning true makes ViewDataBinding schedule a
        // rebind, while false leaves the views as they are.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((BaseViewHolder) object, fieldId);
            case 1:
                return onChangeObservable((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        boolean variableSet = true;
        // 77 is the binding id of the view model; any other id is reported as not set.
        if (77 == variableId) {
            setViewModel((ReceiptRowsViewModel) object);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private boolean onChangeViewModel(BaseViewHolder baseViewHolder, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeObservable(androidx.databinding.ObservableField observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(ReceiptRowsViewModel viewModel) {
        this.mViewModel = viewModel;
        // Registers the new view model in slot 0 so its change notifications reach onFieldChange,
        // replacing any listener on the previous one.
        updateRegistration(0, viewModel);
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ReceiptRowsViewModel viewModel = this.mViewModel;
        androidx.databinding.ObservableField<String> viewModelTotalText = null;
        String viewModelTotalTextGet = null;
        // Mask 7 covers the view model (1), its totalText (2) and a full rebind (4), so any one of
        // them refreshes the text.
        boolean dirty = (dirtyFlags & 7L) != 0L;

        if (dirty) {
            // read viewModel.totalText. Registering it in slot 1 brings its later changes back
            // through onFieldChange as bit 2; a null view model drops the earlier listener.
            if (viewModel != null) {
                viewModelTotalText = viewModel.totalText;
            }
            updateRegistration(1, viewModelTotalText);
            if (viewModelTotalText != null) {
                viewModelTotalTextGet = viewModelTotalText.get();
            }
        }
        if (dirty) {
            TextViewBindingAdapter.setText(this.primaryText, viewModelTotalTextGet);
        }
    }
}
