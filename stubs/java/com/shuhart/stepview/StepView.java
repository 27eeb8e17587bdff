// A stand-in for the unserved com.shuhart.stepview StepView widget: keeps the current step and
// the click listener the add-device wizard sets; it draws nothing of its own.
package com.shuhart.stepview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StepView extends View {
    private int currentStep;
    private OnStepClickListener onStepClickListener;

    public StepView(Context context) {
        super(context);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Moves the indicator to the given step (0-based). */
    public void go(int step, boolean animate) {
        currentStep = step;
        invalidate();
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void setOnStepClickListener(OnStepClickListener listener) {
        onStepClickListener = listener;
    }

    public interface OnStepClickListener {
        void onStepClick(int step);
    }
}
