/*
 * Fills one transaction list row from a TransactionRecord, a position value and a Locale. Each
 * setter stores its value, sets one dirty bit (1 for transaction, 2 for position, 4 for locale,
 * with 8 for a full rebind) and schedules a rebind. executeBindings derives the receipt number,
 * quantity, date, tenders, status text, a signed two-decimal amount and the text colors, then
 * writes only the groups whose bits are dirty. Higher bits are added to the local copy of the
 * flags to record which branch of each condition was taken, and several later steps test those
 * bits.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.receipt.DateUtils;
import fi.synemex.solmioqs.models.solmio.BaseTransaction;
import fi.synemex.solmioqs.models.sqlite.TransactionRecord;
import fi.solmiokassa.restaurant.R;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Locale;

public class TransactionItemBinding extends BaseTransactionItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public TransactionItemBinding(DataBindingComponent component, @NonNull View root) {
        // Seven slots and no id map: all seven views, the root included, are found through their
        // binding tags.
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, sIncludes, sViewsWithIds));
    }

    private TransactionItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slots are passed in the parent constructor's order rather than slot order, so each slot
        // must line up with the parameter that expects that view.
        super(component, root, 0, (RelativeLayout) bindings[0],
                (TextView) bindings[1],
                (TextView) bindings[4],
                (TextView) bindings[6],
                (TextView) bindings[5],
                (TextView) bindings[2],
                (TextView) bindings[3]);
        this.root.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.amountText.setTag(null);
        this.statusText.setTag(null);
        this.detailText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 lies inside masks 9, 11, 13 and 15, so a full rebind recomputes and rewrites
            // every view group.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        // 77, 65 and 27 are the binding ids of the transaction, position and locale; an unknown id
        // returns false.
        if (77 == variableId) {
            setTransaction((TransactionRecord) object);
        }
        else if (65 == variableId) {
            setPosition((Integer) object);
        }
        else if (27 == variableId) {
            setLocale((Locale) object);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void setTransaction(TransactionRecord transaction) {
        this.mTransaction = transaction;
        synchronized (this) {
            // Bit 1 feeds masks 9, 11 and 13, so a new transaction refreshes the texts, colors and
            // amount.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    public void setPosition(int position) {
        this.mPosition = position;
        synchronized (this) {
            // Bit 2 is only in mask 11, so a position change repaints the colors but leaves the
            // texts alone.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setLocale(Locale locale) {
        this.mLocale = locale;
        synchronized (this) {
            // Bit 4 is only in mask 13, so a locale change only reformats the amount.
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TransactionRecord transaction = this.mTransaction;
        // used as the default text color
        int position = this.mPosition;
        Locale locale = this.mLocale;
        String formattedCost = null;
        Boolean isReimbursement;
        boolean transactionIsReimbursement;
        String transactionTenders;
        BaseTransaction baseTransaction;
        String receiptNumberString;
        String formattedDate;
        String totalItemQuantityString;
        boolean transactionIsReimbursed;
        if ((dirtyFlags & 15L) != 0L) {
            // Mask 13 means the transaction, the locale or a full rebind changed. A null record or
            // null flag unboxes to false, and bit 32768 or 16384 records the result for the amount
            // step.
            long dirtyReimbursement = dirtyFlags & 13L;
            if (dirtyReimbursement != 0L) {
                if (transaction != null) {
                    isReimbursement = transaction.isReimbursement;
                } else {
                    isReimbursement = null;
                }
                transactionIsReimbursement = ViewDataBinding.safeUnbox(isReimbursement);
                if (dirtyReimbursement != 0L) {
                    if (transactionIsReimbursement) {
                        dirtyFlags |= 32768L;
                    } else {
                        dirtyFlags |= 16384L;
                    }
                }
            } else {
                transactionIsReimbursement = false;
                isReimbursement = null;
            }
            // Mask 9 covers texts that depend only on the record. For example, a quantity of 3.000
            // is stripped to 3 and shown as "3", and a missing base transaction gives receipt
            // number 0, shown as "0".
            long dirtyTransaction = dirtyFlags & 9L;
            if (dirtyTransaction != 0L) {
                String transactionCreated;
                if (transaction != null) {
                    transactionTenders = transaction.tenders;
                    baseTransaction = transaction.transaction;
                    transactionCreated = transaction.created;
                } else {
                    transactionTenders = null;
                    baseTransaction = null;
                    transactionCreated = null;
                }
                BigDecimal totalItemQuantity;
                int receiptNumber;
                if (baseTransaction != null) {
                    totalItemQuantity = baseTransaction.total_item_quantity;
                    receiptNumber = baseTransaction.receipt_number;
                } else {
                    receiptNumber = 0;
                    totalItemQuantity = null;
                }
                Date createdDate = DateUtils.parseDate(transactionCreated);
                BigDecimal strippedQuantity;
                if (totalItemQuantity != null) {
                    strippedQuantity = totalItemQuantity.stripTrailingZeros();
                } else {
                    strippedQuantity = null;
                }
                receiptNumberString = String.format("%d", receiptNumber);
                formattedDate = DateUtils.formatDayTime(createdDate);
                totalItemQuantityString = strippedQuantity != null ? strippedQuantity.toPlainString() : null;
            } else {
                receiptNumberString = null;
                formattedDate = null;
                transactionTenders = null;
                baseTransaction = null;
                totalItemQuantityString = null;
            }
            // Mask 11 includes position because the reimbursed flag decides the colors. Bit 512 or
            // 256 records the result for the status text when the record itself is dirty, and bit
            // 1048576 marks a row that is not reimbursed for the step below.
            if ((dirtyFlags & 11L) != 0L) {
                transactionIsReimbursed = ViewDataBinding.safeUnbox(transaction != null ? transaction.isReimbursed : null);
                if (dirtyTransaction != 0L) {
                    dirtyFlags |= transactionIsReimbursed ? 512L : 256L;
                }
                if ((dirtyFlags & 11L) != 0L) {
                    dirtyFlags |= transactionIsReimbursed ? 2097152L : 1048576L;
                }
            } else {
                transactionIsReimbursed = false;
            }
        } else {
            transactionIsReimbursement = false;
            transactionIsReimbursed = false;
            receiptNumberString = null;
            formattedDate = null;
            transactionTenders = null;
            baseTransaction = null;
            isReimbursement = null;
            totalItemQuantityString = null;
        }
        long dirtyCost = dirtyFlags & 13L;
        // Bit 512 means the record is reimbursed and was just re-read, so the status shows its
        // reimbursement receipt number, for example "42" for receipt 42.
        String statusString = (512L & dirtyFlags) != 0L
                ? Integer.toString(transaction != null ? transaction.reimbursementReceipt : 0) : null;
        // For a row that is not reimbursed, the reimbursement flag is read again because a
        // position-only change skipped the read above and left it false; without this, such a
        // refund row would get the default colors.
        if ((dirtyFlags & 1048576L) != 0L) {
            transactionIsReimbursement = ViewDataBinding.safeUnbox(transaction != null ? transaction.isReimbursement : isReimbursement);
            if (dirtyCost != 0L) {
                dirtyFlags |= transactionIsReimbursement ? 32768L : 16384L;
            }
        }
        // Only while the record is dirty: a row that is not reimbursed gets the refund string
        // resource, and a reimbursed one keeps its receipt number; otherwise the status stays null
        // and is not written.
        if ((dirtyFlags & 9L) != 0L) {
            if (!transactionIsReimbursed) {
                statusString = statusText.getResources().getString(R.string.history_item_refund);
            }
        } else {
            statusString = null;
        }
        long dirtyNegative = dirtyFlags & 11L;
        boolean negative;
        int statusVisibility;
        // A row counts as negative when it is reimbursed or is itself a reimbursement. The extra
        // bits set below mark the chosen color and visibility branches, and none of them is tested
        // later in this method.
        if (dirtyNegative != 0L) {
            if (transactionIsReimbursed) {
                negative = true;
            } else {
                negative = transactionIsReimbursement;
            }
            if (dirtyNegative != 0L) {
                long colorFlags;
                long visibilityFlag;
                if (negative) {
                    colorFlags = dirtyFlags | 32L | 128L | 2048L | 131072L | 524288L;
                    visibilityFlag = 8388608L;
                } else {
                    colorFlags = dirtyFlags | 16L | 64L | 1024L | 65536L | 262144L;
                    visibilityFlag = 4194304L;
                }
                dirtyFlags = colorFlags | visibilityFlag;
            }
            if ((dirtyFlags & 9L) != 0L) {
                dirtyFlags |= negative ? 8192L : 4096L;
            }
            // the status text is hidden unless the transaction is a refund
            statusVisibility = (dirtyFlags & 9L) != 0L && !negative ? View.GONE : 0;
        } else {
            // Here 0 means VISIBLE, but the value is only applied under mask 9, which is clean in
            // this branch.
            statusVisibility = 0;
            negative = false;
        }
        BigDecimal totalAmount;
        BigDecimal negatedTotalAmount;
        // Bits 32768 and 16384 are set only when the reimbursement flag was read. The base
        // transaction is read again because a locale-only change left it null at the mask 9 step.
        if ((dirtyFlags & 49152L) != 0L) {
            if (transaction != null) {
                baseTransaction = transaction.transaction;
            }
            if (baseTransaction != null) {
                totalAmount = baseTransaction.total_amount;
            } else {
                totalAmount = null;
            }
            // The total is negated only for a reimbursement, so 12.50 becomes -12.50; a null total
            // stays null.
            if ((dirtyFlags & 32768L) != 0L && totalAmount != null) {
                negatedTotalAmount = totalAmount.negate();
            } else {
                negatedTotalAmount = null;
            }
        } else {
            totalAmount = null;
            negatedTotalAmount = null;
        }
        long dirtyColors = dirtyFlags & 11L;
        int colorSubtitleText;
        int colorDateText;
        int colorTitleText;
        int colorTimeText;
        int colorAmountText;
        int colorStatusText;
        if (dirtyColors != 0L) {
            // A negative row takes colorNegative for all six texts; otherwise each text takes the
            // position value.
            colorTimeText = negative ? ViewDataBinding.getColorFromResource(timeText, R.color.colorNegative) : position;
            colorTitleText = negative ? ViewDataBinding.getColorFromResource(titleText, R.color.colorNegative) : position;
            colorStatusText = negative ? ViewDataBinding.getColorFromResource(statusText, R.color.colorNegative) : position;
            colorAmountText = negative ? ViewDataBinding.getColorFromResource(amountText, R.color.colorNegative) : position;
            colorDateText = negative ? ViewDataBinding.getColorFromResource(detailText, R.color.colorNegative) : position;
            colorSubtitleText = negative ? ViewDataBinding.getColorFromResource(subtitleText, R.color.colorNegative) : position;
        } else {
            colorSubtitleText = 0;
            colorAmountText = 0;
            colorStatusText = 0;
            colorTitleText = 0;
            colorTimeText = 0;
            colorDateText = 0;
        }
        long dirtyFormattedCost = dirtyFlags & 13L;
        // Formats with the bound locale to two decimals, so -12.5 becomes "-12.50" in an English
        // locale; a locale change alone reaches this step through bit 4.
        if (dirtyFormattedCost != 0L) {
            formattedCost = String.format(locale, "%.2f", transactionIsReimbursement ? negatedTotalAmount : totalAmount);
        }
        // Mask 9 writes the texts that depend only on the record, and applies the status
        // visibility under the same condition.
        if ((dirtyFlags & 9L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, receiptNumberString);
            TextViewBindingAdapter.setText(this.subtitleText, totalItemQuantityString);
            TextViewBindingAdapter.setText(this.amountText, transactionTenders);
            TextViewBindingAdapter.setText(this.statusText, statusString);
            this.statusText.setVisibility(statusVisibility);
            TextViewBindingAdapter.setText(this.detailText, formattedDate);
        }
        // Colors use mask 11, so a position change, which supplies the default color, repaints
        // them.
        if (dirtyColors != 0L) {
            this.titleText.setTextColor(colorTitleText);
            this.subtitleText.setTextColor(colorSubtitleText);
            this.amountText.setTextColor(colorAmountText);
            this.statusText.setTextColor(colorStatusText);
            this.detailText.setTextColor(colorDateText);
            this.timeText.setTextColor(colorTimeText);
        }
        if (dirtyFormattedCost != 0L) {
            // The formatted amount goes into timeText, while the tenders were written to
            // amountText above, following how the views are wired in this class.
            TextViewBindingAdapter.setText(this.timeText, formattedCost);
        }
    }
}
