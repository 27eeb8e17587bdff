/*
 * Holds a dialog's title and message texts and its positive and negative buttons as public final
 * fields, set once from the subclass constructor so callers can reach the views directly.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogButtonsBinding extends ViewDataBinding {
	public final TextView titleText;
	public final Button negativeButton;
	public final TextView messageText;
	public final Button positiveButton;

	/**
	 * Views arrive as positive, negative, title, then message, an order that differs from the
	 * field declarations, so subclasses must pass them in this order.
	 */
	protected DialogButtonsBinding(Object bindingComponent, View root, int localFieldCount, Button positiveButton, Button negativeButton, TextView titleText, TextView messageText) {
		super(bindingComponent, root, localFieldCount);

		this.positiveButton = positiveButton;
		this.negativeButton = negativeButton;
		this.titleText = titleText;
		this.messageText = messageText;
	}



}
