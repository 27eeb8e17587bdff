/*
 * Shows MobilePay event log entries in a RecyclerView, one row per entry. onCreateViewHolder
 * inflates the history item layout into an EventLogViewHolder, which looks up its timestamp and
 * status text views once. onBindViewHolder casts the holder and goes through bindItem to the
 * holder's bind, which writes the timestamp formatted by DateUtils and the text returned by name()
 * on the entry's name value.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.CyrazoMobilePayEventLogEntry;
import fi.solmiokassa.restaurant.R;

import java.util.List;

import app.receipt.DateUtils;

public final class MobilePayHistoryAdapter extends RecyclerView.Adapter {

    /**
     * Holds the caller's list itself, so the row count and row contents follow later changes to it
     * once the adapter is notified.
     */
    private final List<CyrazoMobilePayEventLogEntry> items;

    public MobilePayHistoryAdapter(List<CyrazoMobilePayEventLogEntry> dataList) {
        this.items = dataList;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * The position must be inside the list, or the get call throws.
     */
    public void bindItem(EventLogViewHolder holder, int position) {
        holder.bind(this.items.get(position));
    }

    @Override
    public EventLogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_mobilepay_history_item, parent, false);
        return new EventLogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindItem((EventLogViewHolder) holder, i);
    }

    public static final class EventLogViewHolder extends RecyclerView.ViewHolder {
        private final TextView statusView;
        private final TextView timestampView;

        /**
         * The two text views are looked up once here and reused on every bind of this holder.
         */
        public EventLogViewHolder(View view) {
            super(view);
            this.timestampView = view.findViewById(R.id.mobilepay_history_item_timestamp);
            this.statusView = view.findViewById(R.id.mobilepay_history_item_status);
        }

        public final void bind(CyrazoMobilePayEventLogEntry data) {
            this.timestampView.setText(DateUtils.formatTimestamp(data.getTimestamp()));
            this.statusView.setText(data.getName().name());
        }
    }
}
