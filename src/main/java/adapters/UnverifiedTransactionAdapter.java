/*
 * Shows unverified transaction records with one extra layout row after the last record and a
 * single selected record. Item rows forward check and history button clicks to the action
 * listener; these clicks, like a plain row click, then move the selection, tell the callback and
 * redraw the old and new rows. setRecords replaces the list by notifying the removal of all rows,
 * re-adding each record and then asking the callback to restore the selection.
 */
package adapters;

import logging.Logger;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TransactionBinding;

import fi.synemex.solmioqs.models.sqlite.TransactionRecord;
import fi.solmiokassa.restaurant.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UnverifiedTransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    /**
     * Index into records; -1 means no selection, and setRecords resets it.
     */
    private int selectedPosition = -1;
    private List records;
    private final Context context;
    private UnverifiedCallback callback;
    private UnverifiedActionListener actionListener;

    public TransactionRecord getSelectedRecord()
    {
        if ((records.size() > 0) && (selectedPosition >= 0) && (selectedPosition < records.size()))
        {
            return (TransactionRecord) records.get(selectedPosition);
        }

        return null;
    }

    public int getSelectedPosition()
    {
        return selectedPosition;
    }

    public List getRecords()
    {
        return records;
    }

    public void setCallback(UnverifiedCallback callback)
    {
        this.callback = callback;
    }

    public interface UnverifiedCallback
    {
        public void restoreUnverifiedSelection();

        public void onSelectionChanged(int pos);
    }

    public interface UnverifiedActionListener
    {
        public void onCheckClicked(int pos);

        public void onHistoryClicked(int pos);
    }


    private class UnverifiedItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        /**
         * Field initialisers run after the super constructor has set itemView, so these lookups
         * find the buttons in the inflated row.
         */
        private final Button checkButton = itemView.findViewById(R.id.checkButton);
        private final Button historyButton = itemView.findViewById(R.id.historyButton);
        public TransactionBinding binding;
        /**
         * Refers to the action listener that the adapter held when this holder was created.
         */
        private WeakReference listenerRef;

        public UnverifiedItemViewHolder(TransactionBinding binding)
        {
            super(binding.getRoot());
            binding.getRoot().setOnClickListener(this);
            this.binding = binding;
            this.listenerRef = new WeakReference(actionListener);
            this.checkButton.setOnClickListener(this);
            this.historyButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            // A button click is forwarded to the listener and then carries on below, so it also
            // selects the row.
            if (v.getId() == checkButton.getId()) {
                ((UnverifiedActionListener) listenerRef.get()).onCheckClicked(getAdapterPosition());
            }

            if (v.getId() == historyButton.getId()) {
                ((UnverifiedActionListener) listenerRef.get()).onHistoryClicked(getAdapterPosition());
            }

            final int tmpSelectedPosition = selectedPosition;

            selectedPosition = getAdapterPosition();

            if (callback != null)
            {
                callback.onSelectionChanged(selectedPosition);
            }

            // Both positions are redrawn so the highlight moves from the old row to the new one.
            UnverifiedTransactionAdapter.this.notifyItemChanged(tmpSelectedPosition);
            UnverifiedTransactionAdapter.this.notifyItemChanged(selectedPosition);

        }
    }

    public static class UnverifiedHeaderViewHolder extends RecyclerView.ViewHolder
    {

        public UnverifiedHeaderViewHolder(View view)
        {
            super(view);
        }
    }

    public UnverifiedTransactionAdapter(Context context, List list, UnverifiedActionListener listener)
    {
        this.context = context;
        this.records = list;
        if (list == null)
        {
            this.records = new ArrayList();
        }

        this.actionListener = listener;
    }

    /**
     * Appends at the end and notifies that single index, which sits just before the trailing extra
     * row.
     */
    public void addRecord(TransactionRecord record)
    {
        records.add(record);
        notifyItemInserted(records.size() - 1);
    }

    public void setRecords(List list)
    {
        final int size = records.size();
        selectedPosition = -1;
        records.clear();

        // Uses the size taken before clearing, so every old record row is reported as removed.
        notifyItemRangeRemoved(0, size);

        for (TransactionRecord r : (List<TransactionRecord>) list)
        {
            addRecord(r);
        }

        // callback must already be set through setCallback when this runs.
        callback.restoreUnverifiedSelection();
    }

    @Override
    public int getItemCount()
    {
        // One extra position after the records holds the header layout, so an empty list still
        // shows one row.
        return records.size() + 1;
    }

    @Override
    public int getItemViewType(int pos)
    {
        // Type 0 only at position records.size(): with 3 records, positions 0 to 2 are type 1
        // items and position 3 is the header.
        return (records != null && records.size() != pos) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        if (holder instanceof UnverifiedItemViewHolder)
        {
            final TransactionRecord item = (TransactionRecord) records.get(position);

            ((UnverifiedItemViewHolder) holder).binding.setTransaction(item);
            ((UnverifiedItemViewHolder) holder).binding.setLocale(Locale.US);
            ((UnverifiedItemViewHolder) holder).binding.executePendingBindings();


            final int color = androidx.core.content.ContextCompat.getColor(context, R.color.colorOverlayTertiary);
            ((UnverifiedItemViewHolder) holder).binding.getRoot().setBackgroundColor((position == selectedPosition) ? color : Color.TRANSPARENT);

            // The history button appears only for mobile pay transactions that are not
            // multi-payment; otherwise it is removed from the layout.
            if (item.transaction.isMobilePayTransaction() && !item.transaction.isMultiPayment)
            {
                ((UnverifiedItemViewHolder) holder).historyButton.setVisibility(View.VISIBLE);
            }
            else
            {
                ((UnverifiedItemViewHolder) holder).historyButton.setVisibility(View.GONE);
            }
        }
        else if (holder instanceof UnverifiedHeaderViewHolder)
        {
            Logger.e("");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Any non-zero type is a record row; type 0 inflates the header layout as a plain view.
        if (viewType != 0)
        {
            TransactionBinding cell = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.fragment_transaction_unverified_item,
                    parent,
                    false
            );

            return new UnverifiedItemViewHolder(cell);
        }

        final View cell = LayoutInflater.from(context).inflate(R.layout.fragment_transaction_unverified_header, parent, false);
        return new UnverifiedHeaderViewHolder(cell);
    }
}
