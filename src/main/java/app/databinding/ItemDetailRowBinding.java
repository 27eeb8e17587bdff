/*
 * Base for a detail row binding that exposes twelve views of the row as public final fields, from
 * the row and detail layouts through name, price, quantity and total texts to the selection and
 * tax check boxes, plus an AddDeviceViewModel item. Subclasses supply the views through the
 * constructor and implement setItem to bind a row's data.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.viewmodels.AddDeviceViewModel;

public abstract class ItemDetailRowBinding extends ViewDataBinding {
	public final CheckBox selectedBox;
	public final TextView balanceText;
	public final TextView discountText;
	public final TextView nameText;
	public final android.view.View dividerView;

	public final TextView subtotalText;
	public final android.widget.CheckBox taxBox;
	public final TextView priceText;
	public final ConstraintLayout detailLayout;
	public final TextView totalText;
	public final ConstraintLayout rowLayout;
	public final TextView quantityText;
	/**
	 * Row data held for subclasses; nothing in this class reads it.
	 */
	protected AddDeviceViewModel item;

	protected ItemDetailRowBinding(Object bindingComponent, View root, int localFieldCount,
			ConstraintLayout rowLayout,
			TextView nameText,
			TextView priceText,
			CheckBox selectedBox,
			View dividerView,
			ConstraintLayout detailLayout,
			TextView quantityText,
			TextView discountText,
			CheckBox taxBox,
			TextView totalText,
			TextView subtotalText,
			TextView balanceText) {
		super(bindingComponent, root, localFieldCount);

		this.rowLayout = rowLayout;
		this.nameText = nameText;
		this.priceText = priceText;
		this.selectedBox = selectedBox;
		this.dividerView = dividerView;
		this.detailLayout = detailLayout;
		this.quantityText = quantityText;
		this.discountText = discountText;
		this.taxBox = taxBox;
		this.totalText = totalText;
		this.subtotalText = subtotalText;
		this.balanceText = balanceText;
	}


	/**
	 * Abstract, so each subclass decides how the item reaches the views.
	 */
	public abstract void setItem(AddDeviceViewModel item);

}
