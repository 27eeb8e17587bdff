/*
 * Lists transaction history items with a text filter on receipt number and a single selected row.
 * The full list sits in items and the visible subset in filteredItems, and selectedPosition
 * indexes filteredItems. Clicking a row moves the selection and redraws the old and new rows. With
 * showActions off, the listener is told of the selection; with it on, the selected row shows its
 * details and reimburse buttons, whose clicks also go to the listener.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.HistoryItemBinding2;

import fi.synemex.solmioqs.models.HistoryItemModel;
import fi.solmiokassa.restaurant.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TransactionHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    /**
     * -1 means nothing is selected; getSelectedItem returns null in that case.
     */
    private int selectedPosition = -1;
    private List items;
    private List filteredItems;
    private final Context context;
    private HistoryListener listener;
    private Boolean showActions;

    public TransactionHistoryAdapter(Context context, List largeList, Boolean showActions)
    {
        this.context = context;
        this.items = largeList;
        if (largeList == null)
        {
            this.items = new ArrayList<>();
        }
        // A separate list, so filtering never changes items.
        this.filteredItems = new ArrayList<>(this.items);
        this.showActions = showActions;
    }

    public void setListener(HistoryListener listener)
    {
        this.listener = listener;
    }

    /**
     * setListener must be called first, since onDataChanged is called on the listener with no null
     * check; the empty filter puts every item back in the visible list.
     */
    public void setItems(List largeList)
    {
        selectedPosition = -1;
        // Clears and refills the existing list rather than replacing the reference.
        items.clear();
        items.addAll(largeList);
        filter("");
        listener.onDataChanged();
    }

    public void filter(String term)
    {
        filteredItems.clear();

        // Matches the term against the receipt number as text, e.g. "12" keeps receipts 1203 and
        // 412 but not 102.
        if(term.isEmpty())
            filteredItems.addAll(items);
        else
        {
            for (HistoryItemModel model : (List<HistoryItemModel>) items)
            {
                if (String.valueOf(model.historyItem.receipt_number).contains(term))
                    filteredItems.add(model);
            }
        }

        notifyDataSetChanged();
    }

    public interface HistoryListener
    {

        public void onDataChanged();

        public void onReimburseClicked(int pos);

        public void onDetailsClicked(int pos);

        public void onHistoryItemSelected(int pos);
    }


    private class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public HistoryItemBinding2 binding;


        public HistoryViewHolder(HistoryItemBinding2 binding)
        {
            super(binding.getRoot());
            binding.getRoot().setOnClickListener(this);
            this.binding = binding;
        }

        @Override
        public void onClick(View v)
        {
            // The old index is kept so both the old and the new row can be redrawn with the
            // changed highlight.
            final int tmpSelectedPosition = selectedPosition;

            selectedPosition = getAdapterPosition();

            // In action mode the selection only reveals the row's buttons; outside it the listener
            // is told right away.
            if (!showActions)
            {
                if (listener != null)
                {
                    listener.onHistoryItemSelected(selectedPosition);
                }
            }

            TransactionHistoryAdapter.this.notifyItemChanged(tmpSelectedPosition);
            TransactionHistoryAdapter.this.notifyItemChanged(selectedPosition);
        }
    }

    public HistoryItemModel getSelectedItem()
    {
        // Returns null unless the index falls inside the current filtered list.
        if (filteredItems.size() > 0 && selectedPosition >= 0 && selectedPosition < filteredItems.size())
        {
            return (HistoryItemModel) filteredItems.get(selectedPosition);
        }

        return null;
    }

    public int getSelectedPosition()
    {
        return selectedPosition;
    }


    @Override
    public int getItemCount()
    {
        return filteredItems.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        if (holder instanceof HistoryViewHolder)
        {
            ((HistoryViewHolder) holder).binding.setItem((HistoryItemModel) filteredItems.get(position));
            ((HistoryViewHolder) holder).binding.setLocale(Locale.US);
            ((HistoryViewHolder) holder).binding.executePendingBindings();

            // The selected row gets the tertiary overlay colour and every other row is
            // transparent, so recycled rows lose an earlier highlight.
            final int color = androidx.core.content.ContextCompat.getColor(context, R.color.colorOverlayTertiary);

            ((HistoryViewHolder) holder).binding.getRoot().setBackgroundColor((position == selectedPosition) ? color : Color.TRANSPARENT);

            if (showActions)
            {
                final HistoryItemModel model = (HistoryItemModel) filteredItems.get(position);

                if (((HistoryViewHolder) holder).binding.cancelButton != null)
                {
                    ((HistoryViewHolder) holder).binding.cancelButton.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
                }

                if (((HistoryViewHolder) holder).binding.reimburseButton != null)
                {
                    // Reimbursed items and reimbursement entries never show the reimburse button;
                    // other items show it only when selected.
                    if (model.isReimbursed || model.isReimbursement)
                    {
                        ((HistoryViewHolder) holder).binding.reimburseButton.setVisibility(View.INVISIBLE);
                    } else
                        ((HistoryViewHolder) holder).binding.reimburseButton.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
                }

                // Listeners are set on every bind, and the holder's adapter position is read at
                // click time rather than the bound position.
                if (((HistoryViewHolder) holder).binding.cancelButton != null)
                    ((HistoryViewHolder) holder).binding.cancelButton.setOnClickListener((View v) -> {
                        onDetailsClick(((HistoryViewHolder) holder), v);
                    });

                if (((HistoryViewHolder) holder).binding.reimburseButton != null)
                    ((HistoryViewHolder) holder).binding.reimburseButton.setOnClickListener((View v) -> {
                        onReimburseClick(((HistoryViewHolder) holder), v);
                    });

                // Reimbursed items show the icon at 70% opacity; all others hide it with alpha 0.
                if (((HistoryViewHolder) holder).binding.icon != null)
                {
                    ((HistoryViewHolder) holder).binding.icon.setAlpha(model.isReimbursed ? 0.7f : 0f);
                }
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        HistoryItemBinding2 binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.fragment_transaction_history_item,
                parent,
                false
        );


        // update binding
        binding.setPosition(binding.titleView.getCurrentTextColor());

        return new HistoryViewHolder(binding);
    }

    /**
     * Forwards the holder's current adapter position; the clicked view is not used.
     */
    private void onReimburseClick(final HistoryViewHolder item, final View v)
    {
        if (listener != null)
        {
            listener.onReimburseClicked(item.getAdapterPosition());
        }
    }

    private void onDetailsClick(final HistoryViewHolder item, final View v)
    {
        if (listener != null)
        {
            listener.onDetailsClicked(item.getAdapterPosition());
        }
    }
}
