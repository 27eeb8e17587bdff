/*
 * Binds three strings to three text views in a small layout. Each setter stores its string, sets
 * its own dirty bit, notifies its variable id and schedules a rebind. executeBindings writes only
 * the views whose bit or the full-rebind bit is set. All four views are located by layout tags.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public class TextPairBinding extends SummaryBindingBase {

    private static final ViewDataBinding.IncludedLayouts includedLayout;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayoutCompat rootLayout;
    private long dirtyFlags = -1L;

    static {
        includedLayout = null;
        // With no includes and no id map, mapBindings fills slots 0 to 3 from binding tags only.
        sViewsWithIds = null;
    }

    public TextPairBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // There are 4 slots: the root layout and three text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayout, sViewsWithIds));
    }

    private TextPairBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.valueView.setTag(null);
        this.unitView.setTag(null);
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
            // Bit 8 is the full rebind, which every mask in executeBindings includes.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 66 is headerText, 15 primaryText and 55 secondaryText. Any other id returns false.
        if (66 == variableId) {
            setHeaderText((String) variable);
        } else if (15 == variableId) {
            setPrimaryText((String) variable);
        } else if (55 == variableId) {
            setSecondaryText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 2 drives titleView through the 0xA mask.
     */
    public void setPrimaryText(String primaryText) {
        this.mLabel = primaryText;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Bit 4 drives unitView through the 0xC mask.
     */
    public void setSecondaryText(String secondaryText) {
        this.mValue = secondaryText;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    /**
     * Bit 1 drives valueView through the 0x9 mask.
     */
    public void setHeaderText(String headerText) {
        this.mUnit = headerText;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock so setter calls during the pass are kept
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String headerText = this.mUnit;
        String labelText = this.mLabel;
        String valueText = this.mValue;

        // 0xA is 2 | 8. For example, setPrimaryText("Total") sets only bit 2, so only titleView is
        // written on the next pass.
        if ((dirtyFlags & 0xAL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, labelText);
        }
        // 0x9 is 1 | 8, so the stored header string reaches valueView.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.valueView, headerText);
        }
        // 0xC is 4 | 8, so the stored secondary string reaches unitView.
        if ((dirtyFlags & 0xCL) != 0) {
            TextViewBindingAdapter.setText(this.unitView, valueText);
        }
    }

}
