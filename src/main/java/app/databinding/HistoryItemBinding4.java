/*
 * Fills one history row from a HistoryItemModel, a locale and a position value. The row shows the
 * receipt number, item quantity, tenders, time, a refund line and a total formatted with the
 * locale. Rows that are reimbursed, or are themselves reimbursements, get the negative color, and
 * a reimbursement's total is shown negated. The three setters only set dirty bits (0x1 item, 0x2
 * position, 0x4 locale, with 0x8 for a full refresh) and request a rebind. executeBindings reads
 * and clears those bits under the lock, and adds higher bits to its local copy to record which
 * branch of each flag applies.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.receipt.DateUtils;
import fi.synemex.solmioqs.models.HistoryItemModel;
import fi.synemex.solmioqs.models.solmio.HistoryItem;
import fi.solmiokassa.restaurant.R;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Locale;

public class HistoryItemBinding4 extends HistoryItemBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Every view is reached through binding tags, so no id map is needed.
        sViewsWithIds = null;
    }

    private  long mDirtyFlags = -1L;

    public HistoryItemBinding4(DataBindingComponent bindingComponent, View root) {
        // 7 is the bindings array length; indices 0 to 6 hold the tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HistoryItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The observed field count is 0, so nothing is registered for change notifications. The
        // three null arguments leave those superclass view fields null.
        super(bindingComponent, root, 0
            , (View) bindings[0]
            , null
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , null
            , null
            , (View) bindings[6]
            , (View) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.background.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        // separatorTop and separatorBottom are typed as View but receive text and colors in
        // executeBindings. The views at indices 6 and 5 must therefore be TextViews, or the casts
        // there throw.
        this.separatorTop.setTag(null);
        this.separatorBottom.setTag(null);
        this.amountView.setTag(null);
        this.totalView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 lies in every mask used below (0xf, 0xd, 0x9 and 0xb), so it redraws every view.
            mDirtyFlags = 0x8L;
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
        // Ids 77, 65 and 27 route to setItem, setPosition and setLocale. Any other id returns
        // false.
        if (77 == variableId) {
            setItem((HistoryItemModel) variable);
        }
        else if (65 == variableId) {
            // The value must be a non-null Integer, because it is unboxed into setPosition's int
            // parameter.
            setPosition((Integer) variable);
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
    public void setLocale(Locale Locale) {
        this.mLocale = Locale;
        synchronized(this) {
            // Bit 0x4 sits only in mask 0xd, so a locale change reformats the total and redoes the
            // reimbursement checks without rewriting the other texts.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x2 appears only in mask 0xb, the branch that decides colors.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setItem(HistoryItemModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so there is never a field change to react to.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and clears them under the lock; setter calls made after this set new bits
        // and schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HistoryItemModel Item = this.mItem;
        int position = this.mPosition;
        Locale locale = this.mLocale;
        boolean isReimbursement;
        HistoryItem historyItem;
        String tenders;
        String dateText;
        String receiptNumberText;
        String quantityText;
        boolean isReimbursed;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (Item != null) {
                    // read item.isReimbursement
                    isReimbursement = Item.isReimbursement;
                }
                else {
                    isReimbursement = false;
                }
                // Records the branch in the local copy: 0x20 for a reimbursement and 0x10
                // otherwise. Either bit later lets the 0x30 block read total_amount.
                dirtyFlags |= isReimbursement ? 0x20L : 0x10L;
            }
            else {
                isReimbursement = false;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                Date date;
                if (Item != null) {
                    // read item.historyItem
                    historyItem = Item.historyItem;
                    // read item.tenders
                    tenders = Item.tenders;
                    // read item.date
                    date = Item.date;
                }
                else {
                    tenders = null;
                    date = null;
                    historyItem = null;
                }
                int receipt_number;
                BigDecimal total_item_quantity;
                // A missing history item gives receipt number 0 and a null quantity.
                if (historyItem != null) {
                    // read item.historyItem.receipt_number
                    receipt_number = historyItem.receipt_number;
                    // read item.historyItem.total_item_quantity
                    total_item_quantity = historyItem.total_item_quantity;
                }
                else {
                    receipt_number = 0;
                    total_item_quantity = null;
                }
                dateText = DateUtils.formatTime(date);
                // For example, receipt 1042 gives "1042", and a missing history item shows "0".
                receiptNumberText = String.format("%d", Integer.valueOf(receipt_number));
                BigDecimal strippedQuantity;
                if (total_item_quantity != null) {
                    // Stripping trailing zeros and then calling toPlainString keeps whole numbers
                    // short without exponent form. For example, 2.000 becomes "2", 1.50 becomes
                    // "1.5", and 10 (stripped to 1E+1) prints as "10".
                    strippedQuantity = total_item_quantity.stripTrailingZeros();
                }
                else {
                    strippedQuantity = null;
                }
                quantityText = (strippedQuantity != null) ? strippedQuantity.toPlainString() : null;
            }
            else {
                tenders = null;
                dateText = null;
                quantityText = null;
                receiptNumberText = null;
                historyItem = null;
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (Item != null) {
                    // read item.isReimbursed
                    isReimbursed = Item.isReimbursed;
                }
                else {
                    isReimbursed = false;
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    // Bit 0x8000 marks a reimbursed row while the item texts are being rebuilt,
                    // and selects the receipt-number refund text below.
                    dirtyFlags |= isReimbursed ? 0x8000L : 0x4000L;
                }
                // Bit 0x400000 marks a row that is not reimbursed, and tells the next block to
                // reread isReimbursement for the color decision.
                dirtyFlags |= isReimbursed ? 0x800000L : 0x400000L;
            }
            else {
                isReimbursed = false;
            }
        }
        else {
            isReimbursement = false;
            isReimbursed = false;
            tenders = null;
            dateText = null;
            quantityText = null;
            receiptNumberText = null;
            historyItem = null;
        }
        // When only the position changed (bit 0x2), the 0xd branch above left isReimbursement
        // false. This rereads it from the item so that a reimbursement row still gets the negative
        // color.
        if ((dirtyFlags & 0x400000L) != 0) {
            if (Item != null) {
                isReimbursement = Item.isReimbursement;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= isReimbursement ? 0x20L : 0x10L;
            }
        }
        String refundText;
        // For a reimbursed row the refund line shows the linked receipt number. safeUnbox turns a
        // missing number into 0, so the text becomes "0".
        if ((dirtyFlags & 0x8000L) != 0) {
            if (Item != null) {
                historyItem = Item.historyItem;
            }
            // read Integer.toString(safeUnbox(item.historyItem.reimbursement_transaction_receipt_number))
            refundText = Integer.toString(ViewDataBinding.safeUnbox((historyItem != null) ? historyItem.reimbursement_transaction_receipt_number : null));
        }
        else {
            refundText = null;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Rows that are not reimbursed show the history_item_refund string instead of a
            // receipt number.
            if (!isReimbursed) {
                refundText = this.separatorBottom.getResources().getString(R.string.history_item_refund);
            }
        }
        else {
            refundText = null;
        }
        boolean isNegative;
        int refundVisibility;
        if ((dirtyFlags & 0xbL) != 0) {
            // isNegative is true when the row is reimbursed or is itself a reimbursement; for
            // example, isReimbursed false with isReimbursement true gives true.
            if (isReimbursed) {
                isNegative = true;
            }
            else {
                isNegative = isReimbursement;
            }
            if (isNegative) {
                dirtyFlags |= 0x80L | 0x200L | 0x800L | 0x20000L | 0x80000L | 0x200000L;
            }
            else {
                dirtyFlags |= 0x40L | 0x100L | 0x400L | 0x10000L | 0x40000L | 0x100000L;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= isNegative ? 0x2000L : 0x1000L;
            }
            // refund line is hidden unless the item is reimbursed or a reimbursement
            refundVisibility = ((dirtyFlags & 0x9L) != 0 && !isNegative) ? View.GONE : View.VISIBLE;
        }
        else {
            refundVisibility = 0;
            isNegative = false;
        }
        BigDecimal total_amount;
        BigDecimal negatedTotal;
        // 0x30 is set whenever the 0xd block ran, on either branch, so the total amount is read on
        // every item, locale or full refresh.
        if ((dirtyFlags & 0x30L) != 0) {
            if (Item != null) {
                // Rereads historyItem because the 0x9 block leaves it null when only the locale
                // changed.
                historyItem = Item.historyItem;
            }
            if (historyItem != null) {
                // read item.historyItem.total_amount
                total_amount = historyItem.total_amount;
            }
            else {
                total_amount = null;
            }
            // The total is negated only for a reimbursement (bit 0x20); for example, 12.50 becomes
            // -12.50.
            negatedTotal = ((dirtyFlags & 0x20L) != 0 && total_amount != null) ? total_amount.negate() : null;
        }
        else {
            total_amount = null;
            negatedTotal = null;
        }
        String totalText = null;
        // A null locale means no localization is applied. For example, 12.5 formats as "12,50"
        // with a German locale and as "12.50" with a US locale, and a null total prints "null".
        if ((dirtyFlags & 0xdL) != 0) {
            // read String.format(locale, "%.2f", item.isReimbursement ? item.historyItem.total_amount.negate() : item.historyItem.total_amount)
            totalText = String.format(locale, "%.2f", isReimbursement ? negatedTotal : total_amount);
        }
        int refundColor;
        int tendersColor;
        int dateColor;
        int titleColor;
        int totalColor;
        int subtitleColor;
        if ((dirtyFlags & 0xbL) != 0) {
            // Negative rows take colorNegative from each view's own resources.
            refundColor = isNegative ? getColorFromResource(this.separatorBottom, R.color.colorNegative) : position;
            tendersColor = isNegative ? getColorFromResource(this.separatorTop, R.color.colorNegative) : position;
            dateColor = isNegative ? getColorFromResource(this.amountView, R.color.colorNegative) : position;
            titleColor = isNegative ? getColorFromResource(this.titleView, R.color.colorNegative) : position;
            totalColor = isNegative ? getColorFromResource(this.totalView, R.color.colorNegative) : position;
            subtitleColor = isNegative ? getColorFromResource(this.subtitleView, R.color.colorNegative) : position;
        }
        else {
            dateColor = 0;
            titleColor = 0;
            subtitleColor = 0;
            refundColor = 0;
            tendersColor = 0;
            totalColor = 0;
        }
        // Texts that come from the item alone are set only on an item change or a full refresh.
        // The refund visibility worked out under 0xb is applied here as well.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, receiptNumberText);
            TextViewBindingAdapter.setText(this.subtitleView, quantityText);
            TextViewBindingAdapter.setText((TextView) this.separatorTop, tenders);
            TextViewBindingAdapter.setText((TextView) this.separatorBottom, refundText);
            ((TextView) this.separatorBottom).setVisibility(refundVisibility);
            TextViewBindingAdapter.setText(this.amountView, dateText);
        }
        // Colors depend on isReimbursed, isReimbursement and position, so they follow mask 0xb.
        if ((dirtyFlags & 0xbL) != 0) {
            this.titleView.setTextColor(titleColor);
            this.subtitleView.setTextColor(subtitleColor);
            ((TextView) this.separatorTop).setTextColor(tendersColor);
            ((TextView) this.separatorBottom).setTextColor(refundColor);
            this.amountView.setTextColor(dateColor);
            this.totalView.setTextColor(totalColor);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.totalView, totalText);
        }
    }

}
