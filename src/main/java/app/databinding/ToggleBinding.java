/*
 * Binds a VatLevelViewModel to a single ToggleButton root. rateText sets the label and the on and
 * off texts, selected sets the checked and enabled state, and the model's onClick handles clicks.
 * There are three registration slots: 0 for rateText, 1 for selected and 2 for the model. Each
 * marks its own dirty bit. executeBindings copies the bits and updates only the view properties
 * whose masks overlap them. On the invalidateAll pass an inverse listener is attached that writes
 * user toggles back into selected.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import fi.synemex.solmioqs.viewmodels.VatLevelViewModel;

public class ToggleBinding extends ViewModelBinding4  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * null because the only view is the root, which mapBindings places in slot 0.
     */
    private static final SparseIntArray VIEW_ID_INDEXES = null;
    /**
     * Created on first use and reused on later passes. withViewModel only changes its target.
     */
    private ViewModelClickListener mViewModelListener;
    /**
     * Bit 0x1 is rateText, 0x2 selected, 0x4 the model and 0x8 invalidateAll. The starting value
     * of -1 sets them all.
     */
    private long mDirtyFlags = -1;
    private final android.widget.ToggleButton mboundView0;

    public ToggleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, VIEW_ID_INDEXES));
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
                // 0x8 alone falls inside every mask tested in executeBindings, so the whole view
                // is rewritten and the inverse listener is attached.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases follow the slot numbers given to updateRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText((androidx.databinding.ObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelChecked((androidx.databinding.ObservableField) object, fieldId);
            case 2 :
                return onChangeViewModel((fi.synemex.solmioqs.viewmodels.VatLevelViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelText(androidx.databinding.ObservableField ViewModelText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChecked(androidx.databinding.ObservableField ViewModelChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(fi.synemex.solmioqs.viewmodels.VatLevelViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (77 == variableId) {
            setViewModel((fi.synemex.solmioqs.viewmodels.VatLevelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(fi.synemex.solmioqs.viewmodels.VatLevelViewModel ViewModel) {
        // The model uses slot 2. The registration is made before the field is stored, so
        // notifications from the new model reach onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VatLevelViewModel viewModel = this.viewModel;
        boolean ViewModelChecked = false;
        ViewModelClickListener viewModelViewModelListener_ClickAndroidViewViewCallback1;
        java.lang.String ViewModelTextGet;
        boolean ViewModelEnabled;

        // Each mask combines the model bit 0x4 and the invalidate bit 0x8 with one field bit: 0xd
        // for rateText, 0xe for selected and 0xc for the click listener only. For example, a
        // change to selected gives flags 0x2, which matches only 0xe, so only the checked and
        // enabled state is rewritten.
        if ((dirtyFlags & 0xfL) != 0) {
            // With a null model the listener stays null, so setOnClickListener(null) removes any
            // earlier handler.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // read viewModel::onClick
                viewModelViewModelListener_ClickAndroidViewViewCallback1 = (((mViewModelListener == null) ? (mViewModelListener = new ViewModelClickListener()) : mViewModelListener).withViewModel(viewModel));
            } else {
                viewModelViewModelListener_ClickAndroidViewViewCallback1 = null;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField ViewModelText;
                if (viewModel != null) {
                    ViewModelText = viewModel.rateText;
                } else {
                    ViewModelText = null;
                }
                // Registers again on every pass so a model change moves the listener to the new
                // rateText field. Passing null leaves slot 0 unregistered.
                updateRegistration(0, ViewModelText);
                if (ViewModelText != null) {
                    ViewModelTextGet = (java.lang.String) ViewModelText.get();
                } else {
                    ViewModelTextGet = null;
                }
            } else {
                ViewModelTextGet = null;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField ViewModelSelected;
                if (viewModel != null) {
                    ViewModelSelected = viewModel.selected;
                } else {
                    ViewModelSelected = null;
                }
                updateRegistration(1, ViewModelSelected);
                // safeUnbox turns a missing selected field, or a null value, into false, which
                // leaves the toggle unchecked.
                ViewModelChecked = ViewDataBinding.safeUnbox(ViewModelSelected != null ? (Boolean) ViewModelSelected.get() : null);
                // the toggle stays disabled while it is checked
                ViewModelEnabled = ViewDataBinding.safeUnbox(!ViewModelChecked);
            } else {
                ViewModelEnabled = false;
            }
        } else {
            ViewModelEnabled = false;
            viewModelViewModelListener_ClickAndroidViewViewCallback1 = null;
            ViewModelTextGet = null;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView0, ViewModelChecked);
            this.mboundView0.setEnabled(ViewModelEnabled);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView0.setOnClickListener(viewModelViewModelListener_ClickAndroidViewViewCallback1);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, ViewModelTextGet);
            // The same text is used for the on and off states, so the label does not change when
            // the toggle flips.
            this.mboundView0.setTextOn(ViewModelTextGet);
            this.mboundView0.setTextOff(ViewModelTextGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only on the invalidateAll pass, so the inverse listener is attached once and no
            // separate checked-change listener is set.
            CompoundButtonBindingAdapter.setListeners(this.mboundView0, (android.widget.CompoundButton.OnCheckedChangeListener)null, inverseViewModelCheckedAndroidWidgetToggleButtonAttrChanged);
        }
    }
    private ToggleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one for each registration slot.
        super(bindingComponent, root, 3);
        this.mboundView0 = (android.widget.ToggleButton) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();

    }
        /**
         * One instance is kept per binding and pointed at the current model before each use.
         */
        public static class ViewModelClickListener implements android.view.View.OnClickListener{
            private fi.synemex.solmioqs.viewmodels.VatLevelViewModel ViewModel;

            public ViewModelClickListener withViewModel(fi.synemex.solmioqs.viewmodels.VatLevelViewModel ViewModel) {
                this.ViewModel = ViewModel;
                // Returning null for a null model lets the caller clear the click listener in the
                // same expression.
                return (ViewModel == null) ? null : this;
            }

            @Override
            public void onClick(android.view.View arg0) {
                // executeBindings calls withViewModel only with a non-null model, so the target is
                // set whenever this listener is installed.
                this.ViewModel.onClick(arg0);
            }
        }
    // Writes the toggle's checked state back to viewModel.selected
    private InverseBindingListener inverseViewModelCheckedAndroidWidgetToggleButtonAttrChanged = new InverseBindingListener(){
        @Override
        public void onChange() {
            // Reads the new state from the view. When the model or selected is null, the toggle is
            // not recorded. A successful set changes selected, which reaches slot 1, sets 0x2 and
            // causes a rebind that updates the enabled state.
            boolean callbackArg_0 = mboundView0.isChecked();
            fi.synemex.solmioqs.viewmodels.VatLevelViewModel viewModel = ToggleBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField ViewModelChecked = viewModel.selected;
                if (ViewModelChecked != null) {
                    ViewModelChecked.set(callbackArg_0);
                }
            }
        }
    };
}
