/*
 * Binds a keypad layout whose title text view shows a percentage string. The public constructor
 * maps the inflated view tree into a 16-slot array, and the private one hands the title and keypad
 * buttons to ManualPercentageBinding and schedules a full rebind. setPercentage and invalidateAll
 * each set a bit in mDirtyFlags and request a rebind. executeBindings later takes those bits under
 * the same lock and writes percentageText into titleText. Label and locale are only stored in
 * fields and never mark anything dirty.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.views.custom.KeypadButton;
import fi.solmiokassa.restaurant.R;

public class KeypadBinding3 extends ManualPercentageBinding  {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        INCLUDES = null;
    }
    
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Maps each layout id to its slot in the bindings array. Slot 0, the root, and slot 1, the
        // title text, have no entry here.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.manual_keypad_clear, 2);
        VIEWS_WITH_IDS.put(R.id.keypad, 3);
        VIEWS_WITH_IDS.put(R.id.manual_keypad_1, 4);
        VIEWS_WITH_IDS.put(R.id.manual_keypad_2, 5);
        VIEWS_WITH_IDS.put(R.id.manual_keypad_3, 6);
        VIEWS_WITH_IDS.put(R.id.manual_keypad_4, 7);
        VIEWS_WITH_IDS.put(R.id.manual_keypad_5, 8);
        VIEWS_WITH_IDS.put(R.id.manual_keypad_6, 9);
        VIEWS_WITH_IDS.put(R.id.manual_keypad_7, 10);
        VIEWS_WITH_IDS.put(R.id.manual_keypad_8, 11);
        VIEWS_WITH_IDS.put(R.id.manual_keypad_9, 12);
        VIEWS_WITH_IDS.put(R.id.manual_keypad_0, 13);
        VIEWS_WITH_IDS.put(R.id.manual_keypad_00, 14);
        VIEWS_WITH_IDS.put(R.id.manual_keypad_ok, 15);
    }
    
    // views
    @NonNull
    private final FrameLayout rootLayout;
    
    private long mDirtyFlags = 0xffffffffffffffffL;
    
    public KeypadBinding3(
              @NonNull final DataBindingComponent bindingComponent,
              @NonNull final View root) {
        this(bindingComponent, root,
             mapBindings(bindingComponent, root, 16, INCLUDES, VIEWS_WITH_IDS));
    }
    private KeypadBinding3(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // Slot order matters: 1 becomes the title TextView, 13 and 14 the 0 and 00 buttons, 4 to
        // 12 the digits 1 to 9, 2 clear and 15 ok, matching the ids in VIEWS_WITH_IDS.
        super(bindingComponent, root, 0, (LinearLayout) bindings[3],
              (TextView) bindings[1], (KeypadButton) bindings[13],
              (KeypadButton) bindings[14],
              (KeypadButton) bindings[4], (KeypadButton) bindings[5],
              (KeypadButton) bindings[6], (KeypadButton) bindings[7],
              (KeypadButton) bindings[8], (KeypadButton) bindings[9],
              (KeypadButton) bindings[10], (KeypadButton) bindings[11],
              (KeypadButton) bindings[12], (KeypadButton) bindings[2],
              (KeypadButton) bindings[15]);
        this.titleText.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 marks a full rebind. Assigning rather than OR-ing drops any pending 0x1,
                // which does no harm because 0x8 alone already passes the 0x9 test in
                // executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the superclass is given a local field count
        // of 0, so there is never a change to react to.
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false, so the caller learns the variable is not part of this layout.
        // A value of the wrong type throws ClassCastException at its cast.
        boolean variableSet = true;
        if (36 == variableId) {
            setPercentage((java.lang.String) variable);
        } else
        if (68 == variableId) {
            setLabel((java.lang.String) variable);
        } else
        if (27 == variableId) {
            setLocale((java.util.Locale) variable);
        } else
        {
            variableSet = false;
        }
            return variableSet;
    }
    
    @Override
    public void setPercentage(@Nullable java.lang.String Percentage) {
        this.percentageText = Percentage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    /**
     * Only stores the value. Neither this nor setLabel sets a dirty bit or requests a rebind, and
     * executeBindings never reads locale or hintText.
     */
    public void setLocale(@Nullable java.util.Locale Locale) {
        this.locale = Locale;
    }
    public void setLabel(@Nullable java.lang.String Label) {
        this.hintText = Label;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared together under the lock. A setter that runs after this
            // point sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textGetPercentage = null;

        textGetPercentage = this.percentageText;
        // refresh the display when the text changed or on a full rebind
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, textGetPercentage);
        }
    }
}
