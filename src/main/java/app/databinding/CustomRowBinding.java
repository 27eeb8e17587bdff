/*
 * Fills one custom receipt row from a RowModel and a Locale: the row's value and quantity go to
 * two text views as plain strings, and their product goes to a third as a negative two-decimal
 * amount. Each setter stores its variable, sets its own dirty bit, notifies its property id and
 * schedules a rebind. executeBindings then takes and clears the bits under the lock and updates
 * only the views whose inputs changed. invalidateAll sets a separate bit that every check in
 * executeBindings includes, so it refreshes all three texts.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import fi.synemex.solmioqs.models.RowModel;

import fi.solmiokassa.restaurant.R;

import java.math.BigDecimal;
import java.util.Locale;

import me.grantland.widget.AutofitTextView;

public class CustomRowBinding extends RowItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3, the three text views whose tags the constructor clears, have no entry here;
     * slots 4 to 10 are the plus and equal signs, the remove button and four guidelines.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.receipt_custom_plus_sign, 4);
        sViewsWithIds.put(R.id.receipt_custom_equal_sign, 5);
        sViewsWithIds.put(R.id.receipt_button_remove_row, 6);
        sViewsWithIds.put(R.id.guideline_vertical_30pros, 7);
        sViewsWithIds.put(R.id.guideline_vertical_35pros, 8);
        sViewsWithIds.put(R.id.guideline_vertical_65pros, 9);
        sViewsWithIds.put(R.id.guideline_vertical_70pros, 10);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Bit 0x1 is rowModel, 0x2 is locale and 0x4 is a full invalidation; -1 keeps everything
     * pending until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public CustomRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CustomRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Guideline) bindings[7]
            , (Guideline) bindings[8]
            , (Guideline) bindings[9]
            , (Guideline) bindings[10]
            , (ImageButton) bindings[6]
            , (AutofitTextView) bindings[5]
            , (AutofitTextView) bindings[4]
            , (AutofitTextView) bindings[1]
            , (AutofitTextView) bindings[2]
            , (AutofitTextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // These text views carry binding tags from the layout, which are cleared once the views
        // have been found.
        this.amountText.setTag(null);
        this.quantityText.setTag(null);
        this.totalText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // 52 is the id that setRowModel notifies and 27 the one that setLocale notifies; any other
        // id returns false so the caller knows the variable was not taken.
        if (52 == variableId) {
            setRowModel((RowModel) variable);
        }
        else if (27 == variableId) {
            setLocale((Locale) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRowModel(@Nullable RowModel RowModel) {
        this.rowModel = RowModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public void setLocale(@Nullable Locale Locale) {
        this.locale = Locale;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String rowModelValueJavaLangString = null;
        String javaLangStringFormatLocaleJavaLangString = null;
        String rowModelQuantityJavaLangString = null;
        BigDecimal rowModelQuantityRowModelValue = null;
        BigDecimal rowModelQuantity = null;
        BigDecimal rowModelValue = null;
        RowModel rowModel = this.rowModel;
        Locale locale = this.locale;

        // 0x7 covers rowModel, locale and invalidation, so the total is recomputed when any of
        // them changes, while the two plain texts below need only 0x5.
        if ((dirtyFlags & 0x7L) != 0) {
                if (rowModel != null) {
                    // read rowModel.value
                    rowModelValue = rowModel.value;
                    // read rowModel.quantity
                    rowModelQuantity = rowModel.quantity;
                }
                if((dirtyFlags & 0x5L) != 0) {
                    // String.valueOf turns a null field, or a null rowModel, into the text "null".
                    rowModelValueJavaLangString = String.valueOf(rowModelValue);
                    rowModelQuantityJavaLangString = String.valueOf(rowModelQuantity);
                }
                // The product is formed only when quantity is present; a present quantity with a
                // null value makes multiply throw NullPointerException.
                if (rowModelQuantity != null) {
                    // read rowModel.quantity.multiply(rowModel.value)
                    rowModelQuantityRowModelValue = rowModelQuantity.multiply(rowModelValue);
                }
                // Example: quantity 2 and value 3.50 give 7.00, shown as "-7.00", or "-7,00" under
                // a Finnish locale. With no product the text is "-null", and a null locale formats
                // with no localization.
                javaLangStringFormatLocaleJavaLangString = String.format(locale, "-%.2f", rowModelQuantityRowModelValue);
        }
        // Only a rowModel change or an invalidation changes these two texts; a locale change alone
        // leaves them as they are.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.amountText, rowModelValueJavaLangString);
            TextViewBindingAdapter.setText(this.quantityText, rowModelQuantityJavaLangString);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.totalText, javaLangStringFormatLocaleJavaLangString);
        }
    }

}
