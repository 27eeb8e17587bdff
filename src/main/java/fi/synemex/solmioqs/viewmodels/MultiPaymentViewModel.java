/*
 * Drives a split-payment screen where a receipt total is paid with several tenders, shown as an
 * equation of paid amounts ending in a running total. After setReceiptModel, setContext and
 * setFragmentManager, initialize opens a receipt transaction, builds the cash bill buttons and the
 * other tender buttons, and registers this object as a receipt listener. Button clicks and manual
 * amounts go to the transaction manager, while onPaymentAccepted and onPaymentRejected add or
 * remove rows in items. Each change recomputes the total, which relabels the total row and enables
 * finish only once paid amounts reach the receipt total. finish, onDone or the refund callback end
 * the transaction and pop the screen off the back stack.
 */
package fi.synemex.solmioqs.viewmodels;

import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.databinding.Observable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.PropertyChangeRegistry;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.fragments.ManualAmountDialogFragment;
import app.fragments.MultiRefundDialogFragment;

import app.dialog.CardPaymentDialogFragment;
import app.dialog.ReceiptComposeDialog;

import app.printer.commands.EscPosPrinter;

import fi.synemex.solmioqs.SolmioApplication;
import fi.synemex.solmioqs.models.PaymentOptionModel;
import fi.synemex.solmioqs.models.ReceiptModel;
import fi.synemex.solmioqs.models.solmio.Payment;
import fi.synemex.solmioqs.models.solmio.TenderType;
import fi.solmiokassa.restaurant.R;

import logging.Logger;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import app.callbacks.PaymentCallback;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

import printing.ReceiptPrinter;
import app.transaction.SolmioManager;
import app.transaction.TransactionManager;

import app.events.AlertEvent;
import app.events.BooleanEvent;
import events.MultiPaymentCompletedEvent;
import app.events.RefreshEvent;

import kotlin.jvm.functions.Function5;

import app.receipt.MainThreadLogger;
import app.receipt.ReceiptHelper;

public final class MultiPaymentViewModel extends BaseViewModel implements MultiPaymentItemViewModel.ClickListener, PaymentCallback, MultiRefundDialogFragment.RefundListener {

    public static final Companion INSTANCE = new Companion();
    public static final int ROW_LIMIT = 8;
    public FragmentManager fragmentManager;
    private final SolmioManager solmioManager;
    private final TransactionManager transactionManager;
    private final MainThreadLogger bus;
    private final ReceiptPrinter printer;
    /**
     * Holds the data-binding callbacks added through addOnPropertyChangedCallback; every
     * notifyChange call here passes a numeric binding field id to all of them.
     */
    private final PropertyChangeRegistry callbacks = new PropertyChangeRegistry();
    /**
     * Fixed note values offered as bill buttons after the rounded total and the manual entry, each
     * formatted without decimals.
     */
    private final BigDecimal[] presetAmounts = {new BigDecimal("5"), new BigDecimal("10"), new BigDecimal("20"), new BigDecimal("50"), new BigDecimal("100")};
    /**
     * Cash buttons in a fixed order from addBillOptions: index 0 is the amount still owed, first
     * rounded and later overwritten by updateRemainder with the unrounded remainder; index 1 is
     * manual entry; the presets follow.
     */
    private final ArrayList<MultiPaymentItemViewModel> billItems = new ArrayList<>();
    /**
     * One button per non-cash tender accepted by initialize; onPaymentAccepted also searches this
     * list by option id to match an accepted payment's tender.
     */
    private final ArrayList<MultiPaymentItemViewModel> paymentOptionItems = new ArrayList<>();
    /**
     * Option id of the cash tender, or -1 until initialize finds one; onPaymentAccepted and finish
     * treat payments with this tender as cash.
     */
    private int selectedTender = -1;
    private ReceiptModel receiptModel;
    private String currencySuffix;
    private PaymentOptionModel cashOption;
    private Context context;
    private final MutableLiveData payEvent = new MutableLiveData();
    private final MutableLiveData messageEvent = new MutableLiveData();
    private final MutableLiveData openDrawerEvent = new MutableLiveData();
    private final MutableLiveData itemSelectedEvent = new MutableLiveData();
    /**
     * Starts false; updateRemainder sets it true once paid amounts reach the receipt total, and
     * finish does nothing while it is false.
     */
    private final ObservableField finishEnabled = new ObservableField(false);
    /**
     * Rows shown as an equation: operand rows separated by "+" operator rows, then an "=" operator
     * and a final total row. For two payments A and B it holds A, +, B, =, total.
     */
    private final ObservableArrayList items = new ObservableArrayList();
    /**
     * Row that onPaymentRejected clears and removes; nothing happens there while it is null.
     */
    private MultiPaymentItemViewModel pendingItem;
    /**
     * ItemBinding.of takes a binding variable id and a layout resource; the ids are used as given.
     */
    private final ItemBinding optionItemBinding;
    private final ItemBinding cashItemBinding;
    /**
     * Picks the layout for each row in items by calling bindItem.
     */
    private final OnItemBind itemBinder;
    // Value of the bill item that opens manual amount entry
    private static final BigDecimal NEGATIVE_ONE;
    /**
     * Receives the outcome of submitTransaction from onResult and either finishes or aborts the
     * multi-payment refund flow.
     */
    private final Function5 refundCallback;

