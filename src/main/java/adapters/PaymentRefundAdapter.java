/*
 * Lists payments in a RecyclerView with a refund button on each row and reports refund requests to
 * a Listener. onCreateViewHolder inflates the refund item layout into a PaymentViewHolder that
 * keeps its type, amount and button views. bindPayment stores the payment on the holder, fills in
 * the tender name and amount, and hides the button for a refunded payment. A button click goes
 * through onRefundClicked to the listener with the payment at the bound position. removePayment
 * leaves the list unchanged and only asks for the matching row to be rebound.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fi.synemex.solmioqs.models.solmio.Payment;
import fi.solmiokassa.restaurant.R;
import logging.Logger;
import java.util.List;

public final class PaymentRefundAdapter extends RecyclerView.Adapter {
    public static final Companion Companion = new Companion();
    public static final int ITEM_LIMIT = 8;
    private final Context context;
    private final List<Payment> dataSet;
    /**
     * Receives a payment each time its refund button is clicked; the constructor takes it and it
     * is not checked for null.
     */
    private final Listener listener;

    public interface Listener {
        void onRefundRequested(Payment payment);
    }

    public PaymentRefundAdapter(Context context, List<Payment> dataSet, Listener listener) {
        this.context = context;
        this.dataSet = dataSet;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.dataSet.size();
    }

    public void bindPayment(PaymentViewHolder holder, int position) {
        holder.setPayment(this.dataSet.get(position));
        holder.getTypeView().setText(this.dataSet.get(position).tenderName);
        holder.getAmountView().setText(this.dataSet.get(position).payment_amount.toString());
        // 4 and 0 are View.INVISIBLE and View.VISIBLE. An invisible button still keeps its space,
        // so the row's layout does not shift once the payment is refunded.
        holder.getRefundButton().setVisibility(holder.getPayment().refunded ? 4 : 0);
        // The position is captured at bind time; onRefundClicked looks the payment up again in
        // dataSet when the button is clicked.
        holder.getRefundButton().setOnClickListener(view -> onRefundClicked(this, position, view));
    }

    /**
     * Passes the payment at the captured position to the listener. If that index is outside the
     * list, for example index 5 when dataSet holds 3 payments, the error is logged with the list
     * size instead of being thrown.
     */
    private static final void onRefundClicked(PaymentRefundAdapter paymentRefundAdapter, int position, View view) {
        try {
            paymentRefundAdapter.listener.onRefundRequested(paymentRefundAdapter.dataSet.get(position));
        } catch (IndexOutOfBoundsException e) {
            Logger.error("PaymentViewHolder: Index " + position + " out of bounds. dataSet contains "
                    + paymentRefundAdapter.dataSet.size() + " elements");
        }
    }

    @Override
    public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_multi_payment_refund_item, parent, false);
        return new PaymentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindPayment((PaymentViewHolder) holder, i);
    }

    /**
     * Finds the row with indexOf, which matches by equals, and rebinds it so the button's
     * visibility follows the payment's current refunded flag. The payment stays in dataSet. A
     * payment that is not in the list (-1) changes nothing.
     */
    public final void removePayment(Payment payment) {
        int indexOf = this.dataSet.indexOf(payment);
        if (indexOf != -1) {
            notifyItemChanged(indexOf);
        }
    }

    public static final class PaymentViewHolder extends RecyclerView.ViewHolder {
        private final TextView amountView;
        private final Button refundButton;
        /**
         * Set on every bind; bindPayment reads its refunded flag through getPayment to choose the
         * button visibility.
         */
        public Payment payment;
        private final TextView typeView;

        public PaymentViewHolder(View view) {
            super(view);
            this.typeView = view.findViewById(R.id.multi_refund_item_payment_type);
            this.amountView = view.findViewById(R.id.multi_refund_item_payment_amount);
            this.refundButton = view.findViewById(R.id.multi_refund_button);
        }

        public final Payment getPayment() {
            return this.payment;
        }

        public final void setPayment(Payment payment) {
            this.payment = payment;
        }

        public final TextView getAmountView() {
            return this.amountView;
        }

        public final TextView getTypeView() {
            return this.typeView;
        }

        public final Button getRefundButton() {
            return this.refundButton;
        }
    }

    /**
     * Has no members; because its constructor is private, the static Companion field holds its
     * only instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
