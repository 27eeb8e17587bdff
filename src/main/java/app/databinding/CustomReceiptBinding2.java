/*
 * Binds a product-entry view model to an order screen: a twelve-key keypad, price and quantity
 * fields with their toggles, a unit-label field edited two-way, a toolbar title and a cart total.
 * Changes reported by the view model, its cart and the cart's total text each set a bit in
 * mDirtyFlags, and requestRebind later runs executeBindings. That method reads the flags once,
 * refreshes only the views whose masks match, then runs the two included bindings. Bit 0x4000
 * means a full refresh and is part of every mask, so invalidateAll redraws everything.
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
import androidx.constraintlayout.widget.Guideline;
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

public class CustomReceiptBinding2
        extends OrderScreenBinding {
    /**
     * Describes the two layouts included inside the view at binding slot 7; 56 is the size of the
     * binding array, covering slots 0 through 55 used below.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(56);

    /**
     * Maps view ids that carry no binding expression to fixed slots 27 to 55 of the array filled
     * by mapBindings, so the constructor can cast them by index.
     */
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;
    /**
     * Created lazily in executeBindings and reused on every pass; only the view model it wraps
     * changes.
     */
    private ClickHandler clickHandler;
    /**
     * Reverse half of the two-way unit-label binding: when the user edits searchField, its text is
     * written back through setUnitLabel, which the forward half reads with getUnitLabel under mask
     * 0x4401. With no view model set, the edit is dropped.
     */
    private InverseBindingListener amountCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String amount = TextViewBindingAdapter.getTextString(searchField);
            ProductEntryViewModel temp = viewModel;
            if (temp != null) {
                temp.setUnitLabel(amount);
            }
        }
    };

    /**
     * One bit per observed source: 0x1 view model, 0x2 cart total text, 0x8 cart, 0x4 and 0x10 the
     * objects at local ids 2 and 4, 0x20 to 0x2000 single view-model properties, 0x4000 full
     * refresh. Starting at -1 marks everything dirty until the constructor's invalidateAll narrows
     * it to 0x4000.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 7 is the container that holds the includes; the two layouts land in binding slots
        // 25 and 26, which the constructor casts to CustomReceiptBinding and ButtonBarBinding.
        sIncludes.setIncludes(7, new String[] { "custom_receipt", "fragment_custom_product_discount_row" }, new int[] { 25, 26 }, new int[] { R.layout.custom_receipt, R.layout.fragment_custom_product_discount_row });

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.receipt_custom_total, 27);
        sViewsWithIds.put(R.id.divider, 28);
        sViewsWithIds.put(R.id.note_container, 29);
        sViewsWithIds.put(R.id.divider_2, 30);
        sViewsWithIds.put(R.id.receipt_custom_total_title, 31);
        sViewsWithIds.put(R.id.radiobutton_group, 32);
        sViewsWithIds.put(R.id.custom_receipt_button_add_row, 33);
        sViewsWithIds.put(R.id.custom_receipt_button_negative, 34);
        sViewsWithIds.put(R.id.reset_amount_button, 35);
        sViewsWithIds.put(R.id.open_price_unit_label, 36);
        sViewsWithIds.put(R.id.open_price_button_bar, 37);
        sViewsWithIds.put(R.id.open_price_cancel, 38);
        sViewsWithIds.put(R.id.open_price_accept, 39);
        sViewsWithIds.put(R.id.guideline_vertical_1, 40);
        sViewsWithIds.put(R.id.guideline_vertical_content_1, 41);
        sViewsWithIds.put(R.id.guideline_vertical_content_2, 42);
        sViewsWithIds.put(R.id.guideline_vertical_2, 43);
        sViewsWithIds.put(R.id.guideline_vertical_3, 44);
        sViewsWithIds.put(R.id.guideline_vertical_4, 45);
        sViewsWithIds.put(R.id.guideline_vertical_5, 46);
        sViewsWithIds.put(R.id.guideline_vertical_6, 47);
        sViewsWithIds.put(R.id.guideline_horizontal_1, 48);
        sViewsWithIds.put(R.id.guideline_horizontal_2, 49);
        sViewsWithIds.put(R.id.guideline_horizontal_content_1, 50);
        sViewsWithIds.put(R.id.guideline_horizontal_3, 51);
        sViewsWithIds.put(R.id.guideline_horizontal_4, 52);
        sViewsWithIds.put(R.id.guideline_horizontal_5, 53);
        sViewsWithIds.put(R.id.guideline_horizontal_content_2, 54);
        sViewsWithIds.put(R.id.guideline_horizontal_6, 55);
    }

    public CustomReceiptBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated view tree once and returns the 56-slot array of views and
        // included bindings that the private constructor consumes by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }

    private CustomReceiptBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local observable slots, matching ids 0 through 4 handled in
        // onFieldChange; the remaining arguments follow the base class's field order, with two of
        // them passed as null.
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
                , null
                , (Button) bindings[33]
                , (Button) bindings[34]
                , (ButtonBarBinding) bindings[26]
                , (ImageView) bindings[28]
                , (ImageView) bindings[30]
                , (EditText) bindings[8]
                , (AutofitTextView) bindings[4]
                , (AutofitTextView) bindings[5]
                , (AutofitTextView) bindings[6]
                , (AutofitTextView) bindings[9]
                , (ConstraintLayout) bindings[7]
                , (Guideline) bindings[48]
                , (Guideline) bindings[49]
                , (Guideline) bindings[51]
                , (Guideline) bindings[52]
                , (Guideline) bindings[53]
                , (Guideline) bindings[55]
                , (Guideline) bindings[50]
                , (Guideline) bindings[54]
                , (Guideline) bindings[40]
                , (Guideline) bindings[43]
                , (Guideline) bindings[44]
                , (Guideline) bindings[45]
                , (Guideline) bindings[46]
                , (Guideline) bindings[47]
                , (Guideline) bindings[41]
                , (Guideline) bindings[42]
                , (LinearLayout) bindings[29]
                , (Button) bindings[39]
                , (LinearLayout) bindings[37]
                , (Button) bindings[38]
                , (Toolbar) bindings[1]
                , (AutofitTextView) bindings[12]
                , (AutofitTextView) bindings[36]
                , (RadioGroup) bindings[32]
                , (RadioButton) bindings[10]
                , (RadioButton) bindings[11]
                , (CustomReceiptBinding) bindings[25]
                , (AutofitTextView) bindings[2]
                , (AutofitTextView) bindings[3]
                , (AutofitTextView) bindings[27]
                , (AutofitTextView) bindings[31]
                , (ImageButton) bindings[35]
                , null
        );
        // Each keypad button gets a distinct tag (digits, del and the decimal point). All twelve
        // receive the same listener in executeBindings, so the clicked view passed to onKeyClick,
        // together with its tag, is the only thing that differs between keys.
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
        // Links the included binding to this one as its container; invalidateAll,
        // hasPendingBindings, setLifecycleOwner and executeBindings below all forward to it.
        setContainedBinding(this.headerInclude);
        // Clearing these tags removes the binding markers that mapBindings used to find the views,
        // which leaves each tag free for other use.
        this.searchField.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.totalText.setTag(null);
        this.contentLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.toolbar.setTag(null);
        this.labelOne.setTag(null);
        this.priceToggle.setTag(null);
        this.quantityToggle.setTag(null);
        setContainedBinding(this.toolbarBinding);

        this.detailOne.setTag(null);
        this.detailTwo.setTag(null);
        // Tags the root so the binding can be found again from its view; invalidateAll then
        // schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and reset under the lock, so a change that arrives during this
            // pass sets new bits and schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ProductEntryViewModel local = this.viewModel;
        boolean totalTextPresent = false;
        String localPriceText;
        int detailOneColor;
        Drawable titleBackground;
        int titleColor;
        ClickHandler localViewModelOnKeyClickAndroidViewViewAndroidAppPending;
        Drawable subtitleBackground;
        int subtitleColor;
        int detailTwoColor;
        String cartTotalText;
        String openDetail;
        String openTitle;
        boolean firstOptionChecked;
        boolean localViewModelGetPriceValid;
        String localTotalText;
        SpannableString localViewModelGetDisplayText;
        String unitLabel;

        // 0x7feb is the union of every mask that reads from the view model or the cart. When none
        // of them match, for example when only 0x4 or 0x10 is set, every local takes its default
        // in the else branch.
        if ((dirtyFlags & 0x7febL) != 0L) {
            localPriceText = (dirtyFlags & 0x4081L) != 0L && local != null ? local.getPriceText() : null;
            long priceEditableFlags = dirtyFlags & 0x4021L;
            int greyDark = R.color.solmioGreyDark;
            if (priceEditableFlags != 0L) {
                // safeUnbox turns a null Boolean into false, and so does a missing view model
                // here, so a null view model renders the non-editable style.
                boolean localViewModelGetPriceEditable = ViewDataBinding.safeUnbox(local != null ? local.getPriceEditable() : null);
                if (priceEditableFlags != 0L) {
                    if (localViewModelGetPriceEditable) {
                        dirtyFlags |= 0x400000L | 0x1000000L | 0x10000000L;
                    } else {
                        dirtyFlags |= 0x200000L | 0x800000L | 0x8000000L;
                    }
                }
                // An editable price gets the selected background, white title text and the
                // secondary detail color; otherwise it gets the unselected background and the dark
                // grey color for both texts.
                detailOneColor = localViewModelGetPriceEditable
                    ? ViewDataBinding.getColorFromResource(this.detailOne, R.color.solmioSecondary)
                    : ViewDataBinding.getColorFromResource(this.detailOne, R.color.solmioGreyDark)
                ;
                Context context = this.titleText.getContext();
                titleBackground = localViewModelGetPriceEditable
                    ? AppCompatResources.getDrawable(context, R.drawable.shape_text_selected)
                    : AppCompatResources.getDrawable(context, R.drawable.shape_text_unselected)
                ;
                titleColor = localViewModelGetPriceEditable
                    ? ViewDataBinding.getColorFromResource(this.titleText, android.R.color.white)
                    : ViewDataBinding.getColorFromResource(this.titleText, R.color.solmioGreyDark)
                ;
            } else {
                // These zero values are never applied, because the views are only written under
                // the same 0x4021 mask.
                detailOneColor = 0;
                titleColor = 0;
                titleBackground = null;
            }
            openDetail = (dirtyFlags & 0x4101L) != 0L && local != null ? local.getSummaryText() : null;
            if ((dirtyFlags & 0x4001L) != 0L && local != null) {
                openTitle = local.getTitle();
                // One handler is created and then re-pointed at the current model on each pass;
                // wrap returns null for a null model, which clears the keypad listeners.
                ClickHandler handler = (clickHandler == null) ? (clickHandler = new ClickHandler()) : clickHandler;
                localViewModelOnKeyClickAndroidViewViewAndroidAppPending = handler.wrap(local);
            } else {
                localViewModelOnKeyClickAndroidViewViewAndroidAppPending = null;
                openTitle = null;
            }
            // Mirrors the price styling for the quantity field under mask 0x4041 (bit 0x40,
            // property id 44), restyling subtitleText and detailTwo.
            long quantityEditableFlags = dirtyFlags & 0x4041L;
            if (quantityEditableFlags != 0L) {
                boolean localViewModelGetQuantityEditable = ViewDataBinding.safeUnbox(local != null ? local.getQuantityEditable() : null);
                if (quantityEditableFlags != 0L) {
                    if (localViewModelGetQuantityEditable) {
                        dirtyFlags |= 0x10000L | 0x40000L | 0x100000L;
                    } else {
                        dirtyFlags |= 0x8000L | 0x20000L | 0x80000L;
                    }
                }
                subtitleBackground = localViewModelGetQuantityEditable
                    ? AppCompatResources.getDrawable(this.subtitleText.getContext(), R.drawable.shape_text_selected)
                    : AppCompatResources.getDrawable(this.subtitleText.getContext(), R.drawable.shape_text_unselected)
                ;
                subtitleColor = localViewModelGetQuantityEditable
                    ? ViewDataBinding.getColorFromResource(this.subtitleText, android.R.color.white)
                    : ViewDataBinding.getColorFromResource(this.subtitleText, R.color.solmioGreyDark)
                ;
                detailTwoColor = ViewDataBinding.getColorFromResource(this.detailTwo, localViewModelGetQuantityEditable ? R.color.solmioSecondary : greyDark);
            } else {
                subtitleColor = 0;
                detailTwoColor = 0;
                subtitleBackground = null;
            }
            // Bit 0x2000, set for property id 14, refreshes only labelOne.
            localViewModelGetDisplayText = (dirtyFlags & 0x6001L) != 0L && local != null ? local.getDisplayText() : null;
            localTotalText = (dirtyFlags & 0x4201L) != 0L && local != null ? local.getTotalText() : null;
            if ((dirtyFlags & 0x4801L) != 0L) {
                // The confirm-enabled state drives priceToggle, and the price-valid state below
                // drives quantityToggle.
                firstOptionChecked = ViewDataBinding.safeUnbox(local != null ? local.getConfirmEnabled() : null);
            } else {
                firstOptionChecked = false;
            }
            unitLabel = (dirtyFlags & 0x4401L) != 0L && local != null ? local.getUnitLabel() : null;
            if ((dirtyFlags & 0x5001L) != 0L) {
                localViewModelGetPriceValid = ViewDataBinding.safeUnbox(local != null ? local.getPriceValid() : null);
            } else {
                localViewModelGetPriceValid = false;
            }
            // Mask 0x400b also covers 0x2 and 0x8, so a new cart object or a new total string
            // reruns this block even when the view model itself is unchanged.
            long cartFlags = dirtyFlags & 0x400bL;
            if (cartFlags != 0L) {
                ReceiptRowsViewModel totals = local != null ? local.cart : null;
                // Registering at local ids 3 and 1 moves the listeners to the current cart and its
                // total field, so their later changes reach onFieldChange and set 0x8 or 0x2;
                // passing null drops the old registration.
                updateRegistration(3, totals);
                ObservableField<String> totalsTotalText = totals != null ? totals.totalText : null;
                updateRegistration(1, totalsTotalText);
                // Example: with no view model, totals is null, totalsTotalText is null and
                // cartTotalText is null, so totalTextPresent stays false.
                cartTotalText = totalsTotalText != null ? totalsTotalText.get() : null;
                if (cartTotalText != null) {
                    totalTextPresent = true;
                }
                if (cartFlags != 0L) {
                    dirtyFlags |= totalTextPresent ? 0x4000000L : 0x2000000L;
                }
            } else {
                cartTotalText = null;
            }
        } else {
            subtitleColor = 0;
            detailOneColor = 0;
            detailTwoColor = 0;
            titleColor = 0;
            localViewModelGetPriceValid = false;
            firstOptionChecked = false;
            openDetail = null;
            localPriceText = null;
            subtitleBackground = null;
            localViewModelOnKeyClickAndroidViewViewAndroidAppPending = null;
            unitLabel = null;
            titleBackground = null;
            openTitle = null;
            cartTotalText = null;
            localViewModelGetDisplayText = null;
            localTotalText = null;
        }

        // This is the same mask as cartFlags, and whenever it is non-zero the cart block above has
        // run, so totalTextPresent and cartTotalText are current.
        long totalFlags = dirtyFlags & 0x400bL;
        // without a cart total the default money text is shown
        String totalTextEmtpy = totalFlags != 0L
                ? !totalTextPresent ? this.totalText.getResources().getString(R.string.money_default_number_long)
                : cartTotalText : null;
        // The keypad listeners and the toolbar title only change with the view model itself or on
        // a full refresh (mask 0x4001).
        if ((dirtyFlags & 0x4001L) != 0L) {
            this.primaryButton.setOnClickListener(localViewModelOnKeyClickAndroidViewViewAndroidAppPending);
            this.secondaryButton.setOnClickListener(localViewModelOnKeyClickAndroidViewViewAndroidAppPending);
            this.tertiaryButton.setOnClickListener(localViewModelOnKeyClickAndroidViewViewAndroidAppPending);
            this.fourButton.setOnClickListener(localViewModelOnKeyClickAndroidViewViewAndroidAppPending);
            this.confirmButton.setOnClickListener(localViewModelOnKeyClickAndroidViewViewAndroidAppPending);
            this.doneButton.setOnClickListener(localViewModelOnKeyClickAndroidViewViewAndroidAppPending);
            this.nextButton.setOnClickListener(localViewModelOnKeyClickAndroidViewViewAndroidAppPending);
            this.payButton.setOnClickListener(localViewModelOnKeyClickAndroidViewViewAndroidAppPending);
            this.clearButton.setOnClickListener(localViewModelOnKeyClickAndroidViewViewAndroidAppPending);
            this.saveButton.setOnClickListener(localViewModelOnKeyClickAndroidViewViewAndroidAppPending);
            this.retryButton.setOnClickListener(localViewModelOnKeyClickAndroidViewViewAndroidAppPending);
            this.closeButton.setOnClickListener(localViewModelOnKeyClickAndroidViewViewAndroidAppPending);
            this.toolbar.setTitle(openTitle);
        }
        if ((dirtyFlags & 0x4401L) != 0L) {
            TextViewBindingAdapter.setText(this.searchField, unitLabel);
        }
        // The text watcher carrying amountCallback is attached only on a full refresh, such as the
        // first pass after construction, because the same listener object stays valid across
        // view-model changes.
        if ((dirtyFlags & 0x4000L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.searchField, null, null, null, amountCallback);
        }
        if ((dirtyFlags & 0x4081L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, localPriceText);
        }
        if ((dirtyFlags & 0x4021L) != 0L) {
            this.titleText.setTextColor(titleColor);
            ViewBindingAdapter.setBackground(this.titleText, titleBackground);
            this.detailOne.setTextColor(detailOneColor);
        }
        if ((dirtyFlags & 0x4101L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, openDetail);
        }
        if ((dirtyFlags & 0x4041L) != 0L) {
            this.subtitleText.setTextColor(subtitleColor);
            ViewBindingAdapter.setBackground(this.subtitleText, subtitleBackground);
            this.detailTwo.setTextColor(detailTwoColor);
        }
        if ((dirtyFlags & 0x4201L) != 0L) {
            TextViewBindingAdapter.setText(this.priceText, localTotalText);
        }
        if (totalFlags != 0L) {
            TextViewBindingAdapter.setText(this.totalText, totalTextEmtpy);
        }
        if ((dirtyFlags & 0x6001L) != 0L) {
            TextViewBindingAdapter.setText(this.labelOne, localViewModelGetDisplayText);
        }
        if ((dirtyFlags & 0x4801L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.priceToggle, firstOptionChecked);
        }
        if ((dirtyFlags & 0x5001L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.quantityToggle, localViewModelGetPriceValid);
        }
        // The included bindings run after this binding's own views, each using its own dirty
        // flags.
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(headerInclude);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs: 0x4000 alone matches every mask in executeBindings, so
                // no other bits are needed.
                mDirtyFlags = 0x4000L;
        }
        toolbarBinding.invalidateAll();
        headerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work if this binding or either included binding has unapplied
            // changes.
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

    // variable and field ids come from the generated BR class
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 77 is the view model's variable id; any other id returns false, so the caller can tell
        // the variable does not belong to this layout.
        if (77 == variableId) {
            setViewModel((ProductEntryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ProductEntryViewModel viewModel) {
        // Registration at local id 0 moves the property listener to the new model before the model
        // is stored; bit 0x1 then makes every view-model mask match on the next pass.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Hands the same owner to both includes so that they observe with it as well.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
        headerInclude.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Maps a property id reported by the view model to its dirty bit, and id 0 (the whole object)
     * sets 0x1, which matches every view-model mask. Example: id 41 sets 0x20, so the next pass
     * restyles only the price title and detailOne through mask 0x4021. Unknown ids return false,
     * and nothing is rebound.
     */
    private boolean onChangeViewModel(ProductEntryViewModel viewModel, int fieldId) {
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
        else if (fieldId == 40) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Any change of the cart's total text sets 0x2, which is part of mask 0x400b, so only the
     * total text is recomputed.
     */
    private boolean onChangeModelText(ObservableField<String> modelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTotals(ButtonBarBinding modelTotals, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change on the cart object sets 0x8, which makes the next pass re-register the cart's total
     * field and refresh totalText.
     */
    private boolean onChangeModelAmount(ReceiptRowsViewModel modelAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPrice(CustomReceiptBinding modelPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Dispatches by the local slot given to updateRegistration; each cast matches the type handled
     * for that slot.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ProductEntryViewModel) object, fieldId);
            case 1 :
                return onChangeModelText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeModelPrice((CustomReceiptBinding) object, fieldId);
            case 3 :
                return onChangeModelAmount((ReceiptRowsViewModel) object, fieldId);
            case 4 :
                return onChangeModelTotals((ButtonBarBinding) object, fieldId);
        }
        return false;
    }

    /**
     * One listener instance is shared by all twelve keypad buttons; each click forwards the
     * pressed view to the wrapped model's onKeyClick.
     */
    public static class ClickHandler implements View.OnClickListener {
        private ProductEntryViewModel value;
        public ClickHandler wrap(ProductEntryViewModel value) {
            this.value = value;

            // Returning null for a null model lets setOnClickListener clear the listener instead
            // of installing one with no model behind it.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onKeyClick(view);
        }
    }
}
