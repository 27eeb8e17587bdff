/*
 * Fills a transaction history row. The label gets the transaction's tenders, the description its
 * formatted creation time, and the amount view its total as a two-decimal string in the bound
 * locale, negated for reimbursements. setTransaction and setLocale store a value, set a dirty bit
 * and request a rebind: 0x1 for the transaction and 0x4 for the locale, while invalidateAll sets
 * 0x8. executeBindings takes and clears these bits, adds 0x10 or 0x20 to choose between the plain
 * and the negated amount, and updates only the views whose inputs changed.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;


import fi.synemex.solmioqs.models.solmio.BaseTransaction;
import fi.synemex.solmioqs.models.sqlite.TransactionRecord;
import fi.solmiokassa.restaurant.R;

import java.math.BigDecimal;
import java.util.Locale;

import app.receipt.DateUtils;

public class TransactionHistoryBinding extends TransactionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These three ids use slots 4 to 6; slot 0 is the root, and slots 1 to 3 are found by
        // mapBindings without an id entry, for seven slots in all.
        sViewsWithIds.put(R.id.topRow, 4);
        sViewsWithIds.put(R.id.historyButton, 5);
        sViewsWithIds.put(R.id.checkButton, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public TransactionHistoryBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TransactionHistoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (fi.synemex.solmioqs.views.custom.AutoResizeTextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.labelView.setTag(null);
        this.descriptionView.setTag(null);
        this.amountView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 77 and 27 are the ids that setTransaction and setLocale pass to notifyPropertyChanged;
        // id 65 goes to setTransactionCount.
        if (77 == variableId) {
            setTransaction((fi.synemex.solmioqs.models.sqlite.TransactionRecord) variable);
        }
        else if (65 == variableId) {
            setTransactionCount((java.lang.Integer) variable);
        }
        else if (27 == variableId) {
            setLocale((java.util.Locale) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLocale(@Nullable Locale Locale) {
        this.locale = Locale;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setTransaction(@Nullable TransactionRecord Transaction) {
        this.transaction = Transaction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    /**
     * Stores the value in transactionType without setting a dirty bit or requesting a rebind, and
     * executeBindings here never reads it.
     */
    public void setTransactionCount(int TransactionCount) {
        this.transactionType = TransactionCount;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TransactionRecord transaction = this.transaction;
        Locale locale = this.locale;
        // 0xd combines the transaction, locale and invalidate-all bits, which are all the inputs
        // of the amount text; label and description depend only on 0x9, the transaction or
        // invalidate-all bit.
        long transactionOrLocaleFlags = dirtyFlags & 0xdL;
        String transactionTenders;
        String formattedCreated;
        boolean transactionIsReimbursement;
        if (transactionOrLocaleFlags != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                String transactionCreated;
                if (transaction != null) {
                    // read transaction.tenders
                    transactionTenders = transaction.tenders;
                    // read transaction.created
                    transactionCreated = transaction.created;
                } else {
                    transactionCreated = null;
                    transactionTenders = null;
                }
                // The date is parsed and formatted only when the transaction or everything
                // changed; a locale-only pass skips it.
                formattedCreated = DateUtils.formatDayTime(DateUtils.parseDate(transactionCreated));
            } else {
                formattedCreated = null;
                transactionTenders = null;
            }
            // safeUnbox turns a null Boolean into false, so a missing transaction or a missing
            // flag gives the plain, non-negated amount.
            transactionIsReimbursement = ViewDataBinding.safeUnbox(transaction != null ? transaction.isReimbursement : null);
            if (transactionOrLocaleFlags != 0) {
                // 0x20: refund amount is negated, 0x10: amount shown as is
                if (transactionIsReimbursement) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        } else {
            transactionIsReimbursement = false;
            formattedCreated = null;
            transactionTenders = null;
        }
        BigDecimal transactionTotalAmount;
        BigDecimal negatedTotalAmount;
        // 0x10 and 0x20 are set only when a 0xd bit was set, so the total is read only in passes
        // that will update the amount view.
        if ((dirtyFlags & 0x30L) != 0) {
            BaseTransaction baseTransaction;
            if (transaction != null) {
                baseTransaction = transaction.transaction;
            } else {
                baseTransaction = null;
            }
            if (baseTransaction != null) {
                transactionTotalAmount = baseTransaction.total_amount;
            } else {
                transactionTotalAmount = null;
            }
            // For example, a reimbursement with a total of 12.50 yields -12.50 here.
            if ((dirtyFlags & 0x20L) != 0 && transactionTotalAmount != null) {
                negatedTotalAmount = transactionTotalAmount.negate();
            } else {
                negatedTotalAmount = null;
            }
        } else {
            transactionTotalAmount = null;
            negatedTotalAmount = null;
        }
        long amountFlags = 0xdL & dirtyFlags;
        // BigDecimal values format with half-up rounding, so 12.345 becomes "12.35"; a locale with
        // a comma decimal separator gives "12,35".
        String formattedTotalAmount = amountFlags != 0 ? String.format(locale, "%.2f", transactionIsReimbursement ? negatedTotalAmount : transactionTotalAmount) : null;
        // For example, a pass after only setLocale carries flags 0x4, so label and description are
        // left alone while the amount is reformatted in the new locale.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, transactionTenders);
            TextViewBindingAdapter.setText(this.descriptionView, formattedCreated);
        }
        if (amountFlags != 0) {
            TextViewBindingAdapter.setText(this.amountView, formattedTotalAmount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
