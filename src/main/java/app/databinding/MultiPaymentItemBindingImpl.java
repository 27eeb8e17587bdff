/*
 * Binds one multi-payment list item to a MultiPaymentItemViewModel: a title, a value formatted to
 * two decimals, a background tint and a click handler on an overlay frame. setModel registers the
 * model as observed field 0, so its property changes arrive through onFieldChange and
 * onModelFieldChanged, which map each property id to a dirty bit. executeBindings takes and clears
 * the bits under the lock, reads only the model values whose bits are set, then writes only the
 * affected views. invalidateAll sets bit 0x10, which every mask in executeBindings includes,
 * forcing a full refresh.
 */
package app.databinding;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.viewmodels.MultiPaymentItemViewModel;

import java.math.BigDecimal;
import java.util.Locale;

public class MultiPaymentItemBindingImpl extends MultiPaymentItemBinding3
{

    private static final ViewDataBinding.IncludedLayouts multiPaymentIncludes = null;
    /**
     * No id table; the five slots are read by index in the private constructor: 0 root, 1 overlay
     * frame, 2 item layout, 3 title, 4 value text.
     */
    private static final SparseIntArray multiPaymentViewIds = null;
    private final RelativeLayout rootLayout;
    private final FrameLayout overlayFrame;
    private final RelativeLayout itemLayout;
    private final TextView valueText;
    /**
     * Created on first need in executeBindings and then reused, rebound to whichever model is
     * current.
     */
    private OperandClickListener clickListener;
    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x10.
     */
    private long multiPaymentDirtyFlags = 0xffffffffffffffffL;

    public MultiPaymentItemBindingImpl(DataBindingComponent component, View view)
    {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, multiPaymentIncludes, multiPaymentViewIds));
    }

    private MultiPaymentItemBindingImpl(DataBindingComponent component, View view, Object[] bindings)
    {
        // localFieldCount is 1 because only the view model is observed, as local field 0.
        super(component, view, 1, (TextView) bindings[3]);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        overlayFrame = (FrameLayout) bindings[1];
        overlayFrame.setTag(null);
        itemLayout = (RelativeLayout) bindings[2];
        itemLayout.setTag(null);
        valueText = (TextView) bindings[4];
        valueText.setTag(null);
        titleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    // 3: background color, 13: display name, 75: value
    private boolean onModelFieldChanged(MultiPaymentItemViewModel viewModel, int localField)
    {
        // Id 0 means the whole model changed and sets the same bit as setModel, so every value is
        // re-read; the other ids each set one bit for a single property.
        if (localField == 0)
        {
            synchronized (this)
            {
                multiPaymentDirtyFlags = multiPaymentDirtyFlags | 0x1L;
            }
            return true;
        } else if (localField == 3)
        {
            synchronized (this)
            {
                multiPaymentDirtyFlags = multiPaymentDirtyFlags | 0x2L;
            }
            return true;
        } else if (localField == 13)
        {
            synchronized (this)
            {
                multiPaymentDirtyFlags = multiPaymentDirtyFlags | 0x4L;
            }
            return true;
        } else if (localField == 75)
        {
            synchronized (this)
            {
                multiPaymentDirtyFlags = multiPaymentDirtyFlags | 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (multiPaymentDirtyFlags != 0L)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            multiPaymentDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId)
        {
            case 0:
                return onModelFieldChanged((MultiPaymentItemViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value)
    {
        boolean variableSet = true;
        if (31 == variableId)
        {
            setModel((MultiPaymentItemViewModel) value);
        } else
        {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(MultiPaymentItemViewModel model)
    {
        // Registers the new model as observed local field 0, replacing the previous registration,
        // so its later changes reach onFieldChange.
        updateRegistration(0, model);
        viewModel = model;
        synchronized (this)
        {
            multiPaymentDirtyFlags = multiPaymentDirtyFlags | 0x1L;
        }
        // 31 is the variable id this setter reports, the same id setVariable accepts.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        String displayName = null;
        int backgroundColor = 0;
        String formattedValue = null;
        OperandClickListener listener = null;
        synchronized (this)
        {
            dirtyFlags = multiPaymentDirtyFlags;
            multiPaymentDirtyFlags = 0L;
        }
        MultiPaymentItemViewModel model = viewModel;
        // 0x1f is the union of all five bits; when none is set every read is skipped and the view
        // writes below do nothing either.
        if ((0x1fL & dirtyFlags) != 0L)
        {
            // The listener is rebuilt only on a model swap or full refresh (bits 0x1 or 0x10);
            // with a null model it stays null, so any previous click handler is cleared.
            if ((dirtyFlags & 0x11L) != 0L && model != null)
            {
                OperandClickListener refBinding = clickListener;
                if (clickListener == null)
                {
                    refBinding = new OperandClickListener();
                    clickListener = refBinding;
                }
                listener = refBinding.bind(model);
            }
            // For example, a background-color change sets 0x2: 0x2 & 0x13 is non-zero so the color
            // is read, while 0x2 & 0x15 and 0x2 & 0x19 are zero, so title and value are left as
            // they are.
            if ((dirtyFlags & 0x13L) != 0L && model != null)
            {
                backgroundColor = model.getBackgroundColor();
            }
            if ((dirtyFlags & 0x19L) != 0L)
            {
                BigDecimal decimal;
                if (model != null)
                {
                    decimal = model.getValue();
                } else
                {
                    decimal = null;
                }
                // Always US locale with two decimals, so a value of 12.5 shows as 12.50 with a dot
                // separator whatever the device locale.
                formattedValue = String.format(Locale.US, "%.2f", decimal);
            }
            if ((dirtyFlags & 0x15L) != 0L && model != null)
            {
                displayName = model.getDisplayName();
            }
        }
        if ((0x11L & dirtyFlags) != 0L)
        {
            overlayFrame.setOnClickListener(listener);
        }
        // setBackgroundTintList exists from SDK level 21, so lower levels skip the tint; with a
        // null model the color passed is 0.
        if ((dirtyFlags & 0x13L) != 0L && ViewDataBinding.getBuildSdkInt() >= 21)
        {
            itemLayout.setBackgroundTintList(Converters.convertColorToColorStateList(backgroundColor));
        }
        if ((0x19L & dirtyFlags) != 0L)
        {
            TextViewBindingAdapter.setText(valueText, formattedValue);
        }
        if ((dirtyFlags & 0x15L) != 0L)
        {
            TextViewBindingAdapter.setText(titleView, displayName);
        }
    }

    public static class OperandClickListener implements View.OnClickListener
    {

        private MultiPaymentItemViewModel model;

        /**
         * Returns null for a null model so the view gets no click listener; otherwise returns this
         * same instance with its model replaced.
         */
        public OperandClickListener bind(MultiPaymentItemViewModel model)
        {
            this.model = model;
            return model == null ? null : this;
        }

        @Override
        public void onClick(View view)
        {
            // Forwards the clicked view to the model that was bound last.
            model.onOperandClick(view);
        }
    }
}
