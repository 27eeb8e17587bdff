/*
 * Abstract holder for a list screen's views: a container, a logo, a ListView, a divider and an
 * empty-state text, each assigned once in the constructor and exposed as a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ListFragmentBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final ImageView logo;
    public final ListView itemList;
    public final View divider;
    public final TextView emptyText;

    protected ListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ImageView logo, ListView itemList, View divider,
                                  TextView emptyText,
                                  androidx.constraintlayout.widget.ConstraintLayout container) {
        // _localFieldCount tells ViewDataBinding how many observable slots the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.logo = logo;
        this.itemList = itemList;
        this.divider = divider;
        this.emptyText = emptyText;
        this.container = container;
    }
}
