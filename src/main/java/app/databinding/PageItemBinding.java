/*
 * Holds the views of a grid item, including images, frames, a rounded avatar image and title and
 * subtitle texts, along with the GridItemViewModel bound to them. The constructor only stores the
 * views it is given. Subclasses implement setViewModel. getViewModel returns the stored model,
 * which stays null until a subclass assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import fi.synemex.solmioqs.viewmodels.GridItemViewModel;

public abstract class PageItemBinding extends ViewDataBinding {

    public final ImageView imageView;

    public final RelativeLayout container;

    public final FrameLayout frame;

    public final RoundedImageView avatarImage;

    public final ConstraintLayout rootLayout;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final FrameLayout bottomFrame;

    protected GridItemViewModel viewModel;

    /**
     * Each view is assigned to the field of the same position. _localFieldCount sets the number of
     * observable slots for ViewDataBinding.
     */
    protected PageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageView, RelativeLayout container,
        FrameLayout frame, RoundedImageView avatarImage, ConstraintLayout rootLayout, AppCompatTextView titleText, AppCompatTextView subtitleText, FrameLayout bottomFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.container = container;
        this.frame = frame;
        this.avatarImage = avatarImage;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bottomFrame = bottomFrame;
    }

    public abstract void setViewModel(GridItemViewModel viewModel);

    public GridItemViewModel getViewModel() {
        return viewModel;
    }
}
