/*
 * Binds an edit-product screen to an EditProductViewModel: seven LiveData text values flow into
 * edit fields and labels, three edit fields write their text back, and eight clickable views
 * forward clicks to view-model methods. A change sets bits in dirtyFlags through onFieldChange,
 * setViewModel or invalidateAll, and each leads to a rebind. executeBindings then takes and clears
 * those bits and refreshes only the views whose mask matches. With no view model set, every bound
 * text, the toolbar title and every click listener are set to null.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import fi.synemex.solmioqs.viewmodels.EditProductViewModel;

public class EditProductBinding extends ScreenBinding2  {
	
	/**
	 * No included layouts, so mapBindings has no nested bindings to build.
	 */
	private static final ViewDataBinding.IncludedLayouts includes = null;
	/**
	 * Maps layout view ids to slots 17–30 of the 31-slot array returned by mapBindings; the lower
	 * slots are filled from the views' binding tags, and slot 0 is the root.
	 */
	private static final SparseIntArray viewIdsMap = new SparseIntArray();
	static {
		viewIdsMap.put(fi.solmiokassa.restaurant.R.id.edit_product_info_table, 17);
		viewIdsMap.put(fi.solmiokassa.restaurant.R.id.edit_product_price_title, 18);
		viewIdsMap.put(fi.solmiokassa.restaurant.R.id.edit_product_quantity_title, 19);
		viewIdsMap.put(fi.solmiokassa.restaurant.R.id.edit_product_discount_title, 20);
		viewIdsMap.put(fi.solmiokassa.restaurant.R.id.divider, 21);
		viewIdsMap.put(fi.solmiokassa.restaurant.R.id.edit_product_total_title, 22);
		viewIdsMap.put(fi.solmiokassa.restaurant.R.id.edit_product_divider, 23);
		viewIdsMap.put(fi.solmiokassa.restaurant.R.id.edit_product_set_quantity, 24);
		viewIdsMap.put(fi.solmiokassa.restaurant.R.id.edit_product_set_discount, 25);
		viewIdsMap.put(fi.solmiokassa.restaurant.R.id.edit_product_percentage, 26);
		viewIdsMap.put(fi.solmiokassa.restaurant.R.id.edit_product_set_custom_text, 27);
		viewIdsMap.put(fi.solmiokassa.restaurant.R.id.view, 28);
		viewIdsMap.put(fi.solmiokassa.restaurant.R.id.edit_product_cancel, 29);
		viewIdsMap.put(fi.solmiokassa.restaurant.R.id.edit_product_accept, 30);
	}

	/**
	 * Starts with every bit set; the constructor's invalidateAll narrows it to 0x100, which every
	 * mask in executeBindings includes, so the first pass refreshes all views.
	 */
	private long dirtyFlags = -1;
	private final ConstraintLayout rootLayout;

	/**
	 * Locates the 31 views of the inflated layout, then hands the array to the private
	 * constructor.
	 */
	public EditProductBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, includes, viewIdsMap));
	}
	private EditProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Passes 7 as the local field count, one observer slot for each LiveData that
		// executeBindings registers in slots 0–6, and casts each array slot to the view type the
		// superclass expects at that position.
		super(bindingComponent, root, 7
				, (android.widget.ImageView) bindings[21]
				, (android.widget.Button) bindings[30]
				, (android.widget.Button) bindings[29]
				, (android.widget.EditText) bindings[15]
				, (android.widget.TextView) bindings[4]
				, (android.widget.TextView) bindings[20]
				, (android.widget.ImageView) bindings[23]
				, (android.widget.EditText) bindings[6]
				, (android.widget.EditText) bindings[13]
				, (android.widget.TableLayout) bindings[17]
				, (Button) bindings[8]
				, (android.widget.TextView) bindings[26]
				, (android.widget.Button) bindings[11]
				, (Button) bindings[7]
				, (android.widget.Button) bindings[10]
				, (android.widget.Button) bindings[12]
				, (android.widget.TextView) bindings[18]
				, (android.widget.TextView) bindings[3]
				, (android.widget.TextView) bindings[19]
				, (android.widget.ImageButton) bindings[16]
				, (android.widget.ImageButton) bindings[14]
				, (android.widget.ImageButton) bindings[9]
				, (android.widget.TextView) bindings[27]
				, (android.widget.TextView) bindings[25]
				, (android.widget.TextView) bindings[24]
				, (androidx.appcompat.widget.Toolbar) bindings[1]
				, (android.widget.TextView) bindings[5]
				, (android.widget.TextView) bindings[22]
				, (android.widget.TextView) bindings[2]
				, (android.view.View) bindings[28]
				);
		// Resets the tag of every view this class writes to, since the layout used those tags only
		// to mark the views for mapBindings.
		this.nameInput.setTag(null);
		this.titleText.setTag(null);
		this.noteInput.setTag(null);
		this.amountInput.setTag(null);
		this.addButton.setTag(null);
		this.deleteButton.setTag(null);
		this.clearButton.setTag(null);
		this.printButton.setTag(null);
		this.saveButton.setTag(null);
		this.timeText.setTag(null);
		this.backButton.setTag(null);
		this.closeButton.setTag(null);
		this.menuButton.setTag(null);
		this.toolbar.setTag(null);
		this.errorText.setTag(null);
		this.footerText.setTag(null);
		rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		// Links the root view to this binding so the binding can be looked up from the view;
		// invalidateAll then schedules the first full pass.
		setRootTag(root);
		invalidateAll();
	}
	
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Dispatches by observer slot: slot n is the LiveData registered with
		// updateLiveDataRegistration(n, ...) in executeBindings, and its handler sets bit 1 << n,
		// e.g. slot 3 sets 0x8. Unknown slots report no change.
		switch (localFieldId) {
		case 0 :
			return onField0Changed((androidx.lifecycle.MutableLiveData) object, fieldId);
		case 1 :
			return onField1Changed((androidx.lifecycle.MutableLiveData) object, fieldId);
		case 2 :
			return onField2Changed((androidx.lifecycle.MutableLiveData) object, fieldId);
		case 3 :
			return onField3Changed((androidx.lifecycle.MutableLiveData) object, fieldId);
		case 4 :
			return onField4Changed((androidx.lifecycle.MutableLiveData) object, fieldId);
		case 5 :
			return onField5Changed((androidx.lifecycle.MutableLiveData) object, fieldId);
		case 6 :
			return onField6Changed((androidx.lifecycle.MutableLiveData) object, fieldId);
		}
		return false;
	}
	/**
	 * Slot 3 tracks the discount text shown in titleText. Only fieldId 0, a change of the whole
	 * LiveData value, marks the slot dirty; returning true tells the base class a rebind is
	 * needed, and any other id is ignored.
	 */
	private boolean onField3Changed(androidx.lifecycle.MutableLiveData viewModelNoteText, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	/**
	 * Slot 0 tracks the note text, which feeds nameInput.
	 */
	private boolean onField0Changed(androidx.lifecycle.MutableLiveData viewModelNoteText, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	/**
	 * Slot 5 tracks the percentage text shown in amountInput.
	 */
	private boolean onField5Changed(androidx.lifecycle.MutableLiveData viewModelNoteText, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}
	/**
	 * Slot 6 tracks the quantity text shown in noteInput.
	 */
	private boolean onField6Changed(androidx.lifecycle.MutableLiveData viewModelNoteText, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}
	/**
	 * Slot 2 tracks the multiplier text shown in timeText.
	 */
	private boolean onField2Changed(androidx.lifecycle.MutableLiveData viewModelNoteText, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	/**
	 * Slot 4 tracks the subtotal text shown in errorText.
	 */
	private boolean onField4Changed(androidx.lifecycle.MutableLiveData viewModelNoteText, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}
	/**
	 * Slot 1 tracks the price text shown in footerText.
	 */
	private boolean onField1Changed(androidx.lifecycle.MutableLiveData viewModelNoteText, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	
	@Override
	protected void executeBindings() {
		// Copies and clears the flags under the lock, so a change that arrives while views are
		// being updated sets new bits and is handled by the next pass instead of being lost.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// Every value starts null, so when no view model is set the texts, title and click
		// listeners below are all cleared.
		String viewModelQuantityText = null;
		String viewModelPriceText = null;
		String viewModelMultiplierText = null;
		android.view.View.OnClickListener viewModelPercentageOnQuantityMinusClickAndroidViewViewOnClickListener = null;
		String viewModelPercentageText = null;
		String viewModelTitle = null;
		String viewModelDiscountText = null;
		android.view.View.OnClickListener viewModelQuantityOnPercentageAddFiveClickAndroidViewViewOnClickListener = null;
		android.view.View.OnClickListener viewModelPercentageOnPercentageAddOneClickAndroidViewViewOnClickListener = null;
		String viewModelNoteText = null;
		android.view.View.OnClickListener viewModelPriceOnTrackClickAndroidViewViewOnClickListener = null;
		android.view.View.OnClickListener viewModelPercentageOnPercentageAddTenClickAndroidViewViewOnClickListener = null;
		// Reads the view model once; every lookup in this pass uses this snapshot, and a
		// setViewModel call made meanwhile sets 0x80 for the next pass.
		EditProductViewModel viewModel = this.viewModel;
		String viewModelSubtotalText = null;
		android.view.View.OnClickListener viewModelQuantityOnPercentageAddOneClickAndroidViewViewOnClickListener = null;
		android.view.View.OnClickListener viewModelQuantityOnQuantityResetClickAndroidViewViewOnClickListener = null;
		android.view.View.OnClickListener viewModelTotalOnQuantityPlusClickAndroidViewViewOnClickListener = null;

		// Bits 0x1-0x40 track the observed LiveData fields, 0x80 the view model, 0x100 a full rebind
		if ((dirtyFlags & 0x1ffL) != 0) {
			// 0x181 means full rebind, new view model, or note text change; for example a new view
			// model (0x80) re-reads all seven LiveData values, because every mask includes 0x80.
			if ((dirtyFlags & 0x181L) != 0) {
						LiveData viewModelNoteTextData = null;
						if (viewModel != null) {
							viewModelNoteTextData = viewModel.getNoteText();
						}
						// Points observer slot 0 at the current LiveData, or detaches it when
						// null, so a replaced view model stops driving these views.
						updateLiveDataRegistration(0, viewModelNoteTextData);


						if (viewModelNoteTextData != null) {
							viewModelNoteText = (String) viewModelNoteTextData.getValue();
						}
			}
			// Click listeners and the toolbar title depend only on the view model, not on any
			// LiveData, so they refresh only on 0x80 or 0x100; the title comes from a plain getter
			// and does not follow later changes until one of those bits is set.
			if ((dirtyFlags & 0x180L) != 0) {

						if (viewModel != null) {
							// Each listener is created on first use and kept in a field, then
							// re-pointed at the current view model, so rebinding reuses one object
							// per listener type.
							viewModelPercentageOnQuantityMinusClickAndroidViewViewOnClickListener = (((viewModelPercentageOnQuantityMinusClickAndroidViewViewOnClickListenerValue == null) ? (viewModelPercentageOnQuantityMinusClickAndroidViewViewOnClickListenerValue = new EditProductBinding.SetQuantityClickListener()) : viewModelPercentageOnQuantityMinusClickAndroidViewViewOnClickListenerValue).setViewModel(viewModel));
							viewModelQuantityOnPercentageAddFiveClickAndroidViewViewOnClickListener = (((viewModelQuantityOnPercentageAddFiveClickAndroidViewViewOnClickListenerValue == null) ? (viewModelQuantityOnPercentageAddFiveClickAndroidViewViewOnClickListenerValue = new EditProductBinding.SetDiscountClickListener()) : viewModelQuantityOnPercentageAddFiveClickAndroidViewViewOnClickListenerValue).setViewModel(viewModel));
							viewModelPercentageOnPercentageAddOneClickAndroidViewViewOnClickListener = (((viewModelPercentageOnPercentageAddOneClickAndroidViewViewOnClickListenerValue == null) ? (viewModelPercentageOnPercentageAddOneClickAndroidViewViewOnClickListenerValue = new EditProductBinding.SetPriceClickListener()) : viewModelPercentageOnPercentageAddOneClickAndroidViewViewOnClickListenerValue).setViewModel(viewModel));
							viewModelQuantityOnPercentageAddOneClickAndroidViewViewOnClickListener = (((viewModelQuantityOnPercentageAddOneClickAndroidViewViewOnClickListenerValue == null) ? (viewModelQuantityOnPercentageAddOneClickAndroidViewViewOnClickListenerValue = new EditProductBinding.ConfirmClickListener()) : viewModelQuantityOnPercentageAddOneClickAndroidViewViewOnClickListenerValue).setViewModel(viewModel));
							viewModelQuantityOnQuantityResetClickAndroidViewViewOnClickListener = (((viewModelQuantityOnQuantityResetClickAndroidViewViewOnClickListenerValue == null) ? (viewModelQuantityOnQuantityResetClickAndroidViewViewOnClickListenerValue = new EditProductBinding.CancelClickListener()) : viewModelQuantityOnQuantityResetClickAndroidViewViewOnClickListenerValue).setViewModel(viewModel));
							viewModelTitle = viewModel.getTitle();
							viewModelTotalOnQuantityPlusClickAndroidViewViewOnClickListener = (((viewModelTotalOnQuantityPlusClickAndroidViewViewOnClickListenerValue == null) ? (viewModelTotalOnQuantityPlusClickAndroidViewViewOnClickListenerValue = new EditProductBinding.ToggleClickListener()) : viewModelTotalOnQuantityPlusClickAndroidViewViewOnClickListenerValue).setViewModel(viewModel));
							viewModelPriceOnTrackClickAndroidViewViewOnClickListener = (((viewModelPriceOnTrackClickAndroidViewViewOnClickListenerValue == null) ? (viewModelPriceOnTrackClickAndroidViewViewOnClickListenerValue = new EditProductBinding.CustomTextClickListener()) : viewModelPriceOnTrackClickAndroidViewViewOnClickListenerValue).setViewModel(viewModel));
							viewModelPercentageOnPercentageAddTenClickAndroidViewViewOnClickListener = (((viewModelPercentageOnPercentageAddTenClickAndroidViewViewOnClickListenerValue == null) ? (viewModelPercentageOnPercentageAddTenClickAndroidViewViewOnClickListenerValue = new EditProductBinding.PercentageClickListener()) : viewModelPercentageOnPercentageAddTenClickAndroidViewViewOnClickListenerValue).setViewModel(viewModel));
						}
			}
			if ((dirtyFlags & 0x182L) != 0) {
						LiveData viewModelPriceTextData = null;
						if (viewModel != null) {
							viewModelPriceTextData = viewModel.getPriceText();
						}
						updateLiveDataRegistration(1, viewModelPriceTextData);

						if (viewModelPriceTextData != null) {
							viewModelPriceText = (String) viewModelPriceTextData.getValue();
						}
			}
			if ((dirtyFlags & 0x184L) != 0) {
						LiveData viewModelMultiplierTextData = null;
						if (viewModel != null) {
							viewModelMultiplierTextData = viewModel.getMultiplierText();
						}
						updateLiveDataRegistration(2, viewModelMultiplierTextData);

						if (viewModelMultiplierTextData != null) {
							viewModelMultiplierText = (String) viewModelMultiplierTextData.getValue();
						}
			}
			if ((dirtyFlags & 0x188L) != 0) {
						LiveData viewModelDiscountTextData = null;
						if (viewModel != null) {
							viewModelDiscountTextData = viewModel.getDiscountText();
						}
						updateLiveDataRegistration(3, viewModelDiscountTextData);

						if (viewModelDiscountTextData != null) {
							viewModelDiscountText = (String) viewModelDiscountTextData.getValue();
						}
			}
			if ((dirtyFlags & 0x190L) != 0) {
						LiveData viewModelSubtotalTextData = null;
						if (viewModel != null) {
							viewModelSubtotalTextData = viewModel.getSubtotalText();
						}
						updateLiveDataRegistration(4, viewModelSubtotalTextData);

						if (viewModelSubtotalTextData != null) {
							viewModelSubtotalText = (String) viewModelSubtotalTextData.getValue();
						}
			}
			if ((dirtyFlags & 0x1a0L) != 0) {
						LiveData viewModelPercentageTextData = null;
						if (viewModel != null) {
							viewModelPercentageTextData = viewModel.getPercentageText();
						}
						updateLiveDataRegistration(5, viewModelPercentageTextData);

						if (viewModelPercentageTextData != null) {
							viewModelPercentageText = (String) viewModelPercentageTextData.getValue();
						}
			}
			// Slot 6 is the highest observed bit: 0x1c0 is 0x100 plus 0x80 plus 0x40.
			if ((dirtyFlags & 0x1c0L) != 0) {
						LiveData viewModelQuantityTextData = null;
						if (viewModel != null) {
							viewModelQuantityTextData = viewModel.getQuantityText();
						}
						updateLiveDataRegistration(6, viewModelQuantityTextData);

						if (viewModelQuantityTextData != null) {
							viewModelQuantityText = (String) viewModelQuantityTextData.getValue();
						}
			}
		}
		// View writes use the same masks as the reads above, so a view is written only when its
		// value was re-read; TextViewBindingAdapter.setText skips text equal to what is shown, so
		// text the user just typed and wrote back is not set again.
		if ((dirtyFlags & 0x181L) != 0) {
			TextViewBindingAdapter.setText(this.nameInput, viewModelNoteText);
		}
		// Text watchers are installed only on a full rebind; they read the view model at callback
		// time, so a later setViewModel needs no new watchers.
		if ((dirtyFlags & 0x100L) != 0) {
			TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null
					, null
					, nameInputandroidTextAttrChanged);
			TextViewBindingAdapter.setTextWatcher(this.noteInput, null, null
					, null
					, noteInputandroidTextAttrChanged);
			TextViewBindingAdapter.setTextWatcher(this.amountInput, null, null
					, null
					, amountInputandroidTextAttrChanged);
		}
		if ((dirtyFlags & 0x188L) != 0) {
			TextViewBindingAdapter.setText(this.titleText, viewModelDiscountText);
		}
		if ((dirtyFlags & 0x1c0L) != 0) {
			TextViewBindingAdapter.setText(this.noteInput, viewModelQuantityText);
		}
		if ((dirtyFlags & 0x1a0L) != 0) {
			TextViewBindingAdapter.setText(this.amountInput, viewModelPercentageText);
		}
		// Routing: addButton calls onQuantityMinusClick, deleteButton onPercentageAddFiveClick,
		// clearButton onQuantityPlusClick, printButton onPercentageAddOneClick, saveButton
		// onPercentageAddTenClick, backButton onTrackClick, closeButton onPercentageResetClick,
		// menuButton onQuantityResetClick; null listeners remove click handling.
		if ((dirtyFlags & 0x180L) != 0) {
			this.addButton.setOnClickListener(viewModelQuantityOnPercentageAddOneClickAndroidViewViewOnClickListener);
			this.deleteButton.setOnClickListener(viewModelPercentageOnPercentageAddOneClickAndroidViewViewOnClickListener);
			this.clearButton.setOnClickListener(viewModelQuantityOnPercentageAddFiveClickAndroidViewViewOnClickListener);
			this.printButton.setOnClickListener(viewModelPercentageOnQuantityMinusClickAndroidViewViewOnClickListener);
			this.saveButton.setOnClickListener(viewModelPercentageOnPercentageAddTenClickAndroidViewViewOnClickListener);
			this.backButton.setOnClickListener(viewModelPriceOnTrackClickAndroidViewViewOnClickListener);
			this.closeButton.setOnClickListener(viewModelTotalOnQuantityPlusClickAndroidViewViewOnClickListener);
			this.menuButton.setOnClickListener(viewModelQuantityOnQuantityResetClickAndroidViewViewOnClickListener);
			this.toolbar.setTitle(viewModelTitle);
		}
		if ((dirtyFlags & 0x184L) != 0) {
			TextViewBindingAdapter.setText(this.timeText, viewModelMultiplierText);
		}
		if ((dirtyFlags & 0x190L) != 0) {
			TextViewBindingAdapter.setText(this.errorText, viewModelSubtotalText);
		}
		if ((dirtyFlags & 0x182L) != 0) {
			TextViewBindingAdapter.setText(this.footerText, viewModelPriceText);
		}
	}
	
	// Two-way binding: edited text is written back to the view model's LiveData
	private InverseBindingListener nameInputandroidTextAttrChanged = new InverseBindingListener() {
		// Writes nameInput's text into the note text LiveData, and drops the edit when there is no
		// view model or no LiveData. setValue runs on the main thread where text callbacks arrive,
		// and it fires slot 0's observer, which sets 0x1 for a rebind.
		@Override
		public void onChange() {
			String callbackArg = TextViewBindingAdapter.getTextString(nameInput);
			EditProductViewModel viewModel = EditProductBinding.this.viewModel;
			if (viewModel != null) {
				androidx.lifecycle.MutableLiveData viewModelNoteText = viewModel.getNoteText();
				if (viewModelNoteText != null) {
					viewModelNoteText.setValue(callbackArg);
				}
			}
		}

	};
	/**
	 * amountInput writes into the percentage text, the same LiveData that fills it through slot 5.
	 */
	private InverseBindingListener amountInputandroidTextAttrChanged = new InverseBindingListener() {

		@Override
		public void onChange() {
			String callbackArg = TextViewBindingAdapter.getTextString(amountInput);
			EditProductViewModel viewModel = EditProductBinding.this.viewModel;
			if (viewModel != null) {
				androidx.lifecycle.MutableLiveData viewModelPercentageText = viewModel.getPercentageText();
				if (viewModelPercentageText != null) {
					viewModelPercentageText.setValue(callbackArg);
				}
			}
		}

	};
	/**
	 * noteInput writes into the quantity text, observed through slot 6.
	 */
	private InverseBindingListener noteInputandroidTextAttrChanged = new InverseBindingListener() {

		@Override
		public void onChange() {
			String callbackArg = TextViewBindingAdapter.getTextString(noteInput);
			EditProductViewModel viewModel = EditProductBinding.this.viewModel;
			if (viewModel != null) {
				androidx.lifecycle.MutableLiveData viewModelQuantityText = viewModel.getQuantityText();
				if (viewModelQuantityText != null) {
					viewModelQuantityText.setValue(callbackArg);
				}
			}
		}

	};
	/**
	 * Any set bit counts as pending, including the initial -1 and a bit set by a LiveData change.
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
	 * Assigns 0x100 rather than ORing it in: every mask includes that bit, so a full pass makes
	 * the other bits redundant.
	 */
	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 0x100;
		}
		requestRebind();
	}
	
	/**
	 * Only variable id 77 is accepted, the same id setViewModel announces; a value of the wrong
	 * type fails the cast with ClassCastException, and other ids return false.
	 */
	@Override
	public boolean setVariable(int variableId, Object variable) {
		switch(variableId) {
			case 77 :
				setViewModel((EditProductViewModel) variable);
				return true;
		}
		return false;
	}

	/**
	 * Sets 0x80 so the next pass re-reads every LiveData, moves all observer slots to the new
	 * model's LiveData and re-points the click listeners; notifyPropertyChanged tells observers of
	 * this binding that property 77 changed.
	 */
	@Override
	public void setViewModel(EditProductViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized(this) {
			dirtyFlags |= 0x80;
		}
		notifyPropertyChanged(77);
		super.requestRebind();
	}
	/**
	 * Each listener class holds one view model and forwards clicks to one of its methods;
	 * setViewModel returns null for a null view model, so the caller clears the click listener
	 * instead of attaching one with no target.
	 */
	public static class SetQuantityClickListener implements android.view.View.OnClickListener{
		private EditProductViewModel viewModel;
		public SetQuantityClickListener setViewModel(EditProductViewModel viewModelValue) {
			this.viewModel = viewModelValue;
			return viewModelValue == null ? null : this;
		}
		@Override
		public void onClick(android.view.View arg0) {
			viewModel.onPercentageAddOneClick(arg0);
		}
	}
	public static class SetDiscountClickListener implements android.view.View.OnClickListener{
		private EditProductViewModel viewModel;
		public SetDiscountClickListener setViewModel(EditProductViewModel viewModelValue) {
			this.viewModel = viewModelValue;
			return viewModelValue == null ? null : this;
		}
		@Override
		public void onClick(android.view.View arg0) {
			viewModel.onQuantityPlusClick(arg0);
		}
	}
	public static class SetPriceClickListener implements android.view.View.OnClickListener{
		private EditProductViewModel viewModel;
		public SetPriceClickListener setViewModel(EditProductViewModel viewModelValue) {
			this.viewModel = viewModelValue;
			return viewModelValue == null ? null : this;
		}
		@Override
		public void onClick(android.view.View arg0) {
			viewModel.onPercentageAddFiveClick(arg0);
		}
	}
	public static class ConfirmClickListener implements android.view.View.OnClickListener{
		private EditProductViewModel viewModel;
		public ConfirmClickListener setViewModel(EditProductViewModel viewModelValue) {
			this.viewModel = viewModelValue;
			return viewModelValue == null ? null : this;
		}
		@Override
		public void onClick(android.view.View arg0) {
			viewModel.onQuantityMinusClick(arg0);
		}
	}
	public static class CancelClickListener implements android.view.View.OnClickListener{
		private EditProductViewModel viewModel;
		public CancelClickListener setViewModel(EditProductViewModel viewModelValue) {
			this.viewModel = viewModelValue;
			return viewModelValue == null ? null : this;
		}
		@Override
		public void onClick(android.view.View arg0) {
			viewModel.onQuantityResetClick(arg0);
		}
	}
	public static class ToggleClickListener implements android.view.View.OnClickListener{
		private EditProductViewModel viewModel;
		public ToggleClickListener setViewModel(EditProductViewModel viewModelValue) {
			this.viewModel = viewModelValue;
			return viewModelValue == null ? null : this;
		}
		@Override
		public void onClick(android.view.View arg0) {
			viewModel.onPercentageResetClick(arg0);
		}
	}
	public static class CustomTextClickListener implements android.view.View.OnClickListener{
		private EditProductViewModel viewModel;
		public CustomTextClickListener setViewModel(EditProductViewModel viewModelValue) {
			this.viewModel = viewModelValue;
			return viewModelValue == null ? null : this;
		}
		@Override
		public void onClick(android.view.View arg0) {
			viewModel.onTrackClick(arg0);
		}
	}
	public static class PercentageClickListener implements android.view.View.OnClickListener{
		private EditProductViewModel viewModel;
		public PercentageClickListener setViewModel(EditProductViewModel viewModelValue) {
			this.viewModel = viewModelValue;
			return viewModelValue == null ? null : this;
		}
		@Override
		public void onClick(android.view.View arg0) {
			viewModel.onPercentageAddTenClick(arg0);
		}
	}
	/**
	 * One cached instance per listener type, created lazily in executeBindings and reused across
	 * rebinds, each only re-pointed at the current view model.
	 */
	private EditProductBinding.SetQuantityClickListener viewModelPercentageOnQuantityMinusClickAndroidViewViewOnClickListenerValue;
	private EditProductBinding.SetDiscountClickListener viewModelQuantityOnPercentageAddFiveClickAndroidViewViewOnClickListenerValue;
	private EditProductBinding.SetPriceClickListener viewModelPercentageOnPercentageAddOneClickAndroidViewViewOnClickListenerValue;
	private EditProductBinding.ConfirmClickListener viewModelQuantityOnPercentageAddOneClickAndroidViewViewOnClickListenerValue;
	private EditProductBinding.CancelClickListener viewModelQuantityOnQuantityResetClickAndroidViewViewOnClickListenerValue;
	private EditProductBinding.ToggleClickListener viewModelTotalOnQuantityPlusClickAndroidViewViewOnClickListenerValue;
	private EditProductBinding.CustomTextClickListener viewModelPriceOnTrackClickAndroidViewViewOnClickListenerValue;
	private EditProductBinding.PercentageClickListener viewModelPercentageOnPercentageAddTenClickAndroidViewViewOnClickListenerValue;
}
