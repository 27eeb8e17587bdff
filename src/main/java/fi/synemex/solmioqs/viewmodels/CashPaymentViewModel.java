/*
 * Holds the state of the cash calculator: the bill buttons built once by initialize, an observable
 * list of given amounts with "+" operators between them, and the running paid amount. Every change
 * to that list goes through addGiven or onOperandItemClick, and both end in recalculate, which
 * re-sums the amounts and notifies data-binding observers through the PropertyChangeRegistry. The
 * target is the receipt total rounded to the cash step, and the change is whatever was given above
 * it. The context, fragment manager and receipt model are set from outside, and setReceiptModel
 * must be called before initialize.
 */
package fi.synemex.solmioqs.viewmodels;

import android.content.Context;

import androidx.databinding.Observable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.PropertyChangeRegistry;
import androidx.fragment.app.FragmentManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import app.fragments.ManualAmountDialogFragment;
import app.receipt.MainThreadLogger;
import app.receipt.ReceiptHelper;
import app.transaction.SolmioManager;
import app.transaction.TransactionManager;
import events.CashPaymentCompleteEvent;
import fi.solmiokassa.restaurant.R;
import fi.synemex.solmioqs.SolmioApplication;
import fi.synemex.solmioqs.models.PaymentOptionModel;
import fi.synemex.solmioqs.models.ReceiptModel;
import fi.synemex.solmioqs.models.solmio.TenderType;
import logging.Logger;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import printing.ReceiptPrinter;

/**
 * The cash change calculator. Bill buttons (the exact amount, a manual entry and the preset
 * denominations) add to the amount given, shown as "a + b + ..." rows; a tap on a row takes it
 * away. Finishing posts CashPaymentCompleteEvent with the change, which the receipt view model
 * settles; cancelling only closes the calculator.
 */
public final class CashPaymentViewModel extends BaseViewModel implements MultiPaymentItemViewModel.ClickListener {

    /**
     * This marks the manual entry button, not a real amount. onItemClick compares a bill's value
     * with it to tell that button apart from real bills.
     */
    private static final BigDecimal NEGATIVE_ONE = BigDecimal.ONE.negate();

    private final SolmioManager solmioManager;
    private final TransactionManager transactionManager;
    private final MainThreadLogger bus;
    private final ReceiptPrinter printer;
    private final PropertyChangeRegistry callbacks = new PropertyChangeRegistry();
    /**
     * These denominations become buttons in this order, after the exact amount button and the
     * manual button.
     */
    private final BigDecimal[] presetAmounts = {new BigDecimal("5"), new BigDecimal("10"), new BigDecimal("20"), new BigDecimal("50"), new BigDecimal("100")};
    private final ArrayList<MultiPaymentItemViewModel> billItems = new ArrayList<>();
    /**
     * The list holds given amounts at even positions and "+" operators at odd ones, for example
     * [10, +, 5].
     */
    private final ObservableArrayList paymentItems = new ObservableArrayList();
    private final ItemBinding cashItemBinding;
    private final OnItemBind itemBinder;

    private Context context;
    private FragmentManager fragmentManager;
    private ReceiptModel receiptModel;
    private String currency = "";
    private BigDecimal paidAmount = BigDecimal.ZERO;
    private PaymentOptionModel cashOption;

    public CashPaymentViewModel(SolmioManager solmioManager, TransactionManager transactionManager, MainThreadLogger bus, ReceiptPrinter printer) {
        this.solmioManager = solmioManager;
        this.transactionManager = transactionManager;
        this.bus = bus;
        this.printer = printer;
        this.cashItemBinding = ItemBinding.of(4, R.layout.fragment_multi_cash_item);
        this.itemBinder = (itemView, position, item) -> bindItem(itemView, (MultiPaymentItemViewModel) item);
    }

