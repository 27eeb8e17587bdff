/*
 * Abstract base binding that holds a single ViewPager2 and forwards the component, root and local
 * field count to ViewDataBinding; subclasses supply the view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class PagerBinding2 extends ViewDataBinding {

    // views
    @NonNull
    public final ViewPager2 pager;

    protected PagerBinding2(final Object bindingComponent, final View root, final int localFieldCount, final ViewPager2 pager) {
        super(bindingComponent, root, localFieldCount);
        this.pager = pager;
    }
}
