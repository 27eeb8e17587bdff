/*
 * Declares the views and variables shared by receipt item bindings: two row containers, name,
 * quantity, price and tax texts, two labels, and protected ReceiptItem and Locale variables for
 * subclasses to use.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.models.receipt.ReceiptItem;

import java.util.Locale;

import me.grantland.widget.AutofitTextView;

public abstract class ReceiptItemBinding3 extends ViewDataBinding {
    public final LinearLayoutCompat mItemRow;
    public final AutofitTextView mNameText;
    public final AutofitTextView mQuantityText;
    public final TextView mPriceLabel;
    public final LinearLayoutCompat mTotalRow;
    public final AutofitTextView mPriceText;
    public final AutofitTextView mTaxText;
    public final TextView mTotalLabel;
    protected ReceiptItem mReceiptItem;
    protected Locale mLocale;

    /**
     * Subclasses pass the observed local-field count on to ViewDataBinding, together with the
     * views found in the inflated layout. The final fields keep those references for the binding's
     * lifetime.
     */
    protected ReceiptItemBinding3(Object bindingComponent, View root, int localFieldCount
        , LinearLayoutCompat itemRow
        , AutofitTextView nameText
        , AutofitTextView quantityText
        , TextView priceLabel
        , LinearLayoutCompat totalRow
        , AutofitTextView priceText
        , AutofitTextView taxText
        , TextView totalLabel
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mItemRow = itemRow;
        this.mNameText = nameText;
        this.mQuantityText = quantityText;
        this.mPriceLabel = priceLabel;
        this.mTotalRow = totalRow;
        this.mPriceText = priceText;
        this.mTaxText = taxText;
        this.mTotalLabel = totalLabel;
    }
}
