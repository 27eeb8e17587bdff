/*
 * Lists IEndInventing entries, showing each one's name, value and unit. onCreateViewHolder looks
 * up the three text views once and hands them to the holder. onBindViewHolder casts the holder and
 * passes it to bindItem, which reads the entry at that position and fills the views.
 * ReceiptHelper.formatNumber formats the value with a grouping pattern.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fi.synemex.solmioqs.models.si.IEndInventing;
import fi.solmiokassa.restaurant.R;

import java.util.List;

import app.receipt.ReceiptHelper;

public class EndInventoryAdapter extends RecyclerView.Adapter {


    public static class EndInventoryViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView amountView;
        public TextView unitView;
        public EndInventoryViewHolder(View v, TextView nameView, TextView amountView, TextView unitView) {
            super(v);
            this.nameView = nameView;
            this.amountView = amountView;
            this.unitView = unitView;
        }
    }



    private List items;

    public EndInventoryAdapter(List items) {
        this.items = items;
    }

    /**
     * Each element of items must be an IEndInventing, or the casts here throw ClassCastException.
     */
    public void bindItem(EndInventoryViewHolder holder, final int pos) {
        holder.nameView.setText( ((IEndInventing)items.get(pos)).getName());
        holder.amountView.setText( ReceiptHelper.formatNumber(((IEndInventing)items.get(pos)).getValue(),"###,###.##"));
        holder.unitView.setText( ((IEndInventing)items.get(pos)).getUnit() );
    }

    @Override
    public EndInventoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.end_inventory_item, parent, false);
        TextView nameView = view.findViewById(R.id.title_end_inventory_item);
        TextView amountView = view.findViewById(R.id.amount_end_inventory_item);
        TextView unitView = view.findViewById(R.id.unit_end_inventory_item);
        return new EndInventoryViewHolder(view, nameView, amountView, unitView);
    }

    @Override
    public int getItemCount() {
        // items is only set in the constructor, so a null list passed there shows as empty instead
        // of throwing.
        if ( items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h0, int pos) {
        // The cast holds because onCreateViewHolder only creates EndInventoryViewHolder instances.
        bindItem(((EndInventoryViewHolder)h0), pos);
    }
}