    public MultiPaymentViewModel(SolmioManager solmioManager, TransactionManager transactionManager, MainThreadLogger bus, ReceiptPrinter printer) {
        super();
        this.solmioManager = solmioManager;
        this.transactionManager = transactionManager;
        this.bus = bus;
        this.printer = printer;

        optionItemBinding = ItemBinding.of(35, R.layout.fragment_multi_payment_option_item);
        cashItemBinding = ItemBinding.of(4, R.layout.fragment_multi_cash_item);
        itemBinder = (itemView, position, item) -> bindItem(itemView, position, (MultiPaymentItemViewModel) item);
        // Kotlin Function5 implementation: the generic invoke unboxes its five arguments into the
        // typed overload and returns Unit, as Kotlin callers expect.
        this.refundCallback = new Function5() {
            @Override
            public Object invoke(Object success, Object refundSaved, Object message, Object printSummary, Object email) {
                this.invoke((boolean) success, (boolean) refundSaved, (String) message, (boolean) printSummary, (String) email);
                return Unit.INSTANCE;
            }

            public final void invoke(boolean success, boolean refundSaved, String message, boolean printSummary, String email) {
                // printSummary reads the receipt items and payments from the transaction manager,
                // so it runs before clearCurrentTransaction; the email is stored and events posted
                // before the dialog closes.
                if (refundSaved) {
                    if (printSummary) {
                        printSummary();
                    }

                    getTransactionManager().setReceiptEmail(email);
                    getBus().post(new RefreshEvent());
                    getBus().post(new BooleanEvent(true));
                    getBus().post(new MultiPaymentCompletedEvent(false, BigDecimal.ZERO));
                    getTransactionManager().clearCurrentTransaction();
                    closeRefundDialog();
                } else {
                    Logger.e("Could not save MultiPayment refund to backend. Reason: " + message);
                    getBus().post(new BooleanEvent(true));
                    getBus().post(new MultiPaymentCompletedEvent(false, BigDecimal.ZERO));
                    getTransactionManager().endMultiPayment(true);
                    closeRefundDialog();
                    getBus().post(new AlertEvent(SolmioApplication.getAppContext().getString(R.string.error), SolmioApplication.getAppContext().getString(R.string.saving_refund_failed_error), false));
                }

            }
        };
    }

    public void notifyChange() {
        // Signals binding observers with this fixed field id after the rows or the total change.
        this.callbacks.notifyChange(this, 70);
    }

