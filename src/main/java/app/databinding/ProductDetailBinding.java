/*
 * Connects a PriceEditViewModel to a price and quantity editing layout: it maps the inflated
 * views, watches the model's observable fields and lists, and pushes their values into text
 * fields, visibility, the enabled state of the confirm button and two RecyclerView adapters.
 * Changes arrive through onFieldChange, which routes each one to an onChangeViewModel* method that
 * ORs a bit into mDirtyFlags. A rebind then runs executeBindings, which takes a snapshot of the
 * flags, clears them, and updates only the views whose bits are set. Text typed into the name,
 * price and quantity fields flows back through three InverseBindingListeners into the model's
 * ObservableFields. Button clicks go through small reusable listener objects that forward to model
 * methods, and these are attached only while a non-null model is bound.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import fi.synemex.solmioqs.viewmodels.PriceEditViewModel;
import fi.solmiokassa.restaurant.R;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * The view fields (container, itemList, keyButton1 and so on) and the viewModel field used
 * throughout come from ProductEditBinding, whose constructor receives the mapped views.
 */
public class ProductDetailBinding extends ProductEditBinding {

    /**
     * No included layouts, so mapBindings fills slots only from this layout's own views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids to slots 29 to 54 of the bindings array for views that have an id but no
     * bound expression; mapBindings uses it to place them, and the private constructor reads them
     * back by the same slot numbers.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 29);
        sViewsWithIds.put(R.id.group_price_qty, 30);
        sViewsWithIds.put(R.id.group_change_function, 31);
        sViewsWithIds.put(R.id.button_change, 32);
        sViewsWithIds.put(R.id.price_title, 33);
        sViewsWithIds.put(R.id.quantity_title, 34);
        sViewsWithIds.put(R.id.description_title, 35);
        sViewsWithIds.put(R.id.description_title_2, 36);
        sViewsWithIds.put(R.id.product_groups_title, 37);
        sViewsWithIds.put(R.id.product_groups_title_2, 38);
        sViewsWithIds.put(R.id.divider, 39);
        sViewsWithIds.put(R.id.guideline_vertical_1, 40);
        sViewsWithIds.put(R.id.guideline_vertical_2, 41);
        sViewsWithIds.put(R.id.guideline_vertical_3, 42);
        sViewsWithIds.put(R.id.guideline_vertical_4, 43);
        sViewsWithIds.put(R.id.guideline_vertical_5, 44);
        sViewsWithIds.put(R.id.guideline_vertical_6, 45);
        sViewsWithIds.put(R.id.guideline_vertical_7, 46);
        sViewsWithIds.put(R.id.guideline_horizontal_1, 47);
        sViewsWithIds.put(R.id.guideline_horizontal_2, 48);
        sViewsWithIds.put(R.id.guideline_horizontal_3, 49);
        sViewsWithIds.put(R.id.guideline_horizontal_4, 50);
        sViewsWithIds.put(R.id.guideline_horizontal_5, 51);
        sViewsWithIds.put(R.id.guideline_horizontal_6, 52);
        sViewsWithIds.put(R.id.button_bar, 53);
        sViewsWithIds.put(R.id.button_cancel, 54);
    }

    // listeners
    private ClearClickListener clearClickListener;
    /**
     * Each listener object is created on the first binding pass that has a non-null model, then
     * kept and reused, with the model swapped in through setValue on later passes.
     */
    private PlusClickListener plusClickListener;
    private SevenClickListener sevenClickListener;
    private ResetQuantityClickListener resetQuantityClickListener;
    private DecimalClickListener decimalClickListener;
    private FourClickListener fourClickListener;
    private NineClickListener nineClickListener;
    private SixClickListener sixClickListener;
    private DeleteClickListener deleteClickListener;
    private TwoClickListener twoClickListener;
    private MinusClickListener minusClickListener;
    private OneClickListener oneClickListener;
    private ZeroClickListener zeroClickListener;
    private EightClickListener eightClickListener;
    private ThreeClickListener threeClickListener;
    private ResetPriceClickListener resetPriceClickListener;
    private FiveClickListener fiveClickListener;

