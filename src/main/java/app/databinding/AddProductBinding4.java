/*
 * Binds the add-product screen's views to an AddProductViewModel and keeps them in step in both
 * directions. Change callbacks from the view model and its observable fields arrive through
 * onFieldChange. It routes each one by registration slot to a handler that ORs a bit into
 * mDirtyFlags. executeBindings later snapshots and clears those bits, then recomputes and writes
 * only the values whose masks they hit. Three inverse listeners copy edited text from the
 * quantity, percentage and note inputs back into the view model, and eight small OnClickListener
 * classes forward button clicks to view-model methods.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import fi.synemex.solmioqs.viewmodels.AddProductViewModel;

public class AddProductBinding4 extends ScreenBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids of views that have no binding expression to their slots in the array that
     * mapBindings fills; slots 17 to 30 come from here, while the lower slots hold the root and
     * the tagged views that mapBindings finds by their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.add_product_info_table, 17);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.add_product_price_title, 18);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.add_product_quantity_title, 19);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.add_product_discount_title, 20);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.divider, 21);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.add_product_total_title, 22);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.add_product_divider, 23);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.add_product_set_quantity, 24);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.add_product_set_discount, 25);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.add_product_percentage, 26);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.edit_product_set_custom_text, 27);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.view, 28);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.add_product_cancel, 29);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.add_product_accept, 30);
    }

    /**
     * Root ConstraintLayout taken from slot 0 of the mapped bindings; it is kept only so the
     * constructor can clear its tag.
     */
    private final ConstraintLayout rootLayout;


    /**
     * Each listener instance is created lazily on the first pass that has a non-null view model
     * and reused afterwards; later passes only swap the view model it forwards to.
     */
    private IncrementPercentageByFiveListener incrementPercentageByFiveListener;
    private IncrementPercentageListener incrementPercentageListener;
    private IncrementQuantityListener incrementQuantityListener;
    private DecrementQuantityListener decrementQuantityListener;
    private ResetQuantityListener resetQuantityListener;
    private ResetPercentageListener resetPercentageListener;
    private ClearNoteListener clearNoteListener;
    private IncrementPercentageByTenListener incrementPercentageByTenListener;

    /**
     * Runs when the quantity EditText changes and copies its text into viewModel.quantityInput.
     * Nothing is written when the view model or that field is null, so text typed before
     * setViewModel stays only in the view.
     */
    private InverseBindingListener quantityInputWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String quantityInputValue = TextViewBindingAdapter.getTextString(amountInput);
            AddProductViewModel viewModel = AddProductBinding4.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != null;
            if (viewModelJavaLangObjectNull) {
                ObservableField quantityInputField = viewModel.quantityInput;
                boolean quantityInputandroidDatabindingObservableFieldNull = (quantityInputField) != null;
                if (quantityInputandroidDatabindingObservableFieldNull) {

                    // Setting the field notifies its observers, and this binding observes it
                    // through slot 3, so bit 0x8 is set and the next pass writes the same text
                    // back into amountInput; TextViewBindingAdapter.setText leaves a view alone
                    // when its text already matches, so this round trip does not loop.
                    quantityInputField.set(quantityInputValue);
                }
            }
        }
    };
    /**
     * Same pattern for the percentage EditText, writing into viewModel.percentageInput, which this
     * binding observes through slot 2.
     */
    private InverseBindingListener percentageInputWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String percentageInputValue = TextViewBindingAdapter.getTextString(percentInput);
            AddProductViewModel viewModel = AddProductBinding4.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != null;
            if (viewModelJavaLangObjectNull) {
                ObservableField percentageField = viewModel.percentageInput;
                boolean percentageandroidDatabindingObservableFieldNull = (percentageField) != null;
                if (percentageandroidDatabindingObservableFieldNull) {

                    percentageField.set(percentageInputValue);
                }
            }
        }
    };
    /**
     * Same pattern for the note EditText, but the target is the note MutableLiveData, so setValue
     * is used; setValue must run on the main thread, which is where text watchers are called.
     */
    private InverseBindingListener noteWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String noteViewValue = TextViewBindingAdapter.getTextString(thirdInput);
            AddProductViewModel viewModel = AddProductBinding4.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != null;
            if (viewModelJavaLangObjectNull) {
                MutableLiveData noteData = viewModel.note;
                boolean noteandroidArchLifecycleMutableLiveDataNull = (noteData) != null;
                if (noteandroidArchLifecycleMutableLiveDataNull) {

                    noteData.setValue(noteViewValue);
                }
            }
        }
    };
    // Dirty bits: 0x1 note, 0x2 view model, 0x4 percentage input, 0x8 quantity input,
    // 0x10 price, 0x20 quantity, 0x40 discount, 0x80 total, 0x100 full rebind
    private long mDirtyFlags = -1L;

    /**
     * Public entry point: mapBindings walks the inflated view tree once and returns an array of 31
     * views, indexed by the tag slots of bound views and by the sViewsWithIds entries.
     */
    public AddProductBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    /**
     * Hands the mapped views to ScreenBinding3 by fixed index and passes 4 as the observable slot
     * count, matching localFieldId 0 to 3 in onFieldChange. It then clears the tags that
     * mapBindings used to find the views and ends with invalidateAll, so the first pass is a full
     * one.
     */
    private AddProductBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (android.widget.Button) bindings[30]
                , (android.widget.Button) bindings[29]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[20]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.EditText) bindings[6]
                , (android.widget.EditText) bindings[13]
                , (android.widget.TableLayout) bindings[17]
                , (android.widget.Button) bindings[8]
                , (android.widget.TextView) bindings[26]
                , (android.widget.Button) bindings[11]
                , (android.widget.Button) bindings[7]
                , (android.widget.Button) bindings[10]
                , (android.widget.Button) bindings[12]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[19]
                , (android.widget.ImageButton) bindings[14]
                , (android.widget.ImageButton) bindings[9]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[24]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.EditText) bindings[15]
                , (android.widget.ImageButton) bindings[16]
                , (android.widget.TextView) bindings[27]
                , (View) bindings[28]);
        this.firstText.setTag(null);
        this.amountInput.setTag(null);
        this.percentInput.setTag(null);
        this.thirdButton.setTag(null);
        this.fourthButton.setTag(null);
        this.fifthButton.setTag(null);
        this.sixthButton.setTag(null);
        this.seventhButton.setTag(null);
        this.fifthText.setTag(null);
        this.firstImageButton.setTag(null);
        this.secondImageButton.setTag(null);
        this.toolbar.setTag(null);
        this.ninthText.setTag(null);
        this.eleventhText.setTag(null);
        this.thirdInput.setTag(null);
        this.thirdImageButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Handles slot 1, the view model itself. fieldId 0 sets 0x2, which every view-model mask
     * contains, so all derived values are refreshed; each of the four other recognised ids sets a
     * single text bit. For example, a change reported with id 73 sets 0x10, which only mask 0x112
     * tests in the write phase, so only the price text is rewritten. Unknown ids set nothing and
     * return false.
     */
    private boolean onChangeViewModel(AddProductViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 73) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 45) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 12) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 71) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 0, which executeBindings registers to the note LiveData; the 0x1 bit it sets
     * matches mask 0x103, so the note is read again and written into thirdInput.
     */
    private boolean onChangeViewModelTitle(MutableLiveData ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 2, registered to viewModel.percentageInput; bit 0x4 matches mask 0x106, which
     * refreshes percentInput.
     */
    private boolean onChangeViewModelDetail(ObservableField ViewModelDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 3, registered to viewModel.quantityInput; bit 0x8 matches mask 0x10a, which
     * refreshes amountInput.
     */
    private boolean onChangeViewModelPrice(ObservableField ViewModelPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Any set bit means a pass is pending; right after construction this is true, since
     * invalidateAll leaves 0x100 set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the flags with 0x100 alone. Every mask in executeBindings contains 0x100, so the
     * next pass recomputes every value and also reattaches the text watchers, which no other bit
     * triggers.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Dispatches by registration slot: 0 is the note LiveData, 1 the view model, 2 the percentage
     * input field and 3 the quantity input field, as assigned by the registration calls. The
     * return value tells whether the change needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
    ) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModel((AddProductViewModel) object, fieldId);
            case 2:
                return onChangeViewModelDetail((ObservableField) object, fieldId);
            case 3:
                return onChangeViewModelPrice((ObservableField) object, fieldId);
        }
        return false;
    }

    /**
     * Only variable id 77 is accepted; any other id returns false and leaves the binding
     * untouched.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (77 == variableId) {
            setViewModel((AddProductViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Registers the new view model in slot 1 before storing it, which moves the observer off any
     * previous one. It then marks 0x2 so every derived value is refreshed, notifies property 77
     * and schedules a pass. With null, the next pass writes null texts and null click listeners.
     */
    @Override
    public void setViewModel(AddProductViewModel ViewModel) {
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    /**
     * Takes and clears the bits under the lock, so changes that arrive during the pass set fresh
     * bits for a later pass. The work then runs in two phases: read values from the view model
     * into locals, then write them to the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddProductViewModel viewModel = AddProductBinding4.this.viewModel;
        IncrementPercentageByFiveListener viewModelOnIncrementPercentageByFive = null;
        IncrementPercentageListener viewModelOnIncrementPercentage = null;
        IncrementQuantityListener viewModelOnIncrementQuantity = null;
        DecrementQuantityListener viewModelOnDecrementQuantity = null;
        ResetQuantityListener viewModelOnResetQuantity = null;
        ResetPercentageListener viewModelOnResetPercentage = null;
        ClearNoteListener viewModelOnClearNote = null;
        IncrementPercentageByTenListener viewModelOnIncrementPercentageByTen = null;
        String viewModelNoteGetValue = null;
        String viewModelTitle = null;
        String viewModelPrice = null;
        String viewModelQuantity = null;
        String viewModelDiscount = null;
        String viewModelTotal = null;
        String viewModelPercentageInputGet = null;
        String viewModelQuantityInputGet = null;

        // 0x1ff covers every bit, so the read phase is skipped only when no flag is set.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Registering slot 0 on every view-model change moves the observer to the current note
            // LiveData; with a null view model null is registered and observation stops.
            if ((dirtyFlags & 0x103L) != 0) {

                LiveData viewModelNote = null;
                if (viewModel != null) {
                    viewModelNote = viewModel.note;
                }
                updateLiveDataRegistration(0, viewModelNote);

                if (viewModelNote != null) {
                    viewModelNoteGetValue = (String) viewModelNote.getValue();
                }
            }
            // With a null view model the listener locals stay null, so the buttons below lose
            // their click listeners. The toolbar title is read only here, so it is re-read only on
            // bit 0x2 or a full rebind.
            if ((dirtyFlags & 0x102L) != 0) {

                if (viewModel != null) {
                    viewModelOnIncrementPercentageByFive = (incrementPercentageByFiveListener == null ? (incrementPercentageByFiveListener = new IncrementPercentageByFiveListener()) : incrementPercentageByFiveListener).withViewModel(viewModel);
                    viewModelOnIncrementPercentage = (incrementPercentageListener == null ? (incrementPercentageListener = new IncrementPercentageListener()) : incrementPercentageListener).withViewModel(viewModel);
                    viewModelOnIncrementQuantity = (incrementQuantityListener == null ? (incrementQuantityListener = new IncrementQuantityListener()) : incrementQuantityListener).withViewModel(viewModel);
                    viewModelOnDecrementQuantity = (decrementQuantityListener == null ? (decrementQuantityListener = new DecrementQuantityListener()) : decrementQuantityListener).withViewModel(viewModel);
                    viewModelOnResetQuantity = (resetQuantityListener == null ? (resetQuantityListener = new ResetQuantityListener()) : resetQuantityListener).withViewModel(viewModel);
                    viewModelTitle = viewModel.getTitle();
                    viewModelOnResetPercentage = (resetPercentageListener == null ? (resetPercentageListener = new ResetPercentageListener()) : resetPercentageListener).withViewModel(viewModel);
                    viewModelOnClearNote = (clearNoteListener == null ? (clearNoteListener = new ClearNoteListener()) : clearNoteListener).withViewModel(viewModel);
                    viewModelOnIncrementPercentageByTen = (incrementPercentageByTenListener == null ? (incrementPercentageByTenListener = new IncrementPercentageByTenListener()) : incrementPercentageByTenListener).withViewModel(viewModel);
                }
            }
            // Each text getter runs when its own bit, the view-model bit or the full-rebind bit is
            // set; with flags 0x10, 0x10 & 0x112 is nonzero while the other text masks give zero,
            // so only the price is recomputed.
            if ((dirtyFlags & 0x112L) != 0) {

                viewModelPrice = viewModel != null ? viewModel.getPriceText() : null;
            }
            if ((dirtyFlags & 0x122L) != 0) {

                viewModelQuantity = viewModel != null ? viewModel.getQuantityText() : null;
            }
            if ((dirtyFlags & 0x142L) != 0) {

                viewModelDiscount = viewModel != null ? viewModel.getDiscountText() : null;
            }
            if ((dirtyFlags & 0x182L) != 0) {

                viewModelTotal = viewModel != null ? viewModel.getTotalText() : null;
            }
            // Registering slot 2 during the pass ties observation to whichever percentageInput
            // field the current view model holds.
            if ((dirtyFlags & 0x106L) != 0) {

                ObservableField viewModelPercentageInput = null;
                if (viewModel != null) {
                    viewModelPercentageInput = viewModel.percentageInput;
                }
                updateRegistration(2, viewModelPercentageInput);


                if (viewModelPercentageInput != null) {
                    viewModelPercentageInputGet = (String) viewModelPercentageInput.get();
                }
            }
            if ((dirtyFlags & 0x10aL) != 0) {

                ObservableField viewModelQuantityInput = null;
                if (viewModel != null) {
                    viewModelQuantityInput = viewModel.quantityInput;
                }
                updateRegistration(3, viewModelQuantityInput);


                if (viewModelQuantityInput != null) {
                    viewModelQuantityInputGet = (String) viewModelQuantityInput.get();
                }
            }
        }
        // Write phase: each view is touched only when its mask matched, and locals left null by a
        // null view model clear the views.
        if ((dirtyFlags & 0x142L) != 0) {

            TextViewBindingAdapter.setText(this.firstText, viewModelDiscount);
        }
        if ((dirtyFlags & 0x10aL) != 0) {

            TextViewBindingAdapter.setText(this.amountInput, viewModelQuantityInputGet);
        }
        // The watchers never change, so they are attached only on a full rebind, once per
        // invalidateAll.
        if ((dirtyFlags & 0x100L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.amountInput, null, null, null, quantityInputWatcher);
            TextViewBindingAdapter.setTextWatcher(this.percentInput, null, null, null, percentageInputWatcher);
            TextViewBindingAdapter.setTextWatcher(this.thirdInput, null, null, null, noteWatcher);
        }
        if ((dirtyFlags & 0x106L) != 0) {

            TextViewBindingAdapter.setText(this.percentInput, viewModelPercentageInputGet);
        }
        // The toolbar title shares this block, so it is refreshed together with the click
        // listeners.
        if ((dirtyFlags & 0x102L) != 0) {

            this.thirdButton.setOnClickListener(viewModelOnDecrementQuantity);
            this.fourthButton.setOnClickListener(viewModelOnIncrementQuantity);
            this.fifthButton.setOnClickListener(viewModelOnIncrementPercentage);
            this.sixthButton.setOnClickListener(viewModelOnIncrementPercentageByFive);
            this.seventhButton.setOnClickListener(viewModelOnIncrementPercentageByTen);
            this.firstImageButton.setOnClickListener(viewModelOnResetPercentage);
            this.secondImageButton.setOnClickListener(viewModelOnResetQuantity);
            this.toolbar.setTitle(viewModelTitle);
            this.thirdImageButton.setOnClickListener(viewModelOnClearNote);
        }
        if ((dirtyFlags & 0x122L) != 0) {

            TextViewBindingAdapter.setText(this.fifthText, viewModelQuantity);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            TextViewBindingAdapter.setText(this.ninthText, viewModelTotal);
        }
        if ((dirtyFlags & 0x112L) != 0) {

            TextViewBindingAdapter.setText(this.eleventhText, viewModelPrice);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            TextViewBindingAdapter.setText(this.thirdInput, viewModelNoteGetValue);
        }
    }


    /**
     * All eight listener classes follow one pattern: withViewModel stores the target and returns
     * this, or null for a null target so the view gets no listener. onClick forwards the clicked
     * view to one view-model method. Installed on thirdButton.
     */
    public static class DecrementQuantityListener implements android.view.View.OnClickListener {
        private AddProductViewModel value;

        public DecrementQuantityListener withViewModel(AddProductViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.decrementQuantity(view);
        }
    }

    /**
     * Forwards clicks to incrementPercentageByFive; installed on sixthButton.
     */
    public static class IncrementPercentageByFiveListener implements android.view.View.OnClickListener {
        private AddProductViewModel value;

        public IncrementPercentageByFiveListener withViewModel(AddProductViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.incrementPercentageByFive(view);
        }
    }

    /**
     * Forwards clicks to clearNote; installed on thirdImageButton.
     */
    public static class ClearNoteListener implements android.view.View.OnClickListener {
        private AddProductViewModel value;

        public ClearNoteListener withViewModel(AddProductViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.clearNote(view);
        }
    }

    /**
     * Forwards clicks to resetQuantity; installed on secondImageButton.
     */
    public static class ResetQuantityListener implements android.view.View.OnClickListener {
        private AddProductViewModel value;

        public ResetQuantityListener withViewModel(AddProductViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.resetQuantity(view);
        }
    }

    /**
     * Forwards clicks to resetPercentage; installed on firstImageButton.
     */
    public static class ResetPercentageListener implements android.view.View.OnClickListener {
        private AddProductViewModel value;

        public ResetPercentageListener withViewModel(AddProductViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.resetPercentage(view);
        }
    }

    /**
     * Forwards clicks to incrementPercentage; installed on fifthButton.
     */
    public static class IncrementPercentageListener implements android.view.View.OnClickListener {
        private AddProductViewModel value;

        public IncrementPercentageListener withViewModel(AddProductViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.incrementPercentage(view);
        }
    }

    /**
     * Forwards clicks to incrementQuantity; installed on fourthButton.
     */
    public static class IncrementQuantityListener implements android.view.View.OnClickListener {
        private AddProductViewModel value;

        public IncrementQuantityListener withViewModel(AddProductViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.incrementQuantity(view);
        }
    }

    /**
     * Forwards clicks to incrementPercentageByTen; installed on seventhButton.
     */
    public static class IncrementPercentageByTenListener implements android.view.View.OnClickListener {
        private AddProductViewModel value;

        public IncrementPercentageByTenListener withViewModel(AddProductViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.incrementPercentageByTen(view);
        }
    }

}
