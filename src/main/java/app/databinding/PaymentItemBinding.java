/*
 * Binds a HistoryPaymentItemViewModel to a payment row. It sets texts from the model's amountText,
 * maskedPan and tenderName, wires a button to onRefundClick, and applies colours and visibility
 * that depend on refundWarning. setViewModel and onFieldChange only mark bits in mDirtyFlags and
 * request a rebind. executeBindings snapshots and clears them, then applies the groups whose mask
 * is set. Bit 0x1 is refundWarning, 0x2 the view model and 0x4 a full invalidation.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.viewmodels.HistoryPaymentItemViewModel;
import fi.solmiokassa.restaurant.R;

public class PaymentItemBinding extends DialogBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the view with id dummy gets a slot (6) through this map; it reaches the superclass as a
     * plain View.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.dummy, 6);
    }
    private final RelativeLayout mRoot;
    private PaymentItemClickListener mOnClickListener;
    /**
     * Stays -1 until the constructor's invalidateAll sets 0x4, which lies inside both masks in
     * executeBindings and so applies everything.
     */
    private long mDirtyFlags = -1L;

    public PaymentItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PaymentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 follows the model's refundWarning and 1 the view model
        // itself.
        super(bindingComponent, root, 2
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (View) bindings[6]
            , (Button) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            );
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.actionButton.setTag(null);
        this.amountText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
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
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object localFieldObject, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeObservable((ObservableField) localFieldObject, fieldId);
            case 1 :
                return onChangeItemViewModel((HistoryPaymentItemViewModel) localFieldObject, fieldId);
        }
        return false;
    }
    private boolean onChangeObservable(ObservableField Observable, int fieldId) {
        // A refundWarning change sets only 0x1. That bit is in the 0x7 mask but not in 0x6, so
        // colours and visibility are re-applied while the texts and the listener are left as they
        // are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemViewModel(HistoryPaymentItemViewModel ItemViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 34 is accepted; any other id returns false.
        if (34 == variableId) {
            setViewModel((HistoryPaymentItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(HistoryPaymentItemViewModel ViewModel) {
        // Moves local field 1 onto the new model, so changes on the old one stop marking this row
        // dirty.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        HistoryPaymentItemViewModel viewModel = this.viewModel;
        long bindingFlags = dirtyFlags & 0x7L;
        int titleTextColor = 0;
        int subtitleTextColor;
        String maskedPan;
        PaymentItemClickListener clickListener;
        String tenderName;
        int amountTextVisibility;
        int tenderNameTextColor;
        String amountValue;
        int actionButtonVisibility;

        if (bindingFlags != 0L) {
            ObservableField refundWarning;
            if (viewModel != null) {
                refundWarning = viewModel.refundWarning;
            } else {
                refundWarning = null;
            }
            // Re-registering on every pass keeps local field 0 on the current model's
            // refundWarning. A null observable or a null value unboxes to false and is treated as
            // not refunded.
            updateRegistration(0, refundWarning);
            boolean refunded = ViewDataBinding.safeUnbox(refundWarning != null ? (Boolean) refundWarning.get() : null);
            if (bindingFlags != 0L) {
                if (refunded) {
                    dirtyFlags |= 0x10L | 0x40L | 0x100L | 0x400L | 0x1000L;
                } else {
                    dirtyFlags |= 0x8L | 0x20L | 0x80L | 0x200L | 0x800L;
                }
            }
            // When refundWarning holds true, titleText, subtitleText and detailText take the
            // refunded colour, the action button is hidden and amountText is shown. When it holds
            // false, the button shows and amountText is gone.
            subtitleTextColor = refunded ? ViewDataBinding.getColorFromResource(subtitleText, R.color.colorRefunded)
                    : ViewDataBinding.getColorFromResource(subtitleText, R.color.paymentItem);
            actionButtonVisibility = refunded ? View.GONE : View.VISIBLE;
            tenderNameTextColor = refunded ? ViewDataBinding.getColorFromResource(detailText, R.color.colorRefunded)
                    : ViewDataBinding.getColorFromResource(detailText, R.color.paymentItem);
            amountTextVisibility = refunded ? View.VISIBLE : View.GONE;
            titleTextColor = refunded ? ViewDataBinding.getColorFromResource(titleText, R.color.colorRefunded)
                    : ViewDataBinding.getColorFromResource(titleText, R.color.paymentItem);
            // Texts and the click listener come from plain fields, read only on a model change or
            // a full invalidation (0x6). With a null model they become null and the button loses
            // its listener.
            if ((dirtyFlags & 0x6L) != 0L && viewModel != null) {
                maskedPan = viewModel.maskedPan;
                PaymentItemClickListener listener = mOnClickListener;
                if (listener == null) {
                    listener = new PaymentItemClickListener();
                    mOnClickListener = listener;
                }
                clickListener = listener.setValue(viewModel);
                tenderName = viewModel.tenderName;
                amountValue = viewModel.amountText;
            } else {
                tenderName = null;
                maskedPan = null;
                clickListener = null;
                amountValue = null;
            }
        } else {
            actionButtonVisibility = 0;
            amountTextVisibility = 0;
            tenderNameTextColor = 0;
            subtitleTextColor = 0;
            tenderName = null;
            amountValue = null;
            maskedPan = null;
            clickListener = null;
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            // titleText shows the model's amountText value; the amountText view is only made
            // visible or gone below.
            TextViewBindingAdapter.setText(titleText, amountValue);
            TextViewBindingAdapter.setText(subtitleText, maskedPan);
            this.actionButton.setOnClickListener(clickListener);
            TextViewBindingAdapter.setText(detailText, tenderName);
        }
        if ((dirtyFlags & 0x7L) != 0L) {
            this.titleText.setTextColor(titleTextColor);
            this.subtitleText.setTextColor(subtitleTextColor);
            this.actionButton.setVisibility(actionButtonVisibility);
            this.amountText.setVisibility(amountTextVisibility);
            this.detailText.setTextColor(tenderNameTextColor);
        }
    }

    // Forwards refund button clicks to the view model
    public static class PaymentItemClickListener implements View.OnClickListener {
        private HistoryPaymentItemViewModel value;
        /**
         * Returns null for a null model, so the button gets no listener instead of one that would
         * fail on click.
         */
        public PaymentItemClickListener setValue(HistoryPaymentItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onRefundClick(arg0);
        }
    }
}
