/*
 * Concrete binding that writes one String into one TextView. setText stores the value in the
 * inherited text field, sets dirty bit 1 and requests a rebind. executeBindings later takes and
 * clears the flags under the lock and applies the text through TextViewBindingAdapter. No
 * observable fields are tracked, so onFieldChange always returns false.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;


public class LabelTextBinding extends TitledBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
    private final LinearLayout rootLayout;
    private final TextView textView;
    /**
     * Bit 1 marks the text as changed and bit 2 is the full-pass bit set by invalidateAll(). Starting at -1
     * sets every bit.
     */
    private long dirtyFlags = -1L;

    public LabelTextBinding(DataBindingComponent bindingComponent, View root) {
        // With null includes and a null id map, mapBindings finds only the two tagged views: slot
        // 0 is the root LinearLayout and slot 1 the TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIds));
    }

    private LabelTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        // Tags are cleared after mapping.
        this.rootLayout.setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        this.setRootTag(root);
        // The constructor forces a first pass, so the TextView is written even if setText is never
        // called; in that case it receives null.
        this.invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is not the text bit, but executeBindings() tests mask 3, so the text is still pushed on
            // the first pass.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean rtn = true;
        // Id 64 is the only variable handled; any other id returns false so the caller knows it
        // was not accepted.
        if (64 == variableId) {
            setText((String) variable);
        } else {
            rtn = false;
        }

        return rtn;
    }

    @Override
    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        // Uses the same id 64 that setVariable dispatches on.
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and zeroed inside the lock so a setText arriving while views are
            // written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // The field is read once so a concurrent setText cannot change the value between the check
        // and the write.
        String text = this.text;
        String textVal;
        if ((dirtyFlags & 3L) != 0L) {
            textVal = text;
            TextViewBindingAdapter.setText(this.textView, textVal);
        }

    }
}
