/*
 * Shows the total text of a ReceiptRowsViewModel in titleView, inside a RelativeLayout root.
 * setViewModel and the two change callbacks set bits in mDirtyFlags while holding the object lock.
 * executeBindings takes a copy of those bits and clears them, reads totalText again, registers it
 * again as local field 1, and writes the text. When the value is null it shows a string resource
 * instead. The constructor chain maps three views, clears their tags and calls invalidateAll, so
 * the first pass runs with every bit set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class AmountBinding extends ImageTitleBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEW_ID_INDEXES;
    static {
        VIEW_ID_INDEXES = new SparseIntArray();
        // The divider goes to slot 2 of the bindings array. Slot 0 is the root and slot 1 is the
        // title view, which is why the count passed to mapBindings is 3.
        VIEW_ID_INDEXES.put(fi.solmiokassa.restaurant.R.id.divider, 2);
    }
    /**
     * Starts at -1, so every bit is set and hasPendingBindings reports true until the first pass.
     * Bit 0x1 means the view model changed, 0x2 means totalText changed and 0x4 comes from
     * invalidateAll.
     */
    private long mDirtyFlags = -1;
    private final android.widget.RelativeLayout mboundView0;

    public AmountBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_ID_INDEXES));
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
                // Plain assignment is enough here because executeBindings tests the mask 0x7, and
                // 0x4 alone falls inside it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slots passed to updateRegistration: 0 is the view model and 1
        // is totalText. Returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((fi.synemex.solmioqs.viewmodels.ReceiptRowsViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelText((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(fi.synemex.solmioqs.viewmodels.ReceiptRowsViewModel ViewModel, int fieldId) {
        // Only fieldId 0 marks the binding dirty. Any other property id is ignored and returns
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelText(androidx.databinding.ObservableField ViewModelText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 77 is the same id that setViewModel passes to notifyPropertyChanged. Any other id
        // returns false, meaning this binding did not take the variable.
        if (77 == variableId) {
            setViewModel((fi.synemex.solmioqs.viewmodels.ReceiptRowsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(fi.synemex.solmioqs.viewmodels.ReceiptRowsViewModel ViewModel) {
        // Registers the new model in slot 0 before storing it, so its changes reach onFieldChange
        // case 0. Whatever was registered in that slot before is replaced.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and clear happen under the lock. A change that arrives during the pass
            // therefore sets fresh bits for the next rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        fi.synemex.solmioqs.viewmodels.ReceiptRowsViewModel viewModel = this.viewModel;
        long viewModelDirty = dirtyFlags & 0x7L;
        boolean viewModelTotalTextGetJavaLangObjectNull = false;
        java.lang.String viewModelTotalTextGet1 = null;
        java.lang.String ViewModelTotalTextGet;

        if (viewModelDirty != 0) {
            ObservableField ViewModelTotalText;
            if (viewModel != null) {
                ViewModelTotalText = viewModel.totalText;
            } else {
                ViewModelTotalText = null;
            }
            // Registers again on every pass because a different model, or none, brings a different
            // ObservableField. With null, nothing stays registered in slot 1.
            updateRegistration(1, ViewModelTotalText);
            if (ViewModelTotalText != null) {
                ViewModelTotalTextGet = (java.lang.String) ViewModelTotalText.get();
            } else {
                ViewModelTotalTextGet = null;
            }
            viewModelTotalTextGetJavaLangObjectNull = ViewModelTotalTextGet != null;
            if (viewModelDirty != 0) {
                // Records which side of the null check was taken in bits 0x10 or 0x8. The tests
                // that follow use only the mask 0x7.
                dirtyFlags |= viewModelTotalTextGetJavaLangObjectNull ? 0x10L : 0x8L;
            }
        } else {
            ViewModelTotalTextGet = null;
        }
        long textDirty = dirtyFlags & 0x7L;
        // For example, a totalText holding "12,50" is shown as it is, while a null value or a null
        // view model shows the money_default_number_long string.
        if (textDirty != 0) {
            // fall back to the default amount text when the total is missing
            viewModelTotalTextGet1 = viewModelTotalTextGetJavaLangObjectNull ? ViewModelTotalTextGet : titleView.getResources().getString(fi.solmiokassa.restaurant.R.string.money_default_number_long);
        }
        if (textDirty != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelTotalTextGet1);
        }
    }
    private AmountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two registration slots. bindings[2] is the
        // divider image and bindings[1] is titleView.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (me.grantland.widget.AutofitTextView) bindings[1]
            );
        this.titleView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs a first pass, so the default text appears even before any view model is set.
        invalidateAll();

    }
}
