/*
 * Shows a growing list of text status messages in a RecyclerView. The newest message uses a larger
 * titled layout and every earlier one uses a single-text layout. addMessage appends to the shared
 * list and scrolls to the end. getItemViewType picks the layout from whether a position is the
 * last one, onCreateViewHolder inflates the matching binding, and onBindViewHolder pushes the
 * string into it.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SingleTextBinding;
import app.databinding.TitledBinding;

import fi.solmiokassa.restaurant.R;

import java.util.ArrayList;
import java.util.List;

public class CardStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    /**
     * Used only to get a LayoutInflater when creating rows.
     */
    private Context context;
    private List messages;
    private final RecyclerView recyclerView;

    public CardStatusAdapter(Context context, RecyclerView recyclerView)
    {
        this.context = context;
        this.recyclerView = recyclerView;

        // Starts empty; messages arrive one at a time through addMessage.
        this.messages = new ArrayList<String>()
        {{
        }};
    }

    public void addMessage(String text)
    {
        messages.add(text);
        // Notifies the new last index, then scrolls there so the latest status is on screen; with
        // three messages already present, the new one lands at index 3.
        notifyItemInserted(messages.size() - 1);
        recyclerView.scrollToPosition(messages.size() - 1);
    }

    public static class LargeStatusViewHolder extends RecyclerView.ViewHolder
    {

        public TitledBinding binding;

        public LargeStatusViewHolder(TitledBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class StatusViewHolder extends RecyclerView.ViewHolder
    {

        public SingleTextBinding binding;

        public StatusViewHolder(SingleTextBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount()
    {
        return messages != null ? messages.size() : 0;
    }

    @Override
    public int getItemViewType(int pos)
    {
        // Type 1 marks the last message, e.g. with four messages only position 3 gets the large
        // layout; every other position gets type 0.
        return (pos == messages.size() - 1) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        String text = (String) messages.get(position);

        // The holder class, chosen in onCreateViewHolder from the view type, decides which binding
        // receives the text; executePendingBindings applies it at once rather than on the next
        // frame.
        if (holder instanceof LargeStatusViewHolder)
        {
            ((LargeStatusViewHolder) holder).binding.setText(text);
            ((LargeStatusViewHolder) holder).binding.executePendingBindings();
        }
        if (holder instanceof StatusViewHolder)
        {
            ((StatusViewHolder) holder).binding.setText(text);
            ((StatusViewHolder) holder).binding.executePendingBindings();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // View type 1 (the last message) uses the large item layout; any other type falls through
        // to the plain layout.
        if (viewType == 1)
        {
            TitledBinding cell = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.fragment_card_payment_dialog_status_item_large,
                    parent,
                    false
            );
            return new LargeStatusViewHolder(cell);
        }

        SingleTextBinding cell = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.fragment_card_payment_dialog_status_item,
                parent,
                false
        );
        return new StatusViewHolder(cell);
    }
}
