/*
 * Binds a LinearLayoutCompat holding four text views to a single summary variable. setSummary and
 * invalidateAll each set a dirty bit and request a rebind. executeBindings takes those bits under
 * the lock and, when either is present, sets all four texts to null. The SummaryData passed in is
 * not kept in any field.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.SummaryData;

public class SummaryBinding extends BaseViewBinding  {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        INCLUDES = null;
    }
    
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // No view is located by id here, so mapBindings must fill all five slots on its own: the
        // root at 0 and the text views at 1 to 4.
        VIEWS_WITH_IDS = null;
    }
    
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat root;
    @NonNull
    private final android.widget.TextView firstText;
    @NonNull
    private final android.widget.TextView secondText;
    @NonNull
    private final android.widget.TextView thirdText;
    @NonNull
    private final android.widget.TextView fourthText;
    
    private long mDirtyFlags = 0xffffffffffffffffL;
    
    public SummaryBinding(
              @NonNull final DataBindingComponent bindingComponent,
              @NonNull final View root) {
        this(bindingComponent, root,
             mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }
    private SummaryBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        super(bindingComponent, root, 0
        );
            // Each view's tag is cleared right after it is taken from the array. A null slot would
            // fail here with a NullPointerException on setTag.
            this.root = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
            this.root.setTag(null);
            this.firstText = (android.widget.TextView) bindings[1];
            this.firstText.setTag(null);
            this.secondText = (android.widget.TextView) bindings[2];
            this.secondText.setTag(null);
            this.thirdText = (android.widget.TextView) bindings[3];
            this.thirdText.setTag(null);
            this.fourthText = (android.widget.TextView) bindings[4];
            this.fourthText.setTag(null);

            setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. executeBindings tests 0x3, so either this bit or the
                // setSummary bit 0x1 on its own is enough to refresh the texts.
                mDirtyFlags = 0x2L;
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
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Only id 26 is accepted and any other id returns false. A value that is not a
            // SummaryData throws ClassCastException at the cast.
            boolean variableSet = true;
            if (26 == variableId) {
                setSummary((SummaryData) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }
    
    public void setSummary(@Nullable SummaryData Summary) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after the constructor the flags are 0x2, and 0x2 & 0x3 is non-zero, so the
        // first pass blanks all four texts. A later setSummary leaves 0x1 and repeats the same
        // writes.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.firstText, null);
            TextViewBindingAdapter.setText(this.secondText, null);
            TextViewBindingAdapter.setText(this.thirdText, null);
            TextViewBindingAdapter.setText(this.fourthText, null);
        }
    }
}
