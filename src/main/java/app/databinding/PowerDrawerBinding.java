/*
 * Binds a drawer panel with a title, a divider, a list and a handle image, and no data variables.
 * The constructor maps five views into ListFragmentBinding and requests one rebind, after which
 * executeBindings only clears the dirty state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fi.solmiokassa.restaurant.R;

public class PowerDrawerBinding extends ListFragmentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Answers true for every id while storing nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.power_left_drawer_title, 1);
        sViewsWithIds.put(R.id.power_left_drawer_divider, 2);
        sViewsWithIds.put(R.id.power_left_drawer, 3);
        sViewsWithIds.put(R.id.power_drawer_handle, 4);
    }

    public PowerDrawerBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            Label_0013: {
                if (mDirtyFlags == 0L) {
                    break Label_0013;
                }
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private PowerDrawerBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Arguments follow ListFragmentBinding's order, so the slots appear reversed, from 4 down
        // to 0.
        super(bindingComponent, view, 0, (ImageView)bindings[4], (ListView)bindings[3], (View)bindings[2], (TextView)bindings[1], (ConstraintLayout)bindings[0]);
        mDirtyFlags = -1L;
        // Clears the tag on the superclass's container view after mapping.
        container.setTag((Object)null);
        setRootTag(view);
        // Replaces the initial -1 with bit 0x1 and schedules the first pass, which only resets the
        // flags.
        invalidateAll();
    }
}
