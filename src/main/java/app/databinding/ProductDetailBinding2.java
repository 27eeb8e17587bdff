/*
 * Binds a PriceEditViewModel to an editing screen with a grid of keypad buttons, using the Android
 * data binding library. Setting the view model, or a change in any of its four observed fields,
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears those
 * bits and updates only the views whose inputs changed. Two inverse listeners copy text typed into
 * two edit fields back into the view model's observable strings. Seventeen small listener classes
 * forward button clicks to view model handlers. Dirty-flag updates are made under the binding's
 * own lock.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.viewmodels.PriceEditViewModel;
import fi.solmiokassa.restaurant.R;

public class ProductDetailBinding2 extends ProductEditBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for this argument.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the layout ids of views that carry no binding expression to their slots 22 to 38 in the
     * bindings array. Slots 0 to 21 hold the bound views, which mapBindings finds by their tags.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Cached click listener. It is created on the first rebind that has a non-null view model and
     * reused on later rebinds, with only its target model swapped. The sixteen fields below follow
     * the same pattern.
     */
    private app.databinding.ProductDetailBinding2.DoubleZeroClickListener mViewModelOnDoubleZeroClickAndroidViewViewOnClickListener;
    private app.databinding.ProductDetailBinding2.NegateClickListener mViewModelOnNegateClickAndroidViewViewOnClickListener;
    private app.databinding.ProductDetailBinding2.IncrementQuantityClickListener mViewModelOnIncrementQuantityAndroidViewViewOnClickListener;
    private app.databinding.ProductDetailBinding2.TwoClickListener mViewModelOnTwoClickAndroidViewViewOnClickListener;
    private app.databinding.ProductDetailBinding2.DecrementQuantityClickListener mViewModelOnDecrementQuantityAndroidViewViewOnClickListener;
    private app.databinding.ProductDetailBinding2.OneClickListener mViewModelOnOneClickAndroidViewViewOnClickListener;
    private app.databinding.ProductDetailBinding2.ZeroClickListener mViewModelOnZeroClickAndroidViewViewOnClickListener;
    private app.databinding.ProductDetailBinding2.SevenClickListener mViewModelOnSevenClickAndroidViewViewOnClickListener;
    private app.databinding.ProductDetailBinding2.ResetQuantityClickListener mViewModelOnResetQuantityAndroidViewViewOnClickListener;
    private app.databinding.ProductDetailBinding2.EightClickListener mViewModelOnEightClickAndroidViewViewOnClickListener;
    private app.databinding.ProductDetailBinding2.ThreeClickListener mViewModelOnThreeClickAndroidViewViewOnClickListener;
    private app.databinding.ProductDetailBinding2.BackspaceClickListener mViewModelOnBackspaceClickAndroidViewViewOnClickListener;
    private app.databinding.ProductDetailBinding2.FourClickListener mViewModelOnFourClickAndroidViewViewOnClickListener;
    private app.databinding.ProductDetailBinding2.ClearPriceClickListener mViewModelOnClearPriceAndroidViewViewOnClickListener;
    private app.databinding.ProductDetailBinding2.FiveClickListener mViewModelOnFiveClickAndroidViewViewOnClickListener;
    private app.databinding.ProductDetailBinding2.NineClickListener mViewModelOnNineClickAndroidViewViewOnClickListener;
    private app.databinding.ProductDetailBinding2.SixClickListener mViewModelOnSixClickAndroidViewViewOnClickListener;
    // Writes text edited in quantityField back to viewModel.priceText
    private androidx.databinding.InverseBindingListener quantityFieldAndroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text. If the view model or its priceText is null, the edit
            // is dropped. Otherwise set() fires priceText's observer, which marks bit 0x8 and
            // schedules a rebind. That rebind writes the same text back into quantityField, and
            // TextViewBindingAdapter.setText skips the write when the contents already match.
            java.lang.String callbackArg = TextViewBindingAdapter.getTextString(quantityField);
            PriceEditViewModel viewModel = ProductDetailBinding2.this.viewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField viewModelPriceText = viewModel.priceText;
                if (viewModelPriceText != null) {
                    viewModelPriceText.set(callbackArg);
                }
            }
        }
    };
    // Writes text edited in discountField back to viewModel.quantityText
    private androidx.databinding.InverseBindingListener discountFieldAndroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Same flow as the listener above, but through quantityText and bit 0x10. Both
            // listeners read this.viewModel at each change, so they keep working after
            // setViewModel swaps the model, without being reinstalled.
            java.lang.String callbackArg = TextViewBindingAdapter.getTextString(discountField);
            PriceEditViewModel viewModel = ProductDetailBinding2.this.viewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField viewModelQuantityText = viewModel.quantityText;
                if (viewModelQuantityText != null) {
                    viewModelQuantityText.set(callbackArg);
                }
            }
        }
    };

    /**
     * Pending-work bits: 0x1 means the view model was set or changed as a whole, 0x2 isValid, 0x4
     * customName, 0x8 priceText, 0x10 quantityText, and 0x20 a full rebind. The field starts as
     * all ones, and the constructor's invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 22);
        sViewsWithIds.put(R.id.group_price_qty, 23);
        sViewsWithIds.put(R.id.group_change_function, 24);
        sViewsWithIds.put(R.id.open_price_numpad_table, 25);
        sViewsWithIds.put(R.id.price_title, 26);
        sViewsWithIds.put(R.id.quantity_title, 27);
        sViewsWithIds.put(R.id.open_price_description_container, 28);
        sViewsWithIds.put(R.id.open_price_description_table, 29);
        sViewsWithIds.put(R.id.description_title, 30);
        sViewsWithIds.put(R.id.product_groups_title, 31);
        sViewsWithIds.put(R.id.product_category_menu, 32);
        sViewsWithIds.put(R.id.alv_rate_title, 33);
        sViewsWithIds.put(R.id.vat_menu, 34);
        sViewsWithIds.put(R.id.divider, 35);
        sViewsWithIds.put(R.id.button_bar, 36);
        sViewsWithIds.put(R.id.button_cancel, 37);
        sViewsWithIds.put(R.id.guideline2, 38);
    }

    /**
     * mapBindings walks the view tree under root and fills a 39-slot array, one slot for each view
     * index 0 to 38. It uses the view tags and the id table above, then hands the array to the
     * private constructor.
     */
    public ProductDetailBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * Passes the mapped views to ProductEditBinding in that class's parameter order. Null entries
     * leave the matching superclass fields null. The 5 is the number of observable slots later
     * used with updateRegistration, 0 to 4.
     */
    private ProductDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , null
            , null
            , (android.widget.TextView) bindings[33]
            , (android.widget.Button) null
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[37]
            , (android.widget.Button) null
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[14]
            , (android.widget.EditText) null
            , (android.widget.EditText) bindings[20]
            , (android.widget.TextView) null
            , (android.widget.TextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatCheckBox) null
            , (android.widget.ImageView) bindings[35]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[16]
            , (androidx.constraintlayout.widget.Group) bindings[24]
            , (androidx.constraintlayout.widget.Group) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[38]
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , (android.widget.Button) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.TableLayout) bindings[29]
            , (android.widget.TableLayout) bindings[25]
            , (android.widget.Button) bindings[18]
            , (android.widget.TextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[32]
            , null
            , null
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) null
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.ImageButton) bindings[17]
            , (androidx.appcompat.widget.Toolbar) bindings[22]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[34]
            );
        // Removes the tags that mapBindings read from each bound view. setRootTag then ties root
        // to this binding, and invalidateAll schedules the first full bind once every view field
        // is assigned.
        this.container.setTag(null);
        this.confirmAddButton.setTag(null);
        this.cancelButton.setTag(null);
        this.keyButton1.setTag(null);
        this.keyButton2.setTag(null);
        this.keyButton3.setTag(null);
        this.keyButton4.setTag(null);
        this.keyButton5.setTag(null);
        this.keyButton6.setTag(null);
        this.keyButton7.setTag(null);
        this.keyButton8.setTag(null);
        this.keyButton9.setTag(null);
        this.keyButton10.setTag(null);
        this.keyButton11.setTag(null);
        this.keyButton12.setTag(null);
        this.codeField.setTag(null);
        this.quantityField.setTag(null);
        this.discountField.setTag(null);
        this.extraButton.setTag(null);
        this.saveButton.setTag(null);
        this.backButton.setTag(null);
        this.closeButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set, including the initial 0x20, until executeBindings takes
        // and clears the bits.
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
                // Replaces the flags with 0x20 rather than ORing them in. 0x20 is part of every
                // mask tested in executeBindings, so the next pass refreshes every view. It also
                // installs the two text watchers, which test 0x20 alone.
                mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration: 0 is the view model, 1
        // isValid, 2 customName, 3 priceText and 4 quantityText. A true return tells the library a
        // rebind is needed. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((fi.synemex.solmioqs.viewmodels.PriceEditViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelIsValid((androidx.databinding.ObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelCustomName((androidx.databinding.ObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelPriceText((androidx.databinding.ObservableField) object, fieldId);
            case 4 :
                return onChangeViewModelQuantityText((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the library's id for a change of the whole object, marks bit 0x1. A change
     * reported for a single named property returns false and triggers no rebind, so the values
     * shown here depend on their own ObservableField slots.
     */
    private boolean onChangeViewModel(fi.synemex.solmioqs.viewmodels.PriceEditViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * This handler and the three below work the same way, each with its own bit: 0x2, 0x4, 0x8 and
     * 0x10 in turn.
     */
    private boolean onChangeViewModelIsValid(androidx.databinding.ObservableField Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCustomName(androidx.databinding.ObservableField Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPriceText(androidx.databinding.ObservableField Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuantityText(androidx.databinding.ObservableField Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only variable id 77 is accepted, and it is the same id that setViewModel notifies. Any
        // other id returns false with nothing changed.
        boolean variableSet = true;
        if (77 == variableId) {
            setViewModel((fi.synemex.solmioqs.viewmodels.PriceEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(fi.synemex.solmioqs.viewmodels.PriceEditViewModel ViewModel) {
        // Registers the new model in slot 0 so its change events reach onFieldChange. This
        // replaces the registration of the model that was set before.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        // Marks bit 0x1, tells this binding's own observers that variable 77 changed, and
        // schedules a rebind. The views are not updated until executeBindings runs.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A change that arrives during the pass
        // sets fresh bits, which the next pass picks up instead of losing.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null or false. When a branch's mask misses, its value stays unset, and
        // the matching view update below is skipped by the same mask, so an unset value is never
        // written to a view.
        java.lang.String viewModelCustomNameGet = null;
        androidx.databinding.ObservableField viewModelPriceText = null;
        boolean viewModelIsValidGet = false;
        androidx.databinding.ObservableField viewModelIsValid = null;
        java.lang.String viewModelPriceTextGet = null;
        fi.synemex.solmioqs.viewmodels.PriceEditViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField viewModelQuantityText = null;
        java.lang.String viewModelQuantityTextGet = null;
        app.databinding.ProductDetailBinding2.DoubleZeroClickListener viewModelOnDoubleZeroClickAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField viewModelCustomName = null;
        app.databinding.ProductDetailBinding2.DoubleZeroClickListener viewModelOnDoubleZeroClickAndroidViewViewOnClickListenerOld = null;
        app.databinding.ProductDetailBinding2.NegateClickListener viewModelOnNegateClickAndroidViewViewOnClickListener = null;
        app.databinding.ProductDetailBinding2.NegateClickListener viewModelOnNegateClickAndroidViewViewOnClickListenerOld = null;
        app.databinding.ProductDetailBinding2.IncrementQuantityClickListener viewModelOnIncrementQuantityAndroidViewViewOnClickListener = null;
        app.databinding.ProductDetailBinding2.IncrementQuantityClickListener viewModelOnIncrementQuantityAndroidViewViewOnClickListenerOld = null;
        app.databinding.ProductDetailBinding2.TwoClickListener viewModelOnTwoClickAndroidViewViewOnClickListener = null;
        app.databinding.ProductDetailBinding2.TwoClickListener viewModelOnTwoClickAndroidViewViewOnClickListenerOld = null;
        app.databinding.ProductDetailBinding2.DecrementQuantityClickListener viewModelOnDecrementQuantityAndroidViewViewOnClickListener = null;
        app.databinding.ProductDetailBinding2.DecrementQuantityClickListener viewModelOnDecrementQuantityAndroidViewViewOnClickListenerOld = null;
        app.databinding.ProductDetailBinding2.OneClickListener viewModelOnOneClickAndroidViewViewOnClickListener = null;
        app.databinding.ProductDetailBinding2.OneClickListener viewModelOnOneClickAndroidViewViewOnClickListenerOld = null;
        app.databinding.ProductDetailBinding2.ZeroClickListener viewModelOnZeroClickAndroidViewViewOnClickListener = null;
        app.databinding.ProductDetailBinding2.ZeroClickListener viewModelOnZeroClickAndroidViewViewOnClickListenerOld = null;
        app.databinding.ProductDetailBinding2.SevenClickListener viewModelOnSevenClickAndroidViewViewOnClickListener = null;
        app.databinding.ProductDetailBinding2.SevenClickListener viewModelOnSevenClickAndroidViewViewOnClickListenerOld = null;
        app.databinding.ProductDetailBinding2.ResetQuantityClickListener viewModelOnResetQuantityAndroidViewViewOnClickListener = null;
        app.databinding.ProductDetailBinding2.ResetQuantityClickListener viewModelOnResetQuantityAndroidViewViewOnClickListenerOld = null;
        app.databinding.ProductDetailBinding2.EightClickListener viewModelOnEightClickAndroidViewViewOnClickListener = null;
        app.databinding.ProductDetailBinding2.EightClickListener viewModelOnEightClickAndroidViewViewOnClickListenerOld = null;
        app.databinding.ProductDetailBinding2.ThreeClickListener viewModelOnThreeClickAndroidViewViewOnClickListener = null;
        app.databinding.ProductDetailBinding2.ThreeClickListener viewModelOnThreeClickAndroidViewViewOnClickListenerOld = null;
        app.databinding.ProductDetailBinding2.BackspaceClickListener viewModelOnBackspaceClickAndroidViewViewOnClickListener = null;
        app.databinding.ProductDetailBinding2.BackspaceClickListener viewModelOnBackspaceClickAndroidViewViewOnClickListenerOld = null;
        app.databinding.ProductDetailBinding2.FourClickListener viewModelOnFourClickAndroidViewViewOnClickListener = null;
        app.databinding.ProductDetailBinding2.FourClickListener viewModelOnFourClickAndroidViewViewOnClickListenerOld = null;
        app.databinding.ProductDetailBinding2.ClearPriceClickListener viewModelOnClearPriceAndroidViewViewOnClickListener = null;
        app.databinding.ProductDetailBinding2.ClearPriceClickListener viewModelOnClearPriceAndroidViewViewOnClickListenerOld = null;
        app.databinding.ProductDetailBinding2.FiveClickListener viewModelOnFiveClickAndroidViewViewOnClickListener = null;
        app.databinding.ProductDetailBinding2.FiveClickListener viewModelOnFiveClickAndroidViewViewOnClickListenerOld = null;
        app.databinding.ProductDetailBinding2.NineClickListener viewModelOnNineClickAndroidViewViewOnClickListener = null;
        app.databinding.ProductDetailBinding2.NineClickListener viewModelOnNineClickAndroidViewViewOnClickListenerOld = null;
        app.databinding.ProductDetailBinding2.SixClickListener viewModelOnSixClickAndroidViewViewOnClickListener = null;
        app.databinding.ProductDetailBinding2.SixClickListener viewModelOnSixClickAndroidViewViewOnClickListenerOld = null;

        // 0x3f covers all six bits. Example: if only priceText changed, the flags are 0x8, and of
        // the masks below only 0x29 matches, so only quantityField's text is rewritten.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Reads the cached listeners before any are created. On the first pass with a model
            // each one is still null, and the later block with the same test builds it.
            if (((dirtyFlags & 0x21L) != 0) && (viewModel != null)) {
                    // read viewModel::onDoubleZeroClick
                viewModelOnDoubleZeroClickAndroidViewViewOnClickListenerOld = mViewModelOnDoubleZeroClickAndroidViewViewOnClickListener;
                // read viewModel::onNegateClick
                viewModelOnNegateClickAndroidViewViewOnClickListenerOld = mViewModelOnNegateClickAndroidViewViewOnClickListener;
                // read viewModel::onIncrementQuantity
                viewModelOnIncrementQuantityAndroidViewViewOnClickListenerOld = mViewModelOnIncrementQuantityAndroidViewViewOnClickListener;
                // read viewModel::onTwoClick
                viewModelOnTwoClickAndroidViewViewOnClickListenerOld = mViewModelOnTwoClickAndroidViewViewOnClickListener;
                // read viewModel::onDecrementQuantity
                viewModelOnDecrementQuantityAndroidViewViewOnClickListenerOld = mViewModelOnDecrementQuantityAndroidViewViewOnClickListener;
                // read viewModel::onOneClick
                viewModelOnOneClickAndroidViewViewOnClickListenerOld = mViewModelOnOneClickAndroidViewViewOnClickListener;
                // read viewModel::onZeroClick
                viewModelOnZeroClickAndroidViewViewOnClickListenerOld = mViewModelOnZeroClickAndroidViewViewOnClickListener;
                // read viewModel::onSevenClick
                viewModelOnSevenClickAndroidViewViewOnClickListenerOld = mViewModelOnSevenClickAndroidViewViewOnClickListener;
                // read viewModel::onResetQuantity
                viewModelOnResetQuantityAndroidViewViewOnClickListenerOld = mViewModelOnResetQuantityAndroidViewViewOnClickListener;
                // read viewModel::onEightClick
                viewModelOnEightClickAndroidViewViewOnClickListenerOld = mViewModelOnEightClickAndroidViewViewOnClickListener;
                // read viewModel::onThreeClick
                viewModelOnThreeClickAndroidViewViewOnClickListenerOld = mViewModelOnThreeClickAndroidViewViewOnClickListener;
                // read viewModel::onBackspaceClick
                viewModelOnBackspaceClickAndroidViewViewOnClickListenerOld = mViewModelOnBackspaceClickAndroidViewViewOnClickListener;
                // read viewModel::onFourClick
                viewModelOnFourClickAndroidViewViewOnClickListenerOld = mViewModelOnFourClickAndroidViewViewOnClickListener;
                // read viewModel::onClearPrice
                viewModelOnClearPriceAndroidViewViewOnClickListenerOld = mViewModelOnClearPriceAndroidViewViewOnClickListener;
                // read viewModel::onFiveClick
                viewModelOnFiveClickAndroidViewViewOnClickListenerOld = mViewModelOnFiveClickAndroidViewViewOnClickListener;
                // read viewModel::onNineClick
                viewModelOnNineClickAndroidViewViewOnClickListenerOld = mViewModelOnNineClickAndroidViewViewOnClickListener;
                // read viewModel::onSixClick
                viewModelOnSixClickAndroidViewViewOnClickListenerOld = mViewModelOnSixClickAndroidViewViewOnClickListener;
            }


            // Runs when isValid, the model or everything changed. With a null model,
            // viewModelIsValid is null and safeUnbox turns the null Boolean into false, so
            // confirmAddButton ends up disabled.
            if ((dirtyFlags & 0x23L) != 0) {


                    // read viewModel.isValid
                    viewModelIsValid = (viewModel != null) ? viewModel.isValid : null;
                    // Re-registering on every pass keeps slot 1 on whatever ObservableField the
                    // current model holds. Registering the same object again leaves it in place,
                    // and passing null drops the old registration.
                    updateRegistration(1, viewModelIsValid);


                    // read viewModel.isValid.get()
                    viewModelIsValidGet = ViewDataBinding.safeUnbox((viewModelIsValid != null) ? ((java.lang.Boolean) viewModelIsValid.get()) : null);
            }
            // Creates each listener only when its cache is empty, then points it at the current
            // model, so a model swap reuses the same seventeen objects. For a null model this
            // block is skipped and the locals stay null, so the wiring below removes every click
            // listener.
            if (((dirtyFlags & 0x21L) != 0) && (viewModel != null)) {
                    // read viewModel::onDoubleZeroClick
                viewModelOnDoubleZeroClickAndroidViewViewOnClickListener = (viewModelOnDoubleZeroClickAndroidViewViewOnClickListenerOld == null) ? (mViewModelOnDoubleZeroClickAndroidViewViewOnClickListener = new app.databinding.ProductDetailBinding2.DoubleZeroClickListener()) : viewModelOnDoubleZeroClickAndroidViewViewOnClickListenerOld;
                viewModelOnDoubleZeroClickAndroidViewViewOnClickListener.withViewModel(viewModel);
                viewModelOnNegateClickAndroidViewViewOnClickListener = (viewModelOnNegateClickAndroidViewViewOnClickListenerOld == null) ? (mViewModelOnNegateClickAndroidViewViewOnClickListener = new app.databinding.ProductDetailBinding2.NegateClickListener()) : viewModelOnNegateClickAndroidViewViewOnClickListenerOld;
                viewModelOnNegateClickAndroidViewViewOnClickListener.withViewModel(viewModel);
                viewModelOnIncrementQuantityAndroidViewViewOnClickListener = (viewModelOnIncrementQuantityAndroidViewViewOnClickListenerOld == null) ? (mViewModelOnIncrementQuantityAndroidViewViewOnClickListener = new app.databinding.ProductDetailBinding2.IncrementQuantityClickListener()) : viewModelOnIncrementQuantityAndroidViewViewOnClickListenerOld;
                viewModelOnIncrementQuantityAndroidViewViewOnClickListener.withViewModel(viewModel);
                viewModelOnTwoClickAndroidViewViewOnClickListener = (viewModelOnTwoClickAndroidViewViewOnClickListenerOld == null) ? (mViewModelOnTwoClickAndroidViewViewOnClickListener = new app.databinding.ProductDetailBinding2.TwoClickListener()) : viewModelOnTwoClickAndroidViewViewOnClickListenerOld;
                viewModelOnTwoClickAndroidViewViewOnClickListener.withViewModel(viewModel);
                viewModelOnDecrementQuantityAndroidViewViewOnClickListener = (viewModelOnDecrementQuantityAndroidViewViewOnClickListenerOld == null) ? (mViewModelOnDecrementQuantityAndroidViewViewOnClickListener = new app.databinding.ProductDetailBinding2.DecrementQuantityClickListener()) : viewModelOnDecrementQuantityAndroidViewViewOnClickListenerOld;
                viewModelOnDecrementQuantityAndroidViewViewOnClickListener.withViewModel(viewModel);
                viewModelOnOneClickAndroidViewViewOnClickListener = (viewModelOnOneClickAndroidViewViewOnClickListenerOld == null) ? (mViewModelOnOneClickAndroidViewViewOnClickListener = new app.databinding.ProductDetailBinding2.OneClickListener()) : viewModelOnOneClickAndroidViewViewOnClickListenerOld;
                viewModelOnOneClickAndroidViewViewOnClickListener.withViewModel(viewModel);
                viewModelOnZeroClickAndroidViewViewOnClickListener = (viewModelOnZeroClickAndroidViewViewOnClickListenerOld == null) ? (mViewModelOnZeroClickAndroidViewViewOnClickListener = new app.databinding.ProductDetailBinding2.ZeroClickListener()) : viewModelOnZeroClickAndroidViewViewOnClickListenerOld;
                viewModelOnZeroClickAndroidViewViewOnClickListener.withViewModel(viewModel);
                viewModelOnSevenClickAndroidViewViewOnClickListener = (viewModelOnSevenClickAndroidViewViewOnClickListenerOld == null) ? (mViewModelOnSevenClickAndroidViewViewOnClickListener = new app.databinding.ProductDetailBinding2.SevenClickListener()) : viewModelOnSevenClickAndroidViewViewOnClickListenerOld;
                viewModelOnSevenClickAndroidViewViewOnClickListener.withViewModel(viewModel);
                viewModelOnResetQuantityAndroidViewViewOnClickListener = (viewModelOnResetQuantityAndroidViewViewOnClickListenerOld == null) ? (mViewModelOnResetQuantityAndroidViewViewOnClickListener = new app.databinding.ProductDetailBinding2.ResetQuantityClickListener()) : viewModelOnResetQuantityAndroidViewViewOnClickListenerOld;
                viewModelOnResetQuantityAndroidViewViewOnClickListener.withViewModel(viewModel);
                viewModelOnEightClickAndroidViewViewOnClickListener = (viewModelOnEightClickAndroidViewViewOnClickListenerOld == null) ? (mViewModelOnEightClickAndroidViewViewOnClickListener = new app.databinding.ProductDetailBinding2.EightClickListener()) : viewModelOnEightClickAndroidViewViewOnClickListenerOld;
                viewModelOnEightClickAndroidViewViewOnClickListener.withViewModel(viewModel);
                viewModelOnThreeClickAndroidViewViewOnClickListener = (viewModelOnThreeClickAndroidViewViewOnClickListenerOld == null) ? (mViewModelOnThreeClickAndroidViewViewOnClickListener = new app.databinding.ProductDetailBinding2.ThreeClickListener()) : viewModelOnThreeClickAndroidViewViewOnClickListenerOld;
                viewModelOnThreeClickAndroidViewViewOnClickListener.withViewModel(viewModel);
                viewModelOnBackspaceClickAndroidViewViewOnClickListener = (viewModelOnBackspaceClickAndroidViewViewOnClickListenerOld == null) ? (mViewModelOnBackspaceClickAndroidViewViewOnClickListener = new app.databinding.ProductDetailBinding2.BackspaceClickListener()) : viewModelOnBackspaceClickAndroidViewViewOnClickListenerOld;
                viewModelOnBackspaceClickAndroidViewViewOnClickListener.withViewModel(viewModel);
                viewModelOnFourClickAndroidViewViewOnClickListener = (viewModelOnFourClickAndroidViewViewOnClickListenerOld == null) ? (mViewModelOnFourClickAndroidViewViewOnClickListener = new app.databinding.ProductDetailBinding2.FourClickListener()) : viewModelOnFourClickAndroidViewViewOnClickListenerOld;
                viewModelOnFourClickAndroidViewViewOnClickListener.withViewModel(viewModel);
                viewModelOnClearPriceAndroidViewViewOnClickListener = (viewModelOnClearPriceAndroidViewViewOnClickListenerOld == null) ? (mViewModelOnClearPriceAndroidViewViewOnClickListener = new app.databinding.ProductDetailBinding2.ClearPriceClickListener()) : viewModelOnClearPriceAndroidViewViewOnClickListenerOld;
                viewModelOnClearPriceAndroidViewViewOnClickListener.withViewModel(viewModel);
                viewModelOnFiveClickAndroidViewViewOnClickListener = (viewModelOnFiveClickAndroidViewViewOnClickListenerOld == null) ? (mViewModelOnFiveClickAndroidViewViewOnClickListener = new app.databinding.ProductDetailBinding2.FiveClickListener()) : viewModelOnFiveClickAndroidViewViewOnClickListenerOld;
                viewModelOnFiveClickAndroidViewViewOnClickListener.withViewModel(viewModel);
                viewModelOnNineClickAndroidViewViewOnClickListener = (viewModelOnNineClickAndroidViewViewOnClickListenerOld == null) ? (mViewModelOnNineClickAndroidViewViewOnClickListener = new app.databinding.ProductDetailBinding2.NineClickListener()) : viewModelOnNineClickAndroidViewViewOnClickListenerOld;
                viewModelOnNineClickAndroidViewViewOnClickListener.withViewModel(viewModel);
                viewModelOnSixClickAndroidViewViewOnClickListener = (viewModelOnSixClickAndroidViewViewOnClickListenerOld == null) ? (mViewModelOnSixClickAndroidViewViewOnClickListener = new app.databinding.ProductDetailBinding2.SixClickListener()) : viewModelOnSixClickAndroidViewViewOnClickListenerOld;
                viewModelOnSixClickAndroidViewViewOnClickListener.withViewModel(viewModel);
            }
            // Mask 0x25 covers the customName bit, the model bit or a full rebind. The value is
            // read as a String and may be null.
            if ((dirtyFlags & 0x25L) != 0) {


                    // read viewModel.customName
                    viewModelCustomName = (viewModel != null) ? viewModel.customName : null;
                    updateRegistration(2, viewModelCustomName);


                    // read viewModel.customName.get()
                    viewModelCustomNameGet = (viewModelCustomName != null) ? ((java.lang.String) viewModelCustomName.get()) : null;
            }
            // Mask 0x29 is for priceText. An edit made through quantityField's inverse listener
            // also lands here, which writes the text back into that same field.
            if ((dirtyFlags & 0x29L) != 0) {


                    // read viewModel.priceText
                    viewModelPriceText = (viewModel != null) ? viewModel.priceText : null;
                    updateRegistration(3, viewModelPriceText);


                    // read viewModel.priceText.get()
                    viewModelPriceTextGet = (viewModelPriceText != null) ? ((java.lang.String) viewModelPriceText.get()) : null;
            }
            // Mask 0x31 is for quantityText, which is shown in discountField below.
            if ((dirtyFlags & 0x31L) != 0) {


                    // read viewModel.quantityText
                    viewModelQuantityText = (viewModel != null) ? viewModel.quantityText : null;
                    updateRegistration(4, viewModelQuantityText);


                    // read viewModel.quantityText.get()
                    viewModelQuantityTextGet = (viewModelQuantityText != null) ? ((java.lang.String) viewModelQuantityText.get()) : null;
            }
        }
        // Enabled exactly when isValid holds true. A null or false value disables the button.
        if ((dirtyFlags & 0x23L) != 0) {
            ((AppCompatButton) this.confirmAddButton).setEnabled(viewModelIsValidGet);
        }
        // Wires each button to one handler. Follow the call, not the button name: keyButton1 runs
        // onDoubleZeroClick, cancelButton runs onBackspaceClick, and closeButton runs
        // onResetQuantity. With a null model every listener passed is null, which removes click
        // handling.
        if ((dirtyFlags & 0x21L) != 0) {
            this.cancelButton.setOnClickListener(viewModelOnBackspaceClickAndroidViewViewOnClickListener);
            this.keyButton1.setOnClickListener(viewModelOnDoubleZeroClickAndroidViewViewOnClickListener);
            this.keyButton2.setOnClickListener(viewModelOnEightClickAndroidViewViewOnClickListener);
            this.keyButton3.setOnClickListener(viewModelOnFiveClickAndroidViewViewOnClickListener);
            this.keyButton4.setOnClickListener(viewModelOnFourClickAndroidViewViewOnClickListener);
            this.keyButton5.setOnClickListener(viewModelOnNineClickAndroidViewViewOnClickListener);
            this.keyButton6.setOnClickListener(viewModelOnOneClickAndroidViewViewOnClickListener);
            this.keyButton7.setOnClickListener(viewModelOnSevenClickAndroidViewViewOnClickListener);
            this.keyButton8.setOnClickListener(viewModelOnSixClickAndroidViewViewOnClickListener);
            this.keyButton9.setOnClickListener(viewModelOnThreeClickAndroidViewViewOnClickListener);
            this.keyButton10.setOnClickListener(viewModelOnTwoClickAndroidViewViewOnClickListener);
            this.keyButton11.setOnClickListener(viewModelOnZeroClickAndroidViewViewOnClickListener);
            this.keyButton12.setOnClickListener(viewModelOnNegateClickAndroidViewViewOnClickListener);
            this.extraButton.setOnClickListener(viewModelOnDecrementQuantityAndroidViewViewOnClickListener);
            this.saveButton.setOnClickListener(viewModelOnIncrementQuantityAndroidViewViewOnClickListener);
            this.backButton.setOnClickListener(viewModelOnClearPriceAndroidViewViewOnClickListener);
            this.closeButton.setOnClickListener(viewModelOnResetQuantityAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // TextViewBindingAdapter.setText leaves the field untouched when its contents already
            // match. This keeps the round trip through the inverse listeners from looping.
            TextViewBindingAdapter.setText(this.codeField, viewModelCustomNameGet);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.quantityField, viewModelPriceTextGet);
        }
        // Only a full rebind (0x20) installs the two text watchers. They look up this.viewModel on
        // each edit, so a later setViewModel needs no reinstall. The three nulls leave the before,
        // on and after text callbacks unset.
        if ((dirtyFlags & 0x20L) != 0) {

                TextViewBindingAdapter.setTextWatcher(this.quantityField, null, null, null, quantityFieldAndroidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.discountField, null, null, null, discountFieldAndroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // discountField both shows quantityText and writes edits back to it, so both
            // directions of this field use the same observable.
            TextViewBindingAdapter.setText(this.discountField, viewModelQuantityTextGet);
        }
    }
    /**
     * Forwards a click to onDoubleZeroClick of the stored model. withViewModel stores its argument
     * and returns this, or null for a null argument, but executeBindings ignores that return and
     * calls it only with a non-null model. onClick does not check value, so a model must be given
     * before the listener is installed.
     */
    public static class DoubleZeroClickListener implements android.view.View.OnClickListener{
        private PriceEditViewModel value;
        public DoubleZeroClickListener withViewModel(PriceEditViewModel viewModel) {
            this.value = viewModel;
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { this.value.onDoubleZeroClick(arg0); }
    }
    /**
     * Same pattern, forwarding to onNegateClick. It is bound to keyButton12.
     */
    public static class NegateClickListener implements android.view.View.OnClickListener{
        private PriceEditViewModel value;
        public NegateClickListener withViewModel(PriceEditViewModel viewModel) {
            this.value = viewModel;
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { this.value.onNegateClick(arg0); }
    }
    /**
     * Forwards to onIncrementQuantity. It is bound to saveButton.
     */
    public static class IncrementQuantityClickListener implements android.view.View.OnClickListener{
        private PriceEditViewModel value;
        public IncrementQuantityClickListener withViewModel(PriceEditViewModel viewModel) {
            this.value = viewModel;
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { this.value.onIncrementQuantity(arg0); }
    }
    /**
     * Forwards to onTwoClick. It is bound to keyButton10.
     */
    public static class TwoClickListener implements android.view.View.OnClickListener{
        private PriceEditViewModel value;
        public TwoClickListener withViewModel(PriceEditViewModel viewModel) {
            this.value = viewModel;
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { this.value.onTwoClick(arg0); }
    }
    /**
     * Forwards to onDecrementQuantity. It is bound to extraButton.
     */
    public static class DecrementQuantityClickListener implements android.view.View.OnClickListener{
        private PriceEditViewModel value;
        public DecrementQuantityClickListener withViewModel(PriceEditViewModel viewModel) {
            this.value = viewModel;
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { this.value.onDecrementQuantity(arg0); }
    }
    /**
     * Forwards to onOneClick. It is bound to keyButton6.
     */
    public static class OneClickListener implements android.view.View.OnClickListener{
        private PriceEditViewModel value;
        public OneClickListener withViewModel(PriceEditViewModel viewModel) {
            this.value = viewModel;
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { this.value.onOneClick(arg0); }
    }
    /**
     * Forwards to onZeroClick. It is bound to keyButton11.
     */
    public static class ZeroClickListener implements android.view.View.OnClickListener{
        private PriceEditViewModel value;
        public ZeroClickListener withViewModel(PriceEditViewModel viewModel) {
            this.value = viewModel;
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { this.value.onZeroClick(arg0); }
    }
    /**
     * Forwards to onSevenClick. It is bound to keyButton7.
     */
    public static class SevenClickListener implements android.view.View.OnClickListener{
        private PriceEditViewModel value;
        public SevenClickListener withViewModel(PriceEditViewModel viewModel) {
            this.value = viewModel;
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { this.value.onSevenClick(arg0); }
    }
    /**
     * Forwards to onResetQuantity. It is bound to closeButton.
     */
    public static class ResetQuantityClickListener implements android.view.View.OnClickListener{
        private PriceEditViewModel value;
        public ResetQuantityClickListener withViewModel(PriceEditViewModel viewModel) {
            this.value = viewModel;
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { this.value.onResetQuantity(arg0); }
    }
    /**
     * Forwards to onEightClick. It is bound to keyButton2.
     */
    public static class EightClickListener implements android.view.View.OnClickListener{
        private PriceEditViewModel value;
        public EightClickListener withViewModel(PriceEditViewModel viewModel) {
            this.value = viewModel;
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { this.value.onEightClick(arg0); }
    }
    /**
     * Forwards to onThreeClick. It is bound to keyButton9.
     */
    public static class ThreeClickListener implements android.view.View.OnClickListener{
        private PriceEditViewModel value;
        public ThreeClickListener withViewModel(PriceEditViewModel viewModel) {
            this.value = viewModel;
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { this.value.onThreeClick(arg0); }
    }
    /**
     * Forwards to onBackspaceClick. It is bound to cancelButton.
     */
    public static class BackspaceClickListener implements android.view.View.OnClickListener{
        private PriceEditViewModel value;
        public BackspaceClickListener withViewModel(PriceEditViewModel viewModel) {
            this.value = viewModel;
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { this.value.onBackspaceClick(arg0); }
    }
    /**
     * Forwards to onFourClick. It is bound to keyButton4.
     */
    public static class FourClickListener implements android.view.View.OnClickListener{
        private PriceEditViewModel value;
        public FourClickListener withViewModel(PriceEditViewModel viewModel) {
            this.value = viewModel;
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { this.value.onFourClick(arg0); }
    }
    /**
     * Forwards to onClearPrice. It is bound to backButton.
     */
    public static class ClearPriceClickListener implements android.view.View.OnClickListener{
        private PriceEditViewModel value;
        public ClearPriceClickListener withViewModel(PriceEditViewModel viewModel) {
            this.value = viewModel;
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { this.value.onClearPrice(arg0); }
    }
    /**
     * Forwards to onFiveClick. It is bound to keyButton3.
     */
    public static class FiveClickListener implements android.view.View.OnClickListener{
        private PriceEditViewModel value;
        public FiveClickListener withViewModel(PriceEditViewModel viewModel) {
            this.value = viewModel;
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { this.value.onFiveClick(arg0); }
    }
    /**
     * Forwards to onNineClick. It is bound to keyButton5.
     */
    public static class NineClickListener implements android.view.View.OnClickListener{
        private PriceEditViewModel value;
        public NineClickListener withViewModel(PriceEditViewModel viewModel) {
            this.value = viewModel;
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { this.value.onNineClick(arg0); }
    }
    /**
     * Forwards to onSixClick. It is bound to keyButton8. Like the others, it keeps the model it
     * was last given until the next withViewModel call.
     */
    public static class SixClickListener implements android.view.View.OnClickListener{
        private PriceEditViewModel value;
        public SixClickListener withViewModel(PriceEditViewModel viewModel) {
            this.value = viewModel;
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { this.value.onSixClick(arg0); }
    }
}
