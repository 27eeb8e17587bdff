/*
 * Binds a dialog layout made of a LinearLayout root, a TextView, a RecyclerView, a
 * ConstraintLayout and an AppCompatButton, in which no view reads a bound value. It has no
 * observable slots, setTotal and setLocale only store their arguments into superclass fields, and
 * executeBindings just clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogHistoryBinding extends BaseListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 come from these ids, while slot 0 is the root LinearLayout, found through its
     * tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.dialog_history_title, 1);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.dialog_history_recycler_view, 2);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.dialog_history_buttons, 3);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.dialog_history_close, 4);
    }



    // data binding
    private long mDirtyFlags = -1L;

    public DialogHistoryBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns five views, which the private constructor passes to BaseListBinding
        // by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the observable slot count, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.appcompat.widget.AppCompatButton) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.LinearLayout) bindings[0]);
        this.fragmentContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the only bit ever set, and any nonzero value keeps hasPendingBindings true
            // until executeBindings runs.
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
    ) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts ids 39 and 27; neither setter marks a flag or requests a rebind, so a value set
        // after the first pass changes no view.
        if (39 == variableId) {
            setTotal((java.math.BigDecimal) variable);
        }
        else if (27 == variableId) {
            setLocale((java.util.Locale) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLocale(java.util.Locale Locale) {
        this.locale = Locale;
    }

    public void setTotal(java.math.BigDecimal Total) {
        this.amount = Total;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags; nothing is written to the views.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
