/*
 * Declares the views of a screen made of a toolbar, an action button, title and subtitle texts, a
 * container and a message RecyclerView. A subclass supplies all of them through the constructor;
 * this class has no variables.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToolbarScreenBinding extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final Toolbar toolbar;
    /**
     * A second toolbar of the AppCompat type, held beside the platform Toolbar above; the two are
     * distinct types, so neither can stand in for the other.
     */
    @NonNull
    public final androidx.appcompat.widget.Toolbar appToolbar;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final RecyclerView messageList;
    /**
     * The parameter order is fixed for subclasses: platform toolbar, button, title, subtitle,
     * container and list, with the AppCompat toolbar last.
     */
    protected ToolbarScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Toolbar toolbar
        , Button action_button
        , TextView title
        , TextView subtitle
        , LinearLayout container
        , RecyclerView recycler_view
        , androidx.appcompat.widget.Toolbar app_toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.actionButton = action_button;
        this.titleView = title;
        this.subtitleView = subtitle;
        this.container = container;
        this.messageList = recycler_view;
        this.appToolbar = app_toolbar;
    }

}
