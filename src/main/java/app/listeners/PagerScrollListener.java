package app.listeners;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Page-change listener of the product grid pager, attached to the grid's host bus
 * (ProductGridPagerFragment.onViewCreated).
 */
public class PagerScrollListener extends ViewPager2.OnPageChangeCallback {
}
