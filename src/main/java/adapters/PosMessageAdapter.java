/*
 * Shows POS messages as rows with a header text and a read or unread icon, and highlights one
 * selected row with a grey background tint. The selection lives in two fields: selectedMessage,
 * which is compared by reference, and selectedView, the row view tinted most recently. bindMessage
 * tints a row whose message is the selected one and clears the tint on every other row. It also
 * sets a click listener that replaces the one from MessageViewHolder's constructor, so clicks on a
 * bound row run onMessageClicked. That method marks the message read, moves the tint, acknowledges
 * the message id, calls onItemClicked with the position and rebinds the row.
 */
package adapters;

import android.view.LayoutInflater;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import fi.synemex.solmioqs.models.pos_message.PosMessage;
import fi.solmiokassa.restaurant.R;
import fi.synemex.solmioqs.room.PosMessageAcknowledger;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class PosMessageAdapter extends RecyclerView.Adapter {

    private final List<PosMessage> messages;

    /**
     * Invoked with the clicked position boxed as an Integer.
     */
    private final Function1 onItemClicked;

    /**
     * The highlight is tracked by view object; binding re-applies it from the selected message
     * when RecyclerView rebinds a view to another message.
     */
    private View selectedView;

    /**
     * Compared with ==, so an equal but separate message object, for example one from a reloaded
     * list, does not count as selected.
     */
    private PosMessage selectedMessage;

    public PosMessageAdapter(List<PosMessage> dataSet, Function1 onItemClicked2) {
        this.messages = dataSet;
        this.onItemClicked = onItemClicked2;
    }

    @Override
    public int getItemCount() {
        return this.messages.size();
    }

    public void bindMessage(MessageViewHolder holder, int position) {
        holder.bind(this.messages.get(position));
        // If the selected message is at position 2, binding position 2 makes this holder's view
        // the new selectedView, so a later click can untint it.
        boolean isSelected = this.selectedMessage != null && this.messages.get(position) == this.selectedMessage;
        if (isSelected) {
            this.selectedView = holder.itemView;
        }
        Drawable bindBackground = holder.itemView.getBackground();
        // A row whose layout has no background drawable gets no highlight.
        if (bindBackground != null) {
            if (isSelected) {
                bindBackground.setTint(ContextCompat.getColor(holder.itemView.getContext(), R.color.warm_grey));
            } else {
                // Clearing the tint is needed because views are recycled, and a view last tinted
                // for the selected message may now show a different one.
                bindBackground.setTintList(null);
            }
        }
        // Replaces the listener set in MessageViewHolder's constructor, so after bind each click
        // runs onMessageClicked with this bind-time position.
        holder.itemView.setOnClickListener(view -> onMessageClicked(this, position, holder, view));
    }

    private static final void onMessageClicked(PosMessageAdapter posMessageAdapter, int position, MessageViewHolder holder, View view) {
        // Setting read here, before the notifyItemChanged at the end, makes the rebind show the
        // read icon.
        posMessageAdapter.messages.get(position).read = true;
        // Untints the previously selected view first, so only one row keeps the tint.
        View previousView = posMessageAdapter.selectedView;
        if (previousView != null) {
            Drawable background = previousView.getBackground();
            if (background != null) {
                background.setTintList(null);
            }
        }
        posMessageAdapter.selectedView = holder.itemView;
        posMessageAdapter.selectedMessage = posMessageAdapter.messages.get(position);
        Drawable selectedBackground = holder.itemView.getBackground();
        if (selectedBackground != null) {
            selectedBackground.setTint(ContextCompat.getColor(holder.itemView.getContext(), R.color.warm_grey));
        }
        // Called on every click, including clicks on a message that is already read.
        PosMessageAcknowledger.acknowledge(posMessageAdapter.messages.get(position).id);
        posMessageAdapter.onItemClicked.invoke(Integer.valueOf(position));
        // The rebind draws the icon from the updated read flag and applies the tint again through
        // bindMessage.
        posMessageAdapter.notifyItemChanged(position);
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pos_messages_item, parent, false);
        // Forwards the clicked position to the adapter's callback.
        Function1 positionCallback = position -> onItemClicked.invoke(((Number) position).intValue());
        return new MessageViewHolder(view, positionCallback, this.messages);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindMessage((MessageViewHolder) holder, i);
    }

    public static final class MessageViewHolder extends RecyclerView.ViewHolder {
        private final List<PosMessage> messages;

        private final TextView headerView;

        private ImageView imageView;

        public MessageViewHolder(View view, Function1 onItemClicked2, List<PosMessage> dataSet) {
            super(view);
            this.messages = dataSet;
            this.headerView = view.findViewById(R.id.pos_message_list_button);
            this.imageView = view.findViewById(R.id.pos_message_list_image);
            this.itemView.setOnClickListener(v -> onCardClicked(onItemClicked2, this, v));
        }

        private static final void onCardClicked(Function1 callback2, MessageViewHolder messageViewHolder, View view) {
            // Uses the holder's adapter position at click time, which is RecyclerView.NO_POSITION
            // (-1) while the row is being removed.
            callback2.invoke(Integer.valueOf(messageViewHolder.getAdapterPosition()));
        }

        public final void bind(PosMessage message) {
            this.headerView.setText(message.content_header);

            // The read flag is taken from the message being bound. Read
            // messages get the drafts icon and unread ones the unread icon.
            if (message.read) {
                this.imageView.setImageDrawable(ContextCompat.getDrawable(this.itemView.getContext(), R.drawable.ic_drafts_24px));
            } else {
                this.imageView.setImageDrawable(ContextCompat.getDrawable(this.itemView.getContext(), R.drawable.ic_markunread_24px));
            }
        }
    }
}
