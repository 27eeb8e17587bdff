/*
 * Measures its height under the same constraint as its width.
 */
package fi.synemex.solmioqs.views.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * An image button that stays square: its height follows the width it is given.
 */
public class ResizableImageButton extends AppCompatImageButton {

    public ResizableImageButton(Context context) {
        super(context);
    }

    public ResizableImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizableImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec twice gives the height the same mode and size. With an exact
        // width of 120 px the button measures 120 by 120, whatever height the layout asked for.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
