/*
 * Shows one receipt row from a RowModel: the product description, the quantity, and a price line
 * written with a leading minus and formatted with the bound locale. setRowModel and setLocale set
 * dirty bits 0x1 and 0x2 (0x4 marks a full refresh) and request a rebind. executeBindings takes
 * and clears those bits, rewrites name and quantity on a row change, and rewrites the price on a
 * row or locale change.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.models.BaseProductModel;
import fi.synemex.solmioqs.models.RowModel;
import fi.solmiokassa.restaurant.R;

import java.math.BigDecimal;
import java.util.Locale;

import me.grantland.widget.AutofitTextView;

public class ReceiptRowBinding extends RowBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The remove button has no binding expression, so it is found by id into index 4, while
        // indices 0 to 3 come from binding tags.
        sViewsWithIds.put(R.id.receipt_button_remove_row, 4);
    }

    private  long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public ReceiptRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ReceiptRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No fields are observed, so the row model is read only during a bind. Later edits to its
        // fields show only after setRowModel or invalidateAll.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[4]
            , (AutofitTextView) bindings[3]
            , (AutofitTextView) bindings[2]
            , (AutofitTextView) bindings[1]
            );
        this.nameView.setTag(null);
        this.priceView.setTag(null);
        this.quantityView.setTag(null);
        // binding root
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 lies in both masks (0x5 and 0x7), so every view is rewritten.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 52 routes to setRowModel and id 27 to setLocale. Any other id returns false.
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

    public void setLocale(Locale Locale) {
        this.mLocale = Locale;
        synchronized(this) {
            // The locale bit 0x2 sits only in the 0x7 mask, so a locale change reformats the price
            // alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setRowModel(RowModel RowModel) {
        this.mRow = RowModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the bits under the lock keeps any changes made during binding for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RowModel RowModel = this.mRow;
        Locale Locale = this.mLocale;
        String valueproductdescription = null;
        String quantityInt;
        String valueproductdescriptionvaluequantityvalue;

        // The price is quantity times value with a literal minus in front. For example, 2 times
        // 3.50 gives "-7.00", and a null quantity gives "-null"; a null locale applies no
        // localization.
        if ((dirtyFlags & 0x7L) != 0) {
            BigDecimal value;
            BigDecimal Quantity;
            if (RowModel != null) {
                // read RowModel.value
                value = RowModel.value;
                // read RowModel.quantity
                Quantity = RowModel.quantity;
            }
            else {
                value = null;
                Quantity = null;
            }
            // read String.valueOf(RowModel.quantity)
            quantityInt = ((dirtyFlags & 0x5L) != 0) ? String.valueOf(Quantity) : null;
            // read String.format(Locale, "-%.2f", RowModel.quantity.multiply(RowModel.value))
            valueproductdescriptionvaluequantityvalue = String.format(Locale, "-%.2f", (Quantity != null) ? Quantity.multiply(value) : null);
            if ((dirtyFlags & 0x5L) != 0) {
                BaseProductModel ProductProduct;
                if (RowModel != null) {
                    // read RowModel.product
                    ProductProduct = RowModel.product;
                }
                else {
                    ProductProduct = null;
                }
                // A missing row or product leaves the name null.
                if (ProductProduct != null) {
                    // read RowModel.product.description
                    valueproductdescription = ProductProduct.description;
                }
            }
        }
        else {
            valueproductdescriptionvaluequantityvalue = null;
            quantityInt = null;
        }
        // The quantity comes from String.valueOf, which keeps the BigDecimal's scale, so 1.50
        // shows as "1.50" and a missing row shows "null".
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, valueproductdescription);
            TextViewBindingAdapter.setText(this.quantityView, quantityInt);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.priceView, valueproductdescriptionvaluequantityvalue);
        }
    }

}
