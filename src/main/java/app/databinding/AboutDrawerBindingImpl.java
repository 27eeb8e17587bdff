/*
 * Binds the about drawer layout to one String variable, the title, and shows it in the footer text
 * view. The public constructor maps the inflated view tree into nine slots, using the id table
 * from the static block. The private constructor casts the slots, passes them to the superclass
 * and schedules a first bind. setTitle sets dirty bit 1 and invalidateAll sets bit 2.
 * executeBindings, run later by the binding framework, takes and clears those bits under the lock
 * and writes the title when either bit is set.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fi.solmiokassa.restaurant.R;

public class AboutDrawerBindingImpl extends ItemBaseBinding
{

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts aboutIncludes = null;
    private static final SparseIntArray aboutViewIds = new SparseIntArray();
    private final RelativeLayout aboutRoot;
    /**
     * Starts with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows the flags to bit 2.
     */
    private long aboutDirtyFlags = -1L;
    static
    {
        // Each entry maps a view id to its slot in the array from mapBindings; the private
        // constructor casts by these slot numbers, so both places must change together.
        aboutViewIds.put(R.id.about_left_drawer_title, 2);
        aboutViewIds.put(R.id.about_left_drawer_divider, 3);
        aboutViewIds.put(R.id.about_solmio_logo, 4);
        aboutViewIds.put(R.id.about_left_drawer_support, 5);
        aboutViewIds.put(R.id.about_left_drawer_privacy, 6);
        aboutViewIds.put(R.id.about_left_drawer_terms, 7);
        aboutViewIds.put(R.id.btnSendLogs, 8);
    }

    public AboutDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, aboutIncludes, aboutViewIds));
    }

    private AboutDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object aobjects[])
    {
        super(bindingComponent, root, 0, (View)aobjects[3], (TextView)aobjects[6], (TextView)aobjects[5], (TextView)aobjects[7], (TextView)aobjects[2], (ImageView)aobjects[4], (Button)aobjects[8], (TextView)aobjects[1]);
        footerText.setTag(null);
        aboutRoot = (RelativeLayout)aobjects[0];
        aboutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (aboutDirtyFlags != 0L)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            aboutDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value)
    {
        boolean flag = true;
        // Only id 76, the id setTitle announces, is accepted; any other id returns false and its
        // value is ignored, while a non-String value for 76 throws ClassCastException at the cast.
        if (76 != variableId)
        {
            flag = false;
        } else
        {
            setTitle((String)value);
        }
        return flag;
    }

    @Override
    public void setTitle(String title)
    {
        this.title = title;
        synchronized (this)
        {
            // OR-ing keeps a pending full invalidation (bit 2) while adding the title bit.
            aboutDirtyFlags = aboutDirtyFlags | 1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            // Copying and clearing under the same lock means a change made during binding sets
            // fresh bits and causes another pass instead of being lost.
            dirtyFlags = aboutDirtyFlags;
            aboutDirtyFlags = 0L;
        }
        String title = this.title;
        // Mask 3 covers a title change (1) and invalidateAll (2); for example, right after
        // construction the flags are 2, 2 & 3 = 2, so the footer text is set even if no title was
        // ever assigned.
        if ((dirtyFlags & 3L) != 0L)
        {
            TextViewBindingAdapter.setText(footerText, title);
        }
    }
}
