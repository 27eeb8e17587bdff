/*
 * Lists transaction records in a RecyclerView and tracks one selected record. getItemCount is the
 * record count plus one. getItemViewType returns 0 only for position records.size(), so the row
 * built from the header layout sits after the last record. Item rows are data-bound. Clicking one
 * sets selectedPosition, tells the RecordCallback and rebinds the old and new rows, so only the
 * selected row gets the overlay background. replaceRecords clears the selection, swaps the
 * contents of the adapter's own list and then calls onRecordsChanged, so a listener has to be set
 * before it is used.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import fi.synemex.solmioqs.models.sqlite.TransactionRecord;
import fi.solmiokassa.restaurant.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.databinding.BaseTransactionItemBinding;

public class TransactionRecordAdapter extends RecyclerView.Adapter {
    private final Context context;
    private List<TransactionRecord> records;
    /**
     * -1 means nothing is selected; getSelectedRecord returns null for -1 and for any index
     * outside the list.
     */
    private int selectedPosition = -1;
    private RecordCallback listener;

    public interface RecordCallback {
        void onRecordSelected(int position);

        void onRecordsChanged();
    }

    public TransactionRecordAdapter(Context context, List<TransactionRecord> records) {
        this.context = context;
        this.records = records;
        // A null list becomes an empty one, so records is never null after construction. A
        // non-null list is kept as is, and addRecord adds to the caller's list.
        if (records == null)
            this.records = new ArrayList<>();
    }

    public void addRecord(TransactionRecord record) {
        records.add(record);
        // Notifies the new last record position. With 3 records it notifies position 2, and the
        // trailing header moves to position 3.
        notifyItemInserted(records.size() - 1);
    }

    public TransactionRecord getSelectedRecord() {
        if (records.size() > 0 && selectedPosition >= 0 && selectedPosition < records.size())
            return records.get(selectedPosition);
        else
            return null;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setListener(RecordCallback listener) {
        this.listener = listener;
    }

    public void replaceRecords(List<TransactionRecord> records) {
        int oldSize = this.records.size();
        // The selection is cleared because positions in the old list mean nothing in the new one.
        this.selectedPosition = -1;
        this.records.clear();
        // Only record rows are reported as removed; the header row stays and the records are then
        // inserted one by one ahead of it.
        notifyItemRangeRemoved(0, oldSize);
        for (TransactionRecord record : records) {
            addRecord(record);
        }
        // There is no null check here, unlike in onClick, so setListener must have been called
        // before replaceRecords.
        listener.onRecordsChanged();
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty list still shows one row.
        return records.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 records, positions 0 to 2 are type 1 item rows and position 3 is the type 0
        // header.
        return (records == null || records.size() == position) ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder h = (ItemViewHolder) holder;
            TransactionRecord record = records.get(position);
            h.binding.setTransaction(record);
            h.binding.setLocale(Locale.US);
            h.binding.executePendingBindings();
            int color = ContextCompat.getColor(context, R.color.colorOverlayTertiary);
            // Only the row at selectedPosition gets the overlay color. Every other row is set to
            // transparent, which also clears the color from a recycled view.
            h.binding.getRoot().setBackgroundColor(position != selectedPosition ? Color.TRANSPARENT : color);
        } else if (holder instanceof HeaderViewHolder) {
            // The header row has nothing to bind.
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_transaction_local_header, parent, false);
            return new HeaderViewHolder(view);
        } else {
            BaseTransactionItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_transaction_local_item, parent, false);
            // Passes the title text's initial color into the binding through setPosition.
            binding.setPosition(binding.titleText.getCurrentTextColor());
            return new ItemViewHolder(binding);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public BaseTransactionItemBinding binding;

        public ItemViewHolder(BaseTransactionItemBinding binding) {
            super(binding.getRoot());
            binding.getRoot().setOnClickListener(this);
            this.binding = binding;
        }

        @Override
        public void onClick(View v) {
            // The old position is kept so that its row can be rebound without the highlight once
            // the new position has been set.
            int previousPosition = selectedPosition;
            selectedPosition = getAdapterPosition();
            if (listener != null)
                listener.onRecordSelected(selectedPosition);
            notifyItemChanged(previousPosition);
            notifyItemChanged(selectedPosition);
        }
    }
}
