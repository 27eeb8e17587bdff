/*
 * Hosts a ViewPager as its first child and widens what it shows and accepts. Clipping is off so
 * that neighbouring pages draw outside the pager's bounds, and every scroll step forces a redraw
 * while the pager moves. Touches that reach the container are shifted and handed to the pager.
 * onFinishInflate links the pager and registers this class as its page listener,
 * onPageScrollStateChanged sets isScrolling for onPageScrolled, and onSizeChanged stores the
 * center that onTouchEvent uses.
 */
package fi.synemex.solmioqs.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public class PagerContainer extends FrameLayout implements ViewPager.OnPageChangeListener {
    /**
     * True while the pager is dragging or settling, and false only in the idle state.
     */
    boolean isScrolling = false;
    private ViewPager viewPager;
    private Point centerOffset = new Point();
    private Point touchOrigin = new Point();

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        //Disable clipping of children so non-selected pages are visible
        setClipChildren(false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //If scrolling, force redraw
        if (isScrolling) {
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        isScrolling = state != ViewPager.SCROLL_STATE_IDLE;
    }

    @Override
    public void onPageSelected(int position) {
        // empty
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            // A missing child 0 gives null and a NullPointerException on the next line, and any
            // other view type gives a ClassCastException; the catch turns both into this
            // IllegalStateException.
            viewPager = (ViewPager) getChildAt(0);
            viewPager.setOnPageChangeListener(this);
        } catch (Exception e) {
            throw new IllegalStateException("The root child of PagerContainer must be a ViewPager");
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Integer halves of the size, so a 401x200 container stores (200,100).
        centerOffset.x = w / 2;
        centerOffset.y = h / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // touchOrigin keeps the down position for the whole gesture. In a 400x200 container, a
        // down at (50,80) is moved to (200,100) and a later move at (70,80) to (220,100), so the
        // finger's relative motion is kept.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchOrigin.x = (int)ev.getX();
            touchOrigin.y = (int)ev.getY();
        }
        // Shift the touch so the pager sees it as starting at the container's center
        ev.offsetLocation(centerOffset.x - touchOrigin.x, centerOffset.y - touchOrigin.y);
        return viewPager.dispatchTouchEvent(ev);
    }

}
