/*
 * Connects a discount form's views to a DiscountViewModel in both directions. The model is
 * observed in registration slot 0 and seven of its ObservableFields in slots 1 to 7; each change
 * sets one bit in mDirtyFlags. executeBindings later takes the flags once, reads only the affected
 * fields and pushes them to the views. Five InverseBindingListeners copy text edits and radio
 * states back into the model's fields, and seven small OnClickListener classes forward clicks to
 * model methods. Until setViewModel supplies a model, the views get null text, are disabled or
 * unchecked, and have no click listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import fi.solmiokassa.restaurant.R;

public class OrderEditorBinding extends FormLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expression to fixed indexes 16 to 23 in the array
     * that mapBindings fills. The root takes index 0 and the bound views take 1 to 15.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static  {
        sViewsWithIds.put(R.id.toolbar, 16);
        sViewsWithIds.put(R.id.description_title, 17);
        sViewsWithIds.put(R.id.divider, 18);
        sViewsWithIds.put(R.id.discount_amount_container, 19);
        sViewsWithIds.put(R.id.discount_percent_container, 20);
        sViewsWithIds.put(R.id.discount_percent_button_container, 21);
        sViewsWithIds.put(R.id.button_bar, 22);
        sViewsWithIds.put(R.id.button_cancel, 23);
    }
    // views
    private final ConstraintLayout rootLayout;
    /**
     * Each action listener is created on the first executeBindings that has a model, then reused.
     * Only its model reference is swapped by setValue.
     */
    private ThirdActionListener thirdActionListener;
    private FourthActionListener fourthActionListener;
    private FifthActionListener fifthActionListener;
    private SixthActionListener sixthActionListener;
    private SeventhActionListener seventhActionListener;
    private FirstActionListener firstActionListener;
    private SecondActionListener secondActionListener;
    /**
     * Two-way path for radioOne: when its checked state changes, the new state is written into the
     * model's isFlat field. The write is skipped if there is no model or isFlat is null. It is
     * attached through CompoundButtonBindingAdapter.setListeners only during a full rebind.
     */
    private InverseBindingListener buttonCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            //         is radioOne.isChecked()
            boolean RadioOneIsChecked = ((android.widget.CompoundButton) radioOne)
                    .isChecked();
            if ((viewModel) != null) {
                // read viewModel.isFlat
                ObservableField viewModelIsFlat = (viewModel)
                        .isFlat;
                // read viewModel.isFlat != null
                boolean ViewModelIsFlatJavaLangObjectNull = (viewModelIsFlat != null);

                if (ViewModelIsFlatJavaLangObjectNull) {
                    // Writing isFlat notifies its slot 5 registration, which sets bit 0x20. On the
                    // next pass the enabled state of the flat-amount views and backButton's alpha
                    // then follow the radio.
                    viewModelIsFlat.set(RadioOneIsChecked);
                }
            }
        }
    };
    /**
     * Copies descriptionInput's text into the model's discountName after a text change, read as a
     * String through TextViewBindingAdapter.getTextString. The write is skipped when the model or
     * the field is null.
     */
    private InverseBindingListener firstTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String DiscountNameEditGetTextString = TextViewBindingAdapter.getTextString(descriptionInput);
            if ((viewModel) != null) {
                // read viewModel.discountName
                ObservableField viewModelDiscountName = (viewModel)
                        .discountName;
                // read viewModel.discountName != null
                boolean ViewModelDiscountNameJavaLangObjectNull = (viewModelDiscountName != null);

                if (ViewModelDiscountNameJavaLangObjectNull) {
                    // The slot 2 notification sets bit 0x4, so executeBindings sets this text back
                    // on descriptionInput through TextViewBindingAdapter.setText.
                    viewModelDiscountName.set(DiscountNameEditGetTextString);
                }
            }
        }
    };
    /**
     * Same pattern for amountInput into flatDisplay, observed in slot 3 with bit 0x8.
     */
    private InverseBindingListener secondTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String FlatAmountEditGetTextString = TextViewBindingAdapter.getTextString(amountInput);
            if ((viewModel) != null) {
                // read viewModel.flatDisplay
                ObservableField viewModelFlatDisplay = (viewModel)
                        .flatDisplay;
                // read viewModel.flatDisplay != null
                boolean ViewModelFlatDisplayJavaLangObjectNull = (viewModelFlatDisplay != null);

                if (ViewModelFlatDisplayJavaLangObjectNull) {
                    viewModelFlatDisplay.set(FlatAmountEditGetTextString);
                }
            }
        }
    };
    /**
     * Same pattern for percentInput into percentDisplay, observed in slot 6 with bit 0x40.
     */
    private InverseBindingListener thirdTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String PercentAmountEditGetTextString = TextViewBindingAdapter.getTextString(percentInput);
            if ((viewModel) != null) {
                // read viewModel.percentDisplay
                ObservableField viewModelPercentDisplay = (viewModel)
                        .percentDisplay;
                // read viewModel.percentDisplay != null
                boolean ViewModelPercentDisplayJavaLangObjectNull = (viewModelPercentDisplay != null);

                if (ViewModelPercentDisplayJavaLangObjectNull) {
                    viewModelPercentDisplay.set(PercentAmountEditGetTextString);
                }
            }
        }
    };
    /**
     * Mirrors radioTwo's checked state into isPercent, observed in slot 7 with bit 0x80. That bit
     * decides whether the percent input, the three quick-percent buttons, countText, totalText and
     * menuButton are enabled.
     */
    private InverseBindingListener radioCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            //         is radioPercent.isChecked()
            boolean RadioPercentIsChecked = ((android.widget.CompoundButton) radioTwo)
                    .isChecked();
            if ((viewModel) != null) {
                // read viewModel.isPercent
                ObservableField viewModelIsPercent = (viewModel)
                        .isPercent;
                // read viewModel.isPercent != null
                boolean ViewModelIsPercentJavaLangObjectNull = (viewModelIsPercent != null);

                if (ViewModelIsPercentJavaLangObjectNull) {
                    viewModelIsPercent.set(RadioPercentIsChecked);
                }
            }
        }
    };
    public OrderEditorBinding(DataBindingComponent bindingComponent, View root) {
        // Twenty-four nodes are mapped: the root at index 0, bound views at 1 to 15, and the
        // id-only views at 16 to 23 taken from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private OrderEditorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight local fields match the registration slots 0 to 7 used by updateRegistration. The
        // views go to FormLayoutBinding's constructor by position, and thirteen of those positions
        // receive null.
        super(bindingComponent, root, 8
            , (RadioButton) bindings[14]
            , (TextView) bindings[2]
            , (Button) bindings[13]
            , (View) bindings[22]
            , (Button) bindings[23]
            , (TextView) bindings[5]
            , (TextView) bindings[17]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[20]
            , (EditText) bindings[1]
            , (ImageView) bindings[18]
            , (EditText) bindings[4]
            , (EditText) bindings[8]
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
            , (Button) bindings[11]
            , (Button) bindings[10]
            , (Button) bindings[12]
            , (RadioButton) bindings[15]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (ImageButton) bindings[3]
            , (ImageButton) bindings[7]
            , (Toolbar) bindings[16]
        );
        // Each bound view's tag is cleared once the view is held in a field. setRootTag then
        // stores this binding on the root view.
        this.actionTwo.setTag(null);
        this.actionOne.setTag(null);
        this.actionThree.setTag(null);
        this.backButton.setTag(null);
        this.menuButton.setTag(null);
        this.okButton.setTag(null);
        this.descriptionInput.setTag(null);
        this.amountInput.setTag(null);
        this.titleText.setTag(null);
        this.labelText.setTag(null);
        this.percentInput.setTag(null);
        this.countText.setTag(null);
        this.totalText.setTag(null);
        this.radioOne.setTag(null);
        this.radioTwo.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Must come last, after every field is assigned. It sets the full-rebind bit 0x100, so the
        // first executeBindings both installs the two-way listeners and applies every value.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x100 instead of ORing. Every mask tested in executeBindings includes
                // 0x100, so one pass refreshes every view and reinstalls the inverse listeners.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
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
    public void setViewModel(fi.synemex.solmioqs.viewmodels.DiscountViewModel viewModel) {
        // Registers the new model in slot 0 so its property changes arrive as onFieldChange with
        // localFieldId 0. The registration moves to whichever model is passed.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is part of every per-field mask in executeBindings, so a new model makes
            // every observed field be re-read and re-registered on the next pass.
            mDirtyFlags |= 0x1L;
        }
        // 77 is the variable id of the view model
        notifyPropertyChanged(77);
        // Schedules executeBindings instead of running it at once, so several changes made before
        // the next frame fold into one pass.
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this binding holds no such variable.
        if (77 == variableId) {
            setViewModel((fi.synemex.solmioqs.viewmodels.DiscountViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 the model, 1 canApply, 2
        // discountName, 3 flatDisplay, 4 label, 5 isFlat, 6 percentDisplay, 7 isPercent. Returning
        // true tells the base class that a rebind is needed; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((fi.synemex.solmioqs.viewmodels.DiscountViewModel) object, fieldId);
            case 1 :
                return onObservable1Changed((ObservableField) object, fieldId);
            case 2 :
                return onObservable2Changed((ObservableField) object, fieldId);
            case 3 :
                return onObservable3Changed((ObservableField) object, fieldId);
            case 4 :
                return onObservable4Changed((ObservableField) object, fieldId);
            case 5 :
                return onObservable5Changed((ObservableField) object, fieldId);
            case 6 :
                return onObservable6Changed((ObservableField) object, fieldId);
            case 7 :
                return onObservable7Changed((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(fi.synemex.solmioqs.viewmodels.DiscountViewModel ViewModel, int fieldId) {
        // Only field id 0, a change to all properties, is handled. A change to one named property
        // returns false and requests no rebind.
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Each slot handler sets one bit: 1 gives 0x2, 2 gives 0x4, 3 gives 0x8, 4 gives 0x10, 5 gives
     * 0x20, 6 gives 0x40, 7 gives 0x80. An ObservableField reports its change with field id 0.
     */
    private boolean onObservable1Changed(ObservableField Observable1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4 leads only to descriptionInput's text being set again.
     */
    private boolean onObservable2Changed(ObservableField Observable2, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x8 leads only to amountInput's text being set again.
     */
    private boolean onObservable3Changed(ObservableField Observable3, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x10 leads only to labelText's text being set again.
     */
    private boolean onObservable4Changed(ObservableField Observable4, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x20 refreshes radioOne's checked state, the enabled state of the flat views and
     * backButton's alpha.
     */
    private boolean onObservable5Changed(ObservableField Observable5, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x40 leads only to percentInput's text being set again.
     */
    private boolean onObservable6Changed(ObservableField Observable6, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x80 refreshes the enabled state and alpha of every percent control and radioTwo's
     * checked state.
     */
    private boolean onObservable7Changed(ObservableField Observable7, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared together under the lock. A change arriving during this
        // pass then sets fresh bits and schedules another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null, false or 0. When the model or a field is null, the views
        // therefore receive null text, false for enabled and checked, alpha 0.5 and no click
        // listener.
        java.lang.String viewModelDiscountNameJavaLangObjectNull = null;
        java.lang.String viewModelFlatDisplayJavaLangObjectNull1 = null;
        java.lang.String viewModelPercentDisplayJavaLangObjectNull1 = null;
        fi.synemex.solmioqs.viewmodels.DiscountViewModel viewModel = this.viewModel;
        FirstActionListener viewModelFlatJavaLangObjectNullAndroidVi = null;
        ObservableField viewModelDiscountName = null;
        ThirdActionListener viewModelFivePercentJavaLangObjectNullAndro = null;
        ObservableField viewModelIsFlat = null;
        SecondActionListener viewModelOnePercentJavaLangObjectNullAndroid = null;
        ObservableField viewModelCanApply = null;
        FourthActionListener viewModelPercentJavaLangObjectNullAndroidVi = null;
        ObservableField viewModelLabel = null;
        SeventhActionListener viewModelTenPercentJavaLangObjectNullAndro = null;
        ObservableField viewModelPercentDisplay = null;
        java.lang.String viewModelLabelJavaLangObjectNull = null;
        SixthActionListener viewModelClearPercentAmountJavaLangObjectNul = null;
        ObservableField viewModelIsPercent = null;
        java.lang.Boolean viewModelIsPercentJavaLangObjectNull1 = null;
        java.lang.String viewModelDiscountNameJavaLangObjectNull1 = null;
        String viewModelFlatDisplayJavaLangObjectNull = null;
        ObservableField viewModelFlatDisplay = null;
        FifthActionListener viewModelClearFlatAmountJavaLangObjectNullAn = null;
        java.lang.String viewModelPercentDisplayJavaLangObjectNull = null;
        float immutableViewModelIsFlatJavaLangObjectNullFloat1 = 0;
        float immutableViewModelCanApplyJavaLangObjectNullFloat1X2 = 0;
        boolean viewModelCanApplyJavaLangObjectNull = false;
        boolean viewModelIsFlatJavaLangObjectNull = false;
        float immutableViewModelIsPercentJavaLangObjectNullFloat1 = 0;
        java.lang.String viewModelLabelJavaLangObjectNull1 = null;
        boolean viewModelIsPercentJavaLangObjectNull = false;

        // 0x1ff covers the nine input bits 0x1 to 0x100. When none is set, nothing is read from
        // the model and every view update below is skipped, since each later mask lies inside
        // 0x1ff.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // Listeners are rebuilt only for a new model or a full rebind. Without a model the
            // listener locals stay null, so every click listener is removed further down.
            if ((dirtyFlags & 0x101L) != 0) {
                if ((viewModel) != null) {
                    // One listener object per action is kept for the binding's lifetime.
                    // setOnClickListener below receives the same instance across rebinds, now
                    // pointing at the current model.
                    FirstActionListener viewModelFlatJavaLangObjectNullAndroid = (this.firstActionListener == null) ? (this.firstActionListener = new FirstActionListener()) : this.firstActionListener;
                    viewModelFlatJavaLangObjectNullAndroidVi = (viewModelFlatJavaLangObjectNullAndroid).setValue(viewModel);
                    viewModelFivePercentJavaLangObjectNullAndro = (this.thirdActionListener == null) ? (this.thirdActionListener = new ThirdActionListener()) : this.thirdActionListener;
                    viewModelFivePercentJavaLangObjectNullAndro = (viewModelFivePercentJavaLangObjectNullAndro).setValue(viewModel);
                    viewModelOnePercentJavaLangObjectNullAndroid = (this.secondActionListener == null) ? (this.secondActionListener = new SecondActionListener()) : this.secondActionListener;
                    viewModelOnePercentJavaLangObjectNullAndroid = (viewModelOnePercentJavaLangObjectNullAndroid).setValue(viewModel);
                    viewModelPercentJavaLangObjectNullAndroidVi = (this.fourthActionListener == null) ? (this.fourthActionListener = new FourthActionListener()) : this.fourthActionListener;
                    viewModelPercentJavaLangObjectNullAndroidVi = (viewModelPercentJavaLangObjectNullAndroidVi).setValue(viewModel);
                    viewModelClearFlatAmountJavaLangObjectNullAn = (this.fifthActionListener == null) ? (this.fifthActionListener = new FifthActionListener()) : this.fifthActionListener;
                    viewModelClearFlatAmountJavaLangObjectNullAn = (viewModelClearFlatAmountJavaLangObjectNullAn).setValue(viewModel);
                    viewModelClearPercentAmountJavaLangObjectNul = (this.sixthActionListener == null) ? (this.sixthActionListener = new SixthActionListener()) : this.sixthActionListener;
                    viewModelClearPercentAmountJavaLangObjectNul = (viewModelClearPercentAmountJavaLangObjectNul).setValue(viewModel);
                    viewModelTenPercentJavaLangObjectNullAndro = (this.seventhActionListener == null) ? (this.seventhActionListener = new SeventhActionListener()) : this.seventhActionListener;
                    viewModelTenPercentJavaLangObjectNullAndro = (viewModelTenPercentJavaLangObjectNullAndro).setValue(viewModel);
                }
            }
            // Example: if only canApply changed, the flags are 0x2, and 0x2 & 0x103 is nonzero, so
            // canApply is re-read. 0x2 & 0x105 is zero, so the discountName block is skipped.
            if ((dirtyFlags & 0x103L) != 0) {
                if ((viewModel) != null) {
                    // read viewModel.canApply
                    viewModelCanApply = (viewModel)
                            .canApply;
                }
                // Re-registers slot 1 on each pass so the observer follows the field the model
                // currently holds. A null field leaves slot 1 with nothing to observe.
                updateRegistration(1, viewModelCanApply);

                if (viewModelCanApply != null) {
                    // read viewModel.canApply.get()
                    viewModelCanApplyJavaLangObjectNull = safeUnbox((java.lang.Boolean) viewModelCanApply.get());
                }
                // read viewModel.canApply.get() ? 1.0f : 0.5f
                immutableViewModelCanApplyJavaLangObjectNullFloat1X2 = viewModelCanApplyJavaLangObjectNull ? 1.0f : 0.5f;
                if ((dirtyFlags & 0x103L) != 0) {
                    if (viewModelCanApplyJavaLangObjectNull) {
                        // Bits 0x400 and 0x200 record which canApply branch was taken. They are
                        // set only in the local copy, not in mDirtyFlags.
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            }
            if ((dirtyFlags & 0x105L) != 0) {
                if ((viewModel) != null) {
                    // read viewModel.discountName
                    viewModelDiscountName = (viewModel)
                            .discountName;
                }
                // Slot 2 follows the model's current discountName field, the same as slot 1 does
                // for canApply.
                updateRegistration(2, viewModelDiscountName);

                if (viewModelDiscountName != null) {
                    // read viewModel.discountName.get()
                    viewModelDiscountNameJavaLangObjectNull1 = (java.lang.String) viewModelDiscountName.get();
                }
                viewModelDiscountNameJavaLangObjectNull = viewModelDiscountNameJavaLangObjectNull1;
            }
            if ((dirtyFlags & 0x109L) != 0) {
                if ((viewModel) != null) {
                    // read viewModel.flatDisplay
                    viewModelFlatDisplay = (viewModel)
                            .flatDisplay;
                }
                // Slot 3 follows the current flatDisplay field, so edits through
                // secondTextListener reach this pass.
                updateRegistration(3, viewModelFlatDisplay);

                if (viewModelFlatDisplay != null) {
                    // read viewModel.flatDisplay.get()
                    viewModelFlatDisplayJavaLangObjectNull1 = (java.lang.String) viewModelFlatDisplay.get();
                }
                viewModelFlatDisplayJavaLangObjectNull = viewModelFlatDisplayJavaLangObjectNull1;
            }
            if ((dirtyFlags & 0x111L) != 0) {
                if ((viewModel) != null) {
                    // read viewModel.label
                    viewModelLabel = (viewModel)
                            .label;
                }
                // Slot 4 follows the current label field; label has no inverse listener, so it
                // only flows from model to view.
                updateRegistration(4, viewModelLabel);

                if (viewModelLabel != null) {
                    // read viewModel.label.get()
                    viewModelLabelJavaLangObjectNull1 = (java.lang.String) viewModelLabel.get();
                }
                viewModelLabelJavaLangObjectNull = viewModelLabelJavaLangObjectNull1;
            }
            if ((dirtyFlags & 0x121L) != 0) {
                if ((viewModel) != null) {
                    // read viewModel.isFlat
                    viewModelIsFlat = (viewModel)
                            .isFlat;
                }
                updateRegistration(5, viewModelIsFlat);

                if (viewModelIsFlat != null) {
                    // read viewModel.isFlat.get()
                    viewModelIsFlatJavaLangObjectNull = safeUnbox((java.lang.Boolean) viewModelIsFlat.get());
                }
                // read viewModel.isFlat.get() ? 1.0f : 0.5f
                immutableViewModelIsFlatJavaLangObjectNullFloat1 = viewModelIsFlatJavaLangObjectNull ? 1.0f : 0.5f;
                if ((dirtyFlags & 0x121L) != 0) {
                    if (viewModelIsFlatJavaLangObjectNull) {
                        // Bits 0x4000 and 0x2000 record isFlat as true or false in the local flags
                        // only.
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            }
            if ((dirtyFlags & 0x141L) != 0) {
                if ((viewModel) != null) {
                    // read viewModel.percentDisplay
                    viewModelPercentDisplay = (viewModel)
                            .percentDisplay;
                }
                updateRegistration(6, viewModelPercentDisplay);

                if (viewModelPercentDisplay != null) {
                    // read viewModel.percentDisplay.get()
                    viewModelPercentDisplayJavaLangObjectNull1 = (java.lang.String) viewModelPercentDisplay.get();
                }
                viewModelPercentDisplayJavaLangObjectNull = viewModelPercentDisplayJavaLangObjectNull1;
            }
            if ((dirtyFlags & 0x181L) != 0) {
                if ((viewModel) != null) {
                    // read viewModel.isPercent
                    viewModelIsPercent = (viewModel)
                            .isPercent;
                }
                updateRegistration(7, viewModelIsPercent);

                if (viewModelIsPercent != null) {
                    // read viewModel.isPercent.get()
                    viewModelIsPercentJavaLangObjectNull1 = (java.lang.Boolean) viewModelIsPercent.get();
                }
                // The Boolean stays boxed until here, so a null field and a missing model both
                // unbox to false.
                viewModelIsPercentJavaLangObjectNull = safeUnbox(viewModelIsPercentJavaLangObjectNull1);
                // read viewModel.isPercent.get() ? 1.0f : 0.5f
                immutableViewModelIsPercentJavaLangObjectNullFloat1 = viewModelIsPercentJavaLangObjectNull ? 1.0f : 0.5f;
                if ((dirtyFlags & 0x181L) != 0) {
                    if (viewModelIsPercentJavaLangObjectNull) {
                        // Bits 0x1000 and 0x800 record isPercent as true or false in the local
                        // flags only.
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
            }
        }
        // Flat mode sets radioOne's checked state and enables titleText, labelText, amountInput
        // and backButton. For example, isFlat false leaves them disabled and backButton at alpha
        // 0.5.
        if ((0x121L & dirtyFlags) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.radioOne, viewModelIsFlatJavaLangObjectNull);
            this.titleText.setEnabled(viewModelIsFlatJavaLangObjectNull);
            this.labelText.setEnabled(viewModelIsFlatJavaLangObjectNull);
            this.amountInput.setEnabled(viewModelIsFlatJavaLangObjectNull);
            this.backButton.setEnabled(viewModelIsFlatJavaLangObjectNull);
            // View.setAlpha exists only from API level 11, so older platforms keep full opacity.
            if (getBuildSdkInt() >= 11) {
                this.backButton.setAlpha(immutableViewModelIsFlatJavaLangObjectNullFloat1);
            }
        }
        // Two-way listeners are attached only on a full rebind, not on each model change. They
        // read this.viewModel when they fire, so they need no rewiring when the model is replaced.
        if ((0x100L & dirtyFlags) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.radioOne, null, buttonCheckedListener);
            TextViewBindingAdapter.setTextWatcher(this.descriptionInput, null, null, null, firstTextListener);
            TextViewBindingAdapter.setTextWatcher(this.amountInput, null, null, null, secondTextListener);
            TextViewBindingAdapter.setTextWatcher(this.percentInput, null, null, null, thirdTextListener);
            CompoundButtonBindingAdapter.setListeners(this.radioTwo, null, radioCheckedListener);
        }
        // Click wiring: radioOne selects flat and radioTwo selects percent. actionOne, actionTwo
        // and actionThree add one, five and ten percent. backButton clears the flat amount and
        // menuButton clears the percent amount.
        if ((0x101L & dirtyFlags) != 0) {
            this.radioOne.setOnClickListener(viewModelFlatJavaLangObjectNullAndroidVi);
            this.actionTwo.setOnClickListener(viewModelFivePercentJavaLangObjectNullAndro);
            this.actionOne.setOnClickListener(viewModelOnePercentJavaLangObjectNullAndroid);
            this.actionThree.setOnClickListener(viewModelTenPercentJavaLangObjectNullAndro);
            this.radioTwo.setOnClickListener(viewModelPercentJavaLangObjectNullAndroidVi);
            this.backButton.setOnClickListener(viewModelClearFlatAmountJavaLangObjectNullAn);
            this.menuButton.setOnClickListener(viewModelClearPercentAmountJavaLangObjectNul);
        }
        // okButton takes both its alpha and its enabled state from canApply, so true gives an
        // enabled button at 1.0 and false a disabled one at 0.5.
        if ((0x103L & dirtyFlags) != 0) {

            // read viewModel.canApply.get() ? 1.0f : 0.5f
            if (getBuildSdkInt() >= 11) {
                this.okButton.setAlpha(immutableViewModelCanApplyJavaLangObjectNullFloat1X2);
            }

            this.okButton.setEnabled(viewModelCanApplyJavaLangObjectNull);
        }
        // labelText shows the label field's text, or null when the model or the field is null.
        if ((0x111L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.labelText, viewModelLabelJavaLangObjectNull);
        }
        if ((0x105L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.descriptionInput, viewModelDiscountNameJavaLangObjectNull);
        }
        if ((0x109L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.amountInput, viewModelFlatDisplayJavaLangObjectNull);
        }
        // isPercent enables percentInput, the three quick-percent buttons, countText, totalText
        // and menuButton, and checks radioTwo. When it is false, the quick-percent buttons and
        // menuButton are dimmed to 0.5.
        if ((0x181L & dirtyFlags) != 0) {

            // read viewModel.isPercent.get() ? 1.0f : 0.5f
            this.percentInput.setEnabled(viewModelIsPercentJavaLangObjectNull);
            this.actionTwo.setEnabled(viewModelIsPercentJavaLangObjectNull);
            this.actionOne.setEnabled(viewModelIsPercentJavaLangObjectNull);
            this.actionThree.setEnabled(viewModelIsPercentJavaLangObjectNull);
            CompoundButtonBindingAdapter.setChecked(this.radioTwo, viewModelIsPercentJavaLangObjectNull);
            this.countText.setEnabled(viewModelIsPercentJavaLangObjectNull);
            this.totalText.setEnabled(viewModelIsPercentJavaLangObjectNull);
            this.menuButton.setEnabled(viewModelIsPercentJavaLangObjectNull);
            if (getBuildSdkInt() >= 11) {
                this.actionTwo.setAlpha(immutableViewModelIsPercentJavaLangObjectNullFloat1);
                this.actionOne.setAlpha(immutableViewModelIsPercentJavaLangObjectNullFloat1);
                this.actionThree.setAlpha(immutableViewModelIsPercentJavaLangObjectNullFloat1);
                this.menuButton.setAlpha(immutableViewModelIsPercentJavaLangObjectNullFloat1);
            }
        }
        // percentInput shows percentDisplay. With no model it receives null text.
        if ((0x141L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.percentInput, viewModelPercentDisplayJavaLangObjectNull);
        }
    }
    /**
     * Forwards a click to the model's selectFlat with the clicked view. setValue returns the
     * listener only for a non-null model, so a null model gives a null listener and the view keeps
     * no click handler.
     */
    public static class FirstActionListener implements android.view.View.OnClickListener{
        private fi.synemex.solmioqs.viewmodels.DiscountViewModel viewModel;
        public FirstActionListener setValue(fi.synemex.solmioqs.viewmodels.DiscountViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.selectFlat(arg0); 
        }
    }
    /**
     * Forwards a click to addOnePercent; it follows the same setValue rule as FirstActionListener.
     */
    public static class SecondActionListener implements android.view.View.OnClickListener{
        private fi.synemex.solmioqs.viewmodels.DiscountViewModel viewModel;
        public SecondActionListener setValue(fi.synemex.solmioqs.viewmodels.DiscountViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.addOnePercent(arg0); 
        }
    }
    /**
     * Forwards a click to addFivePercent; it follows the same setValue rule.
     */
    public static class ThirdActionListener implements android.view.View.OnClickListener{
        private fi.synemex.solmioqs.viewmodels.DiscountViewModel viewModel;
        public ThirdActionListener setValue(fi.synemex.solmioqs.viewmodels.DiscountViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.addFivePercent(arg0); 
        }
    }
    /**
     * Forwards a click to selectPercent; it follows the same setValue rule.
     */
    public static class FourthActionListener implements android.view.View.OnClickListener{
        private fi.synemex.solmioqs.viewmodels.DiscountViewModel viewModel;
        public FourthActionListener setValue(fi.synemex.solmioqs.viewmodels.DiscountViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.selectPercent(arg0); 
        }
    }
    /**
     * Forwards a click to clearFlatAmount; it follows the same setValue rule.
     */
    public static class FifthActionListener implements android.view.View.OnClickListener{
        private fi.synemex.solmioqs.viewmodels.DiscountViewModel viewModel;
        public FifthActionListener setValue(fi.synemex.solmioqs.viewmodels.DiscountViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.clearFlatAmount(arg0); 
        }
    }
    /**
     * Forwards a click to clearPercentAmount; it follows the same setValue rule.
     */
    public static class SixthActionListener implements android.view.View.OnClickListener{
        private fi.synemex.solmioqs.viewmodels.DiscountViewModel viewModel;
        public SixthActionListener setValue(fi.synemex.solmioqs.viewmodels.DiscountViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.clearPercentAmount(arg0); 
        }
    }
    /**
     * Forwards a click to addTenPercent; it follows the same setValue rule.
     */
    public static class SeventhActionListener implements android.view.View.OnClickListener{
        private fi.synemex.solmioqs.viewmodels.DiscountViewModel viewModel;
        public SeventhActionListener setValue(fi.synemex.solmioqs.viewmodels.DiscountViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.addTenPercent(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
