/*
 * Shows one receipt item and its optional discount line: the item's name, quantity and price and,
 * when the item has a discount receipt item, that item's description, quantity and price.
 * setReceiptItem and setLocale each set a dirty bit and request a rebind, and executeBindings then
 * writes only the texts whose inputs changed. Prices are formatted with two decimals in the
 * current locale, so a locale change reformats both prices and leaves the other texts alone.
 * Nothing is observed, so views update only through the setters or invalidateAll.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.models.receipt.ReceiptItem;
import fi.solmiokassa.restaurant.R;

import java.math.BigDecimal;
import java.util.Locale;

import me.grantland.widget.AutofitTextView;

public class ReceiptItemBinding4
        extends ReceiptItemBinding3  {
    /**
     * There are no included layouts; sViewsWithIds places the two plain containers at slots 7 and
     * 8 of the nine-slot array.
     */
    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.receipt_item, 7);
        sViewsWithIds.put(R.id.discount_row, 8);
    }


    /**
     * Bit 0x1 is the receipt item, 0x2 the locale and 0x4 a full refresh; -1 marks everything
     * dirty until invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    public ReceiptItemBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ReceiptItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed here means no observable slots are registered, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0, (LinearLayoutCompat) bindings[8]
                , (AutofitTextView) bindings[5]
                , (AutofitTextView) bindings[6]
                , (TextView) bindings[4]
                , (LinearLayoutCompat) bindings[7]
                , (AutofitTextView) bindings[2]
                , (AutofitTextView) bindings[3]
                , (TextView) bindings[1]
        );

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mTaxText.setTag(null);
        this.mPriceLabel.setTag(null);
        this.mTotalLabel.setTag(null);
        this.mNameText.setTag(null);
        this.mPriceText.setTag(null);
        this.mQuantityText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // variable ids come from the generated BR class
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 47 is the receipt item's variable id and 27 the locale's; any other id returns false.
        if (47 == variableId) {
            setReceiptItem((ReceiptItem) variable);
        } else {
            if (27 != variableId) {
                return false;
            }
            setLocale((Locale) variable);
        }
        return true;
    }

    public void setLocale(Locale locale) {
        this.mLocale = locale;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    public void setReceiptItem(ReceiptItem receiptItem) {
        this.mReceiptItem = receiptItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ReceiptItem receiptItem = mReceiptItem;
        Locale locale = mLocale;
        ReceiptItem discountReceiptItem;
        String formattedPrice;
        boolean hasDiscount;
        String quantityText;
        String description;
        if ((dirtyFlags & 0x7L) != 0L) {
            long itemFlags = dirtyFlags & 0x5L;
            if (itemFlags != 0L) {
                BigDecimal quantity;
                if (receiptItem != null) {
                    quantity = receiptItem.getQuantity();
                    description = receiptItem.getDescription();
                } else {
                    quantity = null;
                    description = null;
                }
                // String.valueOf on a null quantity produces the text "null".
                quantityText = String.valueOf(quantity);
            } else {
                quantityText = null;
                description = null;
            }
            BigDecimal price;
            // The price and discount item are read whenever any bit is set, because a locale
            // change alone still needs the price in order to reformat it.
            if (receiptItem != null) {
                price = receiptItem.getPrice();
                discountReceiptItem = receiptItem.getDiscountReceiptItem();
            } else {
                discountReceiptItem = null;
                price = null;
            }
            // Example: a price of 2.5 formats as 2,50 with a German locale and 2.50 with an
            // English one; a null locale applies no localization, and a null price prints as null.
            formattedPrice = String.format(locale, "%.2f", price);
            hasDiscount = discountReceiptItem != null;
            // Bit 0x100 marks that the discount quantity must be read, and it is set only when the
            // item changed and a discount exists.
            if (itemFlags != 0L) {
                if (hasDiscount) {
                    dirtyFlags = dirtyFlags | 0x10L | 0x100L;
                } else {
                    dirtyFlags = dirtyFlags | 0x8L | 0x80L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0L) {
                dirtyFlags |= hasDiscount ? 0x40L : 0x20L;
            }
        } else {
            discountReceiptItem = null;
            formattedPrice = null;
            quantityText = null;
            hasDiscount = false;
            description = null;
        }
        // Example: an item change where the discount has quantity 1 sets 0x100, so this yields
        // "1".
        String discountQuantityText = (dirtyFlags & 0x100L) != 0L
                ? String.valueOf(discountReceiptItem != null ? discountReceiptItem.getQuantity() : null) : null;
        long itemFlags = dirtyFlags & 0x5L;
        // Without a discount, the discount texts become empty strings, which blanks that line
        // instead of leaving stale values.
        String discountDescriptionText = itemFlags != 0L ? hasDiscount ? discountReceiptItem.getDescription() : "" : null;
        long allFlags = dirtyFlags & 0x7L;
        String discountPriceText = allFlags != 0L ? hasDiscount ? String.format(locale, "%.2f", discountReceiptItem.getPrice()) : "" : null;
        // No discount gives an empty quantity text, and a locale-only change (itemFlags zero)
        // leaves null, which is never written because mTotalLabel is only set under itemFlags.
        if (itemFlags != 0L) {
            if (!hasDiscount) {
                discountQuantityText = "";
            }
        } else {
            discountQuantityText = null;
        }
        // Name, quantity and the discount description and quantity follow only item changes and
        // full refreshes, while the two price texts below also follow locale changes.
        if (itemFlags != 0L) {
            TextViewBindingAdapter.setText(this.mTaxText, discountDescriptionText);
            TextViewBindingAdapter.setText(this.mTotalLabel, discountQuantityText);
            TextViewBindingAdapter.setText(this.mNameText, description);
            TextViewBindingAdapter.setText(this.mQuantityText, quantityText);
        }
        if (allFlags != 0L) {
            TextViewBindingAdapter.setText(this.mPriceLabel, discountPriceText);
            TextViewBindingAdapter.setText(this.mPriceText, formattedPrice);
        }
    }

}
