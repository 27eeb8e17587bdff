/*
 * Keeps a discount-editing form in step with a DiscountViewModel in both directions. The view
 * model and seven of its observable fields are registered in local slots 0–7; a change in any of
 * them sets a bit in dirtyFlags and asks for a rebind. executeBindings then reads only the fields
 * whose bits are set and pushes their values into the views. Five inverse listeners copy
 * radio-button and text edits back into the matching fields, and seven small click classes hold
 * the current view model and forward clicks to its methods. The isFlat and isPercent fields each
 * enable, check and fade their own group of controls.
 */
package app.databinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.viewmodels.DiscountViewModel;
import fi.solmiokassa.restaurant.R;

public class EditItemBinding extends FormLayoutBinding {

  /**
   * No included layouts, so mapBindings gets null for that argument.
   */
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Maps layout view ids to slots 16–33 of the bindings array; the private constructor casts those
   * slots to the toolbar, title, divider, button bar, cancel button and the thirteen guidelines.
   */
  private static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.toolbar, 16);
    viewsWithIds.put(R.id.description_title, 17);
    viewsWithIds.put(R.id.divider, 18);
    viewsWithIds.put(R.id.button_bar, 19);
    viewsWithIds.put(R.id.button_cancel, 20);
    viewsWithIds.put(R.id.guideline_vertical_1, 21);
    viewsWithIds.put(R.id.guideline_vertical_2, 22);
    viewsWithIds.put(R.id.guideline_vertical_3, 23);
    viewsWithIds.put(R.id.guideline_vertical_4, 24);
    viewsWithIds.put(R.id.guideline_vertical_5, 25);
    viewsWithIds.put(R.id.guideline_vertical_6, 26);
    viewsWithIds.put(R.id.guideline_vertical_7, 27);
    viewsWithIds.put(R.id.guideline_horizontal_1, 28);
    viewsWithIds.put(R.id.guideline_horizontal_2, 29);
    viewsWithIds.put(R.id.guideline_horizontal_3, 30);
    viewsWithIds.put(R.id.guideline_horizontal_4, 31);
    viewsWithIds.put(R.id.guideline_horizontal_5, 32);
    viewsWithIds.put(R.id.guideline_horizontal_6, 33);
  }

  /**
   * Click forwarders are created on the first pass that has a view model and are then reused;
   * later passes only swap the view model they hold.
   */
  private ThirdClickListener thirdClickListener;
  private FourthClickListener fourthClickListener;
  private FifthClickListener fifthClickListener;
  private SixthClickListener sixthClickListener;
  private SeventhClickListener seventhClickListener;
  private FirstClickListener firstClickListener;
  private SecondClickListener secondClickListener;
  // Inverse Binding Event Handlers
  private InverseBindingListener checkedInverseListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Two-way path for radioOne: its checked state is written to viewModel.isFlat, and the write
      // is skipped while there is no view model or no isFlat field.
      boolean isFlatChecked = radioOne.isChecked();
      // localize variables for thread safety
      DiscountViewModel viewModel = EditItemBinding.this.viewModel;
      if (viewModel != null) {
        ObservableField isFlatViewModel = viewModel.isFlat;
        if (isFlatViewModel != null) {
          isFlatViewModel.set(isFlatChecked);
        }
      }
    }
  };
  private InverseBindingListener firstEditTextInverseListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // descriptionInput text goes into viewModel.discountName, the same field executeBindings
      // later reads back into descriptionInput.
      String descriptionInput = TextViewBindingAdapter.getTextString(EditItemBinding.this.descriptionInput);
      // localize variables for thread safety
      DiscountViewModel viewModel = EditItemBinding.this.viewModel;
      if (viewModel != null) {
        ObservableField discountNameViewModel = viewModel.discountName;
        if (discountNameViewModel != null) {
          discountNameViewModel.set(descriptionInput);
        }
      }
    }
  };
  private InverseBindingListener secondEditTextInverseListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // amountInput text goes into viewModel.flatDisplay, which is bound back to amountInput.
      String amountInput = TextViewBindingAdapter.getTextString(EditItemBinding.this.amountInput);
      // localize variables for thread safety
      DiscountViewModel viewModel = EditItemBinding.this.viewModel;
      if (viewModel != null) {
        ObservableField flatDisplayViewModel = viewModel.flatDisplay;
        if (flatDisplayViewModel != null) {
          flatDisplayViewModel.set(amountInput);
        }
      }
    }
  };
  private InverseBindingListener thirdEditTextInverseListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // percentInput text goes into viewModel.percentDisplay, which is bound back to percentInput.
      String percentInput = TextViewBindingAdapter.getTextString(EditItemBinding.this.percentInput);
      // localize variables for thread safety
      DiscountViewModel viewModel = EditItemBinding.this.viewModel;
      if (viewModel != null) {
        ObservableField percentDisplayViewModel = viewModel.percentDisplay;
        if (percentDisplayViewModel != null) {
          percentDisplayViewModel.set(percentInput);
        }
      }
    }
  };
  private InverseBindingListener fourthRadioButtonCheckedInverseListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // radioTwo checked state goes into viewModel.isPercent; it is kept apart from isFlat, so the
      // two radio states are written independently.
      boolean isPercentChecked = radioTwo.isChecked();
      // localize variables for thread safety
      DiscountViewModel viewModel = EditItemBinding.this.viewModel;
      if (viewModel != null) {
        ObservableField isPercentViewModel = viewModel.isPercent;
        if (isPercentViewModel != null) {
          isPercentViewModel.set(isPercentChecked);
        }
      }
    }
  };

  /**
   * Bits of what must be rebound: 0x1 view model, 0x2 canApply, 0x4 discountName, 0x8 flatDisplay,
   * 0x10 label, 0x20 isFlat, 0x40 percentDisplay, 0x80 isPercent, 0x100 full rebind. Always read
   * and written under synchronized(this). Starts at -1, every bit set, so hasPendingBindings is
   * true before the first pass.
   */
  private long dirtyFlags = -1;
  /**
   * Root ConstraintLayout taken from slot 0 of the bindings array.
   */
  private final ConstraintLayout rootLayout;

  /**
   * Lets mapBindings find 34 views under root, slots 0–33, and hands that array to the private
   * constructor.
   */
  public EditItemBinding(
      DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(
            bindingComponent, root, 34, includes, viewsWithIds));
  }

  /**
   * Slot 0, the view model itself: a notification with field id 0 marks 0x1, and every section
   * mask in executeBindings contains 0x1, so all values are re-read. Any other field id is ignored
   * and returns false.
   */
  private boolean onChangeViewModel(DiscountViewModel viewModel, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 3, viewModel.flatDisplay: field id 0 marks 0x8, which only the amountInput text section,
   * mask 0x109, tests.
   */
  private boolean onChangeField3(ObservableField field, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 5, viewModel.isFlat: field id 0 marks 0x20, which drives the flat group section, mask
   * 0x121.
   */
  private boolean onChangeField5(ObservableField field, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 4, viewModel.label: field id 0 marks 0x10, which only the labelText section, mask 0x111,
   * tests.
   */
  private boolean onChangeField4(ObservableField field, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 1, viewModel.canApply: field id 0 marks 0x2, which drives the okButton section, mask
   * 0x103.
   */
  private boolean onChangeField1(ObservableField field, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 2, viewModel.discountName: field id 0 marks 0x4, which only the descriptionInput section,
   * mask 0x105, tests.
   */
  private boolean onChangeField2(ObservableField field, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 6, viewModel.percentDisplay: field id 0 marks 0x40, which only the percentInput text
   * section, mask 0x141, tests.
   */
  private boolean onChangeField6(ObservableField field, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x40L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 7, viewModel.isPercent: field id 0 marks 0x80, which drives the percent group section,
   * mask 0x181.
   */
  private boolean onChangeField7(ObservableField field, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x80L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * True while any bit is pending, including the -1 start value and the 0x100 left by
   * invalidateAll.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Replaces all pending bits with 0x100 alone (256). Every section mask contains 0x100, so the
   * next pass re-reads every field and also reinstalls the five inverse listeners, which are set
   * only under that bit.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 256;
    }
    requestRebind();
  }

  /**
   * Routes a change callback by the slot number passed to updateRegistration: 0 is the view model,
   * and 1–7 are canApply, discountName, flatDisplay, label, isFlat, percentDisplay and isPercent.
   * The result tells the caller whether a rebind is needed.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((DiscountViewModel) object, fieldId);
      case 1 :
        return onChangeField1((ObservableField) object, fieldId);
      case 2 :
        return onChangeField2((ObservableField) object, fieldId);
      case 3 :
        return onChangeField3((ObservableField) object, fieldId);
      case 4 :
        return onChangeField4((ObservableField) object, fieldId);
      case 5 :
        return onChangeField5((ObservableField) object, fieldId);
      case 6 :
        return onChangeField6((ObservableField) object, fieldId);
      case 7 :
        return onChangeField7((ObservableField) object, fieldId);
    }
    return false;
  }

  /**
   * Only id 77 is accepted, and it must carry a DiscountViewModel or the cast fails; any other id
   * returns false and changes nothing.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (77 == variableId) {
      setViewModel((DiscountViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Registers the new view model in slot 0 before storing it, so its own notifications reach
   * onChangeViewModel, then marks 0x1 and requests a rebind. The field objects inside it are
   * registered later, when executeBindings reads them.
   */
  @Override
  public void setViewModel(DiscountViewModel viewModel) {
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(77);
    super.requestRebind();
  }

  /**
   * Copies the flags and clears them under the lock, so changes that arrive during the pass set
   * fresh bits for the next one. Each section reads a field or writes views only when its mask
   * hits the copy. Example: an edit in descriptionInput sets discountName, onChangeField2 marks
   * 0x4, and the next pass with 0x4 runs only the 0x105 sections, so just discountName is re-read
   * and just descriptionInput gets its text.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Local copy, so the whole pass works on one view model even if setViewModel runs meanwhile.
    DiscountViewModel viewModel = this.viewModel;
    boolean isPercentGet = false;
    float percentAlpha = 0.0F;
    float flatAlpha;
    boolean canApplyGet;
    String labelGet;
    String discountNameGet;
    String flatDisplayGet;
    String percentDisplayGet;
    FirstClickListener selectFlatListener;
    SecondClickListener addOnePercentListener;
    ThirdClickListener addFivePercentListener;
    FourthClickListener selectPercentListener;
    FifthClickListener clearFlatAmountListener;
    SixthClickListener clearPercentAmountListener;
    SeventhClickListener addTenPercentListener;
    float canApplyAlpha;
    boolean isFlatGet;

    // 0x1ff covers every change bit; when none is set, the else branch only gives each local a
    // default, and no later section runs.
    if ((dirtyFlags & 0x1ffL) != 0) {

        // Click listeners are rebuilt only when the view model changed or on a full rebind. With
        // no view model all seven stay null, and the 0x101 section then sets null listeners on the
        // views, which removes earlier ones.
        if (((dirtyFlags & 0x101L) != 0) && (viewModel != null)) {
          // read viewModel::selectFlat
          if (this.firstClickListener == null) {
            this.firstClickListener = new EditItemBinding.FirstClickListener();
          }
          // setValue returns the shared instance, or null when it is given null.
          selectFlatListener = this.firstClickListener.setValue(viewModel);
          // read viewModel::addOnePercent
          if (this.secondClickListener == null) {
            this.secondClickListener = new EditItemBinding.SecondClickListener();
          }
          addOnePercentListener = this.secondClickListener.setValue(viewModel);
          // read viewModel::addFivePercent
          if (this.thirdClickListener == null) {
            this.thirdClickListener = new EditItemBinding.ThirdClickListener();
          }
          addFivePercentListener = this.thirdClickListener.setValue(viewModel);
          // read viewModel::selectPercent
          if (this.fourthClickListener == null) {
            this.fourthClickListener = new EditItemBinding.FourthClickListener();
          }
          selectPercentListener = this.fourthClickListener.setValue(viewModel);
          // read viewModel::clearFlatAmount
          if (this.fifthClickListener == null) {
            this.fifthClickListener = new EditItemBinding.FifthClickListener();
          }
          clearFlatAmountListener = this.fifthClickListener.setValue(viewModel);
          // read viewModel::clearPercentAmount
          if (this.sixthClickListener == null) {
            this.sixthClickListener = new EditItemBinding.SixthClickListener();
          }
          clearPercentAmountListener = this.sixthClickListener.setValue(viewModel);
          // read viewModel::addTenPercent
          if (this.seventhClickListener == null) {
            this.seventhClickListener = new EditItemBinding.SeventhClickListener();
          }
          addTenPercentListener = this.seventhClickListener.setValue(viewModel);
        } else {
          selectFlatListener = null;
          addFivePercentListener = null;
          addOnePercentListener = null;
          selectPercentListener = null;
          clearFlatAmountListener = null;
          clearPercentAmountListener = null;
          addTenPercentListener = null;
        }
        // canApply is re-read when the view model, its canApply field or everything changed.
        long canApplyDirtyFlags = dirtyFlags & 0x103L;
        if (canApplyDirtyFlags != 0) {
            ObservableField viewModelCanApply = null;
            if (viewModel != null) {
              // read viewModel.canApply
              viewModelCanApply = viewModel.canApply;
            }
            // Re-points slot 1 at the current canApply object, so after a view model swap its
            // changes arrive as local field 1.
            updateRegistration(1, viewModelCanApply);

            // read viewModel.canApply.get()
            canApplyGet = ViewDataBinding.safeUnbox(viewModelCanApply != null ? (Boolean) viewModelCanApply.get() : null);

            if (canApplyDirtyFlags != 0) {
              if (canApplyGet) {
                  dirtyFlags |= 0x400L;
              }
              else {
                  dirtyFlags |= 0x200L;
              }
            }
            // safeUnbox turns a missing field or a null value into false, giving a disabled OK
            // button at half opacity (0.5); true gives 1.0.
            canApplyAlpha = canApplyGet ? 1.0F : 0.5F;
        } else {
            // Left unused in this pass, because the okButton section uses the same 0x103 mask.
            canApplyGet = false;
            canApplyAlpha = 0.0F;
        }
        if ((dirtyFlags & 0x105L) != 0) {
            ObservableField viewModelDiscountName = null;
            if (viewModel != null) {
              // read viewModel.discountName
              viewModelDiscountName = viewModel.discountName;
            }
            // Same pattern for each field below: slot 2 discountName, 3 flatDisplay, 4 label, 5
            // isFlat, 6 percentDisplay, 7 isPercent. With no view model or no field, the value
            // stays null and the text section later writes null into its view.
            updateRegistration(2, viewModelDiscountName);

            if (viewModelDiscountName != null) {
              // read viewModel.discountName.get()
              discountNameGet = (String) viewModelDiscountName.get();
            } else {
              discountNameGet = null;
            }
        } else {
            discountNameGet = null;
        }
        if ((dirtyFlags & 0x109L) != 0) {
            ObservableField viewModelFlatDisplay = null;
            if (viewModel != null) {
              // read viewModel.flatDisplay
              viewModelFlatDisplay = viewModel.flatDisplay;
            }
            updateRegistration(3, viewModelFlatDisplay);

            if (viewModelFlatDisplay != null) {
              // read viewModel.flatDisplay.get()
              flatDisplayGet = (String) viewModelFlatDisplay.get();
            } else {
              flatDisplayGet = null;
            }
        } else {
            flatDisplayGet = null;
        }
        if ((dirtyFlags & 0x111L) != 0) {
            ObservableField viewModelLabel = null;
            if (viewModel != null) {
              // read viewModel.label
              viewModelLabel = viewModel.label;
            }
            updateRegistration(4, viewModelLabel);

            if (viewModelLabel != null) {
              // read viewModel.label.get()
              labelGet = (String) viewModelLabel.get();
            } else {
              labelGet = null;
            }
        } else {
            labelGet = null;
        }
        long isFlatDirtyFlags = dirtyFlags & 0x121L;
        if (isFlatDirtyFlags != 0) {
            ObservableField viewModelIsFlat = null;
            if (viewModel != null) {
              // read viewModel.isFlat
              viewModelIsFlat = viewModel.isFlat;
            }
            updateRegistration(5, viewModelIsFlat);

            // read viewModel.isFlat.get()
            isFlatGet = ViewDataBinding.safeUnbox(viewModelIsFlat != null ? (Boolean) viewModelIsFlat.get() : null);

            if (isFlatDirtyFlags != 0) {
              if (isFlatGet) {
                  dirtyFlags |= 0x4000L;
              }
              else {
                  dirtyFlags |= 0x2000L;
              }
            }
            // isFlat true enables the flat group at alpha 1.0; false, or a missing field, disables
            // it at 0.5.
            flatAlpha = isFlatGet ? 1.0F : 0.5F;
        } else {
            isFlatGet = false;
            flatAlpha = 0.0F;
        }
        if ((dirtyFlags & 0x141L) != 0) {
            ObservableField viewModelPercentDisplay = null;
            if (viewModel != null) {
              // read viewModel.percentDisplay
              viewModelPercentDisplay = viewModel.percentDisplay;
            }
            updateRegistration(6, viewModelPercentDisplay);

            if (viewModelPercentDisplay != null) {
              // read viewModel.percentDisplay.get()
              percentDisplayGet = (String) viewModelPercentDisplay.get();
            } else {
              percentDisplayGet = null;
            }
        } else {
            percentDisplayGet = null;
        }
        long isPercentDirtyFlags = dirtyFlags & 0x181L;
        if (isPercentDirtyFlags != 0) {
            ObservableField viewModelIsPercent = null;
            if (viewModel != null) {
              // read viewModel.isPercent
              viewModelIsPercent = viewModel.isPercent;
            }
            updateRegistration(7, viewModelIsPercent);

            // read viewModel.isPercent.get()
            isPercentGet = ViewDataBinding.safeUnbox(viewModelIsPercent != null ? (Boolean) viewModelIsPercent.get() : null);

            if (isPercentDirtyFlags != 0) {
              if (isPercentGet) {
                  dirtyFlags |= 0x1000L;
              }
              else {
                  dirtyFlags |= 0x800L;
              }
            }
            // Same rule for isPercent and the percent group: true gives alpha 1.0, otherwise 0.5.
            percentAlpha = isPercentGet ? 1.0F : 0.5F;
        }
    } else {
        isFlatGet = false;
        canApplyGet = false;
        flatAlpha = 0.0F;
        canApplyAlpha = 0.0F;
        percentAlpha = 0.0F;
        discountNameGet = null;
        labelGet = null;
        selectFlatListener = null;
        addFivePercentListener = null;
        addOnePercentListener = null;
        selectPercentListener = null;
        clearFlatAmountListener = null;
        clearPercentAmountListener = null;
        addTenPercentListener = null;
        percentDisplayGet = null;
        flatDisplayGet = null;
    }
    // batch finished
    if ((dirtyFlags & 0x121L) != 0) {
        // Flat group: radioOne checked state, and the enabled state of titleText, labelText,
        // amountInput and backButton, follow isFlat; only backButton is faded as well.
        CompoundButtonBindingAdapter.setChecked(this.radioOne, isFlatGet);
        this.titleText.setEnabled(isFlatGet);
        this.labelText.setEnabled(isFlatGet);
        this.amountInput.setEnabled(isFlatGet);
        this.backButton.setEnabled(isFlatGet);
        // api target 11
        if (ViewDataBinding.getBuildSdkInt() >= 11) {
            // View.setAlpha exists only from API level 11, hence the runtime guard around each
            // alpha write.
            this.backButton.setAlpha(flatAlpha);
        }
    }
    // Attaches the forwarders: radioOne selects flat, radioTwo selects percent, actionOne adds
    // five percent, cancelButton adds one percent, actionThree adds ten percent, backButton clears
    // the flat amount and menuButton clears the percent amount.
    if ((dirtyFlags & 0x101L) != 0) {
        this.radioOne.setOnClickListener(selectFlatListener);
        this.actionOne.setOnClickListener(addFivePercentListener);
        this.cancelButton.setOnClickListener(addOnePercentListener);
        this.actionThree.setOnClickListener(addTenPercentListener);
        this.radioTwo.setOnClickListener(selectPercentListener);
        this.backButton.setOnClickListener(clearFlatAmountListener);
        this.menuButton.setOnClickListener(clearPercentAmountListener);
    }
    // Inverse listeners are installed only on a full rebind (0x100), not on each view model swap.
    // They read EditItemBinding.this.viewModel when an event fires, so they follow the current
    // view model anyway.
    if ((dirtyFlags & 0x100L) != 0) {
        CompoundButtonBindingAdapter.setListeners(this.radioOne, null, checkedInverseListener);
        TextViewBindingAdapter.setTextWatcher(this.descriptionInput, null, null, null, firstEditTextInverseListener);
        TextViewBindingAdapter.setTextWatcher(this.amountInput, null, null, null, secondEditTextInverseListener);
        TextViewBindingAdapter.setTextWatcher(this.percentInput, null, null, null, thirdEditTextInverseListener);
        CompoundButtonBindingAdapter.setListeners(this.radioTwo, null, fourthRadioButtonCheckedInverseListener);
    }
    // OK button follows canApply: enabled at full opacity, otherwise disabled at 0.5.
    if ((dirtyFlags & 0x103L) != 0) {
        // api target 11
        if (ViewDataBinding.getBuildSdkInt() >= 11) {
            this.okButton.setAlpha(canApplyAlpha);
        }
        this.okButton.setEnabled(canApplyGet);
    }
    if ((dirtyFlags & 0x111L) != 0) {
        // labelText shows viewModel.label, which has no inverse listener, so it is bound one way
        // only.
        TextViewBindingAdapter.setText(this.labelText, labelGet);
    }
    if ((dirtyFlags & 0x105L) != 0) {
        TextViewBindingAdapter.setText(this.descriptionInput, discountNameGet);
    }
    if ((dirtyFlags & 0x109L) != 0) {
        TextViewBindingAdapter.setText(this.amountInput, flatDisplayGet);
    }
    // Percent group: radioTwo checked state, and the enabled state of percentInput, actionOne,
    // cancelButton, actionThree, actionTwo, countText and menuButton, follow isPercent. Four
    // buttons are faded; actionTwo and countText are not.
    if ((dirtyFlags & 0x181L) != 0) {
        this.percentInput.setEnabled(isPercentGet);
        this.actionOne.setEnabled(isPercentGet);
        this.cancelButton.setEnabled(isPercentGet);
        this.actionThree.setEnabled(isPercentGet);
        CompoundButtonBindingAdapter.setChecked(this.radioTwo, isPercentGet);
        this.actionTwo.setEnabled(isPercentGet);
        this.countText.setEnabled(isPercentGet);
        this.menuButton.setEnabled(isPercentGet);
        // api target 11
        if (ViewDataBinding.getBuildSdkInt() >= 11) {
            this.actionOne.setAlpha(percentAlpha);
            this.cancelButton.setAlpha(percentAlpha);
            this.actionThree.setAlpha(percentAlpha);
            this.menuButton.setAlpha(percentAlpha);
        }
    }
    if ((dirtyFlags & 0x141L) != 0) {
        TextViewBindingAdapter.setText(this.percentInput, percentDisplayGet);
    }
  }

  /**
   * Casts the mapped slots into the base class view fields, with three of them passed as null.
   * Passes 8 as the local field count, matching slots 0–7 used by updateRegistration, and ends
   * with invalidateAll so the first pass is a full rebind.
   */
  private EditItemBinding(
      DataBindingComponent bindingComponent,
      View root,
      Object[] bindings) {
    super(
      bindingComponent,
      root,
      8,
      (RadioButton) bindings[3],
      (TextView) bindings[2],
      (Button) bindings[15],
      (View) bindings[19],
      (Button) bindings[20],
      (TextView) bindings[5],
      (TextView) bindings[17],
      null,
      null,
      null,
      (EditText) bindings[1],
      (ImageView) bindings[18],
      (EditText) bindings[4],
      (EditText) bindings[9],
      (Guideline) bindings[28],
      (Guideline) bindings[29],
      (Guideline) bindings[30],
      (Guideline) bindings[31],
      (Guideline) bindings[32],
      (Guideline) bindings[33],
      (Guideline) bindings[21],
      (Guideline) bindings[22],
      (Guideline) bindings[23],
      (Guideline) bindings[24],
      (Guideline) bindings[25],
      (Guideline) bindings[26],
      (Guideline) bindings[27],
      (Button) bindings[13],
      (Button) bindings[12],
      (Button) bindings[14],
      (RadioButton) bindings[8],
      (TextView) bindings[10],
      (TextView) bindings[7],
      (ImageButton) bindings[6],
      (ImageButton) bindings[11],
      (Toolbar) bindings[16]);
    // Resets the tags of the bound views and of the root layout to null once they are mapped;
    // setRootTag then ties this binding to root.
    this.radioOne.setTag(null);
    this.titleText.setTag(null);
    this.okButton.setTag(null);
    this.labelText.setTag(null);
    this.descriptionInput.setTag(null);
    this.amountInput.setTag(null);
    this.percentInput.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.actionOne.setTag(null);
    this.cancelButton.setTag(null);
    this.actionThree.setTag(null);
    this.radioTwo.setTag(null);
    this.actionTwo.setTag(null);
    this.countText.setTag(null);
    this.backButton.setTag(null);
    this.menuButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  // Listener Stub Implementations
  public static class FirstClickListener implements android.view.View.OnClickListener{
    /**
     * View model the click goes to; replaced by setValue on each pass that rebuilds listeners.
     */
    private DiscountViewModel value;
    /**
     * Returns null for a null view model, so the view gets no listener and onClick is not reached
     * with a null value.
     */
    public FirstClickListener setValue(DiscountViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Forwards the clicked view to selectFlat; attached to radioOne.
      this.value.selectFlat(arg0);
    }
  }
  /**
   * Same pattern as FirstClickListener, forwarding to addOnePercent; attached to cancelButton.
   */
  public static class SecondClickListener implements android.view.View.OnClickListener{
    private DiscountViewModel value;
    public SecondClickListener setValue(DiscountViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.addOnePercent(arg0);
    }
  }
  /**
   * Forwards to addFivePercent; attached to actionOne.
   */
  public static class ThirdClickListener implements android.view.View.OnClickListener{
    private DiscountViewModel value;
    public ThirdClickListener setValue(DiscountViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.addFivePercent(arg0);
    }
  }
  /**
   * Forwards to selectPercent; attached to radioTwo.
   */
  public static class FourthClickListener implements android.view.View.OnClickListener{
    private DiscountViewModel value;
    public FourthClickListener setValue(DiscountViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.selectPercent(arg0);
    }
  }
  /**
   * Forwards to clearFlatAmount; attached to backButton.
   */
  public static class FifthClickListener implements android.view.View.OnClickListener{
    private DiscountViewModel value;
    public FifthClickListener setValue(DiscountViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.clearFlatAmount(arg0);
    }
  }
  /**
   * Forwards to clearPercentAmount; attached to menuButton.
   */
  public static class SixthClickListener implements android.view.View.OnClickListener{
    private DiscountViewModel value;
    public SixthClickListener setValue(DiscountViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.clearPercentAmount(arg0);
    }
  }
  /**
   * Forwards to addTenPercent; attached to actionThree.
   */
  public static class SeventhClickListener implements android.view.View.OnClickListener{
    private DiscountViewModel value;
    public SeventhClickListener setValue(DiscountViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.addTenPercent(arg0);
    }
  }
}