    private final void printReceipt(BigDecimal discount, BigDecimal overPayment) {
        // Prints the full receipt of all payments; finish passes its tip here as the over-payment
        // argument.
        this.printer.printPaymentsReceipt(this.receiptModel, this.transactionManager.getPayments(), this.transactionManager.getFreeText(), this.transactionManager.getDate(), this.transactionManager.getReceiptNumber(), this.transactionManager.getOrderNumber(), discount, overPayment, this.solmioManager.findCurrentClerk(), this.solmioManager.getConfiguration().noDoubleDiscounts, false);
    }

    private final void printSummary() {
        // Prints a partial receipt of items, discounts, payments and total paid; the refund
        // callback uses it when a summary was requested.
        this.printer.printPartialReceipt(this.transactionManager.getReceiptItems(), this.transactionManager.getDiscounts(), this.transactionManager.getPayments(), this.transactionManager.getTotalPaid(), this.transactionManager.getFreeText(), this.transactionManager.getDate(), this.transactionManager.getReceiptNumber(), this.transactionManager.getOrderNumber(), this.solmioManager.findCurrentClerk());
    }

    /**
     * Removes a payment row together with its neighbouring "+" so the equation stays well formed,
     * then recomputes the total.
     */
    private final void removeItem(MultiPaymentItemViewModel item) {
        ReceiptHelper.vibrate(75L);
        int index = this.items.indexOf(item);
        // For the first row, three or fewer rows mean it is the only operand, so the whole list,
        // "=" and total included, is cleared. Otherwise the "+" after it is removed first, while
        // index still points at the item.
        if (index == 0) {
            if (this.items.size() <= 3) {
                this.items.clear();
            } else {
                this.items.remove(index + 1);
                this.items.remove(item);
            }
        } else if (index > 0) {
            this.items.remove(item);
            this.items.remove(index - 1);
        }

        this.recalculateTotal();
    }

    /**
     * Stores the finish flag and notifies binding observers with its field id.
     */
    private final void updateFinishState(boolean state) {
        this.finishEnabled.set(state);
        this.callbacks.notifyChange(this, 5);
    }

    private final void recalculateTotal() {
        // With no rows only observers are notified, because updateRemainder needs a total row at
        // the end.
        if (this.items.isEmpty()) {
            this.notifyChange();
        } else {
            BigDecimal sum = BigDecimal.ZERO;

            // Sums only operand rows; operators and the total are skipped.
            for (Iterator iterator = this.items.iterator(); iterator.hasNext(); ) {
                MultiPaymentItemViewModel item = (MultiPaymentItemViewModel) iterator.next();
                if (item.type == MultiPaymentItemViewModel.ItemType.operand) {
                    sum = sum.add(item.getValue());
                }
            }

            this.updateRemainder(sum);
        }
    }

    private final void updateRemainder(BigDecimal sum) {
        // The total row is the last entry, as addItem keeps it there; its value becomes paid minus
        // owed, which is negative when short.
        MultiPaymentItemViewModel total = (MultiPaymentItemViewModel) this.items.get(this.items.size() - 1);
        total.setValue(sum.subtract(this.receiptModel.totalAmount));
        // Only a shortfall counts as remainder: with a total of 23.50 and 20.00 paid the value is
        // -3.50 and so is the remainder, while any overpayment gives zero.
        BigDecimal remainder = total.value.compareTo(BigDecimal.ZERO) < 0 ? total.value : BigDecimal.ZERO;
        // The first bill button is rewritten to the absolute remainder, so clicking it pays
        // exactly what is left, for example 3.50 followed by the currency suffix; the label is
        // formatted through a float.
        if (!this.billItems.isEmpty()) {
            MultiPaymentItemViewModel firstBill = this.billItems.get(0);
            String format = "%.2f%s";
            Object[] args = new Object[]{remainder.abs().floatValue(), this.currencySuffix};
            String displayName = String.format(Locale.US, format, Arrays.copyOf(args, args.length));
            firstBill.setDisplayName(displayName);
            firstBill.value = remainder.abs();
        }

        this.notifyChange();
        // BigDecimal.compareTo returns -1, 0 or 1. Short disables finish and uses the short
        // colour, while even and over both enable it with the even colour and differ only in their
        // label. context must be set before this runs.
        int comparison = sum.compareTo(this.receiptModel.totalAmount);
        if (comparison != -1) {
            if (comparison != 0) {
                if (comparison == 1) {
                    total.setDisplayName(this.context.getString(R.string.multi_payment_total_over));
                    total.setBackgroundColor(ContextCompat.getColor(this.context, R.color.colorEven));
                    this.updateFinishState(true);
                }
            } else {
                total.setDisplayName(this.context.getString(R.string.multi_payment_total_even));
                total.setBackgroundColor(ContextCompat.getColor(this.context, R.color.colorEven));
                this.updateFinishState(true);
            }
        } else {
            total.setDisplayName(this.context.getString(R.string.multi_payment_total_short));
            total.setBackgroundColor(ContextCompat.getColor(this.context, R.color.colorShort));
            this.updateFinishState(false);
        }

    }

