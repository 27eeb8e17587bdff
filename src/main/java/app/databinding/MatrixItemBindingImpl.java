/*
 * Binds one product-matrix tile to a MatrixItemViewModel. setViewModel registers the model in
 * observed slot 0, a whole-model notice sets dirty bit 0x1, and executeBindings reads the model's
 * image, shortName, type and name fields in one pass. From them it picks the image scale type,
 * shows shortName in nameText only when there is no image, and writes name into priceText. All
 * four views are refreshed together on every pass, because notices for single properties are
 * ignored.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class MatrixItemBindingImpl extends ProductMatrixItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {

        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 6 are found by id; slots 0 to 3 are the tagged views whose tags the
        // constructor clears.
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.product_button, 4);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.product_image_background, 5);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.product_title_layout, 6);
    }

    /**
     * 0x1 marks a model change and 0x2 a full refresh, and executeBindings tests both at once with
     * 0x3; starting at -1 reports a pending pass before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public MatrixItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MatrixItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass parameters, not slot numbers: slot 4 comes first
        // and slot 0, the root FrameLayout, second.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[6]
            );
        this.imageFrame.setTag(null);
        this.productImage.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-refresh bit fills the tile even with no model: texts become null,
                // nameText is VISIBLE because the image is null, and the scale type is
                // CENTER_INSIDE because a null type is not PRODUCT.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 77 is the id routed to setViewModel; any other id returns false.
        if (77 == variableId) {
            setViewModel((fi.synemex.solmioqs.viewmodels.MatrixItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(fi.synemex.solmioqs.viewmodels.MatrixItemViewModel ViewModel) {
        // Switches observation to the new model so its change notices reach onFieldChange through
        // slot 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of variable 77, then schedules a rebind instead of updating the views
        // now.
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onModelChanged((fi.synemex.solmioqs.viewmodels.MatrixItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(fi.synemex.solmioqs.viewmodels.MatrixItemViewModel ViewModel, int fieldId) {
        // field id 0 stands for any change of the model
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
            // Property-specific ids are ignored, so only a whole-model notice refreshes the tile.
            return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the bits under the lock; bits set while views are being updated start
        // another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelName = null;
        android.widget.ImageView.ScaleType productImageAndroidWidgetImageViewScaleType = null;
        java.lang.String viewModelShortName = null;
        fi.synemex.solmioqs.viewmodels.MatrixItemViewModel viewModel = this.viewModel;
        java.lang.Object viewModelImage = null;
        boolean viewModelImageLOtaImage = false;
        fi.synemex.solmioqs.viewmodels.MatrixItemViewModel.ActionType viewModelType = null;
        boolean viewModelTypeLOtaTypeProduct = false;
        int nameTextAndroidViewVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves every value null.
                if (viewModel != null) {
                    // read viewModel.image
                    viewModelImage = viewModel.image;
                    // read viewModel.shortName
                    viewModelShortName = viewModel.shortName;
                    // read viewModel.type
                    viewModelType = viewModel.type;
                    // read viewModel.name
                    viewModelName = viewModel.name;
                }


                // read viewModel.image == null
                viewModelImageLOtaImage = (viewModelImage) == (null);
                // read viewModel.type == ActionType.PRODUCT
                viewModelTypeLOtaTypeProduct = (viewModelType) == (fi.synemex.solmioqs.viewmodels.MatrixItemViewModel.ActionType.PRODUCT);
            // A missing image shows the short name as text: a tile whose image is null gets
            // nameText VISIBLE, one with an image gets GONE.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelImageLOtaImage) {
                        dirtyFlags |= 0x8L;
                        nameTextAndroidViewVisibility = View.VISIBLE;
                }
                else {
                        dirtyFlags |= 0x4L;
                        nameTextAndroidViewVisibility = View.GONE;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelTypeLOtaTypeProduct) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // PRODUCT tiles stretch the image to the view's bounds with FIT_XY; any other type,
            // null included, is scaled with CENTER_INSIDE, which keeps the aspect ratio.
            productImageAndroidWidgetImageViewScaleType = viewModelTypeLOtaTypeProduct ?
                    android.widget.ImageView.ScaleType.FIT_XY :
                    android.widget.ImageView.ScaleType.CENTER_INSIDE;
        }
        // All four views are set together because every pass treats the change as one of the whole
        // model.
        if ((dirtyFlags & 0x3L) != 0) {

            this.productImage.setScaleType(productImageAndroidWidgetImageViewScaleType);
            TextViewBindingAdapter.setText(this.nameText, viewModelShortName);
            this.nameText.setVisibility(nameTextAndroidViewVisibility);
            // priceText receives the model's name field, while nameText above receives shortName.
            TextViewBindingAdapter.setText(this.priceText, viewModelName);
        }
    }
}
