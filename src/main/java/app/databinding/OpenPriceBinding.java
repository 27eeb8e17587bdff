/*
 * Binds a ProductEntryViewModel to a screen layout: it fills toolbar, price, quantity, label, unit
 * and cart-total texts, styles two fields as selected or unselected, checks two radio buttons and
 * routes twelve keypad buttons to the view model. setViewModel and onFieldChange only set bits in
 * mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits and
 * updates only the views whose mask overlaps them. Edits in the search field flow back through
 * mCallback. The two included bindings share this binding's lifecycle owner, its invalidation and
 * each rebind pass.
 */
package app.databinding;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;


import fi.synemex.solmioqs.viewmodels.ProductEntryViewModel;
import fi.synemex.solmioqs.viewmodels.ReceiptRowsViewModel;
import fi.solmiokassa.restaurant.R;

import me.grantland.widget.AutofitTextView;

import androidx.appcompat.content.res.AppCompatResources;

public class OpenPriceBinding extends OrderScreenBinding {
    /**
     * Forty-two binding slots in all; slot 7 hosts two included layouts, whose bindings fill slots
     * 25 and 26.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(42);
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(7, new String[]{"custom_receipt", "fragment_custom_product_discount_row"}, new int[]{25, 26},
                new int[]{R.layout.custom_receipt, R.layout.fragment_custom_product_discount_row});
        // Maps view ids to slots 27 to 41, so mapBindings places those views in the array the
        // private constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.upper_panel, 27);
        sViewsWithIds.put(R.id.receipt_custom_total, 28);
        sViewsWithIds.put(R.id.divider, 29);
        sViewsWithIds.put(R.id.note_container, 30);
        sViewsWithIds.put(R.id.divider_2, 31);
        sViewsWithIds.put(R.id.receipt_custom_total_title, 32);
        sViewsWithIds.put(R.id.reset_amount_button, 33);
        sViewsWithIds.put(R.id.open_price_unit_label, 34);
        sViewsWithIds.put(R.id.constraintLayout, 35);
        sViewsWithIds.put(R.id.radiobutton_group, 36);
        sViewsWithIds.put(R.id.custom_receipt_button_add_row, 37);
        sViewsWithIds.put(R.id.custom_receipt_button_negative, 38);
        sViewsWithIds.put(R.id.open_price_button_bar, 39);
        sViewsWithIds.put(R.id.open_price_cancel, 40);
        sViewsWithIds.put(R.id.open_price_accept, 41);
    }
    private final ConstraintLayout mRoot;
    /**
     * A single listener instance is reused across rebinds; executeBindings creates it lazily the
     * first time a non-null view model is bound.
     */
    private KeypadClickListener mOnClickListener;
    // Pushes the text edited in the search field back to the view model
    private InverseBindingListener mCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(searchField);
            ProductEntryViewModel viewModel = OpenPriceBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setUnitLabel(callbackArg_0);
            }
        }
    };
    /**
     * Pending-change bit set. It is -1 (every bit set) until the constructor's invalidateAll
     * replaces it with 0x4000. Bits 0x1 to 0x2000 come from field changes, and 0x4000 means rebind
     * everything.
     */
    private long mDirtyFlags = -1L;

    public OpenPriceBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated view tree and fills a 42-slot array using sIncludes and
        // sViewsWithIds; the private constructor then hands the slots out.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private OpenPriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, matching ids 0 to 4 in onFieldChange. The
        // null arguments leave those superclass view fields empty in this binding.
        super(bindingComponent, root, 5
            , (Button) bindings[13]
            , (Button) bindings[14]
            , (Button) bindings[15]
            , (Button) bindings[16]
            , (Button) bindings[17]
            , (Button) bindings[18]
            , (Button) bindings[19]
            , (Button) bindings[20]
            , (Button) bindings[21]
            , (Button) bindings[22]
            , (Button) bindings[23]
            , (Button) bindings[24]
            , (ConstraintLayout) bindings[35]
            , (Button) bindings[37]
            , (Button) bindings[38]
            , (ButtonBarBinding) bindings[26]
            , (ImageView) bindings[29]
            , (ImageView) bindings[31]
            , (EditText) bindings[8]
            , (AutofitTextView) bindings[4]
            , (AutofitTextView) bindings[5]
            , (AutofitTextView) bindings[6]
            , (AutofitTextView) bindings[9]
            , (ConstraintLayout) bindings[7]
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
            , null
            , null
            , null
            , (LinearLayout) bindings[30]
            , (Button) bindings[41]
            , (LinearLayout) bindings[39]
            , (Button) bindings[40]
            , (Toolbar) bindings[1]
            , (AutofitTextView) bindings[10]
            , (AutofitTextView) bindings[34]
            , (RadioGroup) bindings[36]
            , (RadioButton) bindings[11]
            , (RadioButton) bindings[12]
            , (BaseRecyclerFrameBinding) bindings[25]
            , (AutofitTextView) bindings[2]
            , (AutofitTextView) bindings[3]
            , (AutofitTextView) bindings[28]
            , (AutofitTextView) bindings[32]
            , (ImageButton) bindings[33]
            , (ConstraintLayout) bindings[27]
            );
        // All twelve keypad buttons share one click listener, so the tag set here is what
        // distinguishes the clicked View when it reaches the view model's onKeyClick.
        this.primaryButton.setTag("1");
        this.secondaryButton.setTag("2");
        this.tertiaryButton.setTag("3");
        this.fourButton.setTag("4");
        this.confirmButton.setTag("5");
        this.doneButton.setTag("6");
        this.nextButton.setTag("7");
        this.payButton.setTag("8");
        this.clearButton.setTag("9");
        this.saveButton.setTag("del");
        this.retryButton.setTag(".");
        this.closeButton.setTag("0");
        // Registers the included binding as a child, so it takes part in this binding's rebinds.
        setContainedBinding(this.headerInclude);
        this.searchField.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.totalText.setTag(null);
        this.contentLayout.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.toolbar.setTag(null);
        this.labelOne.setTag(null);
        this.priceToggle.setTag(null);
        this.quantityToggle.setTag(null);
        setContainedBinding(this.toolbarBinding);
        this.detailOne.setTag(null);
        this.detailTwo.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, which is also the pass that
        // attaches the search-field text watcher.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the same lock the setters use. Both included bindings are then
        // asked, so a pending change in either include also counts.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4000 is part of every mask in executeBindings, so the next pass recomputes and
                // re-applies every value. The includes are invalidated as well, because their own
                // bindings run at the end of that pass.
                mDirtyFlags = 16384L;
        }
        toolbarBinding.invalidateAll();
        headerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object localFieldObject, int fieldId) {
        // Routes a change notification by local field id, the slot used with updateRegistration.
        // Id 0 is the view model, 1 the cart's totalText and 3 the cart; ids 2 and 4 carry the
        // types of the two included bindings. Returning true asks for a rebind, and false ignores
        // the change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ProductEntryViewModel) localFieldObject, fieldId);
            case 1 :
                return onChangeObservable((ObservableField) localFieldObject, fieldId);
            case 2 :
                return onChangeCustomRow((BaseRecyclerFrameBinding) localFieldObject, fieldId);
            case 3 :
                return onChangePriceViewModel((ReceiptRowsViewModel) localFieldObject, fieldId);
            case 4 :
                return onChangeDiscountRow((ButtonBarBinding) localFieldObject, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ProductEntryViewModel ViewModel, int fieldId) {
        // Field id 0 means the whole view model changed, so it sets 0x1, which every mask
        // includes. Each other recognised id sets one bit that gates a single group of views. For
        // example, id 73 sets 0x80, which re-reads getPriceText into titleText and skips the
        // colour block, because 0x80 & 0x4021 is 0. Unknown ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 71) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePriceViewModel(ReceiptRowsViewModel PriceViewModel, int fieldId) {
        // Any cart change sets 0x8, which appears only in the 0x400b mask, so only the total text
        // and its registrations are refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable(ObservableField Observable, int fieldId) {
        // Fires when the value in the cart's totalText changes; 0x2 likewise refreshes only the
        // total text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomRow(BaseRecyclerFrameBinding CustomRow, int fieldId) {
        // 0x4 and the 0x10 set below both lie outside the 0x7feb mask, so an include change
        // triggers a pass without recomputing any value in this binding.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDiscountRow(ButtonBarBinding DiscountRow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both includes, so they follow this binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
        this.headerInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only variable id 77 is accepted; any other id returns false, so the caller can tell this
        // binding has no such variable.
        boolean variableSet = true;
        if (77 == variableId) {
            setViewModel((ProductEntryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ProductEntryViewModel ViewModel) {
        // Points local field 0 at the new model, which replaces the observer on the old one,
        // before storing it. Bit 0x1 then forces every value derived from the view model to be
        // recomputed on the next pass.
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
        long dirtyFlags;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a change that arrives while the
            // views are being updated sets fresh bits for a later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The rest of the pass reads only this local copy. With a null model, texts become null,
        // and safeUnbox turns each null Boolean into false, so fields get unselected styling and
        // the toggles are unchecked.
        ProductEntryViewModel viewModel = OpenPriceBinding.this.viewModel;
        boolean cartTotalPresent = false;
        String titleValue;
        int detailOneColor;
        Drawable titleBackground;
        int titleTextColor;
        KeypadClickListener keypadListener;
        Drawable subtitleBackground;
        int subtitleTextColor;
        int detailTwoColor;
        String cartTotal;
        String subtitleValue;
        String toolbarTitle;
        boolean optionOneChecked;
        boolean optionTwoChecked;
        String priceValue;
        SpannableString labelValue;
        String unitLabel;

        // 0x7feb covers every bit except the includes' 0x4 and 0x10. Each value below is computed
        // only when its own mask meets the snapshot. Otherwise it keeps a placeholder that is
        // never applied, because the matching setter further down tests the same mask.
        if ((dirtyFlags & 0x7febL) != 0L) {
            titleValue = (dirtyFlags & 0x4081L) != 0L && viewModel != null ? viewModel.getPriceText() : null;
            long titleSelectedFlags = dirtyFlags & 0x4021L;
            if (titleSelectedFlags != 0L) {
                // getPriceEditable (bit 0x20, field id 41) drives titleText and detailOne. When
                // selected they get the selected shape, white text and the secondary colour on
                // detailOne. When not, they get the unselected shape and the dark grey colour.
                boolean titleSelected = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getPriceEditable() : null);
                if (titleSelectedFlags != 0L) {
                    if (titleSelected) {
                        dirtyFlags |= 0x400000L | 0x1000000L | 0x10000000L;
                    } else {
                        dirtyFlags |= 0x200000L | 0x800000L | 0x8000000L;
                    }
                }
                detailOneColor = titleSelected ? ViewDataBinding.getColorFromResource(detailOne, R.color.solmioSecondary)
                        : ViewDataBinding.getColorFromResource(detailOne, R.color.solmioGreyDark);
                Context context = this.titleText.getContext();
                titleBackground = titleSelected ? AppCompatResources.getDrawable(context, R.drawable.shape_text_selected)
                        : AppCompatResources.getDrawable(context, R.drawable.shape_text_unselected);
                titleTextColor = titleSelected ? ViewDataBinding.getColorFromResource(this.titleText, android.R.color.white)
                        : ViewDataBinding.getColorFromResource(this.titleText, R.color.solmioGreyDark);
            } else {
                detailOneColor = 0;
                titleTextColor = 0;
                titleBackground = null;
            }
            if ((dirtyFlags & 0x4101L) != 0L && viewModel != null) {
                subtitleValue = viewModel.getSummaryText();
            } else {
                subtitleValue = null;
            }
            // 0x4001 is set only by a new view model or a full invalidation, so the toolbar title
            // and the keypad listener are rebuilt only then. With no model the listener stays
            // null.
            if ((dirtyFlags & 0x4001L) != 0L && viewModel != null) {
                toolbarTitle = viewModel.getTitle();
                KeypadClickListener listener = mOnClickListener;
                if (listener == null) {
                    listener = new KeypadClickListener();
                    mOnClickListener = listener;
                }
                keypadListener = listener.setValue(viewModel);
            } else {
                keypadListener = null;
                toolbarTitle = null;
            }
            long subtitleSelectedFlags = dirtyFlags & 0x4041L;
            if (subtitleSelectedFlags != 0L) {
                // Same selection styling as above, driven by getQuantityEditable (bit 0x40, field
                // id 44) for subtitleText and detailTwo.
                boolean subtitleSelected = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getQuantityEditable() : null);
                if (subtitleSelectedFlags != 0L) {
                    if (subtitleSelected) {
                        dirtyFlags |= 0x10000L | 0x40000L | 0x100000L;
                    } else {
                        dirtyFlags |= 0x8000L | 0x20000L | 0x80000L;
                    }
                }
                subtitleBackground = subtitleSelected ? AppCompatResources.getDrawable(subtitleText.getContext(), R.drawable.shape_text_selected)
                        : AppCompatResources.getDrawable(subtitleText.getContext(), R.drawable.shape_text_unselected);
                subtitleTextColor = subtitleSelected ? ViewDataBinding.getColorFromResource(subtitleText, android.R.color.white)
                        : ViewDataBinding.getColorFromResource(subtitleText, R.color.solmioGreyDark);
                detailTwoColor = ViewDataBinding.getColorFromResource(detailTwo, subtitleSelected ? R.color.solmioSecondary : R.color.solmioGreyDark);
            } else {
                subtitleTextColor = 0;
                detailTwoColor = 0;
                subtitleBackground = null;
            }
            labelValue = (dirtyFlags & 0x4801L) != 0L && viewModel != null ? viewModel.getDisplayText() : null;
            priceValue = (dirtyFlags & 0x4201L) != 0L && viewModel != null ? viewModel.getTotalText() : null;
            // priceToggle is checked from getConfirmEnabled (bit 0x1000, field id 40), and
            // quantityToggle below from getPriceValid (bit 0x2000, field id 43).
            if ((dirtyFlags & 0x5001L) != 0L) {
                optionOneChecked = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getConfirmEnabled() : null);
            } else {
                optionOneChecked = false;
            }
            // getUnitLabel (bit 0x400, field id 29) fills the search field, the same property that
            // mCallback writes edits back to.
            unitLabel = (dirtyFlags & 0x4401L) != 0L && viewModel != null ? viewModel.getUnitLabel() : null;
            if ((dirtyFlags & 0x6001L) != 0L) {
                optionTwoChecked = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getPriceValid() : null);
            } else {
                optionTwoChecked = false;
            }
            // Runs when the view model, the cart or its totalText changes. Local fields 3 and 1
            // are moved to the current cart and its totalText, so replacing either keeps the total
            // observed. cartTotalPresent is true only when a non-null string was read.
            long cartDirty = dirtyFlags & 0x400bL;
            if (cartDirty != 0L) {
                ReceiptRowsViewModel cart;
                if (viewModel != null) {
                    cart = viewModel.cart;
                } else {
                    cart = null;
                }
                updateRegistration(3, cart);
                ObservableField viewModelCartTotalText;
                if (cart != null) {
                    viewModelCartTotalText = cart.totalText;
                } else {
                    viewModelCartTotalText = null;
                }
                updateRegistration(1, viewModelCartTotalText);
                if (viewModelCartTotalText != null) {
                    cartTotal = (String) viewModelCartTotalText.get();
                } else {
                    cartTotal = null;
                }
                if (cartTotal != null) {
                    cartTotalPresent = true;
                }
                if (cartDirty != 0L) {
                    dirtyFlags |= cartTotalPresent ? 0x4000000L : 0x2000000L;
                }
            } else {
                cartTotal = null;
            }
        } else {
            subtitleTextColor = 0;
            detailOneColor = 0;
            detailTwoColor = 0;
            titleTextColor = 0;
            optionTwoChecked = false;
            optionOneChecked = false;
            subtitleValue = null;
            titleValue = null;
            subtitleBackground = null;
            keypadListener = null;
            unitLabel = null;
            titleBackground = null;
            toolbarTitle = null;
            cartTotal = null;
            labelValue = null;
            priceValue = null;
        }
        // Reuses the cart mask. If that block did not run, cartTotalPresent is still false, but
        // the total is then neither computed nor applied.
        long cartFlags = dirtyFlags & 0x400bL;
        // Falls back to the default amount while the cart has no total
        String totalValue = cartFlags != 0L
                ? !cartTotalPresent ? totalText.getResources().getString(R.string.money_default_number_long)
                : cartTotal : null;
        // With a null model, every button gets a null listener, so an earlier model no longer
        // receives key clicks.
        if ((dirtyFlags & 0x4001L) != 0L) {
            this.primaryButton.setOnClickListener(keypadListener);
            this.secondaryButton.setOnClickListener(keypadListener);
            this.tertiaryButton.setOnClickListener(keypadListener);
            this.fourButton.setOnClickListener(keypadListener);
            this.confirmButton.setOnClickListener(keypadListener);
            this.doneButton.setOnClickListener(keypadListener);
            this.nextButton.setOnClickListener(keypadListener);
            this.payButton.setOnClickListener(keypadListener);
            this.clearButton.setOnClickListener(keypadListener);
            this.saveButton.setOnClickListener(keypadListener);
            this.retryButton.setOnClickListener(keypadListener);
            this.closeButton.setOnClickListener(keypadListener);
            this.toolbar.setTitle(toolbarTitle);
        }
        if ((dirtyFlags & 0x4401L) != 0L) {
            TextViewBindingAdapter.setText(searchField, unitLabel);
        }
        // Only a full invalidation carries 0x4000, so the watcher is attached on invalidateAll
        // passes and not on ordinary field changes. It reports each edit through mCallback.
        if ((dirtyFlags & 0x4000L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(searchField, null, null, null, mCallback);
        }
        if ((dirtyFlags & 0x4021L) != 0L) {
            ViewBindingAdapter.setBackground(this.titleText, titleBackground);
            this.titleText.setTextColor(titleTextColor);
            this.detailOne.setTextColor(detailOneColor);
        }
        if ((dirtyFlags & 0x4081L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, titleValue);
        }
        if ((dirtyFlags & 0x4041L) != 0L) {
            ViewBindingAdapter.setBackground(this.subtitleText, subtitleBackground);
            this.subtitleText.setTextColor(subtitleTextColor);
            this.detailTwo.setTextColor(detailTwoColor);
        }
        if ((dirtyFlags & 0x4101L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitleValue);
        }
        if ((dirtyFlags & 0x4201L) != 0L) {
            TextViewBindingAdapter.setText(this.priceText, priceValue);
        }
        // Shows the cart's total text, or the default money string when the cart, its totalText or
        // the value it holds is null.
        if (cartFlags != 0L) {
            TextViewBindingAdapter.setText(totalText, totalValue);
        }
        if ((dirtyFlags & 0x4801L) != 0L) {
            TextViewBindingAdapter.setText(labelOne, labelValue);
        }
        if ((dirtyFlags & 0x5001L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(priceToggle, optionOneChecked);
        }
        if ((dirtyFlags & 0x6001L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(quantityToggle, optionTwoChecked);
        }
        // The included bindings apply their own pending changes after this binding's views are
        // set, which completes the pass.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
        ViewDataBinding.executeBindingsOn(this.headerInclude);
    }

    // Forwards keypad button clicks to the view model
    public static class KeypadClickListener implements View.OnClickListener {
        private ProductEntryViewModel value;
        /**
         * Stores the model and returns this, or null when the model is null, so the caller can
         * pass the result straight to setOnClickListener.
         */
        public KeypadClickListener setValue(ProductEntryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onKeyClick(arg0);
        }
    }
}