    private final void addPayment(MultiPaymentItemViewModel selected, Payment payment, boolean updated) {
        // When updated is true, every row with the same payment option id takes the new payment
        // amount and no row is added; the passed row is then not used.
        boolean found = false;
        if (updated) {
            Iterator iterator = this.items.iterator();

            while (iterator.hasNext()) {
                MultiPaymentItemViewModel item = (MultiPaymentItemViewModel) iterator.next();
                if (item.paymentOptionId == selected.paymentOptionId) {
                    item.setValue(payment.payment_amount);
                    found = true;
                }
            }
        }

        if (!found) {
            // Otherwise a new operand row is built from the option and the payment and placed
            // before the "=" row.
            MultiPaymentItemViewModel operand = MultiPaymentItemViewModel.newOperand(this, selected.paymentOption, payment);
            this.addItem(operand);
        }

        this.recalculateTotal();
    }

    private final void addItem(MultiPaymentItemViewModel item) {
        // The first payment creates the equation: the operand, "=", and a total row seeded with
        // the operand's value, which recalculateTotal then overwrites. Later payments insert "+"
        // and then the operand at size minus 2, just before "=". For A, =, total, adding B gives
        // A, +, =, total, then A, +, B, =, total.
        if (items.size() == 0) {
            items.add(item);
            items.add(MultiPaymentItemViewModel.newOperator("="));
            items.add(MultiPaymentItemViewModel.newTotal(new BigDecimal(item.getValue().toString())));
        } else {
            items.add(this.items.size() - 2, MultiPaymentItemViewModel.newOperator("+"));
            items.add(this.items.size() - 2, item);
        }
    }

    private final void closeRefundDialog() {
        // Pops the refund dialog first if it is showing, then pops back to and including the
        // MultiPaymentFragment2 entry, since flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE.
        if (this.getFragmentManager().findFragmentByTag("MultiRefundDialogFragment") != null) {
            this.getFragmentManager().popBackStackImmediate();
        }

        this.getFragmentManager().popBackStack("MultiPaymentFragment2", 1);
    }

    private final void addBillOptions(BigDecimal amount, String currency, PaymentOptionModel option) {
        // The first bill is the transaction total rounded to the cash rounding step, shown with
        // two decimals.
        BigDecimal roundedAmount = ReceiptHelper.roundToStep(amount, solmioManager.getCashRounding());
        this.billItems.add(MultiPaymentItemViewModel.newBill(this, option, String.format(Locale.US, "%.2f%s", roundedAmount, currency), roundedAmount));
        // The manual-entry button carries NEGATIVE_ONE as its value, which onItemClick checks to
        // open the amount dialog instead of paying.
        this.billItems.add(MultiPaymentItemViewModel.newBill(this, option, SolmioApplication.getAppContext().getString(R.string.multi_payment_total_manual), NEGATIVE_ONE));

        // Presets use %.0f, so 20 becomes 20 followed by the currency suffix.
        for (BigDecimal billPreset : presetAmounts) {
            billItems.add(MultiPaymentItemViewModel.newBill(this, option, String.format(Locale.US, "%.0f%s", billPreset, currency), billPreset));
        }

    }

