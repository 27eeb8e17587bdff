/*
 * Shows a string variable in a title TextView inside a LinearLayout. setText stores the text, sets
 * bit 0x1 and requests a rebind. executeBindings copies the text into the view when either that
 * bit or the full-refresh bit 0x2 is set.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class TitleBinding extends SingleTextBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Null because no view is looked up by id; slot 0 (the root) and slot 1 (the title) are filled
     * without an id entry.
     */
    private static final SparseIntArray viewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public TitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2
                , includes, viewsWithIds));
    }

    private TitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
        );
        this.titleView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit and replaces any pending bits.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 64 is the only accepted variable id; it must hold a String, or the cast fails.
        if (64 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property observers of this binding under the same id 64 that setVariable
        // accepts.
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String textGet = null;
        java.lang.String text = this.text;

        // 0x3 covers both the text bit and the refresh bit. After construction the flags are 0x2,
        // so the text, which is still null, is applied once even before setText is called.
        if ((dirtyFlags & 0x3L) != 0) {
                textGet = text;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, textGet);
        }
    }

    /* flag mapping
        flag 0 (0x1L): text
        flag 1 (0x2L): null
    flag mapping end*/
}
