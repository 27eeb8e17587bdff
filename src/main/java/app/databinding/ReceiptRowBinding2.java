/*
 * Binds one receipt row: the product name, the quantity, and a negative-percentage value text
 * built from a RowModel and a Locale. setRowModel and setLocale each set their own dirty bit and
 * request a rebind. executeBindings snapshots and clears the bits, then recomputes only the texts
 * that depend on what changed. The remove button at slot 4 is mapped by ID but never written,
 * while the three text views at slots 1 to 3 are absent from sViewsWithIds and have their tags
 * cleared.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.models.BaseProductModel;

import java.math.BigDecimal;

import fi.solmiokassa.restaurant.R;


public class ReceiptRowBinding2 extends ModelRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.receipt_button_remove_row, 4);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public ReceiptRowBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ReceiptRowBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[4]
            , (me.grantland.widget.AutofitTextView) bindings[3]
            , (me.grantland.widget.AutofitTextView) bindings[2]
            , (me.grantland.widget.AutofitTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.valueText.setTag(null);
        this.quantityText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh bit. It passes both the 0x5 and 0x7 masks, so the
                // constructor's call fills all three texts.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // binding variable ids of rowModel (52) and locale (27)
        if (52 == variableId) {
            setRowModel((fi.synemex.solmioqs.models.RowModel) variable);
        }
        else if (27 == variableId) {
            setLocale((java.util.Locale) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLocale(java.util.Locale locale) {
        this.locale = locale;
        synchronized(this) {
            // Locale only feeds the value text, so its bit 0x2 passes the 0x7 mask but not 0x5.
            // For example, setLocale alone reformats valueText and leaves the name and quantity
            // untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setRowModel(fi.synemex.solmioqs.models.RowModel rowModel) {
        this.model = rowModel;
        synchronized(this) {
            // Bit 0x1 passes both masks, so a new row model refreshes all three texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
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
            // Zeroing under the lock means a setter that runs after this line schedules another
            // pass rather than being lost.
            mDirtyFlags = 0;
        }
        fi.synemex.solmioqs.models.RowModel rowModel = this.model;
        java.util.Locale locale = this.locale;

        String rowModelProductName = null;
        String rowModelQuantityText;
        String formattedRowModelValue;

        if ((dirtyFlags & 0x7L) != 0) {
            BigDecimal rowModelValue;
            BigDecimal rowModelQuantity;
            // read rowModel.value and rowModel.quantity
            if (rowModel != null) {
                rowModelValue = rowModel.value;
                rowModelQuantity = rowModel.quantity;
            }
            else {
                rowModelValue = null;
                rowModelQuantity = null;
            }
            // read (rowModel.quantity).toString()
            rowModelQuantityText = (dirtyFlags & 0x5L) != 0 ? String.valueOf(rowModelQuantity) : null;

            // read (rowModel.quantity).multiply(rowModel.value)
            BigDecimal rowModelQuantityRowModelValue = null;
            if (rowModelQuantity != null) {
                // This is the product of quantity and value. A null quantity leaves it, and the
                // stripped copy below, null.
                rowModelQuantityRowModelValue = rowModelQuantity.multiply(rowModelValue);
            }
            // read ((rowModel.quantity).multiply(rowModel.value)).stripTrailingZeros()
            BigDecimal rowModelQuantityStripTrailingZeros = null;
            if (rowModelQuantityRowModelValue != null) {
                // Stripping trailing zeros and then calling toPlainString avoids both zero padding
                // and exponent form. For example, quantity 1 times value 100.0 gives 100.0, which
                // strips to 1E+2 and prints as 100.
                rowModelQuantityStripTrailingZeros = rowModelQuantityRowModelValue.stripTrailingZeros();
            }
            // read String.format(locale, "-%s%%", ((rowModel.quantity).multiply(rowModel.value)).stripTrailingZeros().toPlainString())
            formattedRowModelValue = String.format(locale, "-%s%%", rowModelQuantityStripTrailingZeros != null ? rowModelQuantityStripTrailingZeros.toPlainString() : null);

            if ((dirtyFlags & 0x5L) != 0) {
                // read rowModel.product
                BaseProductModel rowModelProduct = null;
                if (rowModel != null) {
                    rowModelProduct = rowModel.product;
                }
                // A missing model or product leaves the name null.
                if (rowModelProduct != null) {
                    // read rowModel.product.name
                    rowModelProductName = rowModelProduct.name;
                }
            }
        }
        else {
            // Reached only when no relevant bit is set, so neither block below writes anything.
            formattedRowModelValue = null;
            rowModelQuantityText = null;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, rowModelProductName);
            TextViewBindingAdapter.setText(this.quantityText, rowModelQuantityText);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, formattedRowModelValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rowModel
        flag 1 (0x2L): locale
        flag 2 (0x3L): null
    flag mapping end*/
}
