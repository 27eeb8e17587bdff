/*
 * Adds item click and long-click callbacks to a RecyclerView. One instance is bound to each
 * RecyclerView through a view tag. Its child attach listener puts the shared click and long-click
 * listeners on each item view as that view attaches, and those listeners map the view back to its
 * adapter position before calling the registered callback. A callback type that was null while a
 * view attached stays unwired on that view until it attaches again.
 */
package app.receipt;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import fi.solmiokassa.restaurant.R;

public class ItemClickSupport {

    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private final Context context;
    private final VibrateOnTouchListener touchListener;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a layout is
                // pending, and that value is passed on as is.
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                onItemClickListener.onItemClick(recyclerView, holder.getAdapterPosition(), v);
            }
        }
    };

    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (onItemLongClickListener != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                return onItemLongClickListener.onItemLongClick(recyclerView, holder.getAdapterPosition(), v);
            }
            // Returning false leaves the long press unconsumed, so other handlers still see it.
            return false;
        }
    };

    private RecyclerView.OnChildAttachStateChangeListener attachStateListener = new RecyclerView.OnChildAttachStateChangeListener() {
        // Puts the registered click listeners on the child view
        @Override
        public void onChildViewAttachedToWindow(View view) {
            if (onItemClickListener != null) {
                view.setOnClickListener(clickListener);
            }
            if (onItemLongClickListener != null) {
                view.setOnLongClickListener(longClickListener);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {

        }
    };

    private ItemClickSupport(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.recyclerView.setTag(R.id.item_click_support, this);
        this.recyclerView.addOnChildAttachStateChangeListener(attachStateListener);

        this.touchListener = new VibrateOnTouchListener((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE));
    }

    /**
     * Returns the instance already stored under the tag, so repeated calls reuse one object and
     * never add a second attach listener; the context from the first call is kept.
     */
    public static ItemClickSupport get(Context context, RecyclerView view) {
        ItemClickSupport itemClickSupport = (ItemClickSupport) view.getTag(R.id.item_click_support);
        if (itemClickSupport == null) {
            itemClickSupport = new ItemClickSupport(context, view);
        }
        return itemClickSupport;
    }

    /**
     * Replacing a non-null listener takes effect at once on wired views, since clickListener reads
     * this field on every click.
     */
    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    public ItemClickSupport setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {

        void onItemClick(RecyclerView parent, int position, View v);
    }

    public interface OnItemLongClickListener {

        boolean onItemLongClick(RecyclerView parent, int position, View v);
    }

}
