/*
 * Binds a multi-payment refund dialog layout: the constructor locates nine views and passes them
 * to MultiPaymentRefundDialogBinding, and setVariable accepts a total amount and a locale. Neither
 * value sets a dirty bit or requests a rebind, and executeBindings only clears the flags, so this
 * class itself writes nothing to the views. invalidateAll and hasPendingBindings just track the
 * single 0x4 bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.math.BigDecimal;
import java.util.Locale;

public class RefundDialogBinding extends MultiPaymentRefundDialogBinding {
	private static final ViewDataBinding.IncludedLayouts includes = null;
	/**
	 * Maps view ids to slots 1–8 of the 9-slot view array; slot 0 is the root LinearLayout.
	 */
	private static final SparseIntArray viewIdsMap = new SparseIntArray();
	static {
		viewIdsMap.put(fi.solmiokassa.restaurant.R.id.dialog_multi_refund_title, 1);
		viewIdsMap.put(fi.solmiokassa.restaurant.R.id.dialog_multi_refund_recycler_view, 2);
		viewIdsMap.put(fi.solmiokassa.restaurant.R.id.dialog_multi_refund_buttons, 3);
		viewIdsMap.put(fi.solmiokassa.restaurant.R.id.dialog_multi_refund_cancel, 4);
		viewIdsMap.put(fi.solmiokassa.restaurant.R.id.dialog_multi_refund_close, 5);
		viewIdsMap.put(fi.solmiokassa.restaurant.R.id.dialog_card_payment_print_customer, 6);
		viewIdsMap.put(fi.solmiokassa.restaurant.R.id.dialog_card_payment_print_merchant, 7);
		viewIdsMap.put(fi.solmiokassa.restaurant.R.id.dialog_card_skip_refund, 8);
	}
	/**
	 * Starts with every bit set until the constructor's invalidateAll replaces it with 0x4.
	 */
	private long dirtyFlags = -1;

	public RefundDialogBinding(DataBindingComponent bindingComponent, View view) {
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, includes, viewIdsMap));
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 0x4;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observed fields are registered, so there is never a field change to act on.
		return false ;
	}
	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Id 39 routes to setTotalAmount and id 27 to setLocale; a value of the wrong type throws
		// ClassCastException, and other ids return false.
		switch(variableId) {
			case 39 :
				setTotalAmount((BigDecimal) variable);
				return true;
			case 27 :
				setLocale((Locale) variable);
				return true;
		}
		return false;
	}
	

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	public void setTotalAmount(BigDecimal totalAmount) {
		this.amount = totalAmount;
	}
	
	
	@Override
	protected void executeBindings() {
		// Clears all flags so hasPendingBindings reports false after a pass.
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}
	
	
	private RefundDialogBinding(DataBindingComponent bindingComponent, View view, Object[] viewsArray) {
		// A local field count of 0 means this binding observes no LiveData or observable fields.
		super(bindingComponent, view, 0
				, (androidx.appcompat.widget.AppCompatButton) viewsArray[6]
				, (androidx.appcompat.widget.AppCompatButton) viewsArray[7]
				, (androidx.appcompat.widget.AppCompatButton) viewsArray[8]
				, (androidx.constraintlayout.widget.ConstraintLayout) viewsArray[3]
				, (androidx.appcompat.widget.AppCompatButton) viewsArray[4]
				, (androidx.appcompat.widget.AppCompatButton) viewsArray[5]
				, (androidx.recyclerview.widget.RecyclerView) viewsArray[2]
				, (android.widget.LinearLayout) viewsArray[0]
				, (android.widget.TextView) viewsArray[1]
				);
		this.buttonsLayout.setTag(null);

		setRootTag(view);
		invalidateAll();
	}
	
	
}
