/*
 * Maps the change dialog layout, a LinearLayout root with twelve ID'd children, onto the view
 * fields of ProgressFormBinding. There are no variables or observable fields, so binding only
 * moves the dirty flags. The constructor ends with invalidateAll, which sets 0x1 and requests a
 * pass, and executeBindings clears the flags again without touching a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fi.solmiokassa.restaurant.R;

public class DialogChangeBinding extends ProgressFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * These IDs fill slots 1 to 12 of a 13-slot array, and slot 0 is the root. The superclass
     * argument order below does not follow slot order: the button container is slot 5 but the
     * first argument.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.solmio_dialog_change_container, 1);
        sViewsWithIds.put(R.id.solmio_dialog_change, 2);
        sViewsWithIds.put(R.id.solmio_dialog_progress_bar, 3);
        sViewsWithIds.put(R.id.solmio_dialog_text, 4);
        sViewsWithIds.put(R.id.dialog_card_payment_buttons, 5);
        sViewsWithIds.put(R.id.solmio_dialog_right_button, 6);
        sViewsWithIds.put(R.id.solmio_dialog_left_button, 7);
        sViewsWithIds.put(R.id.solmio_dialog_email_fields, 8);
        sViewsWithIds.put(R.id.solmio_dialog_email_text, 9);
        sViewsWithIds.put(R.id.solmio_dialog_edit_text, 10);
        sViewsWithIds.put(R.id.solmio_dialog_email_text_validation, 11);
        sViewsWithIds.put(R.id.solmio_dialog_reset_email, 12);
    }
    // views
    private final LinearLayout mboundView0;

    public DialogChangeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogChangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are matched to the superclass parameters by position. Three AppCompatButtons
        // (slots 7, 12 and 6) and several TextViews share a type, so swapping two of them still
        // compiles but stores the wrong view in a field.
        super(bindingComponent, root, 0
            , (androidx.percentlayout.widget.PercentRelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.EditText) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // The root is the only view whose tag is cleared here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // No variables are defined; any id returns true without storing anything.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags, so hasPendingBindings turns false after each pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
