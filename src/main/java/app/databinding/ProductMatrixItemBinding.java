/*
 * Declares the view references of one product matrix item and the MatrixItemViewModel it shows.
 * The views include a rounded product image, name and price texts and several frames. A subclass
 * passes the views into the constructor, where each is kept in a public final field, and
 * implements setViewModel. getViewModel returns whatever model the protected field currently
 * holds.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import fi.synemex.solmioqs.viewmodels.MatrixItemViewModel;

/**
 * Base class for Binding subclasses
 */
public abstract class ProductMatrixItemBinding extends ViewDataBinding
{

    public final RelativeLayout rootLayout;
    public final FrameLayout imageFrame;
    public final RoundedImageView productImage;
    public final FrameLayout badgeFrame;
    public final TextView nameText;
    public final TextView priceText;
    public final FrameLayout overlayFrame;
    // variables
    protected MatrixItemViewModel viewModel;

    /**
     * Layout constructor
     */
    protected ProductMatrixItemBinding(Object _bindingComponent, View root, int _localFieldCount, RelativeLayout
            rootLayout, FrameLayout imageFrame, RoundedImageView productImage, FrameLayout badgeFrame,
                                       TextView nameText, TextView priceText, FrameLayout overlayFrame)
    {

        // Views are matched by position, and four are FrameLayouts or TextViews of the same type,
        // so a swapped argument compiles but wires the wrong view.
        super(_bindingComponent, root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.imageFrame = imageFrame;
        this.productImage = productImage;
        this.badgeFrame = badgeFrame;
        this.nameText = nameText;
        this.priceText = priceText;
        this.overlayFrame = overlayFrame;
    }

    /**
     * Returns null until a subclass has stored a model in the protected field.
     */
    public MatrixItemViewModel getViewModel()
    {
        return viewModel;
    }

    public abstract void setViewModel(MatrixItemViewModel viewModel);
}
