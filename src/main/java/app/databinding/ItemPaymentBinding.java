/*
 * Binds one row layout, made of a radio button, a text label and a horizontal line inside a
 * RelativeLayout, to a ProductGroupViewModel. Calling setViewModel, or a change reported on the
 * view model or on its observable `selected` field, sets a bit in dirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the lock and refreshes only the
 * views whose inputs changed. The label text and the row's click listener depend on bit 0x1 (the
 * view model), the checked state depends on bit 0x2 (the observable field), and bit 0x4 refreshes
 * everything. Clicks go through one reused ClickHandler that forwards them to the bound view
 * model.
 */
package app.databinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.viewmodels.ProductGroupViewModel;

public class ItemPaymentBinding extends RadioItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Gives the horizontal line's view id slot 3 in the bindings array that mapBindings fills; no
     * id entry is given here for slots 0 to 2.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(fi.solmiokassa.restaurant.R.id.horizontal_line, 3);
    }
    // views
    private final android.widget.RelativeLayout mainLayout;
    private final android.widget.TextView labelView;
    // listeners
    private ItemPaymentBinding.ClickHandler clickHandler;

    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces this with 0x4.
     * Bit 0x1 means the view model changed, 0x2 means its observable field changed, and 0x4 means
     * refresh everything.
     */
    private long dirtyFlags = -1L;

    public ItemPaymentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root RelativeLayout, 1 the radio button, 2 the label and 3 the
        // horizontal line.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4
                , includes, viewsWithIds));
    }

    private ItemPaymentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for the view model and slot 1 for
        // its observable Boolean field.
        super(bindingComponent, root, 2
                , (android.view.View) bindings[3]
                , (android.widget.RadioButton) bindings[1]
        );
        this.mainLayout = (android.widget.RelativeLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.labelView = (android.widget.TextView) bindings[2];
        this.labelView.setTag(null);
        this.radioButton.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first pass fills every view, even before any variable
        // is set.
        invalidateAll();
    }

    /**
     * Reached through onFieldChange for local field 0. Only fieldId 0 marks the view model dirty;
     * any other property id returns false, so no rebind follows.
     */
    private boolean onChangeViewModel(ProductGroupViewModel viewModel, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached through onFieldChange for local field 1, the observable Boolean, and follows the
     * same rule: only fieldId 0 sets bit 0x2.
     */
    private boolean onChangeEnabled(androidx.databinding.ObservableField<java.lang.Boolean> enabled, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The read takes the same lock that the setters and executeBindings use, so a pass
            // that is clearing the flags cannot hide a write that is still in progress.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment replaces any pending bits. Because both masks in executeBindings
            // (0x7 and 0x5) contain 0x4, this single bit is enough to refresh every view.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ProductGroupViewModel) object, fieldId);
            case 1:
                return onChangeEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 77 is the only variable id this layout accepts; any other id leaves the binding
        // unchanged and returns false.
        if (77 == variableId) {
            setViewModel((ProductGroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ProductGroupViewModel ViewModel) {
        // Registers the new view model as observed local field 0 before storing it, so that its
        // later changes are routed to onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        // Takes a copy of the flags and clears them inside the lock. A change that arrives during
        // this pass then sets new bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelName = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxEnabledGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelEnabled = null;
        fi.synemex.solmioqs.viewmodels.ProductGroupViewModel viewModel = this.viewModel;
        java.lang.Boolean viewModelEnabledGet = null;
        ItemPaymentBinding.ClickHandler viewModelOnClickImpl = null;
        ItemPaymentBinding.ClickHandler viewModelOnClickImplSetValueViewModel = null;

        // 0x7 matches any of the three bits, so every kind of change goes through this block.
        if ((dirtyFlags & 0x7L) != 0) {


            // 0x5 is the view-model bit plus the refresh bit. For example, if only the observable
            // field changed, the flags are 0x2, 0x2 & 0x5 is 0, and the name and listener are not
            // read again.
            if ((dirtyFlags & 0x5L) != 0) {



                if (viewModel != null) {
                    // read viewModel::onClick, reusing the cached listener
                    viewModelOnClickImpl = clickHandler;
                    if (viewModelOnClickImpl == null) {
                        viewModelOnClickImpl = new ItemPaymentBinding.ClickHandler();
                        clickHandler = viewModelOnClickImpl;
                    }
                    // bind stores the view model in the shared handler; the view model is non-null
                    // here, so the handler itself comes back.
                    viewModelOnClickImplSetValueViewModel = viewModelOnClickImpl.bind(viewModel);

                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
            }

            // This read happens for any dirty bit, because the checked state depends both on which
            // view model is bound and on its field.
            if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.selected;
            }
            // Re-registers slot 1 on every pass so that observation follows the current view
            // model's field; with no view model, null is registered.
            updateRegistration(1, viewModelEnabled);

            if (viewModelEnabled != null) {
                    // read viewModel.enabled.get()
                    viewModelEnabledGet = viewModelEnabled.get();
            }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enabled.get())
                    androidxDatabindingViewDataBindingSafeUnboxEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnabledGet);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // With a null view model, the listener and the label value are both null, so the row
            // loses its click handling.
            this.mainLayout.setOnClickListener(viewModelOnClickImplSetValueViewModel);
            TextViewBindingAdapter.setText(this.labelView, viewModelName);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs whenever any bit was set, using the unboxed value computed above.
            CompoundButtonBindingAdapter.setChecked(this.radioButton, androidxDatabindingViewDataBindingSafeUnboxEnabledGet);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.enabled
        flag 2 (0x4L): null
    flag mapping end*/
    public static class ClickHandler implements View.OnClickListener {
        /**
         * Replaced on every pass through bind, so clicks always reach the view model of the latest
         * pass.
         */
        private ProductGroupViewModel viewModel;

        @Override
        public void onClick(android.view.View view) {
            // Dereferences without a check; the row gets this handler only when bind returned it
            // for a non-null view model.
            this.viewModel.onClick(view);
        }

        public ItemPaymentBinding.ClickHandler bind(ProductGroupViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null view model makes executeBindings install no click listener
            // at all.
            return (viewModel == null) ? null : this
                    ;
        }
    }
}
