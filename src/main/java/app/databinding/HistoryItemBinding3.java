/*
 * Fills one history row from a HistoryItemModel: receipt number, tenders text, time, refund label
 * and total. Texts switch to colorNegative when the item is reimbursed or is itself a
 * reimbursement. The setters for item, position and locale set bits 0x1, 0x2 and 0x4 and request a
 * rebind. executeBindings takes and clears the bits, derives values under masks that combine those
 * bits with the full-rebind bit 8, and writes only the views whose mask matched. Higher bits set
 * in the local copy record branch outcomes and decide whether later blocks, such as the refund
 * number and the negated total, run.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.receipt.DateUtils;
import fi.synemex.solmioqs.models.HistoryItemModel;
import fi.synemex.solmioqs.models.solmio.HistoryItem;
import fi.synemex.solmioqs.views.custom.AutoResizeTextView;
import fi.solmiokassa.restaurant.R;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Locale;

public class HistoryItemBinding3 extends HistoryItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Only the two buttons and the overlay are found by id; indexes 0 to 5 are the other views
     * that the constructor casts.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();

        viewsWithIds.put(R.id.history_item_print_button, 6);
        viewsWithIds.put(R.id.history_item_refund_button, 7);
        viewsWithIds.put(R.id.history_item_alpha_overlay, 8);
    }

    public HistoryItemBinding3(DataBindingComponent bindingComponent, View root) {
        // 9 is the length of the bindings array, indexes 0 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    /**
     * Reports pending work while any dirty bit is set; executeBindings() clears them all in one step.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
                }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is the full-rebind bit, so every mask tested in executeBindings() (0x9, 0xb, 0xd, 0xf) matches
            // on the next pass.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the constructor passes 0), so only the setters and invalidateAll
        // ever set dirty bits.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 77, 65 and 27 match the notifyPropertyChanged calls in the setters; any other id
        // returns false.
        if (77 == variableId) {
            setItem((HistoryItemModel) variable);
        }
        else if (65 == variableId) {
            // The Integer is unboxed into setPosition's int parameter, so a null value throws
            // NullPointerException.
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
    public void setLocale(Locale fieldValue) {

        this.mLocale = fieldValue;
        synchronized(this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setPosition(int fieldValue) {

        this.mPosition = fieldValue;
        synchronized(this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setItem(HistoryItemModel fieldValue) {
        this.mItem = fieldValue;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final HistoryItemModel item = this.mItem;
        final int position = this.mPosition;
        final Locale locale = this.mLocale;

        boolean itemIsReimbursement;
        HistoryItem historyItem;
        String historyItemPaymentTypesText;
        String dateFormat;
        String valueOfNumberPrecisionLocaleFloatingPoint;
        boolean itemIsReimbursed;

        // 0xf matches any of item, position, locale or full rebind; with none set, every derived
        // value stays empty.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd means item, locale or full rebind, which are the inputs of the total text: its
            // sign comes from isReimbursement and its format from locale.
            if ((dirtyFlags & 0xdL) != 0) {
                if (item != null) {
                    itemIsReimbursement = item.isReimbursement;
                } else {
                    itemIsReimbursement = false;
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if(itemIsReimbursement) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
            } else {
                itemIsReimbursement = false;
            }
            // 0x9 means item or full rebind; the receipt number, tenders and date depend only on
            // the item.
            if ((dirtyFlags & 0x9L) != 0) {
                Date itemDate;
                if (item != null) {
                    historyItem = item.historyItem;
                    historyItemPaymentTypesText = item.tenders;
                    itemDate = item.date;
                } else {
                    historyItemPaymentTypesText = null;
                    itemDate = null;
                    historyItem = null;
                }
                // A missing history item shows receipt number 0, formatted with "%d" as "0".
                int historyItemReceiptNumber = (historyItem != null) ? historyItem.receipt_number : 0;

                dateFormat = DateUtils.formatTime(itemDate);
                valueOfNumberPrecisionLocaleFloatingPoint = String.format("%d", Integer.valueOf(historyItemReceiptNumber));
            } else {
                historyItemPaymentTypesText = null;
                dateFormat = null;
                valueOfNumberPrecisionLocaleFloatingPoint = null;
                historyItem = null;
            }
            // 0xb means item, position or full rebind, which are the inputs of the colour
            // decisions: isReimbursed and the position value.
            if ((dirtyFlags & 0xbL) != 0) {
                if (item != null) {
                    itemIsReimbursed = item.isReimbursed;
                } else {
                    itemIsReimbursed = false;
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    // 0x8000 is set only when reimbursed and the item changed, so the block below
                    // reads the refund receipt number.
                    if(itemIsReimbursed) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if(itemIsReimbursed) {
                        // 0x100000 lets the next block reread isReimbursement. For example, when
                        // only position changed (flags 0x2), the 0xd block was skipped and
                        // itemIsReimbursement is still false, so without this the colours would
                        // ignore a reimbursement item.
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            } else {
                itemIsReimbursed = false;
            }
        } else {
            itemIsReimbursed = false;
            itemIsReimbursement = false;
            historyItemPaymentTypesText = null;
            dateFormat = null;
            valueOfNumberPrecisionLocaleFloatingPoint = null;
            historyItem = null;
        }
        // Not reimbursed: the reimbursement state decides the colors instead
        if ((dirtyFlags & 0x100000L) != 0) {
            if (item != null) {
                itemIsReimbursement = item.isReimbursement;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if(itemIsReimbursement) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }

        String reimbursedRefund;
        if ((dirtyFlags & 0x8000L) != 0) {
            if (item != null) {
                historyItem = item.historyItem;
            }
            // safeUnbox turns a missing refund receipt number into 0, shown as "0".
            reimbursedRefund = Integer.toString(ViewDataBinding.safeUnbox((historyItem != null) ? historyItem.reimbursement_transaction_receipt_number : null));
        } else {
            reimbursedRefund = null;
        }
        // An item that is not reimbursed gets the refund label instead of a number. The text is
        // written only under 0x9, so nulling it otherwise has no visible effect.
        if ((dirtyFlags & 0x9L) != 0) {
            if(!itemIsReimbursed) {
                reimbursedRefund = separatorBottom.getResources().getString(R.string.history_item_refund);
            }
        } else {
            reimbursedRefund = null;
        }

        boolean reimbursed;
        int refundVisibility;
        if ((dirtyFlags & 0xbL) != 0) {
            if (itemIsReimbursed) {
                reimbursed = true;
            } else {
                // reimbursed is true for an item that was refunded and for one that is itself a
                // refund.
                reimbursed = itemIsReimbursement;
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if(reimbursed) {
                    dirtyFlags |= 0x80L | 0x200L | 0x800L | 0x20000L | 0x80000L;
                } else {
                    dirtyFlags |= 0x40L | 0x100L | 0x400L | 0x10000L | 0x40000L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if(reimbursed) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            // A plain sale gets GONE. A refund item shows the refund label, and a refunded sale
            // shows the refund receipt number, both visible. The value is applied only under 0x9,
            // which 0xb always includes.
            refundVisibility = ((dirtyFlags & 0x9L) != 0 && !reimbursed) ? View.GONE : View.VISIBLE;
        } else {
            reimbursed = false;
            refundVisibility = 0;
        }

        BigDecimal totalAmount;
        BigDecimal negate;
        // 0x30 holds either outcome bit of the isReimbursement check; these bits are set only when
        // 0xd matched, so the total is read only then.
        if ((dirtyFlags & 0x30L) != 0) {
            if (item != null) {
                historyItem = item.historyItem;
            }
            if (historyItem != null) {
                totalAmount = historyItem.total_amount;
            } else {
                totalAmount = null;
            }
            // Only a reimbursement gets the negated amount; for example, 12.50 becomes -12.50 and
            // is then shown as "-12.50".
            negate = ((dirtyFlags & 0x20L) != 0 && totalAmount != null) ? totalAmount.negate() : null;
        } else {
            totalAmount = null;
            negate = null;
        }

        String itemTotalString = null;
        if ((dirtyFlags & 0xdL) != 0) {
            // Formats with the bound locale, so the decimal separator follows it; a null locale
            // means no localization.
            itemTotalString = String.format(locale, "%.2f", (itemIsReimbursement) ? negate : totalAmount);
        }

        int separatorBottomTextColor;
        int separatorTopTextColor;
        int amountViewTextColor;
        int titleViewTextColor;
        int totalViewTextColor;
        if ((dirtyFlags & 0xbL) != 0) {
            // For rows that are neither refunded nor refunds, the int held in position is applied
            // directly as the text colour.
            separatorBottomTextColor = reimbursed ? ViewDataBinding.getColorFromResource(separatorBottom, R.color.colorNegative) : position;
            separatorTopTextColor = reimbursed ? ViewDataBinding.getColorFromResource(separatorTop, R.color.colorNegative) : position;
            amountViewTextColor = reimbursed ? ViewDataBinding.getColorFromResource(amountView, R.color.colorNegative) : position;
            titleViewTextColor = reimbursed ? ViewDataBinding.getColorFromResource(titleView, R.color.colorNegative) : position;
            totalViewTextColor = reimbursed ? ViewDataBinding.getColorFromResource(totalView, R.color.colorNegative) : position;
        } else {
            separatorBottomTextColor = 0;
            titleViewTextColor = 0;
            amountViewTextColor = 0;
            totalViewTextColor = 0;
            separatorTopTextColor = 0;
        }

        // Texts are written under 0x9, colours under 0xb and the total under 0xd, so a locale
        // change alone only rewrites the total.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(titleView, valueOfNumberPrecisionLocaleFloatingPoint);
            TextViewBindingAdapter.setText((AutoResizeTextView) separatorTop, historyItemPaymentTypesText);
            TextViewBindingAdapter.setText((AutoResizeTextView) separatorBottom, reimbursedRefund);
            ((AutoResizeTextView) separatorBottom).setVisibility(refundVisibility);
            TextViewBindingAdapter.setText(amountView, dateFormat);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            titleView.setTextColor(titleViewTextColor);
            ((AutoResizeTextView) separatorTop).setTextColor(separatorTopTextColor);
            ((AutoResizeTextView) separatorBottom).setTextColor(separatorBottomTextColor);
            amountView.setTextColor(amountViewTextColor);
            totalView.setTextColor(totalViewTextColor);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(totalView, itemTotalString);
        }
    }

    private HistoryItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields; null fills a view slot that this layout does not
        // provide.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[0]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[1]
                , null
                , (android.widget.Button) bindings[6]
                , (android.widget.Button) bindings[7]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.background.setTag(null);
        this.titleView.setTag(null);
        this.separatorTop.setTag(null);
        this.separatorBottom.setTag(null);
        this.amountView.setTag(null);
        this.totalView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with bit 8 and schedules the first full pass.
        invalidateAll();
    }

    /**
     * Replaced by invalidateAll() in the constructor; any nonzero value makes hasPendingBindings() report pending work.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
}