    private final void addPaymentOption(PaymentOptionModel option) {
        this.paymentOptionItems.add(MultiPaymentItemViewModel.newPaymentOption(this, option));
    }

    private static final void bindItem(ItemBinding itemView, int position, MultiPaymentItemViewModel viewModel) {
        if (viewModel.type == null) {
            Logger.warn("MultiPaymentViewModel2: Unknown MultiPaymentItemViewModel Type: " + viewModel.type.name());
            return;
        }

        // Sets the variable id and layout for each row type; any other type only logs a warning
        // and leaves itemView unchanged.
        switch (viewModel.type) {
            case operand:
                itemView.set(31, R.layout.fragment_multi_operand_item);
                break;
            case operator:
                itemView.set(32, R.layout.fragment_multi_operator_item);
                break;
            case total:
                itemView.set(69, R.layout.fragment_multi_total_item);
                break;
            default:
                Logger.warn("MultiPaymentViewModel2: Unknown MultiPaymentItemViewModel Type: " + viewModel.type.name());
        }
    }

    public final ItemBinding getCashItemBinding() {
        return this.cashItemBinding;
    }

    public final ArrayList getBillItems() {
        return this.billItems;
    }

    public final MainThreadLogger getBus() {
        return this.bus;
    }

    /**
     * Returns the boxed flag, which starts false.
     */
    public final Boolean getFinishEnabled() {
        return (Boolean) this.finishEnabled.get();
    }

    public final ObservableArrayList getItems() {
        return this.items;
    }

    @Override
    public void onPaymentRejected(Payment payment) {
        // Clears the pending row's payment, removes it along with its "+", and on the device model
        // checked here sets the drawer event to true.
        if (this.pendingItem != null) {
            MultiPaymentItemViewModel item = this.pendingItem;
            item.payment = null;
            item = this.pendingItem;
            this.removeItem(item);
            if ("CHD6800".equals(Build.MODEL)) {
                Logger.i("MultiPaymentViewModel2: Signal to open cash drawer sent");
                this.openDrawerEvent.setValue(true);
            }
        }

    }

    @Override
    public void onPaymentAccepted(Payment payment) {
        MultiPaymentItemViewModel item;
        // A payment whose tender differs from the cash tender is matched to its tender button by
        // option id; a cash payment gets a fresh operand row built from the cash option.
        if (this.selectedTender != payment.tender) {
            item = null;
            Iterator iterator = this.paymentOptionItems.iterator();

            while (iterator.hasNext()) {
                MultiPaymentItemViewModel element = (MultiPaymentItemViewModel) iterator.next();
                if (element.paymentOptionId == payment.tender) {
                    item = element;
                    break;
                }
            }
        } else {
            item = MultiPaymentItemViewModel.newOperand(this, this.cashOption, payment);
        }

        // Without a matching tender button nothing is added, and an alert is posted instead.
        if (item == null) {
            Logger.e("MultiPaymentViewModel2: Payment was completed but we could not find the tender!");
            this.bus.post(new AlertEvent(SolmioApplication.getAppContext().getString(R.string.unknown_tender_error_title), SolmioApplication.getAppContext().getString(R.string.unknown_tender_error_message), false));
        } else {
            item.payment = payment;
            // Cash payments are passed with updated true, so any existing row with the same option
            // id has its value replaced by this payment's amount instead of getting another row.
            this.addPayment(item, payment, this.selectedTender == payment.tender);
        }

    }

    @Override
    public void onPaymentUpdated(Payment payment) {
    }

    public final OnItemBind getItemBinder() {
        return this.itemBinder;
    }

    public final FragmentManager getFragmentManager() {
        return this.fragmentManager;
    }

