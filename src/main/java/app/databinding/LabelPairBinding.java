/*
 * Binds two string variables, a title and a subtitle, to the two text views of a small
 * LinearLayout, observing nothing else. Each setter stores its string, sets its own dirty bit and
 * requests a rebind. executeBindings then writes only the strings whose bits are set. As written,
 * the subtitle string goes to titleView and the title string goes to subtitleView.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public class LabelPairBinding extends TitleSubtitleBinding {
    /**
     * Both are null: the layout has no included layouts and no views found by ID, so mapBindings
     * fills its 3 slots from binding tags alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    private static final SparseIntArray sViewIdsByIndex;
    
    static {
        sIncludedLayouts = null;
        sViewIdsByIndex = null;
    }
    
    /**
     * Bits: 0x1 means title changed, 0x2 means subtitle changed, 0x4 means full rebind. It starts
     * at -1 until the constructor's invalidateAll sets it to 0x4.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;
    
    public LabelPairBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, LabelPairBinding.sIncludedLayouts, LabelPairBinding.sViewIdsByIndex));
    }
    
    private LabelPairBinding(final DataBindingComponent bindingComponent, final View view, final Object[] t) {
        // Local field count 0, because this binding observes no observable objects, only plain
        // strings set through its setters.
        super(bindingComponent, view, 0, (TextView)t[2], (TextView)t[1]);
        this.rootLayout = (LinearLayout)t[0];
        ((View)this.rootLayout).setTag((Object)null);
        this.titleView.setTag((Object)null);
        this.subtitleView.setTag((Object)null);
        // Stores this binding on the root view, then schedules the first full bind.
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside both masks in executeBindings, so a full rebind rewrites both text
            // views.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // Always false, since no observable fields are ever registered.
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, final Object o) {
        // Variable id 67 is the title and 63 is the subtitle. Any other id returns false so the
        // caller knows it does not belong here.
        if (67 == n) {
            this.setTitle((String)o);
        }
        else {
            if (63 != n) {
                return false;
            }
            this.setSubtitle((String)o);
        }
        return true;
    }
    
    /**
     * Sets bit 0x2 and announces property 63. The rebind then writes the string into titleView.
     */
    public void setSubtitle(final String subtitle) {
        this.subtitleText = subtitle;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(63);
        super.requestRebind();
    }
    
    /**
     * Sets bit 0x1 and announces property 67. The rebind then writes the string into subtitleView.
     */
    public void setTitle(final String title) {
        this.titleText = title;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(67);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the bits under the lock, so a setter that runs during binding leaves
        // fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final String title = this.titleText;
        final String subtitle = this.subtitleText;
        // Mask 0x5 covers a title change or a full rebind, and mask 0x6 covers a subtitle change
        // or a full rebind. Example: setTitle alone leaves 0x1, so only the second write below
        // runs.
        final long n = dirtyFlags & 0x5L;
        final long n2 = dirtyFlags & 0x6L;
        if (n2 != 0L) {
            TextViewBindingAdapter.setText(this.titleView, subtitle);
        }
        if (n != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, title);
        }
    }
}