    /**
     * Operator items and operand items get different row layouts.
     */
    private static void bindItem(ItemBinding itemView, MultiPaymentItemViewModel viewModel) {
        if (viewModel.type == MultiPaymentItemViewModel.ItemType.operator) {
            itemView.set(32, R.layout.fragment_multi_operator_item);
        } else {
            itemView.set(31, R.layout.fragment_multi_operand_item);
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setReceiptModel(ReceiptModel receiptModel) {
        this.receiptModel = receiptModel;
    }

    /**
     * Requires setReceiptModel beforehand. Builds the bill buttons from the kiosk's cash option.
     */
    public void initialize() {
        // Without a receipt there is no total to round, so no buttons are built.
        if (receiptModel == null) {
            Logger.e("CashPaymentViewModel: receiptModel is NULL. Unable to continue!");
            return;
        }
        String symbol = solmioManager.getCurrencySymbol();
        currency = symbol != null ? symbol : "";
        // If more than one option has the Cash type, the last one found is used.
        for (Object item : solmioManager.getPaymentOptions()) {
            PaymentOptionModel option = (PaymentOptionModel) item;
            if (option.type == TenderType.PaymentMethod.Cash) {
                cashOption = option;
            }
        }
        // With no cash option there are no bill buttons, but observers are still notified.
        if (cashOption != null) {
            BigDecimal roundedAmount = getRoundedTotal();
            // Locale.US keeps a dot as the decimal separator. A rounded total of 12.35 with the
            // symbol "€" is shown as "12.35€", and the preset 5 below is shown as "5€".
            billItems.add(MultiPaymentItemViewModel.newBill(this, cashOption, String.format(Locale.US, "%.2f%s", roundedAmount, currency), roundedAmount));
            billItems.add(MultiPaymentItemViewModel.newBill(this, cashOption, SolmioApplication.getAppContext().getString(R.string.multi_payment_total_manual), NEGATIVE_ONE));
            for (BigDecimal preset : presetAmounts) {
                billItems.add(MultiPaymentItemViewModel.newBill(this, cashOption, String.format(Locale.US, "%.0f%s", preset, currency), preset));
            }
        }
        notifyChange();
    }

    public ItemBinding getCashItemBinding() {
        return cashItemBinding;
    }

    public OnItemBind getItemBinder() {
        return itemBinder;
    }

    public ArrayList getBillItems() {
        return billItems;
    }

    public ObservableArrayList getPaymentItems() {
        return paymentItems;
    }

    public String getCurrency() {
        return currency;
    }

    public BigDecimal getPaidAmount() {
        return paidAmount;
    }

    public Boolean isTotalReached() {
        // Returns false when there is no receipt. With a rounded total of 12.35, giving 10 + 5 =
        // 15 makes this true.
        return receiptModel != null && paidAmount.compareTo(getRoundedTotal()) >= 0;
    }

    /**
     * The total rounded to the kiosk's cash step, as the sale is charged.
     */
    private BigDecimal getRoundedTotal() {
        return ReceiptHelper.roundToStep(receiptModel.totalAmount, solmioManager.getCashRounding());
    }

    /**
     * The change the customer gets back: what was given over the total, or zero.
     */
    private BigDecimal getChange() {
        if (receiptModel == null) {
            return BigDecimal.ZERO;
        }
        // With 20 paid against 12.35 the change is 7.65. With 10 paid the difference is -2.35,
        // which is clamped to 0.
        BigDecimal change = paidAmount.subtract(getRoundedTotal());
        return change.compareTo(BigDecimal.ZERO) > 0 ? change : BigDecimal.ZERO;
    }

    /**
     * Amount from the manual entry dialog.
     */
    public void addManualAmount(MultiPaymentItemViewModel paymentItem, BigDecimal amount) {
        // Zero or a negative amount is ignored and nothing is added to the list.
        if (amount.compareTo(BigDecimal.ZERO) <= 0) {
            Logger.w("CashPaymentViewModel: Illegal manual amount: " + amount + "! Ignore it");
            return;
        }
        addGiven(paymentItem.paymentOption, amount);
    }

    private void addGiven(PaymentOptionModel option, BigDecimal amount) {
        // The "+" is added only before a second or later amount, so the list never starts with an
        // operator.
        if (!paymentItems.isEmpty()) {
            paymentItems.add(MultiPaymentItemViewModel.newOperator("+"));
        }
        paymentItems.add(MultiPaymentItemViewModel.newOperand(this, option, amount));
        recalculate();
    }

    private void recalculate() {
        BigDecimal sum = BigDecimal.ZERO;
        // Only operands are summed; "+" items carry no amount.
        for (Iterator iterator = paymentItems.iterator(); iterator.hasNext(); ) {
            MultiPaymentItemViewModel item = (MultiPaymentItemViewModel) iterator.next();
            if (item.type == MultiPaymentItemViewModel.ItemType.operand) {
                sum = sum.add(item.getValue());
            }
        }
        paidAmount = sum;
        notifyChange();
    }

    @Override
    public void notifyChange() {
        // Property id 0 tells data binding that every property may have changed, so all bound
        // views refresh.
        callbacks.notifyChange(this, 0);
    }

    @Override
    public void onItemClick(MultiPaymentItemViewModel selected) {
        // Any real bill value is added at once, while the manual button opens the entry dialog.
        if (!NEGATIVE_ONE.equals(selected.value)) {
            Logger.i("CashPaymentViewModel: Bill for " + selected.value + " clicked");
            addGiven(selected.paymentOption, selected.value);
        } else if (fragmentManager != null && receiptModel != null) {
            // This is what is still owed, never below zero. With a total of 12.35 it is 2.35 after
            // 10 has been given, and 0 after 15.
            BigDecimal remaining = getRoundedTotal().subtract(paidAmount);
            if (remaining.compareTo(BigDecimal.ZERO) < 0) {
                remaining = BigDecimal.ZERO;
            }
            ManualAmountDialogFragment.newInstance(selected.paymentOptionDisplayName, selected, remaining, remaining)
                    .show(fragmentManager, "CashPaymentViewModel");
        }
    }

    /**
     * A tap on a given amount removes it, together with the "+" next to it.
     */
    @Override
    public void onOperandItemClick(MultiPaymentItemViewModel selected) {
        // If the tapped item is no longer in the list, for example after a double tap, nothing
        // changes.
        int index = paymentItems.indexOf(selected);
        if (index < 0) {
            return;
        }
        paymentItems.remove(index);
        // Removing the operator before the amount keeps the pattern. In [10, +, 5, +, 20], tapping
        // 5 (index 2) leaves [10, +, 20]. Tapping the first 10 removes it and then the "+" now at
        // index 0, leaving [5, +, 20]. When the tapped amount is the only item, nothing more is
        // removed.
        if (index > 0) {
            paymentItems.remove(index - 1);
        } else if (!paymentItems.isEmpty()) {
            paymentItems.remove(0);
        }
        recalculate();
    }

    /**
     * Finish (and skip, when nothing was counted): the payment completes with the change due.
     */
    public void completeWithChange() {
        // The change is computed from the current paid amount before the calculator closes.
        BigDecimal change = getChange();
        Logger.i("CashPaymentViewModel: Cash payment complete, change " + change);
        close();
        // The event carries the change as a double, converted from the BigDecimal.
        bus.post(new CashPaymentCompleteEvent(change.doubleValue()));
    }

    /**
     * Cancel: the calculator closes and the receipt stays unpaid.
     */
    public void completeWithoutChange() {
        Logger.i("CashPaymentViewModel: Cash payment cancelled");
        // No event is posted, so no payment is reported from here.
        close();
    }

    private void close() {
        if (fragmentManager != null) {
            // Pops the back stack up to and including the entry named "CashPaymentFragment".
            fragmentManager.popBackStack("CashPaymentFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        // Data binding registers its callbacks here, and notifyChange fires them.
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }
}