    public final LiveData getDrawerEvent() {
        return this.openDrawerEvent;
    }

    public final ArrayList getPaymentOptionItems() {
        return this.paymentOptionItems;
    }

    @Override
    public void onPaymentSelected(Payment payment) {
    }

    public final ItemBinding getOptionItemBinding() {
        return this.optionItemBinding;
    }

    public final LiveData getPayEvent() {
        return this.payEvent;
    }

    public final LiveData getMessageEvent() {
        return this.messageEvent;
    }

    public final TransactionManager getTransactionManager() {
        return this.transactionManager;
    }

    public final LiveData getItemSelectedEvent() {
        return this.itemSelectedEvent;
    }

    public final void initialize() {
        // setReceiptModel must be called first; without it only an error is logged and nothing is
        // built.
        if (this.receiptModel == null) {
            Logger.e("MultiPaymentViewModel2: Attempting to initialize MultiPaymentViewModel2 but receiptModel is NULL. Unable to continue!");
        } else {
            // Nothing is set up when createReceiptTransaction returns null.
            if (this.transactionManager.createReceiptTransaction(this.receiptModel) != null) {
                this.setCurrencySuffix(this.solmioManager.getCurrencySymbol());
                List paymentOptions = this.solmioManager.getPaymentOptions();
                // Sorts by ordinal through PaymentOrderComparator; a single option needs no sort.
                if (paymentOptions.size() > 1) {
                    Collections.sort(paymentOptions, new PaymentOrderComparator());
                }

                for (Iterator iterator = paymentOptions.iterator(); iterator.hasNext(); ) {
                    PaymentOptionModel option = (PaymentOptionModel) iterator.next();
                    // Cash becomes the bill buttons rather than a tender button, and a later cash
                    // option overrides an earlier one. Card tenders appear only while a terminal
                    // is connected, MobilePay tenders get no button, and every other tender gets
                    // one.
                    if (option.type == TenderType.PaymentMethod.Cash) {
                        this.cashOption = option;
                    } else if (option.cardPayment) {
                        if (this.solmioManager.isTerminalConnected()) {
                            this.addPaymentOption(option);
                        }
                    } else if (option.type != TenderType.PaymentMethod.MobilePay) {
                        this.addPaymentOption(option);
                    }
                }

                // Without a cash option, selectedTender stays -1 and no bill buttons exist.
                if (this.cashOption != null) {
                    this.selectedTender = this.cashOption.id;
                    this.addBillOptions(this.transactionManager.getTotalAmount(), this.currencySuffix, this.cashOption);
                }

                // Registers for receipt events; finish removes this listener again.
                this.transactionManager.getReceiptListeners().add(this);
            }

        }
    }

