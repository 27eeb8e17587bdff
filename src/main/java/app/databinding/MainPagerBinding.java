/*
 * Abstract base binding for a pager screen that holds final references to its views: a divider, a
 * logo ImageView, a title TextView, a resize button, a ConstraintLayout container, a RecyclerView
 * and a ViewPager2. It also keeps two variables: subclasses implement setPagerState and the
 * binding logic, while setFragment is implemented here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import fi.synemex.solmioqs.viewmodels.DrawerHandler;

import fi.synemex.solmioqs.views.custom.ResizableImageButton;

public abstract class MainPagerBinding extends ViewDataBinding {
    public final View divider;
    public final ImageView logoView;
    public final TextView titleView;
    public final ResizableImageButton resizeButton;
    public final ConstraintLayout container;
    public final RecyclerView tabs;
    public final ViewPager2 pager;

    /**
     * Bound pager state, written through the subclass's setPagerState.
     */
    protected DrawerHandler pagerState;
    protected fi.synemex.solmioqs.fragments.product_grid.ProductGridPagerFragment2 fragment;

    protected MainPagerBinding(Object _bindingComponent,
                               View _root,
                               int _localFieldCount,
                               View divider,
                               ImageView logoView,
                               TextView titleView,
                               ResizableImageButton resizeButton,
                               ConstraintLayout container,
                               RecyclerView tabs,
                               ViewPager2 pager) {
        // Forwards the binding component, root and observable slot count to ViewDataBinding, then
        // stores the views the subclass already found, one per field.
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.logoView = logoView;
        this.titleView = titleView;
        this.resizeButton = resizeButton;
        this.container = container;
        this.tabs = tabs;
        this.pager = pager;
    }

    /**
     * Left to the subclass, which decides how the state reaches the views.
     */
    public abstract void setPagerState(DrawerHandler pagerState);

    /**
     * Keeps the hosting pager fragment; no expression of the layout reads it.
     */
    public void setFragment(fi.synemex.solmioqs.fragments.product_grid.ProductGridPagerFragment2 fragment) {
        this.fragment = fragment;
    }
}
