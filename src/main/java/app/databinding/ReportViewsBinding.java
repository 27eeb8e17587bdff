/*
 * Abstract binding that exposes the report drawer's root layout, handle image, list, divider and
 * title as public final fields, set once by the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ReportViewsBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final ImageView drawerHandle;
    public final ListView drawerList;
    public final View divider;
    public final TextView titleView;

    protected ReportViewsBinding(Object _bindingComponent, View _root, int
            _localFieldCount, ConstraintLayout parentLayout, ImageView drawerHandle, ListView drawerList, View divider, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);

        // The parentLayout argument fills the rootLayout field.
        this.rootLayout = parentLayout;

        this.drawerHandle = drawerHandle;
        this.drawerList = drawerList;
        this.divider = divider;
        this.titleView = titleView;
    }
}
