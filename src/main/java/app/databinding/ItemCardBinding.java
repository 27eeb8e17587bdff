/*
 * Holds the views of a card layout: two ConstraintLayouts, two ImageViews and a TextView. A
 * subclass constructor hands them in, and the fields stay fixed for the binding's lifetime.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCardBinding extends ViewDataBinding {
    // views
    public final ConstraintLayout rootLayout;
    public final ImageView imageView;
    public final ConstraintLayout secondLayout;
    public final ImageView secondImage;
    public final TextView titleText;
    /**
     * The base ViewDataBinding is set up first with the component, root and local field count.
     * Each view argument is then stored in the final field of the same name, so subclasses must
     * pass the views in this order.
     */
    protected ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , ImageView imageView
        , ConstraintLayout secondLayout
        , ImageView secondImage
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.secondLayout = secondLayout;
        this.secondImage = secondImage;
        this.titleText = titleText;
    }
}