    public final void payWithAmount(MultiPaymentItemViewModel paymentItem, BigDecimal amount) {
        Logger.i("MultiPaymentViewModel2: Amount " + amount + " set for payment item with ID: " + paymentItem.paymentOptionId);
        // Zero and negative amounts are logged and dropped.
        if (amount.compareTo(BigDecimal.ZERO) <= 0) {
            Logger.warn("MultiPaymentViewModel2: Illegal manual amount: " + amount + "! Ignore it");
        } else {
            PaymentOptionModel paymentOption = paymentItem.paymentOption;
            // For card tenders the payment is added first, then the card dialog is shown for the
            // amount, with the amount passed twice.
            if (paymentOption.cardPayment) {
                this.transactionManager.addPayment(paymentOption, amount);

                try {
                    CardPaymentDialogFragment
                            .newInstanceForReceipt(
                                    this.receiptModel,
                                    amount,
                                    null,
                                    false,
                                    false,
                                    this.transactionManager.isSignatureRequired(),
                                    this.transactionManager.mustPrintMerchantReceipt(),
                                    this.transactionManager.getTransactionType(),
                                    this.transactionManager.getMerchantReceipt(),
                                    this.transactionManager.getCustomerReceipt(),
                                    this.transactionManager.getFreeText(),
                                    this.transactionManager.getPayments(),
                                    null,
                                    this.transactionManager.getDate(),
                                    this.transactionManager.getReceiptNumber(),
                                    amount,
                                    this.transactionManager.getReceiptItems(),
                                    this.transactionManager.getDiscounts()
                            )
                            .show(this.getFragmentManager(), "MultiPaymentViewModel2");
                } catch (Exception e) {
                    // Only IllegalAccessException is logged here; any other exception is rethrown.
                    if (!(e instanceof IllegalAccessException)) {
                        throw e;
                    }
                    Logger.e("MultiPaymentViewModel2: Failed to start new card payment. " + e.getMessage());
                }
            } else if (paymentOption.type == TenderType.PaymentMethod.MobilePay) {
                this.transactionManager.addPayment(paymentOption, amount);
                ReceiptComposeDialog.Companion.newInstanceForReceipt(this.receiptModel, amount, false, false).show(this.getFragmentManager(), "MultiPaymentViewModel2");
            } else {
                // Other tenders are added with the option's own id as tender; on the matched
                // device model feedPaper(2) is sent to the printer.
                this.transactionManager.addPaymentWithTender(paymentOption, amount, paymentItem.paymentOption.id);
                if ("CHD6800".equals(Build.MODEL)) {
                    Logger.i("MultiPaymentViewModel2: Signal to open cash drawer sent");
                    (new EscPosPrinter(this.context)).feedPaper(2);
                }
            }
        }
    }

    public final void hideOpenDrawer() {
        // Sets the drawer event back to false after onPaymentRejected set it true.
        this.openDrawerEvent.setValue(false);
    }

    @Override
    public void onDone() {
        // Ends the multi-payment rather than completing it, posts the completed event with false
        // and zero, then pops the screen.
        this.bus.post(new BooleanEvent(true));
        this.transactionManager.endMultiPayment(true);
        this.bus.post(new MultiPaymentCompletedEvent(false, BigDecimal.ZERO));
        this.closeRefundDialog();
    }

    public final void hidePayEvent() {
        // Resets the pay event that onItemClick sets when nothing is left to pay.
        this.payEvent.setValue(false);
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.callbacks.add(callback);
    }

    public final void clearMessage() {
        this.messageEvent.setValue("");
    }

    public final void resetItemSelected() {
        this.itemSelectedEvent.setValue(false);
    }

    @Override
    public void onItemClick(MultiPaymentItemViewModel selected) {
        // Marks an item as selected before deciding what the click does.
        this.itemSelectedEvent.setValue(true);
        // A bill counts as a real note only when its value is not the NEGATIVE_ONE marker; the
        // manual button and any non-bill row take the amount path.
        boolean billSelected = selected.type == MultiPaymentItemViewModel.ItemType.bill && !NEGATIVE_ONE.equals(selected.value);
        if (billSelected) {
            Logger.i("MultiPaymentViewModel2: Bill for " + selected.value + " clicked");
            if ("CHD6800".equals(Build.MODEL)) {
                Logger.i("MultiPaymentViewModel2: Signal to open cash drawer sent");
                (new EscPosPrinter(this.context)).feedPaper(2);
            }

            // Adds the note's value as a payment with the cash tender id.
            this.transactionManager.addPaymentWithTender(selected.paymentOption, selected.value, this.selectedTender);
        } else {
            // The paid/unpaid difference is negated to get the amount owed; a null difference ends
            // the click.
            BigDecimal value = this.transactionManager.getPaidUnpaidDifference();
            if (value == null) {
                return;
            }

            BigDecimal amount = value.negate();

            // With a difference of -12.30, 12.30 is owed and the manual dialog opens with 12.30
            // passed as both amount arguments; zero or less owed raises the pay event instead.
            if (amount.compareTo(BigDecimal.ZERO) > 0) {
                ManualAmountDialogFragment.newInstance(selected.paymentOptionDisplayName, selected, amount, amount).show(this.getFragmentManager(), "MultiPaymentViewModel2");
            } else {
                this.payEvent.setValue(true);
            }
        }

    }

