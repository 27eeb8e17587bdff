/*
 * Binds a grid item view model to a grid tile: the title and caption text and their visibility,
 * the image scale type, and whether a type icon is visible. Changes are recorded as bits in a
 * dirty mask guarded by the instance lock. setViewModel and changes from the observed model set
 * bit 0x1, invalidateAll sets 0x2, and requestRebind schedules executeBindings. executeBindings
 * takes a snapshot of the mask, clears it, works out each value once, and updates the views only
 * if bit 0x1 or 0x2 was set.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.models.product_grid.GridItemModel;
import fi.synemex.solmioqs.viewmodels.GridItemViewModel;

public class ProductGridItemBindingImpl extends PageItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to array positions 5 to 7 for views found by id; the constructor reads
     * positions 0 to 4 as the views it binds.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.product_button, 5);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.product_image_background, 6);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.product_title_layout, 7);
    }
    
    /**
     * Starts at -1, all bits set, so hasPendingBindings reports work even before the constructor's
     * invalidateAll narrows the mask to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ProductGridItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under the root and fills an array of 8 entries, which
        // the private constructor casts to each view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ProductGridItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.FrameLayout) bindings[7]
            );
        this.imageView.setTag(null);
        this.frame.setTag(null);
        this.avatarImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Forces a first full bind, so the views show the view model's values, or its null
        // defaults, even before setViewModel is called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private boolean onChangeViewModel(GridItemViewModel ViewModel, int fieldId) {
        // Only a field id of 0 sets bit 0x1 and returns true; any other property id is ignored and
        // requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((GridItemViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id other than 77 leaves the binding unchanged and returns false, so the caller knows
        // the variable was not accepted.
        if (77 == variableId) {
            setViewModel((GridItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(GridItemViewModel ViewModel) {
        // Registering first moves slot 0 to the new model, so change events from a previously set
        // model no longer reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Bit 0x1 is set before the rebind request, so the scheduled executeBindings sees the new
        // model.
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is read and cleared under the lock, so a change that arrives while binding
            // runs sets new bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GridItemViewModel viewModel = this.viewModel;
        GridItemModel.ItemType viewModelItemType = null;
        boolean viewModelTitleVisible = false;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelCaption = null;
        boolean viewModelItemTypeIsLink = false;
        android.widget.ImageView.ScaleType viewModelItemTypeIsProductScaleTypeFITXYScaleTypeCENTERINSIDE = null;
        int viewModelCaptionViewVISIBLEViewGONE = 0;
        int viewModelTitleViewVISIBLEViewGONE = 0;
        int viewModelTypeIconViewVISIBLEViewGONE = 0;

        // A null view model leaves the type, title and caption null and titleVisible false, which
        // gives the defaults traced below.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelItemType = viewModel.itemType;
                    viewModelTitleVisible = viewModel.titleVisible;
                    viewModelTitle = viewModel.title;
                    viewModelCaption = viewModel.caption;
                }

                // Bits from 0x4 upward are set only in this local copy; they record which branch
                // of each test was taken so that later steps know whether to try the next
                // comparison.
                if ((dirtyFlags & 0x3L) != 0) {
                    if (viewModelTitleVisible) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                viewModelItemTypeIsLink = viewModelItemType == GridItemModel.ItemType.LINK;
                boolean viewModelItemTypeIsProduct = viewModelItemType == GridItemModel.ItemType.PRODUCT;
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelItemTypeIsLink) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelItemTypeIsProduct) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // A null caption counts as length 0, so a null or empty caption hides the caption
                // view (GONE) instead of leaving a blank line.
                int viewModelCaptionLength = (viewModelCaption != null) ? viewModelCaption.length() : 0;
                // Only PRODUCT items stretch the image with FIT_XY; every other type, including a
                // null type, uses CENTER_INSIDE.
                viewModelItemTypeIsProductScaleTypeFITXYScaleTypeCENTERINSIDE = ((viewModelItemTypeIsProduct) ? (android.widget.ImageView.ScaleType.FIT_XY) : (android.widget.ImageView.ScaleType.CENTER_INSIDE));
                boolean viewModelCaptionNotEmpty = viewModelCaptionLength > 0;
                if ((dirtyFlags & 0x3L) != 0) {
                    if (viewModelCaptionNotEmpty) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                viewModelCaptionViewVISIBLEViewGONE = ((viewModelCaptionNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // 0x10 is set only when the item is not a link
        boolean viewModelItemTypeIsLinkOrDiscount = (dirtyFlags & 0x10L) != 0 && viewModelItemType == GridItemModel.ItemType.DISCOUNT;
        // 0x40 is set only when the title is not forced visible; then it is shown if there is no image
        boolean viewModelTitleShown = (dirtyFlags & 0x40L) != 0 && (viewModel != null ? viewModel.image : null) == null;
        // The title shows when titleVisible is true, or, when it is false (bit 0x40), when the
        // model has no image; a null model therefore shows an empty title.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelItemTypeIsLink) {
                    viewModelItemTypeIsLinkOrDiscount = true;
                }
                if (viewModelTitleVisible) {
                    viewModelTitleShown = true;
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (viewModelItemTypeIsLinkOrDiscount) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (viewModelTitleShown) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                viewModelTitleViewVISIBLEViewGONE = ((viewModelTitleShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        else {
                viewModelTitleViewVISIBLEViewGONE = 0;
                viewModelItemTypeIsLinkOrDiscount = false;
        }

        // The type tests form a chain: each flag is true if an earlier type matched, or, when the
        // branch bit for a miss is set (0x10, 0x4, 0x400), if the item is the next type. For
        // example, DISCOUNT is not LINK, so 0x10 is set, the DISCOUNT test passes, and 0x8 is set
        // instead of 0x4. That true value then carries through to make the icon VISIBLE.
        boolean viewModelItemTypeIsLinkDiscountOrPercentage = (dirtyFlags & 0x4L) != 0 && viewModelItemType == GridItemModel.ItemType.DISCOUNT_PERCENTAGE;
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelItemTypeIsLinkOrDiscount) {
                    viewModelItemTypeIsLinkDiscountOrPercentage = true;
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (viewModelItemTypeIsLinkDiscountOrPercentage) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
        }
        else {
                viewModelItemTypeIsLinkDiscountOrPercentage = false;
        }

        // the type icon is shown for links, discounts, percentage discounts and bundle items
        boolean viewModelTypeIconShown = (dirtyFlags & 0x400L) != 0 && viewModelItemType == GridItemModel.ItemType.BUNDLE_ITEM;
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelItemTypeIsLinkDiscountOrPercentage) {
                    viewModelTypeIconShown = true;
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (viewModelTypeIconShown) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                // A null type, or any type outside that chain such as PRODUCT, fails every step,
                // so the icon is GONE.
                viewModelTypeIconViewVISIBLEViewGONE = ((viewModelTypeIconShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        else {
                viewModelTypeIconViewVISIBLEViewGONE = 0;
        }

        // All six view updates run together, and only on a pass where bit 0x1 or 0x2 was set; the
        // zero defaults from the else branches never reach the views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageView.setVisibility(viewModelTypeIconViewVISIBLEViewGONE);
            this.avatarImage.setScaleType(viewModelItemTypeIsProductScaleTypeFITXYScaleTypeCENTERINSIDE);
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            this.titleText.setVisibility(viewModelTitleViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelCaption);
            this.subtitleText.setVisibility(viewModelCaptionViewVISIBLEViewGONE);
        }
    }
}
