/*
 * Grid layout for a RecyclerView that reports no scrolling on either axis, so drag gestures do not
 * move the grid.
 */
package fi.synemex.solmioqs.managers.product_grid;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class NoScrollGridLayoutManager extends GridLayoutManager {

    /**
     * RecyclerView calls this four-argument form when the manager is named in layout XML.
     */
    public NoScrollGridLayoutManager(Context context,
                           AttributeSet attrs,
                           int defStyleAttr,
                           int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
