/*
 * Concrete binding for one multi-payment item. The MultiPaymentItemViewModel is observed in local
 * field slot 0, and whole-model, property 3 and property 13 changes map to dirty bits 1, 2 and 4,
 * with bit 8 as the full-invalidate bit. executeBindings reads the background color, display name
 * and click handler only for the masks that need them, then applies the tint, text and listener.
 * One ClickListener instance is created lazily and rebound to each new model.
 */
package app.databinding;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import fi.synemex.solmioqs.viewmodels.MultiPaymentItemViewModel;

public class MultiPaymentItemBinding5 extends MultiPaymentItemBaseBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
    private final RelativeLayout rootLayout;
    private final FrameLayout clickContainer;
    private final RelativeLayout tintContainer;
    private final TextView nameView;
    private MultiPaymentItemBinding5.ClickListener clickListener;
    private long dirtyFlags = -1L;

    public MultiPaymentItemBinding5(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root RelativeLayout, the click FrameLayout, the tint RelativeLayout and
        // the name TextView, in that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private MultiPaymentItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, slot 0, which holds the observed model.
        super(bindingComponent, root, 1);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clickContainer = (FrameLayout) bindings[1];
        this.clickContainer.setTag(null);
        this.tintContainer = (RelativeLayout) bindings[2];
        this.tintContainer.setTag(null);
        this.nameView = (TextView) bindings[3];
        this.nameView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Field 0 means the whole model changed. Ids 3 and 13 are the two properties read in executeBindings(). Any
     * other id is ignored and returns false.
     */
    private boolean onChangeModel(MultiPaymentItemViewModel MultiPaymentItemViewModel, int fieldId) {
        boolean rtn = false;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }

            rtn = true;
        } else if (fieldId == 3) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }

            rtn = true;
        } else if (fieldId == 13) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }

            rtn = true;
        }

        return rtn;
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }

        this.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((MultiPaymentItemViewModel) object, fieldId);
            default:
                return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean rtn = true;
        if (35 == variableId) {
            setModel((MultiPaymentItemViewModel) variable);
        } else {
            rtn = false;
        }

        return rtn;
    }

    public void setModel(MultiPaymentItemViewModel Model) {
        // Registration moves observation to the new model, so its property changes reach
        // onChangeModel; a null model leaves slot 0 unobserved.
        this.updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        // Uses the same id 35 that setVariable dispatches on.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        MultiPaymentItemViewModel Model = this.mModel;
        MultiPaymentItemBinding5.ClickListener Model_viewClickAndroidViewViewOnClickListener = null;
        int Model_bgColor = 0;
        String Model_name = null;
        // 0xf covers all four bits, so any pending change enters this block.
        if ((0xfL & dirtyFlags) != 0L) {
            // Mask 0xb is bits 8, 2 and 1. For example, after only property 13 changes the flags
            // are 4, 4 & 0xb is 0 and the color is skipped.
            if ((dirtyFlags & 0xbL) != 0L && Model != null) {
                Model_bgColor = Model.getBackgroundColor();
            }

            // Mask 0xd is bits 8, 4 and 1, so the name is re-read on a full pass, a new model or
            // property 13, but not on property 3.
            if ((dirtyFlags & 0xdL) != 0L && Model != null) {
                Model_name = Model.getDisplayName();
            }

            // Mask 9 is bits 8 and 1: the listener is rebound only on a full pass or a model swap,
            // since property changes do not replace the model it points to.
            if ((dirtyFlags & 9L) != 0L && Model != null) {
                // Created once and reused, so rebinding does not allocate a new listener each
                // time.
                if (this.clickListener == null) {
                    this.clickListener = new MultiPaymentItemBinding5.ClickListener();
                }

                Model_viewClickAndroidViewViewOnClickListener = this.clickListener.bind(Model);
            }
        }

        if ((9L & dirtyFlags) != 0L) {
            // With a null model the local stays null, so any earlier listener is removed.
            this.clickContainer.setOnClickListener(Model_viewClickAndroidViewViewOnClickListener);
        }

        // setBackgroundTintList needs API 21 or later; with a null model the color stays 0 and
        // that value is converted.
        if ((0xbL & dirtyFlags) != 0L && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.tintContainer.setBackgroundTintList(Converters.convertColorToColorStateList(Model_bgColor));
        }

        if ((0xdL & dirtyFlags) != 0L) {
            // A null model leaves the name null, which is written as is.
            TextViewBindingAdapter.setText(this.nameView, Model_name);
        }

    }

    /**
     * Stores the model it forwards clicks to; a click reaches the current model because bind
     * replaces the reference.
     */
    public static class ClickListener implements View.OnClickListener {
        private MultiPaymentItemViewModel model;

        public MultiPaymentItemBinding5.ClickListener bind(MultiPaymentItemViewModel MultiPaymentItemViewModel) {
            this.model = MultiPaymentItemViewModel;
            // Returning null for a null model lets the caller clear the view's listener instead of
            // installing one with nothing to call.
            return MultiPaymentItemViewModel == null ? null : this;
        }

        public void onClick(View viewClickAndroidViewViewClick1) {
            this.model.onClick(viewClickAndroidViewViewClick1);
        }
    }
}
