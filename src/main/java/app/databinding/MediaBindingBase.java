package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.viewmodels.CustomerDisplayViewModel;

/**
 * Customer display layout: a root, an image view, a video view and four bindings of included
 * layouts exposed as fields.
 */
public abstract class MediaBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ViewModelBinding contentLayout;
    @NonNull
    public final CustomerDisplayPanelBinding panelBinding;
    @NonNull
    public final CustomerDisplaySectionBinding sectionBinding;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final CustomerDisplayPartBinding partBinding;
    @NonNull
    public final VideoView videoView;
    /**
     * contentLayout comes before the panel, section and part bindings. Subclasses must pass the
     * mapped views in this order.
     */
    protected MediaBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , ViewModelBinding contentLayout
        , CustomerDisplayPanelBinding panelBinding
        , CustomerDisplaySectionBinding sectionBinding
        , ImageView imageView
        , CustomerDisplayPartBinding partBinding
        , VideoView videoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.panelBinding = panelBinding;
        this.sectionBinding = sectionBinding;
        this.imageView = imageView;
        this.partBinding = partBinding;
        this.videoView = videoView;
    }
    /**
     * Null until assigned.
     */
    @Nullable
    protected CustomerDisplayViewModel mViewModel;

    public abstract void setViewModel(@Nullable CustomerDisplayViewModel viewModel);

}