    /**
     * Needed before any payment reaches updateRemainder, which reads strings and colours from it,
     * and by the printer paper feed.
     */
    public final void setContext(Context context) {
        this.context = context;
    }

    public final void setCurrencySuffix(String value) {
        // A null symbol is stored as empty so the formatted labels don't show the text null.
        if (value == null) {
            value = "";
        }
        this.currencySuffix = value;
        this.callbacks.notifyChange(this, 9);
    }

    /**
     * Must be set before any dialog is shown or closeRefundDialog runs.
     */
    public final void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Must be set before initialize.
     */
    public final void setReceiptModel(ReceiptModel receiptModel) {
        this.receiptModel = receiptModel;
    }

    @Override
    public void onResult(boolean success, boolean refundSaved, String refundMessage) {
        // The refund result is submitted, with refundCallback handling the outcome, only once the
        // transaction is fully refunded.
        if (this.transactionManager.isFullyRefunded()) {
            this.transactionManager.submitTransaction(success, refundSaved, refundMessage, this.refundCallback);
        }

    }

    @Override
    public void onOperandItemClick(MultiPaymentItemViewModel selected) {
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.callbacks.remove(callback);
    }

    public final void onRefundClick() {
        // If completeTransaction succeeds the screen closes; otherwise a refund dialog lists the
        // payments, with this object as its listener.
        if (this.transactionManager.completeTransaction()) {
            this.closeRefundDialog();
        } else {
            MultiRefundDialogFragment dialog = new MultiRefundDialogFragment(this.transactionManager.getPayments(), this, true);
            dialog.show(this.getFragmentManager(), "MultiRefundDialogFragment");
        }

    }

    public final void finish(boolean printReceipt, String email, BigDecimal discount, BigDecimal tip) {
        // Only an explicit false blocks finishing; the guard logs and returns.
        if (Boolean.FALSE.equals(this.finishEnabled.get())) {
            Logger.e("MultiPaymentViewModel2: User pressed Finish but total not met");
        } else {
            if (discount != null) {
                // A non-null discount goes to takeOutChange before the receipt copy is stored.
                this.transactionManager.takeOutChange(discount);
            }

            ReceiptPrinter.PendingPrint.storeReceiptCopy(this.receiptModel, printReceipt, this.transactionManager.getPayments(), this.transactionManager.getFreeText(), this.transactionManager.getDate(), this.transactionManager.getReceiptNumber(), this.transactionManager.getOrderNumber(), discount, tip, this.solmioManager.findCurrentClerk(), this.solmioManager.getConfiguration().noDoubleDiscounts);
            // The drawer opens when any payment used the cash tender; the loop stops at the first
            // match.
            Iterator iterator = ((Iterable) this.transactionManager.getPayments()).iterator();

            Payment cashPayment = null;
            while (iterator.hasNext()) {
                Payment element = (Payment) iterator.next();
                if (element.tender == this.selectedTender) {
                    cashPayment = element;
                    break;
                }
            }

            if (cashPayment != null) {
                this.printer.openDrawerUnlessStandalone();
            }

            // The tip argument becomes the receipt's over-payment amount.
            if (printReceipt) {
                this.printReceipt(discount, tip);
            }

            this.transactionManager.setReceiptEmail(email);
            this.transactionManager.setClerk(this.solmioManager.findCurrentClerk());
            // Completes the multi-payment, unregisters the receipt listener added in initialize,
            // and pops the screen.
            this.transactionManager.completeMultiPayment(discount);
            this.transactionManager.getReceiptListeners().remove(this);
            this.closeRefundDialog();
        }

    }

    static {
        // onItemClick compares against this instance with equals; BigDecimal equals also checks
        // scale, so only a -1 of scale 0 matches.
        NEGATIVE_ONE = BigDecimal.ONE.negate();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
