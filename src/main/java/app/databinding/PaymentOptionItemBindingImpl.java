/*
 * Binds one payment option row to a PaymentOptionViewModel. setViewModel observes the view model
 * and marks it dirty, and a whole-object change on it does the same through onFieldChange.
 * executeBindings then reads state, paymentOption and the current drawable to set the label,
 * subtitle, progress bar, icon, click listener and background tint. Two dirty bits drive this: 0x1
 * for a new or changed view model and 0x2 for invalidateAll. Either one recomputes and rewrites
 * every view. Row clicks go through a reused OnClickListenerImpl that forwards to the view model.
 */
package app.databinding;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.models.PaymentOptionModel;
import fi.synemex.solmioqs.viewmodels.PaymentOptionViewModel;

public class PaymentOptionItemBindingImpl extends DiscountRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private app.databinding.PaymentOptionItemBindingImpl.OnClickListenerImpl mOnClickListener;
    private long mDirtyFlags = -1L;

    public PaymentOptionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map is given, so mapBindings finds all five views by their binding tags; slot 0 is
        // the root container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PaymentOptionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, index 0, holds the observed view model. The argument order must
        // match the DiscountRowBinding constructor.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.labelView.setTag(null);
        this.progressBar.setTag(null);
        this.container.setTag(null);
        this.iconView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate bit 0x2. executeBindings treats it the same as 0x1
                // because both fall within mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 77: id of the viewModel variable
        if (77 == variableId) {
            setViewModel((fi.synemex.solmioqs.viewmodels.PaymentOptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable fi.synemex.solmioqs.viewmodels.PaymentOptionViewModel ViewModel) {
        // Registers the view model in observable slot 0 before storing it, so its later changes
        // reach onFieldChange. Passing null drops the observer.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports a change of variable id 77 to this binding's listeners, then schedules
        // executeBindings.
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((fi.synemex.solmioqs.viewmodels.PaymentOptionViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(fi.synemex.solmioqs.viewmodels.PaymentOptionViewModel ViewModel, int fieldId) {
        // 0: change of any property
        if (fieldId == 0) {
            // Only a whole-object notification marks the row dirty. Notifications for a single
            // property id return false and cause no rebind.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change that arrives during this
            // pass sets new bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentOptionViewModel viewModel = this.mViewModel;
        app.databinding.PaymentOptionItemBindingImpl.OnClickListenerImpl viewModelOnClickListener = null;
        Drawable viewModelCurrentDrawable = null;
        int viewModelPaymentOptionCurrentTextColor = 0;
        java.lang.String viewModelButtonString = null;
        int progressBarVisibility = 0;
        int subtitleViewVisibility = 0;
        java.lang.String viewModelPaymentOptionDisplayName = null;
        int viewModelPaymentOptionCurrentBackgroundColor = 0;
        int labelViewVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            PaymentOptionViewModel.ButtonState viewModelState = null;
            PaymentOptionModel viewModelPaymentOption = null;

                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.state;
                    // read viewModel.paymentOption
                    viewModelPaymentOption = viewModel.paymentOption;
                    if (mOnClickListener == null) {
                        mOnClickListener = new OnClickListenerImpl();
                    }
                    viewModelOnClickListener = mOnClickListener.setValue(viewModel);
                    viewModelCurrentDrawable = viewModel.getCurrentDrawable();
                }

            // State sets three flags. DISABLED: subtitle visible with the no-connection text,
            // progress bar gone. LOADING: subtitle visible with the connecting text, progress bar
            // visible. ENABLED: both hidden. A null view model or state is neither ENABLED nor
            // DISABLED, so it shows the connecting text with the progress bar gone.
            boolean isdisabled = viewModelState == PaymentOptionViewModel.ButtonState.DISABLED;
            boolean isNotEnabled = viewModelState != PaymentOptionViewModel.ButtonState.ENABLED;
            boolean isloading = viewModelState == PaymentOptionViewModel.ButtonState.LOADING;
                // These bits only record which branch was taken in the local copy; nothing below
                // reads them.
                if ((dirtyFlags & 0x3L) != 0) {
                    if (isdisabled) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if (isNotEnabled) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (isloading) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                    // Without a payment option the name stays null and both colors stay 0, which
                    // is a fully transparent color for the text and the tint.
                    if (viewModelPaymentOption != null) {
                        // read viewModel.paymentOption.displayName
                        viewModelPaymentOptionDisplayName = viewModelPaymentOption.displayName;
                        viewModelPaymentOptionCurrentTextColor = viewModelPaymentOption.currentTextColor;
                        viewModelPaymentOptionCurrentBackgroundColor = viewModelPaymentOption.currentBackgroundColor;
                    }
            // The string is read from subtitleView's resources, so it follows that view's current
            // locale and configuration.
            viewModelButtonString = this.subtitleView.getResources().getString(isdisabled
                    ? fi.solmiokassa.restaurant.R.string.no_connection_to_terminal
                    : fi.solmiokassa.restaurant.R.string.connecting_to_terminal);
            subtitleViewVisibility = isNotEnabled ? View.VISIBLE : View.GONE;
            progressBarVisibility = isloading ? View.VISIBLE : View.GONE;
            // Only an empty name hides the label. A null name leaves the label VISIBLE, with its
            // text set to null.
            boolean viewModelPaymentOptionDisplayNameIsEmpty = false;
                    if (viewModelPaymentOptionDisplayName != null) {
                        // read viewModel.paymentOption.displayName.isEmpty()
                        viewModelPaymentOptionDisplayNameIsEmpty = viewModelPaymentOptionDisplayName.isEmpty();
                    }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelPaymentOptionDisplayNameIsEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            labelViewVisibility = viewModelPaymentOptionDisplayNameIsEmpty ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, viewModelPaymentOptionDisplayName);
            this.labelView.setTextColor(viewModelPaymentOptionCurrentTextColor);
            this.labelView.setVisibility(labelViewVisibility);
            this.progressBar.setVisibility(progressBarVisibility);
            // The listener stays null when there is no view model, which clears the row's click
            // handler.
            this.container.setOnClickListener(viewModelOnClickListener);
            ImageViewBindingAdapter.setImageDrawable(this.iconView, viewModelCurrentDrawable);
            TextViewBindingAdapter.setText(this.subtitleView, viewModelButtonString);
            this.subtitleView.setTextColor(viewModelPaymentOptionCurrentTextColor);
            this.subtitleView.setVisibility(subtitleViewVisibility);
            // setBackgroundTintList exists only from API 21 onward, so older devices keep the
            // layout's own background.
            if(getBuildSdkInt() >= 21) {
                this.container.setBackgroundTintList(Converters.convertColorToColorStateList(viewModelPaymentOptionCurrentBackgroundColor));
            }
        }
    }
    // Listener Stub Implementations
        public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private fi.synemex.solmioqs.viewmodels.PaymentOptionViewModel value;
        /**
         * Returns itself only for a non-null view model, so executeBindings can pass the result
         * straight to setOnClickListener.
         */
        public OnClickListenerImpl setValue(fi.synemex.solmioqs.viewmodels.PaymentOptionViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Passes each click, with the clicked view, to the view model last given to setValue.
         */
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.onClick(arg0); 
        }
    }
}
