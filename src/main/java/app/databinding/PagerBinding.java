/*
 * Holds the pager screen's three views, a circle page indicator, a tab layout and a vertical view
 * pager, as public final references set once by the protected constructor; it declares no
 * variables.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import fi.synemex.solmioqs.views.custom.VerticalViewPager;

import me.relex.circleindicator.CircleIndicator;

public abstract class PagerBinding extends ViewDataBinding {

    // views
    public final CircleIndicator pageIndicator;
    public final VerticalViewPager pager;
    public final TabLayout tabLayout;


    /**
     * The parameter order is indicator, tabs, pager, unlike the field order, and callers must
     * follow the parameters.
     */
    protected PagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleIndicator pageIndicator
        , TabLayout tabLayout
        , VerticalViewPager pager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pageIndicator = pageIndicator;
        this.tabLayout = tabLayout;
        this.pager = pager;
    }

}
