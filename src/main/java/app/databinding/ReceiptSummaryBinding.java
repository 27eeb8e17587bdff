/*
 * Base for a summary binding that holds six text views as public final fields, set once by the
 * subclass constructor so callers can read them directly.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ReceiptSummaryBinding extends ViewDataBinding {
	public final TextView dateText;
	public final TextView extraText;

	public final TextView labelText;
	public final TextView noteText;

	public final TextView statusText;
	public final TextView valueText;

	/**
	 * Views arrive in label, value, note, status, date, extra order.
	 */
	protected ReceiptSummaryBinding(Object bindingComponent, View root, int localFieldCount,
			TextView labelText,
			TextView valueText,
			TextView noteText,
			TextView statusText,
			TextView dateText,
			TextView extraText){

		super(bindingComponent,root,localFieldCount);

		this.labelText = labelText;
		this.valueText = valueText;
		this.noteText = noteText;
		this.statusText = statusText;
		this.dateText = dateText;

		this.extraText = extraText;
	}
}