    // Inverse Binding Event Handlers
    private InverseBindingListener descriptionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies nameField's current text into customName, the same field that executeBindings
            // writes into nameField, so the two-way link closes here.
            String value = TextViewBindingAdapter.getTextString(nameField);
            // Reads the bound model when the event fires rather than capturing it, so edits reach
            // whichever model setViewModel installed last; with no model or a null field the edit
            // is dropped.
            PriceEditViewModel viewModel = ProductDetailBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> description = viewModel.customName;
                if (description != null) {
                    description.set(value);
                }
            }
        }
    };
    private InverseBindingListener priceAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies discountField's text into priceText, the field executeBindings writes back
            // into discountField under the 0x4 flag.
            String value = TextViewBindingAdapter.getTextString(discountField);
            PriceEditViewModel viewModel = ProductDetailBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> price = viewModel.priceText;
                if (price != null) {
                    price.set(value);
                }
            }
        }
    };
    private InverseBindingListener quantityAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies quantityField's text into quantityText, which executeBindings writes back
            // under the 0x10 flag.
            String value = TextViewBindingAdapter.getTextString(quantityField);
            PriceEditViewModel viewModel = ProductDetailBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> quantity = viewModel.quantityText;
                if (quantity != null) {
                    quantity.set(value);
                }
            }
        }
    };

    /*
     * Dirty flags: 0x1 view model, 0x2 valid, 0x4 price, 0x8 product groups,
     * 0x10 quantity, 0x20 items visible, 0x40 description, 0x80 items,
     * 0x100 product groups info, 0x200 items info, 0x400 all views.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and returns a 55-slot array (indexes 0 to 54), which the
     * private constructor unpacks by index.
     */
    public ProductDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }

    private ProductDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observed local slots, matching the registration ids 0 to 7
        // handled in onFieldChange; each null argument is a view field of ProductEditBinding that
        // has no view in this layout.
        super(bindingComponent, root, 8
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[27]
            , (TextView) bindings[26]
            , (TextView) bindings[24]
            , (TextView) bindings[25]
            , (View) bindings[28]
            , (View) bindings[53]
            , (View) bindings[54]
            , (Button) bindings[32]
            , (Button) bindings[14]
            , (Button) bindings[15]
            , (Button) bindings[11]
            , (Button) bindings[8]
            , (Button) bindings[7]
            , (Button) bindings[12]
            , (Button) bindings[4]
            , (Button) bindings[10]
            , (Button) bindings[9]
            , (Button) bindings[6]
            , (Button) bindings[5]
            , (Button) bindings[13]
            , (Button) bindings[1]
            , (EditText) bindings[21]
            , null
            , (TextView) bindings[20]
            , (TextView) bindings[35]
            , (TextView) bindings[36]
            , (ImageView) bindings[39]
            , (EditText) bindings[2]
            , (EditText) bindings[16]
            , (Group) bindings[31]
            , (Group) bindings[30]
            , null
            , (Guideline) bindings[47]
            , (Guideline) bindings[48]
            , (Guideline) bindings[49]
            , (Guideline) bindings[50]
            , (Guideline) bindings[51]
            , (Guideline) bindings[52]
            , (Guideline) bindings[40]
            , (Guideline) bindings[41]
            , (Guideline) bindings[42]
            , (Guideline) bindings[43]
            , (Guideline) bindings[44]
            , (Guideline) bindings[45]
            , (Guideline) bindings[46]
            , (Button) bindings[19]
            , null
            , null
            , null
            , (Button) bindings[18]
            , (TextView) bindings[33]
            , null
            , (TextView) bindings[22]
            , (RecyclerView) bindings[23]
            , (TextView) bindings[37]
            , (TextView) bindings[38]
            , (TextView) bindings[34]
            , (ImageButton) bindings[3]
            , (ImageButton) bindings[17]
            , (Toolbar) bindings[29]
            , null
        );
        // Clears the tag on each bound view once mapBindings has located it; the root then gets
        // its own tag from setRootTag.
        this.container.setTag(null);
        this.itemList.setTag(null);
        this.summaryText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.confirmAddButton.setTag(null);
        this.keyButton11.setTag(null);
        this.keyButton12.setTag(null);
        this.keyButton8.setTag(null);
        this.keyButton5.setTag(null);
        this.keyButton4.setTag(null);
        this.keyButton9.setTag(null);
        this.keyButton1.setTag(null);
        this.keyButton7.setTag(null);
        this.keyButton6.setTag(null);
        this.keyButton3.setTag(null);
        this.keyButton2.setTag(null);
        this.keyButton10.setTag(null);
        this.cancelButton.setTag(null);
        this.nameField.setTag(null);
        this.priceLabel.setTag(null);
        this.discountField.setTag(null);
        this.quantityField.setTag(null);
        this.backButton.setTag(null);
        this.closeButton.setTag(null);
        this.unitLabel.setTag(null);
        this.modifierList.setTag(null);
        this.extraButton.setTag(null);
        this.saveButton.setTag(null);
        setRootTag(root);
        // Sets the all-views flag, so the first executeBindings fills every view and attaches the
        // text watchers.
        invalidateAll();
    }

    /**
     * A fieldId of 0 means the whole model changed and sets 0x1, which is part of nearly every
     * mask in executeBindings. Ids 56 and 57 set 0x100 and 0x200, which re-read getDisplayName
     * into unitLabel and getVatRateText into summaryText. Any other id returns false, so that
     * change triggers no rebind.
     */
    private boolean onChangeViewModel(PriceEditViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        if (fieldId == 56) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        if (fieldId == 57) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    /**
     * Each single-field handler reacts only to fieldId 0, the change notice for the whole
     * observable, and marks just its own bit. For example, a change to hasMultipleVats sets 0x20,
     * so only the visibility block (mask 0x421) runs again.
     */
    private boolean onChangeViewModelItemsVisible(ObservableField<Boolean> itemsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelValid(ObservableField<Boolean> valid, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelDescription(ObservableField<String> description, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPrice(ObservableField<String> price, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * The two list handlers mark 0x8 or 0x80 for fieldId 0 only; the matching blocks then hand the
     * same list and item binding to setAdapter again.
     */
    private boolean onChangeViewModelProductGroups(ObservableList productGroups, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelQuantity(ObservableField<String> quantity, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelItems(ObservableList items, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * True while any flag is set, including the initial -1 before the first invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration. For example,
        // quantityText is registered at slot 4, so its change reaches onChangeViewModelQuantity,
        // sets 0x10, and the 0x411 blocks re-read quantityText and write it into quantityField.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((PriceEditViewModel) object, fieldId);
            case 1:
                return onChangeViewModelValid((ObservableField<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelPrice((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelProductGroups((ObservableList) object, fieldId);
            case 4:
                return onChangeViewModelQuantity((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeViewModelItemsVisible((ObservableField<Boolean>) object, fieldId);
            case 6:
                return onChangeViewModelDescription((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeViewModelItems((ObservableList) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false, which tells the caller this binding does not take
        // that variable.
        boolean variableSet;
        // 77 is the view model variable id
        if (77 == variableId) {
            setViewModel((PriceEditViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(PriceEditViewModel viewModel) {
        // Registers the model itself at slot 0 and drops the previous one. The inner fields are
        // registered again in executeBindings, once the 0x1 flag set below makes those blocks run.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the view model variable changed, then asks for a
        // rebind through the superclass.
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes the flags and zeroes them under the lock, so a change that arrives during this
        // pass sets fresh bits and is picked up on the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The locals start as null, 0 or false and keep those values when the model is null, so
        // unbinding empties the text fields, detaches the click listeners and disables the confirm
        // button.
        PriceEditViewModel viewModel = this.viewModel;
        int itemsVisibility = 0;
        String descriptionValue = null;
        ClearClickListener clearListener = null;
        PlusClickListener plusListener = null;
        SevenClickListener sevenListener = null;
        ResetQuantityClickListener resetQuantityListener = null;
        DecimalClickListener decimalListener = null;
        FourClickListener fourListener = null;
        NineClickListener nineListener = null;
        SixClickListener sixListener = null;
        DeleteClickListener deleteListener = null;
        TwoClickListener twoListener = null;
        MinusClickListener minusListener = null;
        OneClickListener oneListener = null;
        ZeroClickListener zeroListener = null;
        EightClickListener eightListener = null;
        ThreeClickListener threeListener = null;
        ResetPriceClickListener resetPriceListener = null;
        FiveClickListener fiveListener = null;
        boolean valid = false;
        ItemBinding productGroupBinding = null;
        ObservableList productGroups = null;
        ObservableList items = null;
        ItemBinding itemBinding = null;
        String priceValue = null;
        String quantityValue = null;
        String itemsInfo = null;
        String productGroupsInfo = null;

        // 0x7ff covers every flag from 0x1 through 0x400, so model values are read whenever any
        // flag is set.
        if ((dirtyFlags & 0x7ffL) != 0L) {
            // Listeners are prepared only when the model or all views changed (mask 0x401) and a
            // model is present; each setValue call points the reused object at the current model.
            if ((dirtyFlags & 0x401L) != 0L && viewModel != null) {
                if (clearClickListener == null) {
                    clearClickListener = new ClearClickListener();
                }
                clearListener = clearClickListener.setValue(viewModel);
                if (plusClickListener == null) {
                    plusClickListener = new PlusClickListener();
                }
                plusListener = plusClickListener.setValue(viewModel);
                if (sevenClickListener == null) {
                    sevenClickListener = new SevenClickListener();
                }
                sevenListener = sevenClickListener.setValue(viewModel);
                if (resetQuantityClickListener == null) {
                    resetQuantityClickListener = new ResetQuantityClickListener();
                }
                resetQuantityListener = resetQuantityClickListener.setValue(viewModel);
                if (decimalClickListener == null) {
                    decimalClickListener = new DecimalClickListener();
                }
                decimalListener = decimalClickListener.setValue(viewModel);
                if (fourClickListener == null) {
                    fourClickListener = new FourClickListener();
                }
                fourListener = fourClickListener.setValue(viewModel);
                if (nineClickListener == null) {
                    nineClickListener = new NineClickListener();
                }
                nineListener = nineClickListener.setValue(viewModel);
                if (sixClickListener == null) {
                    sixClickListener = new SixClickListener();
                }
                sixListener = sixClickListener.setValue(viewModel);
                if (deleteClickListener == null) {
                    deleteClickListener = new DeleteClickListener();
                }
                deleteListener = deleteClickListener.setValue(viewModel);
                if (twoClickListener == null) {
                    twoClickListener = new TwoClickListener();
                }
                twoListener = twoClickListener.setValue(viewModel);
                if (minusClickListener == null) {
                    minusClickListener = new MinusClickListener();
                }
                minusListener = minusClickListener.setValue(viewModel);
                if (oneClickListener == null) {
                    oneClickListener = new OneClickListener();
                }
                oneListener = oneClickListener.setValue(viewModel);
                if (zeroClickListener == null) {
                    zeroClickListener = new ZeroClickListener();
                }
                zeroListener = zeroClickListener.setValue(viewModel);
                if (eightClickListener == null) {
                    eightClickListener = new EightClickListener();
                }
                eightListener = eightClickListener.setValue(viewModel);
                if (threeClickListener == null) {
                    threeClickListener = new ThreeClickListener();
                }
                threeListener = threeClickListener.setValue(viewModel);
                if (resetPriceClickListener == null) {
                    resetPriceClickListener = new ResetPriceClickListener();
                }
                resetPriceListener = resetPriceClickListener.setValue(viewModel);
                if (fiveClickListener == null) {
                    fiveClickListener = new FiveClickListener();
                }
                fiveListener = fiveClickListener.setValue(viewModel);
            }
            // Registers isValid at slot 1 even when it is null, which also drops any field
            // registered there before; a null value unboxes to false.
            if ((dirtyFlags & 0x403L) != 0L) {
                ObservableField<Boolean> validField = viewModel != null ? viewModel.isValid : null;
                updateRegistration(1, validField);
                valid = safeUnbox(validField != null ? validField.get() : null);
            }
            // 0x501 combines the view model flag, the product groups info flag and the all-views
            // flag.
            if ((dirtyFlags & 0x501L) != 0L && viewModel != null) {
                productGroupsInfo = viewModel.getDisplayName();
            }
            // The item binding and the list are read together so setAdapter always receives a
            // matching pair; the list is watched at slot 3.
            if ((dirtyFlags & 0x409L) != 0L) {
                if (viewModel != null) {
                    productGroupBinding = viewModel.productGroupItemBinding;
                    productGroups = viewModel.productGroups;
                }
                updateRegistration(3, productGroups);
            }
            // vatItemBinding and vatLevels are read as a pair for itemList, with the list watched
            // at slot 7.
            if ((dirtyFlags & 0x481L) != 0L) {
                if (viewModel != null) {
                    itemBinding = viewModel.vatItemBinding;
                    items = viewModel.vatLevels;
                }
                updateRegistration(7, items);
            }
            // priceText is watched at slot 2; if the field is null, priceValue stays null and
            // discountField is set to null text.
            if ((dirtyFlags & 0x405L) != 0L) {
                ObservableField<String> price = viewModel != null ? viewModel.priceText : null;
                updateRegistration(2, price);
                if (price != null) {
                    priceValue = price.get();
                }
            }
            // quantityText is watched at slot 4 and read only when it is non-null.
            if ((dirtyFlags & 0x411L) != 0L) {
                ObservableField<String> quantity = viewModel != null ? viewModel.quantityText : null;
                updateRegistration(4, quantity);
                if (quantity != null) {
                    quantityValue = quantity.get();
                }
            }
            // When hasMultipleVats is false or null, or there is no model, itemsVisibility becomes
            // GONE; otherwise it stays 0, which is View.VISIBLE.
            long itemsVisibleFlags = dirtyFlags & 0x421L;
            if (itemsVisibleFlags != 0L) {
                ObservableField<Boolean> itemsVisibleField = viewModel != null ? viewModel.hasMultipleVats : null;
                updateRegistration(5, itemsVisibleField);
                boolean itemsVisible = safeUnbox(itemsVisibleField != null ? itemsVisibleField.get() : null);
                if (itemsVisibleFlags != 0L) {
                    dirtyFlags |= itemsVisible ? 4096L : 2048L;
                }
                if (!itemsVisible) {
                    itemsVisibility = View.GONE;
                }
            }
            // 0x601 combines the view model flag, the items info flag and the all-views flag;
            // without a model the summary text is set to null.
            itemsInfo = (dirtyFlags & 0x601L) != 0L && viewModel != null ? viewModel.getVatRateText() : null;
            // customName is watched at slot 6 and feeds both nameField and priceLabel below.
            if ((dirtyFlags & 0x441L) != 0L) {
                ObservableField<String> description = viewModel != null ? viewModel.customName : null;
                updateRegistration(6, description);
                if (description != null) {
                    descriptionValue = description.get();
                }
            }
        }
        // itemList, titleText and subtitleText share one visibility value, so they are shown or
        // hidden together.
        if ((dirtyFlags & 0x421L) != 0L) {
            this.itemList.setVisibility(itemsVisibility);
            this.titleText.setVisibility(itemsVisibility);
            this.subtitleText.setVisibility(itemsVisibility);
        }
        if ((dirtyFlags & 0x481L) != 0L) {
            // Hands the VAT item binding and the vatLevels list to itemList; the remaining
            // arguments are passed as null.
            BindingRecyclerViewAdapters.setAdapter(this.itemList, itemBinding, items, null, null, null, null);
        }
        if ((dirtyFlags & 0x601L) != 0L) {
            TextViewBindingAdapter.setText(this.summaryText, itemsInfo);
        }
        // The confirm button is enabled only while isValid holds true.
        if ((dirtyFlags & 0x403L) != 0L) {
            ((Button) this.confirmAddButton).setEnabled(valid);
        }
        // With a null model every listener here is null, which clears the click handlers. Key
        // buttons do not follow digit order: keyButton10 sends zero, keyButton11 sends
        // onDoubleZeroClick and keyButton12 sends backspace.
        if ((dirtyFlags & 0x401L) != 0L) {
            this.keyButton11.setOnClickListener(decimalListener);
            this.keyButton12.setOnClickListener(deleteListener);
            this.keyButton8.setOnClickListener(eightListener);
            this.keyButton5.setOnClickListener(fiveListener);
            this.keyButton4.setOnClickListener(fourListener);
            this.keyButton9.setOnClickListener(nineListener);
            this.keyButton1.setOnClickListener(oneListener);
            this.keyButton7.setOnClickListener(sevenListener);
            this.keyButton6.setOnClickListener(sixListener);
            this.keyButton3.setOnClickListener(threeListener);
            this.keyButton2.setOnClickListener(twoListener);
            this.keyButton10.setOnClickListener(zeroListener);
            this.cancelButton.setOnClickListener(clearListener);
            this.backButton.setOnClickListener(minusListener);
            this.closeButton.setOnClickListener(plusListener);
            this.extraButton.setOnClickListener(resetPriceListener);
            this.saveButton.setOnClickListener(resetQuantityListener);
        }
        // nameField and priceLabel both show customName.
        if ((dirtyFlags & 0x441L) != 0L) {
            TextViewBindingAdapter.setText(this.nameField, descriptionValue);
            TextViewBindingAdapter.setText(this.priceLabel, descriptionValue);
        }
        // The watchers are attached only on the all-views flag, so they are added once; they keep
        // working after a model swap because each one reads the current model when it fires.
        if ((dirtyFlags & 0x400L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.nameField, null, null, null, descriptionAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.discountField, null, null, null, priceAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.quantityField, null, null, null, quantityAttrChanged);
        }
        // discountField shows priceText, the same field that priceAttrChanged writes into.
        if ((dirtyFlags & 0x405L) != 0L) {
            TextViewBindingAdapter.setText(this.discountField, priceValue);
        }
        if ((dirtyFlags & 0x411L) != 0L) {
            TextViewBindingAdapter.setText(this.quantityField, quantityValue);
        }
        // unitLabel shows getDisplayName, which is re-read on 0x100 or on a model change.
        if ((dirtyFlags & 0x501L) != 0L) {
            TextViewBindingAdapter.setText(this.unitLabel, productGroupsInfo);
        }
        if ((dirtyFlags & 0x409L) != 0L) {
            // modifierList gets productGroupItemBinding with productGroups, the pair read under
            // mask 0x409.
            BindingRecyclerViewAdapters.setAdapter(this.modifierList, productGroupBinding, productGroups, null, null, null, null);
        }
    }

    // Listener Stub Implementations
    public static class ClearClickListener implements View.OnClickListener {
        /**
         * The model this click is sent to; it is replaced on each binding pass that has a model.
         */
        private PriceEditViewModel value;

        /**
         * Returns null for a null model, so setOnClickListener(null) removes the handler instead
         * of attaching one; otherwise returns this same object.
         */
        public ClearClickListener setValue(PriceEditViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Attached to cancelButton; sends the click to the model set by the latest setValue.
            value.onClearPrice(view);
        }
    }

    /**
     * Attached to closeButton; each click calls onIncrementQuantity on the current model.
     */
    public static class PlusClickListener implements View.OnClickListener {
        private PriceEditViewModel value;

        public PlusClickListener setValue(PriceEditViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onIncrementQuantity(view);
        }
    }

    /**
     * Attached to keyButton7; forwards clicks to onSevenClick.
     */
    public static class SevenClickListener implements View.OnClickListener {
        private PriceEditViewModel value;

        public SevenClickListener setValue(PriceEditViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onSevenClick(view);
        }
    }

    /**
     * Attached to saveButton; forwards clicks to onResetQuantity.
     */
    public static class ResetQuantityClickListener implements View.OnClickListener {
        private PriceEditViewModel value;

        public ResetQuantityClickListener setValue(PriceEditViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onResetQuantity(view);
        }
    }

    /**
     * Attached to keyButton11; forwards clicks to onDoubleZeroClick.
     */
    public static class DecimalClickListener implements View.OnClickListener {
        private PriceEditViewModel value;

        public DecimalClickListener setValue(PriceEditViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onDoubleZeroClick(view);
        }
    }

    /**
     * Attached to keyButton4; forwards clicks to onFourClick.
     */
    public static class FourClickListener implements View.OnClickListener {
        private PriceEditViewModel value;

        public FourClickListener setValue(PriceEditViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onFourClick(view);
        }
    }

    /**
     * Attached to keyButton9; forwards clicks to onNineClick.
     */
    public static class NineClickListener implements View.OnClickListener {
        private PriceEditViewModel value;

        public NineClickListener setValue(PriceEditViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onNineClick(view);
        }
    }

    /**
     * Attached to keyButton6; forwards clicks to onSixClick.
     */
    public static class SixClickListener implements View.OnClickListener {
        private PriceEditViewModel value;

        public SixClickListener setValue(PriceEditViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onSixClick(view);
        }
    }

    /**
     * Attached to keyButton12; forwards clicks to onBackspaceClick.
     */
    public static class DeleteClickListener implements View.OnClickListener {
        private PriceEditViewModel value;

        public DeleteClickListener setValue(PriceEditViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onBackspaceClick(view);
        }
    }

    /**
     * Attached to keyButton2; forwards clicks to onTwoClick.
     */
    public static class TwoClickListener implements View.OnClickListener {
        private PriceEditViewModel value;

        public TwoClickListener setValue(PriceEditViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onTwoClick(view);
        }
    }

    /**
     * Attached to backButton; each click calls onDecrementQuantity.
     */
    public static class MinusClickListener implements View.OnClickListener {
        private PriceEditViewModel value;

        public MinusClickListener setValue(PriceEditViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onDecrementQuantity(view);
        }
    }

    /**
     * Attached to keyButton1; forwards clicks to onOneClick.
     */
    public static class OneClickListener implements View.OnClickListener {
        private PriceEditViewModel value;

        public OneClickListener setValue(PriceEditViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onOneClick(view);
        }
    }

    /**
     * Attached to keyButton10; forwards clicks to onZeroClick.
     */
    public static class ZeroClickListener implements View.OnClickListener {
        private PriceEditViewModel value;

        public ZeroClickListener setValue(PriceEditViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onZeroClick(view);
        }
    }

    /**
     * Attached to keyButton8; forwards clicks to onEightClick.
     */
    public static class EightClickListener implements View.OnClickListener {
        private PriceEditViewModel value;

        public EightClickListener setValue(PriceEditViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onEightClick(view);
        }
    }

    /**
     * Attached to keyButton3; forwards clicks to onThreeClick.
     */
    public static class ThreeClickListener implements View.OnClickListener {
        private PriceEditViewModel value;

        public ThreeClickListener setValue(PriceEditViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onThreeClick(view);
        }
    }

    /**
     * Attached to extraButton; forwards clicks to onClearPrice, the same model method
     * ClearClickListener calls.
     */
    public static class ResetPriceClickListener implements View.OnClickListener {
        private PriceEditViewModel value;

        public ResetPriceClickListener setValue(PriceEditViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onClearPrice(view);
        }
    }

    /**
     * Attached to keyButton5; forwards clicks to onFiveClick.
     */
    public static class FiveClickListener implements View.OnClickListener {
        private PriceEditViewModel value;

        public FiveClickListener setValue(PriceEditViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onFiveClick(view);
        }
    }
}
