/*
 * Binds one receipt row. setRow and setLocale store a RowModel and a Locale and set dirty bits.
 * executeBindings then writes three texts: the row description, the quantity as text, and quantity
 * times value formatted to two decimals. The remove and edit image buttons are found by id, and
 * the three text views by layout tags. No observables are registered.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.models.RowModel;

import java.math.BigDecimal;
import java.util.Locale;

public class ReceiptRowBinding3 extends ReceiptRowBindingBase {

    private static final ViewDataBinding.IncludedLayouts includedLayout;
    /**
     * Only the remove and edit buttons are found by id, landing in slots 4 and 5. Slots 0 to 3
     * come from tags.
     */
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout rootLayout;
    /**
     * Bit 1 is row, bit 2 locale and bit 4 a full rebind.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayout = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.receipt_button_remove_row, 4);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.receipt_button_edit, 5);
    }

    public ReceiptRowBinding3(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayout, sViewsWithIds));
    }

    private ReceiptRowBinding3(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // A local field count of 0 means no observable fields, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , (android.widget.ImageButton) bindings[5]
                , (android.widget.ImageButton) bindings[4]
                , (me.grantland.widget.AutofitTextView) bindings[2]
                , (me.grantland.widget.AutofitTextView) bindings[3]
                , (me.grantland.widget.AutofitTextView) bindings[1]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        this.valueView.setTag(null);
        this.totalView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone is enough, since both masks in executeBindings include it.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        // 52 is row and 27 is locale. Any other id leaves variableSet false.
        if (52 == variableId) {
            setRow((fi.synemex.solmioqs.models.RowModel) variable);
            variableSet = true;
        } else if (27 == variableId) {
            setLocale((java.util.Locale) variable);
            variableSet = true;
        }
        return variableSet;
    }

    public void setLocale(java.util.Locale locale) {
        this.mLocale = locale;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    public void setRow(RowModel row) {
        this.mRowModel = row;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock so setter calls during the pass are kept
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RowModel rowRow = this.mRowModel;
        String rowDescription = null;
        String rowQuantityStringValue = null;
        String valueStringFormatLocalePercent2fRowValueRowQuantity = null;
        BigDecimal rowValueRowQuantity = null;
        BigDecimal rowValue = null;
        BigDecimal rowQuantity = null;
        Locale locale = this.mLocale;

        // 0x7 is any of the three bits. A null row leaves value and quantity null.
        if ((dirtyFlags & 0x7L) != 0) {


            if (rowRow != null) {
                // read row.value
                rowValue = rowRow.value;
                // read row.quantity
                rowQuantity = rowRow.quantity;
            }


            // 0x5 means a row change or a full rebind. A locale change alone does not alter the
            // description or quantity text, so they are skipped. A null quantity becomes the
            // string "null".
            if ((dirtyFlags & 0x5L) != 0) {
                // read String.valueOf(row.quantity)
                rowQuantityStringValue = String.valueOf(rowQuantity);
            }


            // The product is computed only when quantity is non-null. Otherwise it stays null and
            // the formatter prints "null". For example, quantity 3 and value 2.345 give 7.035,
            // which shows as "7.04" in Locale.US or "7,04" in a comma locale, because BigDecimal
            // rounds half up.
            if (rowQuantity != null) {
                // read row.quantity * row.value
                rowValueRowQuantity = rowQuantity.multiply(rowValue);
            }

            // read String.format(locale, "%.2f", row.quantity * row.value)
            valueStringFormatLocalePercent2fRowValueRowQuantity = String.format(locale, "%.2f", rowValueRowQuantity);
            if ((dirtyFlags & 0x5L) != 0) {

                if (rowRow != null) {
                    // read row.description
                    rowDescription = rowRow.description;
                }
            }
        }
        // The description and quantity views are written only on a row change or a full rebind.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, rowDescription);
            TextViewBindingAdapter.setText(this.totalView, rowQuantityStringValue);
        }
        // The value view is written on any change, because the locale affects its formatting.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.valueView, valueStringFormatLocalePercent2fRowValueRowQuantity);
        }
    }

}
