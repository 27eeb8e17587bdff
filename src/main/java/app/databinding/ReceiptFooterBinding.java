/*
 * Binds a footer layout with a total text and a floating action button to two values: a Spannable
 * summary and an integer count. Each setter stores its value in a field of the parent class, marks
 * its dirty bit and schedules a rebind. executeBindings later reads those fields and updates only
 * the views whose bits are set. Bit 1 is the summary, bit 2 the count, and bit 4 a full rebind.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;


public class ReceiptFooterBinding extends FabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null because all three views are found through their binding tags, so mapBindings needs no
     * id map.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final TextView totalText;

    @NonNull
    private final RelativeLayout footerLayout;
    private long mDirtyFlags = -1L;

    public ReceiptFooterBinding(DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    private ReceiptFooterBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (FloatingActionButton) bindings[1]);
        this.actionButton.setTag(null);
        this.footerLayout = (RelativeLayout) bindings[0];
        this.footerLayout.setTag(null);
        this.totalText = (TextView) bindings[2];
        this.totalText.setTag(null);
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
            // Bit 4 lies in both masks that executeBindings tests, so a full rebind refreshes both
            // the text and the button.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        // 64 and 51 are the binding ids of the summary and the count; any other id is reported as
        // not handled.
        if (64 == variableId) {
            setSummary((Spannable) object);
        }
        else if (51 == variableId) {
            setItemCount((Integer) object);
        }
        else {
            return false;
        }
        return true;
    }

    public void setItemCount(int count) {
        this.count = count;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setSummary(Spannable summary) {
        this.spannableText = summary;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        Spannable text;
        int errorCount;
        synchronized (this) {
            // Copying and clearing the flags under the lock means a setter called during this pass
            // marks a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        text = this.spannableText;
        errorCount = this.count;
        // Mask 5 is bit 1 or bit 4, and mask 6 is bit 2 or bit 4. For example, after only
        // setItemCount the flags are 2, so the button is updated and the text is left as it is.
        boolean dirty1 = (dirtyFlags & 5L) != 0L;
        boolean dirty2 = (dirtyFlags & 6L) != 0L;

        if (dirty2) {
            // the bound int is used as the button's visibility
            this.actionButton.setVisibility(errorCount);
        }
        if (dirty1) {
            TextViewBindingAdapter.setText(this.totalText, text);
        }
    }
}
