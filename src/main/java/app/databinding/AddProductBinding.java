/*
 * Connects the views of a product-editing screen to an AddProductViewModel and keeps them in step.
 * Change notices from the view model and from its quantityInput and percentageInput observable
 * fields arrive through onFieldChange, which only sets bits in dirtyFlags. executeBindings later
 * takes and clears those bits under the lock and pushes only the affected strings, click listeners
 * and toolbar title into the views. Text typed into the two input fields flows back the other way
 * through two InverseBindingListener watchers that write into the view model's observable fields.
 * With no view model set, every bound value is null, so the views get null text and no click
 * listeners.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.viewmodels.AddProductViewModel;
import fi.solmiokassa.restaurant.R;


/**
 * Extends ProductEditScreenBinding, which supplies the typed view fields and the viewModel field
 * read throughout this class.
 */
public class AddProductBinding extends ProductEditScreenBinding
{
    /**
     * The root view from slot 0 of the mapped array; the parent binding has no field for it.
     */
    private final ConstraintLayout rootLayout;
    /**
     * Click listener instances are cached in these fields. Each is created on the first bind that
     * has a view model and is reused afterwards, pointed at the current model on every rebind.
     */
    private AcceptClickListener acceptListener;
    private CancelClickListener cancelListener;
    /**
     * Bit layout: 0x1 means the view model was replaced or all its properties changed; 0x2 means
     * percentageInput changed; 0x4 means quantityInput changed; 0x8, 0x10, 0x20 and 0x40 mean view
     * model properties 73, 45, 12 and 71 changed; 0x80 means a full rebind. It starts at -1, but
     * the constructor's invalidateAll overwrites it with 0x80. Every read and write is made under
     * synchronized(this).
     */
    private long dirtyFlags = -1L;
    private DiscountClickListener discountListener;
    private PriceClickListener priceListener;
    private QuantityClickListener quantityListener;
    private SetDiscountClickListener setDiscountListener;
    private SetQuantityClickListener setQuantityListener;
    /**
     * Reverse half of a two-way binding. It reads firstInputField's current text and stores it in
     * viewModel.quantityInput. Because that field is registered as local field 2, the store sets
     * bit 0x4, and the next rebind writes the same text back into firstInputField.
     */
    private final InverseBindingListener priceTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String value = TextViewBindingAdapter.getTextString(AddProductBinding.this.firstInputField);
            final AddProductViewModel viewModel = AddProductBinding.this.viewModel;
            // Text changes made before a view model, or its field, exists are dropped rather than
            // kept.
            if (viewModel != null) {
                final ObservableField quantityInput = viewModel.quantityInput;
                if (quantityInput != null) {
                    quantityInput.set(value);
                }
            }
        }
    };
    /**
     * Reverse binding for secondInputField. It stores the typed text in viewModel.percentageInput,
     * which is local field 1, so the store sets bit 0x2 and is written back through mask 0x83.
     */
    private final InverseBindingListener quantityTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String value = TextViewBindingAdapter.getTextString(AddProductBinding.this.secondInputField);
            final AddProductViewModel viewModel = AddProductBinding.this.viewModel;
            if (viewModel != null) {
                final ObservableField percentageInput = viewModel.percentageInput;
                if (percentageInput != null) {
                    percentageInput.set(value);
                }
            }
        }
    };
    /**
     * Null because this layout has no included layouts that need their own bindings.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view IDs to array slots 15 to 37 for views that mapBindings finds by ID. The lower
     * slots are filled from the binding tags it finds on the other views.
     */
    private static final SparseIntArray viewIdsByIndex;
    
    static {
        viewIdsByIndex = new SparseIntArray();
        AddProductBinding.viewIdsByIndex.put(R.id.add_product_price_title, 15);
        AddProductBinding.viewIdsByIndex.put(R.id.add_product_quantity_title, 16);
        AddProductBinding.viewIdsByIndex.put(R.id.add_product_discount_title, 17);
        AddProductBinding.viewIdsByIndex.put(R.id.divider, 18);
        AddProductBinding.viewIdsByIndex.put(R.id.add_product_total_title, 19);
        AddProductBinding.viewIdsByIndex.put(R.id.add_product_divider, 20);
        AddProductBinding.viewIdsByIndex.put(R.id.add_product_set_quantity, 21);
        AddProductBinding.viewIdsByIndex.put(R.id.add_product_set_discount, 22);
        AddProductBinding.viewIdsByIndex.put(R.id.add_product_percentage, 23);
        AddProductBinding.viewIdsByIndex.put(R.id.add_product_cancel, 24);
        AddProductBinding.viewIdsByIndex.put(R.id.add_product_accept, 25);
        AddProductBinding.viewIdsByIndex.put(R.id.guideline_vertical_divider, 26);
        AddProductBinding.viewIdsByIndex.put(R.id.guideline_vertical_center, 27);
        AddProductBinding.viewIdsByIndex.put(R.id.guideline_vertical_button_space_1, 28);
        AddProductBinding.viewIdsByIndex.put(R.id.guideline_vertical_button_space_2, 29);
        AddProductBinding.viewIdsByIndex.put(R.id.guideline_vertical_button_space_3, 30);
        AddProductBinding.viewIdsByIndex.put(R.id.guideline_horizontal_10_percent, 31);
        AddProductBinding.viewIdsByIndex.put(R.id.guideline_horizontal_30_percent, 32);
        AddProductBinding.viewIdsByIndex.put(R.id.guideline_horizontal_45_percent, 33);
        AddProductBinding.viewIdsByIndex.put(R.id.guideline_horizontal_51_percent, 34);
        AddProductBinding.viewIdsByIndex.put(R.id.guideline_horizontal_68_percent, 35);
        AddProductBinding.viewIdsByIndex.put(R.id.guideline_horizontal_83_percent, 36);
        AddProductBinding.viewIdsByIndex.put(R.id.guideline_horizontal_86_percent, 37);
        includedLayouts = null;
    }
    
    /**
     * mapBindings walks the view tree and fills a 38-slot array, indexed as above, which the
     * private constructor then casts into the parent's typed fields.
     */
    public AddProductBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 38, AddProductBinding.includedLayouts, AddProductBinding.viewIdsByIndex));
    }
    
    /**
     * The 3 passed to super is the number of observable local fields: 0 is the view model, 1 is
     * percentageInput and 2 is quantityInput, matching the ids later given to updateRegistration.
     * The casts must follow the parent constructor's parameter order exactly, or a view would land
     * in the wrong field or fail its cast.
     */
    private AddProductBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 3, (Button)array[25], (Button)array[24], (TextView)array[4], (TextView)array[17], (ImageView)array[20], (EditText)array[6], (EditText)array[13], (Button)array[8], (TextView)array[23], (Button)array[11], (Button)array[7], (Button)array[10], (Button)array[12], (TextView)array[15], (TextView)array[3], (TextView)array[16], (ImageButton)array[14], (ImageButton)array[9], (TextView)array[22], (TextView)array[21], (Toolbar)array[1], (TextView)array[5], (TextView)array[19], (TextView)array[2], (ImageView)array[18], (Guideline)array[31], (Guideline)array[32], (Guideline)array[33], (Guideline)array[34], (Guideline)array[35], (Guideline)array[36], (Guideline)array[37], (Guideline)array[28], (Guideline)array[29], (Guideline)array[30], (Guideline)array[27], (Guideline)array[26]);
        // The bound views carried binding tags so mapBindings could find them. Once they are found
        // the tags are cleared, leaving each view's tag free.
        this.firstLabel.setTag((Object)null);
        this.firstInputField.setTag((Object)null);
        this.secondInputField.setTag((Object)null);
        this.thirdButton.setTag((Object)null);
        this.fourthButton.setTag((Object)null);
        this.fifthButton.setTag((Object)null);
        this.sixthButton.setTag((Object)null);
        this.seventhButton.setTag((Object)null);
        this.fifthLabel.setTag((Object)null);
        this.firstImageButton.setTag((Object)null);
        this.secondImageButton.setTag((Object)null);
        this.toolbar.setTag((Object)null);
        this.ninthLabel.setTag((Object)null);
        this.eleventhLabel.setTag((Object)null);
        this.rootLayout = (ConstraintLayout)array[0];
        ((View)this.rootLayout).setTag((Object)null);
        // Stores this binding on the root view so it can later be looked up from that view.
        this.setRootTag(view);
        // Sets bit 0x80 and schedules the first executeBindings, which fills every view and
        // attaches the text watchers.
        this.invalidateAll();
    }
    
    /**
     * Turns a view model property id into a dirty bit. Id 0 means every property changed and maps
     * to 0x1, which every mask in executeBindings includes. Example: property 45 changes, bit 0x10
     * is set, and of the masks only 0x91 matches it, so only fifthLabel is refreshed with
     * getQuantityText. Any other id returns false, so no rebind is scheduled for it.
     */
    private boolean onChangeViewModel(final AddProductViewModel addProductViewModel, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        if (n == 73) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        if (n == 45) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
                return true;
            }
        }
        if (n == 12) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
                return true;
            }
        }
        if (n == 71) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Handles local field 1, which holds the percentageInput field. A change of its value (id 0)
     * sets 0x2, and mask 0x83 then rewrites secondInputField.
     */
    private boolean onChangePriceText(final ObservableField field, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Handles local field 2, which holds the quantityInput field. A value change sets 0x4, and
     * mask 0x85 then rewrites firstInputField.
     */
    private boolean onChangeQuantityText(final ObservableField field, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Reports true while any bit is set, including from construction until the first
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 128L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        if (n == 0) {
            return this.onChangeViewModel((AddProductViewModel)o, n2);
        }
        if (n == 1) {
            return this.onChangePriceText((ObservableField)o, n2);
        }
        if (n != 2) {
            return false;
        }
        return this.onChangeQuantityText((ObservableField)o, n2);
    }
    
    @Override
    public boolean setVariable(final int n, final Object o) {
        boolean b = true;
        if (77 == n) {
            this.setViewModel((AddProductViewModel)o);
            return b;
        }
        b = false;
        return b;
    }
    
    /**
     * updateRegistration(0, ...) stops observing the previous model and starts observing this one.
     * Bit 0x1 then forces every value taken from the model to be recomputed. A null model is
     * accepted: the next bind writes null text and removes the click listeners.
     */
    public void setViewModel(final AddProductViewModel viewModel) {
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(77);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Reads the view model field once so all values in this pass come from the same instance,
        // even if setViewModel runs meanwhile.
        final AddProductViewModel viewModel = this.viewModel;
        QuantityClickListener quantityClickListener;
        CancelClickListener cancelClickListener;
        DiscountClickListener discountClickListener;
        PriceClickListener priceClickListener;
        SetDiscountClickListener setDiscountClickListener;
        String title;
        SetQuantityClickListener setQuantityClickListener;
        AcceptClickListener acceptClickListener;
        String priceText;
        String quantityText;
        String discountText;
        String totalText;
        String percentageInputText;
        String quantityInputText;
        // 0xFF covers every bit. If none is set, every local is null, and no write below runs
        // because each one is guarded by its own mask.
        if ((0xFFL & dirtyFlags) != 0x0L) {
            // 0x81 means the model was replaced or a full rebind was asked for. Listeners and
            // title are refreshed only then, because no observed property feeds them. Example:
            // after setViewModel, dirtyFlags is 0x1, so this branch runs and so do all the text
            // masks below.
            if ((dirtyFlags & 0x81L) != 0x0L && viewModel != null) {
                // Each listener is created once and then pointed at the current model; its
                // setViewModel returns the listener itself when given a non-null model.
                QuantityClickListener listener = this.quantityListener;
                if (listener == null) {
                    listener = new QuantityClickListener();
                    this.quantityListener = listener;
                }
                quantityClickListener = listener.setViewModel(viewModel);
                CancelClickListener listener2 = this.cancelListener;
                if (listener2 == null) {
                    listener2 = new CancelClickListener();
                    this.cancelListener = listener2;
                }
                cancelClickListener = listener2.setViewModel(viewModel);
                DiscountClickListener listener3 = this.discountListener;
                if (listener3 == null) {
                    listener3 = new DiscountClickListener();
                    this.discountListener = listener3;
                }
                discountClickListener = listener3.setViewModel(viewModel);
                PriceClickListener listener4 = this.priceListener;
                if (listener4 == null) {
                    listener4 = new PriceClickListener();
                    this.priceListener = listener4;
                }
                priceClickListener = listener4.setViewModel(viewModel);
                SetDiscountClickListener listener5 = this.setDiscountListener;
                if (listener5 == null) {
                    listener5 = new SetDiscountClickListener();
                    this.setDiscountListener = listener5;
                }
                setDiscountClickListener = listener5.setViewModel(viewModel);
                title = viewModel.getTitle();
                SetQuantityClickListener listener6 = this.setQuantityListener;
                if (listener6 == null) {
                    listener6 = new SetQuantityClickListener();
                    this.setQuantityListener = listener6;
                }
                setQuantityClickListener = listener6.setViewModel(viewModel);
                AcceptClickListener listener7 = this.acceptListener;
                if (listener7 == null) {
                    listener7 = new AcceptClickListener();
                    this.acceptListener = listener7;
                }
                acceptClickListener = listener7.setViewModel(viewModel);
            }
            else {
                // With no view model, the null listeners set below remove any earlier click
                // handlers.
                quantityClickListener = null;
                setDiscountClickListener = null;
                title = null;
                discountClickListener = null;
                priceClickListener = null;
                setQuantityClickListener = null;
                acceptClickListener = null;
                cancelClickListener = null;
            }
            // Each text is fetched when its own property bit, 0x1 or 0x80 is set. For example,
            // 0x89 is 0x80, 0x08 and 0x01 together, so getPriceText runs on a full rebind, on a
            // model swap and when property 73 changes.
            priceText = (dirtyFlags & 0x89L) != 0x0L && viewModel != null ? viewModel.getPriceText() : null;
            quantityText = (dirtyFlags & 0x91L) != 0x0L && viewModel != null ? viewModel.getQuantityText() : null;
            if ((dirtyFlags & 0xA1L) != 0x0L && viewModel != null) {
                discountText = viewModel.getDiscountText();
            }
            else {
                discountText = null;
            }
            if ((dirtyFlags & 0xC1L) != 0x0L && viewModel != null) {
                totalText = viewModel.getTotalText();
            }
            else {
                totalText = null;
            }
            // Re-registers local field 1 to the current model's percentageInput. After a model
            // swap the old model's field no longer triggers rebinds, and a null model just removes
            // the registration.
            if ((dirtyFlags & 0x83L) != 0x0L) {
                final ObservableField percentageInput = (viewModel != null) ? viewModel.percentageInput : null;
                this.updateRegistration(1, percentageInput);
                if (percentageInput != null) {
                    percentageInputText = (String)percentageInput.get();
                }
                else {
                    percentageInputText = null;
                }
            }
            else {
                percentageInputText = null;
            }
            // Same re-registration for local field 2 and the current model's quantityInput.
            if ((dirtyFlags & 0x85L) != 0x0L) {
                final ObservableField quantityInput = (viewModel != null) ? viewModel.quantityInput : null;
                this.updateRegistration(2, quantityInput);
                if (quantityInput != null) {
                    quantityInputText = (String)quantityInput.get();
                }
                else {
                    quantityInputText = null;
                }
            }
            else {
                quantityInputText = null;
            }
        }
        else {
            // Nothing is dirty, so nothing is read. These nulls are never written to views because
            // every write below is guarded by a mask.
            quantityInputText = null;
            quantityClickListener = null;
            setDiscountClickListener = null;
            title = null;
            discountClickListener = null;
            priceClickListener = null;
            setQuantityClickListener = null;
            acceptClickListener = null;
            percentageInputText = null;
            discountText = null;
            cancelClickListener = null;
            priceText = null;
            quantityText = null;
            totalText = null;
        }
        // firstLabel shows the discount text whenever property 12, the model or a full rebind is
        // dirty.
        if ((dirtyFlags & 0xA1L) != 0x0L) {
            TextViewBindingAdapter.setText(this.firstLabel, discountText);
        }
        // firstInputField receives quantityInput's value, which is the same field its own watcher
        // writes into.
        if ((dirtyFlags & 0x85L) != 0x0L) {
            TextViewBindingAdapter.setText(this.firstInputField, quantityInputText);
        }
        // Text watchers are attached only on the first full binding
        if ((dirtyFlags & 0x80L) != 0x0L) {
            TextViewBindingAdapter.setTextWatcher(this.firstInputField, null, null, null, this.priceTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.secondInputField, null, null, null, this.quantityTextWatcher);
        }
        // secondInputField receives percentageInput's value, which is the same field its own
        // watcher writes into.
        if ((dirtyFlags & 0x83L) != 0x0L) {
            TextViewBindingAdapter.setText(this.secondInputField, percentageInputText);
        }
        // Button wiring: thirdButton decrements quantity, fourthButton raises the percentage by
        // five, fifthButton increments quantity, sixthButton increments the percentage,
        // seventhButton raises it by ten, firstImageButton resets the percentage, and
        // secondImageButton resets the quantity. The toolbar title is set in the same step.
        if ((dirtyFlags & 0x81L) != 0x0L) {
            ((View)this.thirdButton).setOnClickListener(priceClickListener);
            ((View)this.fourthButton).setOnClickListener(discountClickListener);
            ((View)this.fifthButton).setOnClickListener(cancelClickListener);
            ((View)this.sixthButton).setOnClickListener(quantityClickListener);
            ((View)this.seventhButton).setOnClickListener(acceptClickListener);
            ((View)this.firstImageButton).setOnClickListener(setQuantityClickListener);
            ((View)this.secondImageButton).setOnClickListener(setDiscountClickListener);
            this.toolbar.setTitle((CharSequence)title);
        }
        // fifthLabel shows the quantity text (property 45).
        if ((dirtyFlags & 0x91L) != 0x0L) {
            TextViewBindingAdapter.setText(this.fifthLabel, quantityText);
        }
        // ninthLabel shows the total text (property 71).
        if ((dirtyFlags & 0xC1L) != 0x0L) {
            TextViewBindingAdapter.setText(this.ninthLabel, totalText);
        }
        // eleventhLabel shows the price text (property 73).
        if ((dirtyFlags & 0x89L) != 0x0L) {
            TextViewBindingAdapter.setText(this.eleventhLabel, priceText);
        }
    }
    
    /**
     * Bound to seventhButton. A click calls incrementPercentageByTen on the view model last given
     * to setViewModel, which returns null for a null model so that no listener is installed.
     */
    public static class AcceptClickListener implements View.OnClickListener
    {
        private AddProductViewModel viewModel;
        
        public AcceptClickListener setViewModel(final AddProductViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
        
        @Override
        public void onClick(final View view) {
            this.viewModel.incrementPercentageByTen(view);
        }
    }
    
    /**
     * Bound to fifthButton. A click calls incrementQuantity on the stored view model.
     */
    public static class CancelClickListener implements View.OnClickListener
    {
        private AddProductViewModel viewModel;
        
        public CancelClickListener setViewModel(final AddProductViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
        
        @Override
        public void onClick(final View view) {
            this.viewModel.incrementQuantity(view);
        }
    }
    
    /**
     * Bound to fourthButton. A click calls incrementPercentageByFive on the stored view model.
     */
    public static class DiscountClickListener implements View.OnClickListener
    {
        private AddProductViewModel viewModel;
        
        public DiscountClickListener setViewModel(final AddProductViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
        
        @Override
        public void onClick(final View view) {
            this.viewModel.incrementPercentageByFive(view);
        }
    }
    
    /**
     * Bound to thirdButton. A click calls decrementQuantity on the stored view model.
     */
    public static class PriceClickListener implements View.OnClickListener
    {
        private AddProductViewModel viewModel;
        
        public PriceClickListener setViewModel(final AddProductViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
        
        @Override
        public void onClick(final View view) {
            this.viewModel.decrementQuantity(view);
        }
    }
    
    /**
     * Bound to sixthButton. A click calls incrementPercentage on the stored view model.
     */
    public static class QuantityClickListener implements View.OnClickListener
    {
        private AddProductViewModel viewModel;
        
        public QuantityClickListener setViewModel(final AddProductViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
        
        @Override
        public void onClick(final View view) {
            this.viewModel.incrementPercentage(view);
        }
    }
    
    /**
     * Bound to secondImageButton. A click calls resetQuantity on the stored view model.
     */
    public static class SetDiscountClickListener implements View.OnClickListener
    {
        private AddProductViewModel viewModel;
        
        public SetDiscountClickListener setViewModel(final AddProductViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
        
        @Override
        public void onClick(final View view) {
            this.viewModel.resetQuantity(view);
        }
    }
    
    /**
     * Bound to firstImageButton. A click calls resetPercentage on the stored view model.
     */
    public static class SetQuantityClickListener implements View.OnClickListener
    {
        private AddProductViewModel viewModel;
        
        public SetQuantityClickListener setViewModel(final AddProductViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
        
        @Override
        public void onClick(final View view) {
            this.viewModel.resetPercentage(view);
        }
    }
}
