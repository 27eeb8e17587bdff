/*
 * Adds no behaviour of its own. Each constructor only passes its arguments to AppCompatButton, so
 * layouts can name this type for keys that act as plain buttons.
 */
package fi.synemex.solmioqs.views.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * One key of the amount keypads (digits, clear, delete, OK).
 */
public class KeypadButton extends AppCompatButton {

    public KeypadButton(Context context) {
        super(context);
    }

    public KeypadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeypadButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
