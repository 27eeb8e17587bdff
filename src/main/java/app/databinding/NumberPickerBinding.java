/*
 * Abstract holder for a layout with two NumberPickers kept as hoursPicker and minutesPicker, a row
 * around them, a title and two buttons. A subclass fills the final fields once through the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class NumberPickerBinding extends ViewDataBinding
{
    public final LinearLayout container;
    public final Button cancelButton;
    public final Button confirmButton;
    public final NumberPicker hoursPicker;
    public final NumberPicker minutesPicker;
    public final LinearLayout pickerRow;
    public final TextView titleText;
    
    /**
     * Parameters are not in field order: confirmButton comes right after container, and
     * cancelButton comes near the end, so subclasses must pass views in exactly this sequence.
     */
    protected NumberPickerBinding(final Object bindingComponent, final View root, final int localFieldCount, final LinearLayout container, final Button confirmButton, final NumberPicker hoursPicker, final NumberPicker minutesPicker, final LinearLayout pickerRow, final Button cancelButton, final TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.confirmButton = confirmButton;
        this.hoursPicker = hoursPicker;
        this.minutesPicker = minutesPicker;
        this.pickerRow = pickerRow;
        this.cancelButton = cancelButton;
        this.titleText = titleText;
    }
}
