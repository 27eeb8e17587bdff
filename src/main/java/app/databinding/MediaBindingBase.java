/*
 * Holds the views of a media screen that combines a video view, a customer image and four included
 * layouts, each included layout exposed as its own binding object. A subclass supplies all views
 * through the constructor and implements setViewModel. getViewModel returns whatever is stored in
 * mViewModel, which is null until a subclass assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.viewmodels.CustomerDisplayViewModel;

public abstract class MediaBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final ConstraintLayout container;
    /**
     * The included layouts are bound by their own binding classes, so their inner views are
     * reached through these fields, for example through statusLayout.
     */
    @NonNull
    public final ViewModelBinding statusLayout;
    @NonNull
    public final CheckedBinding idleLayout;
    @NonNull
    public final HeaderBinding qrCodeLayout;
    @NonNull
    public final ImageView customerImage;
    @NonNull
    public final PaymentOptionsBinding receiptLayout;
    @NonNull
    public final VideoView videoView;
    protected MediaBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout container
        , ViewModelBinding statusLayout
        , CheckedBinding idleLayout
        , HeaderBinding qrCodeLayout
        , ImageView customerImage
        , PaymentOptionsBinding receiptLayout
        , VideoView videoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.statusLayout = statusLayout;
        this.idleLayout = idleLayout;
        this.qrCodeLayout = qrCodeLayout;
        this.customerImage = customerImage;
        this.receiptLayout = receiptLayout;
        this.videoView = videoView;
    }
    /**
     * Holds the view model that getViewModel returns; it is null until a subclass stores one.
     */
    @Nullable
    protected CustomerDisplayViewModel mViewModel;

    public abstract void setViewModel(@Nullable CustomerDisplayViewModel viewModel);

    @Nullable
    public CustomerDisplayViewModel getViewModel() {
        return mViewModel;
    }

}
