/*
 * Binds an AddProductViewModel to the add-product screen, whose views are held by the
 * PinPadBinding superclass. Text views show the view model's title, price, quantity, discount and
 * total strings. Two inputs are bound both ways to quantityInput and percentageInput. Eleven
 * buttons forward clicks to the view model's increment, decrement and reset methods. A new view
 * model, a change notification from it or from either observable field, or a full invalidation
 * sets a bit in mDirtyFlags. executeBindings later takes and clears those bits and refreshes only
 * the views whose masks overlap them, while typed edits flow back through the two
 * InverseBindingListener fields.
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

import fi.synemex.solmioqs.viewmodels.AddProductViewModel;
import fi.solmiokassa.restaurant.R;

public class AddProductBinding2 extends PinPadBinding {

  /**
   * There are no included layouts, so mapBindings only resolves plain views by tag and by id.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to their slots in the bindings array; slots 19 to 33 are views found by id
   * rather than by binding tag, and the constructor passes them on to the superclass without
   * binding anything to them here.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.price_info_container, 19);
    sViewsWithIds.put(R.id.add_product_price_title, 20);
    sViewsWithIds.put(R.id.add_product_quantity_title, 21);
    sViewsWithIds.put(R.id.add_product_discount_title, 22);
    sViewsWithIds.put(R.id.divider, 23);
    sViewsWithIds.put(R.id.add_product_total_title, 24);
    sViewsWithIds.put(R.id.product_quantity_container, 25);
    sViewsWithIds.put(R.id.add_product_set_quantity, 26);
    sViewsWithIds.put(R.id.product_quantity_buttons, 27);
    sViewsWithIds.put(R.id.add_product_set_discount, 28);
    sViewsWithIds.put(R.id.add_product_percentage, 29);
    sViewsWithIds.put(R.id.product_discount_buttons, 30);
    sViewsWithIds.put(R.id.add_product_divider, 31);
    sViewsWithIds.put(R.id.add_product_cancel, 32);
    sViewsWithIds.put(R.id.add_product_accept, 33);
  }

  // views
  private final ConstraintLayout rootLayout;
  // cached click listeners, rebound to the current view model
  private DeleteClickListener deleteListener;
  /**
   * Each listener is created lazily on its first bind and then reused, rebound on every pass to
   * whichever view model executeBindings sees.
   */
  private ClearClickListener clearListener;
  private BackClickListener backListener;
  private DigitOneClickListener digitOneListener;
  private DigitTwoClickListener digitTwoListener;
  private DigitThreeClickListener digitThreeListener;
  private DigitFourClickListener digitFourListener;
  private DigitFiveClickListener digitFiveListener;
  private DigitSixClickListener digitSixListener;
  private BackspaceClickListener backspaceListener;
  private MenuClickListener menuListener;
  /**
   * Reverse half of the two-way binding on pinInput: a text change is copied into
   * viewModel.quantityInput, and that field's notification then sets bit 0x4 so the value comes
   * back through executeBindings.
   */
  private InverseBindingListener quantityCallback =
      new InverseBindingListener() {
        @Override
        public void onChange() {
          // Inverse of viewModel.quantityInput
          String value = TextViewBindingAdapter.getTextString(pinInput);
          // Set value of viewModel.quantityInput
          AddProductViewModel viewModelQuantity = viewModel;
          // While no view model is bound, typed text is not stored anywhere.
          if (viewModelQuantity != null) {
            ObservableField<String> quantityText = viewModelQuantity.quantityInput;
            boolean quantityTextJavaLangObjectNull;
            quantityTextJavaLangObjectNull = (quantityText) != (null);
            if (quantityTextJavaLangObjectNull) {
              quantityText.set(value);
            }
          }
        }
      };
  /**
   * Reverse half of the two-way binding on confirmInput, writing into viewModel.percentageInput. It
   * does nothing when either the view model or that field is null.
   */
  private InverseBindingListener discountCallback =
      new InverseBindingListener() {
        @Override
        public void onChange() {
          // Inverse of viewModel.percentageInput
          String value = TextViewBindingAdapter.getTextString(confirmInput);
          // Set value of viewModel.percentageInput
          AddProductViewModel viewModelDiscount = viewModel;
          if (viewModelDiscount != null) {
            ObservableField<String> discountText = viewModelDiscount.percentageInput;
            boolean discountTextJavaLangObjectNull;
            discountTextJavaLangObjectNull = (discountText) != (null);
            if (discountTextJavaLangObjectNull) {
              discountText.set(value);
            }
          }
        }
      };
  /**
   * Pending-change bits: 0x1 view model replaced or notified as a whole, 0x2 percentageInput, 0x4
   * quantityInput, 0x8 to 0x40 single view model properties, 0x80 full invalidation. It starts
   * with every bit set until the constructor's invalidateAll replaces it with 0x80, and every
   * access is synchronized on this.
   */
  private long mDirtyFlags = -1;

  /**
   * Entry point for an inflated view: mapBindings collects 34 views, slots 0 to 33, into the array
   * that the private constructor unpacks.
   */
  public AddProductBinding2(
      DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
  }
  private AddProductBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the count of observed local slots: slot 0 the view model, slot 1 percentageInput, slot
    // 2 quantityInput.
    super(bindingComponent, root, 3
        , (android.widget.Button) bindings[33]
        , (android.widget.Button) bindings[32]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[22]
        , (android.widget.ImageView) bindings[31]
        , (android.widget.EditText) bindings[6]
        , (android.widget.EditText) bindings[14]
        , (android.widget.Button) bindings[11]
        , (android.widget.Button) bindings[10]
        , (android.widget.Button) bindings[12]
        , (android.widget.TextView) bindings[29]
        , (android.widget.Button) bindings[8]
        , (android.widget.Button) bindings[17]
        , (android.widget.Button) bindings[9]
        , (android.widget.Button) bindings[16]
        , (android.widget.Button) bindings[7]
        , (android.widget.Button) bindings[18]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[21]
        , (android.widget.ImageButton) bindings[15]
        , (android.widget.ImageButton) bindings[13]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[26]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[23]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
        );
    // Clears the binding tags that mapBindings read to locate the bound views; views found only by
    // id keep their tags.
    this.titleText.setTag(null);
    this.pinInput.setTag(null);
    this.confirmInput.setTag(null);
    this.deleteButton.setTag(null);
    this.clearButton.setTag(null);
    this.backButton.setTag(null);
    this.digitOneButton.setTag(null);
    this.digitTwoButton.setTag(null);
    this.digitThreeButton.setTag(null);
    this.digitFourButton.setTag(null);
    this.digitFiveButton.setTag(null);
    this.digitSixButton.setTag(null);
    this.labelTwo.setTag(null);
    this.backspaceButton.setTag(null);
    this.menuButton.setTag(null);
    this.toolbar.setTag(null);
    this.labelSix.setTag(null);
    this.labelEight.setTag(null);
    // Slot 0 is the layout root, which is not handed to the superclass, so it is kept here.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Schedules the first executeBindings, which is also the pass that attaches the text watchers,
    // since they sit behind bit 0x80.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigned rather than ORed; 0x80 is part of every mask in executeBindings, so this bit
      // alone makes every section run.
      mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True while any change is still waiting for executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 77 is the only variable id this binding accepts; any other id leaves state unchanged and
    // returns false.
    if (77 == variableId) {
      setViewModel((AddProductViewModel) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  public void setViewModel(AddProductViewModel viewModel) {
    // Registering in slot 0 makes the view model's property notifications arrive in onFieldChange
    // with localFieldId 0; a null argument only drops the earlier registration.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 0x1 rereads every view model value and rebinds all click listeners, because every mask
      // except the watcher mask 0x80 includes 0x1.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(77);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Routes by registration slot: 0 the view model, 1 percentageInput, 2 quantityInput. Returning
    // true tells the library that a rebind is needed.
    switch (localFieldId) {
      case 0 :
        return onViewModelChanged((AddProductViewModel) object, fieldId);
      case 1 :
        return onFirstObservableChanged((ObservableField<String>) object, fieldId);
      case 2 :
        return onSecondObservableChanged((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onViewModelChanged(AddProductViewModel viewModel, int fieldId) {
    // Field id 0 marks the whole object as changed. Each other listed id marks one bit that gates
    // a single text: 73 priceText via 0x8, 45 quantityText via 0x10, 12 discountText via 0x20, 71
    // totalText via 0x40. Any other id is ignored.
    switch (fieldId) {
      case 0 : {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
      case 73 : {
        synchronized(this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
      case 45 : {
        synchronized(this) {
          mDirtyFlags |= 0x10L;
        }
        return true;
      }
      case 12 : {
        synchronized(this) {
          mDirtyFlags |= 0x20L;
        }
        return true;
      }
      case 71 : {
        synchronized(this) {
          mDirtyFlags |= 0x40L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Slot 1, which executeBindings fills with percentageInput; any change marks 0x2 so confirmInput
   * is refreshed.
   */
  private boolean onFirstObservableChanged(ObservableField<String> field, int fieldId) {
    switch (fieldId) {
      case 0 : {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Slot 2, which holds quantityInput; a change marks 0x4 so pinInput is refreshed.
   */
  private boolean onSecondObservableChanged(ObservableField<String> field, int fieldId) {
    switch (fieldId) {
      case 0 : {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Reads and clears the bits under the lock, so a change that arrives while views are being
    // updated sets fresh bits and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AddProductViewModel viewModel = this.viewModel;
    java.lang.String viewModelDiscountInputGet = null;
    java.lang.String viewModelQuantityInputGet = null;
    java.lang.String viewModelTitle = null;
    java.lang.String viewModelQuantityText = null;
    java.lang.String viewModelTotalText = null;
    java.lang.String viewModelPriceText = null;
    java.lang.String viewModelDiscountText = null;
    DeleteClickListener viewModelOnDeleteClick = null;
    ClearClickListener viewModelOnClearClick = null;
    BackClickListener viewModelOnBackClick = null;
    DigitOneClickListener viewModelOnDigitOneClick = null;
    DigitTwoClickListener viewModelOnDigitTwoClick = null;
    DigitThreeClickListener viewModelOnDigitThreeClick = null;
    DigitFourClickListener viewModelOnDigitFourClick = null;
    DigitFiveClickListener viewModelOnDigitFiveClick = null;
    DigitSixClickListener viewModelOnDigitSixClick = null;
    BackspaceClickListener viewModelOnBackspaceClick = null;
    MenuClickListener viewModelOnMenuClick = null;

    // Values are gathered first and views written afterwards. With a null view model every value
    // stays null, which clears the texts, the toolbar title and the click listeners.
    if ((dirtyFlags & 0xffL) != 0) {

        // 0x81 means full invalidation or a new view model; the listeners and the title depend on
        // nothing else.
        if ((dirtyFlags & 0x81L) != 0) {
            // bind returns the listener itself here because viewModel is non-null.
            if(viewModel != null){
                // read viewModel::onDigitFourClick
                viewModelOnDigitFourClick = (((digitFourListener == null) ? (digitFourListener = new DigitFourClickListener()) : digitFourListener).bind(viewModel));
                // read viewModel::onDigitThreeClick
                viewModelOnDigitThreeClick = (((digitThreeListener == null) ? (digitThreeListener = new DigitThreeClickListener()) : digitThreeListener).bind(viewModel));
                // read viewModel::onDigitTwoClick
                viewModelOnDigitTwoClick = (((digitTwoListener == null) ? (digitTwoListener = new DigitTwoClickListener()) : digitTwoListener).bind(viewModel));
                // read viewModel::onClearClick
                viewModelOnClearClick = (((clearListener == null) ? (clearListener = new ClearClickListener()) : clearListener).bind(viewModel));
                // read viewModel::onMenuClick
                viewModelOnMenuClick = (((menuListener == null) ? (menuListener = new MenuClickListener()) : menuListener).bind(viewModel));
                // read viewModel::onDeleteClick
                viewModelOnDeleteClick = (((deleteListener == null) ? (deleteListener = new DeleteClickListener()) : deleteListener).bind(viewModel));
                // read viewModel.title
                viewModelTitle = viewModel.getTitle();
                // read viewModel::onDigitOneClick
                viewModelOnDigitOneClick = (((digitOneListener == null) ? (digitOneListener = new DigitOneClickListener()) : digitOneListener).bind(viewModel));
                // read viewModel::onBackClick
                viewModelOnBackClick = (((backListener == null) ? (backListener = new BackClickListener()) : backListener).bind(viewModel));
                // read viewModel::onBackspaceClick
                viewModelOnBackspaceClick = (((backspaceListener == null) ? (backspaceListener = new BackspaceClickListener()) : backspaceListener).bind(viewModel));
                // read viewModel::onDigitFiveClick
                viewModelOnDigitFiveClick = (((digitFiveListener == null) ? (digitFiveListener = new DigitFiveClickListener()) : digitFiveListener).bind(viewModel));
                // read viewModel::onDigitSixClick
                viewModelOnDigitSixClick = (((digitSixListener == null) ? (digitSixListener = new DigitSixClickListener()) : digitSixListener).bind(viewModel));
            }
        }
        // Example: mask 0x89 is 0x80 plus 0x8 plus 0x1, so priceText is reread after
        // invalidateAll, a new view model or change id 73. It is not reread when only
        // quantityInput changes (0x4).
        if ((dirtyFlags & 0x89L) != 0) {
            if(viewModel != null){
                // read viewModel.priceText
                viewModelPriceText = viewModel.getPriceText();
            }
        }
        if ((dirtyFlags & 0x91L) != 0) {
            if(viewModel != null){
                // read viewModel.quantityText
                viewModelQuantityText = viewModel.getQuantityText();
            }
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            if(viewModel != null){
                // read viewModel.discountText
                viewModelDiscountText = viewModel.getDiscountText();
            }
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            if(viewModel != null){
                // read viewModel.totalText
                viewModelTotalText = viewModel.getTotalText();
            }
        }
        if ((dirtyFlags & 0x83L) != 0) {
            ObservableField<String> viewModelDiscountInput = null;
            if(viewModel != null){
                // read viewModel.percentageInput
                viewModelDiscountInput = viewModel.percentageInput;
            }
            // Re-registering on each pass follows a replaced field object; passing null when no
            // view model is bound drops the old registration.
            updateRegistration(1, viewModelDiscountInput);

            if(viewModelDiscountInput != null){
                // read viewModel.percentageInput.get()
                viewModelDiscountInputGet = (String) viewModelDiscountInput.get();
            }
        }
        if ((dirtyFlags & 0x85L) != 0) {
            ObservableField<String> viewModelQuantityInput = null;
            if(viewModel != null){
                // read viewModel.quantityInput
                viewModelQuantityInput = viewModel.quantityInput;
            }
            // Same rule as slot 1, for quantityInput in slot 2.
            updateRegistration(2, viewModelQuantityInput);

            if(viewModelQuantityInput != null){
                // read viewModel.quantityInput.get()
                viewModelQuantityInputGet = (String) viewModelQuantityInput.get();
            }
        }
    }

    // titleText shows the view model's discountText, gated by the same 0x20 bit as that property.
    if ((dirtyFlags & 0xa1L) != 0) {
        TextViewBindingAdapter.setText(this.titleText, viewModelDiscountText);
    }
    // TextViewBindingAdapter.setText leaves the view alone when its text already matches, which
    // stops the round trip from the watcher through quantityInput back to pinInput.
    if ((dirtyFlags & 0x85L) != 0) {
        TextViewBindingAdapter.setText(this.pinInput, viewModelQuantityInputGet);
    }
    // Only 0x80 attaches the watchers, so they are added on the first pass or after a later
    // invalidateAll and are not reattached when the view model changes. The callbacks read the
    // current viewModel on each edit.
    if ((dirtyFlags & 0x80L) != 0) {
        // two-way binding: edits in the inputs are written back to the view model
        TextViewBindingAdapter.setTextWatcher(this.pinInput, null, null, null, quantityCallback);
        TextViewBindingAdapter.setTextWatcher(this.confirmInput, null, null, null, discountCallback);
    }
    if ((dirtyFlags & 0x83L) != 0) {
        TextViewBindingAdapter.setText(this.confirmInput, viewModelDiscountInputGet);
    }
    // A null listener, produced when the view model is null, removes the previous click handler
    // from each button.
    if ((dirtyFlags & 0x81L) != 0) {
        this.deleteButton.setOnClickListener(viewModelOnDeleteClick);
        this.clearButton.setOnClickListener(viewModelOnClearClick);
        this.backButton.setOnClickListener(viewModelOnBackClick);
        this.digitOneButton.setOnClickListener(viewModelOnDigitOneClick);
        this.digitTwoButton.setOnClickListener(viewModelOnDigitTwoClick);
        this.digitThreeButton.setOnClickListener(viewModelOnDigitThreeClick);
        this.digitFourButton.setOnClickListener(viewModelOnDigitFourClick);
        this.digitFiveButton.setOnClickListener(viewModelOnDigitFiveClick);
        this.digitSixButton.setOnClickListener(viewModelOnDigitSixClick);
        this.backspaceButton.setOnClickListener(viewModelOnBackspaceClick);
        this.menuButton.setOnClickListener(viewModelOnMenuClick);
        this.toolbar.setTitle(viewModelTitle);
    }
    // labelTwo shows quantityText, labelSix totalText and labelEight priceText, each behind its
    // own property bit plus 0x1 and 0x80.
    if ((dirtyFlags & 0x91L) != 0) {
        TextViewBindingAdapter.setText(this.labelTwo, viewModelQuantityText);
    }
    if ((dirtyFlags & 0xc1L) != 0) {
        TextViewBindingAdapter.setText(this.labelSix, viewModelTotalText);
    }
    if ((dirtyFlags & 0x89L) != 0) {
        TextViewBindingAdapter.setText(this.labelEight, viewModelPriceText);
    }
  }

  /**
   * Attached to backButton; a click calls incrementPercentageByTen on the bound view model,
   * passing the clicked view through.
   */
  public static class BackClickListener implements android.view.View.OnClickListener{
        private AddProductViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
          // value is non-null whenever this listener is attached to a button, because bind never
          // returns the listener for a null view model.
          this.value.incrementPercentageByTen(arg0);
        }
        /**
         * Returns null for a null view model so setOnClickListener removes the handler.
         * executeBindings only calls bind with a non-null view model, so a cached listener keeps
         * its last value after the view model is cleared.
         */
        public BackClickListener bind(AddProductViewModel value){
            this.value = value;
            return (value == null) ? null : this;
        }
    }
  /**
   * Attached to backspaceButton; a click calls resetQuantity on the bound view model.
   */
  public static class BackspaceClickListener implements android.view.View.OnClickListener{
        private AddProductViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
          this.value.resetQuantity(arg0);
        }
        public BackspaceClickListener bind(AddProductViewModel value){
            this.value = value;
            return (value == null) ? null : this;
        }
    }
  /**
   * Attached to clearButton; a click calls incrementPercentageByFive on the bound view model.
   */
  public static class ClearClickListener implements android.view.View.OnClickListener{
        private AddProductViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
          this.value.incrementPercentageByFive(arg0);
        }
        public ClearClickListener bind(AddProductViewModel value){
            this.value = value;
            return (value == null) ? null : this;
        }
    }
  /**
   * Attached to deleteButton; a click calls incrementPercentage on the bound view model.
   */
  public static class DeleteClickListener implements android.view.View.OnClickListener{
        private AddProductViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
          this.value.incrementPercentage(arg0);
        }
        public DeleteClickListener bind(AddProductViewModel value){
            this.value = value;
            return (value == null) ? null : this;
        }
    }
  /**
   * Attached to digitFiveButton; a click calls incrementQuantityByFive on the bound view model.
   */
  public static class DigitFiveClickListener implements android.view.View.OnClickListener{
        private AddProductViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
          this.value.incrementQuantityByFive(arg0);
        }
        public DigitFiveClickListener bind(AddProductViewModel value){
            this.value = value;
            return (value == null) ? null : this;
        }
    }
  /**
   * Attached to digitFourButton; a click calls incrementQuantity on the bound view model.
   */
  public static class DigitFourClickListener implements android.view.View.OnClickListener{
        private AddProductViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
          this.value.incrementQuantity(arg0);
        }
        public DigitFourClickListener bind(AddProductViewModel value){
            this.value = value;
            return (value == null) ? null : this;
        }
    }
  /**
   * Attached to digitOneButton; a click calls decrementQuantityByTen on the bound view model.
   */
  public static class DigitOneClickListener implements android.view.View.OnClickListener{
        private AddProductViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
          this.value.decrementQuantityByTen(arg0);
        }
        public DigitOneClickListener bind(AddProductViewModel value){
            this.value = value;
            return (value == null) ? null : this;
        }
    }
  /**
   * Attached to digitSixButton; a click calls incrementQuantityByTen on the bound view model.
   */
  public static class DigitSixClickListener implements android.view.View.OnClickListener{
        private AddProductViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
          this.value.incrementQuantityByTen(arg0);
        }
        public DigitSixClickListener bind(AddProductViewModel value){
            this.value = value;
            return (value == null) ? null : this;
        }
    }
  /**
   * Attached to digitThreeButton; a click calls decrementQuantity on the bound view model.
   */
  public static class DigitThreeClickListener implements android.view.View.OnClickListener{
        private AddProductViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
          this.value.decrementQuantity(arg0);
        }
        public DigitThreeClickListener bind(AddProductViewModel value){
            this.value = value;
            return (value == null) ? null : this;
        }
    }
  /**
   * Attached to digitTwoButton; a click calls decrementQuantityByFive on the bound view model.
   */
  public static class DigitTwoClickListener implements android.view.View.OnClickListener{
        private AddProductViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
          this.value.decrementQuantityByFive(arg0);
        }
        public DigitTwoClickListener bind(AddProductViewModel value){
            this.value = value;
            return (value == null) ? null : this;
        }
    }
  /**
   * Attached to menuButton; a click calls resetPercentage on the bound view model.
   */
  public static class MenuClickListener implements android.view.View.OnClickListener{
        private AddProductViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
          this.value.resetPercentage(arg0);
        }
        public MenuClickListener bind(AddProductViewModel value){
            this.value = value;
            return (value == null) ? null : this;
        }
    }
}
