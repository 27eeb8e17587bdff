/*
 * Shows a row of tabs numbered from 1, one for each GridSubPageModel. Tapping a tab passes its
 * model to the SubpageSelectListener. The first inflated view's background state is cached in
 * onCreateViewHolder. bindTab then gives every tab a fresh copy of that background before tinting
 * the first tab warm grey.
 */
package adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import fi.synemex.solmioqs.models.product_grid.GridSubPageModel;
import fi.solmiokassa.restaurant.R;

import java.util.List;
import java.util.Locale;

public class SubpageTabAdapter extends RecyclerView.Adapter {

    public interface SubpageSelectListener {
        void onSubpageSelected(GridSubPageModel subpageModel);
    }

    public static class TabViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView g_titleView;

        public TabViewHolder(View view) {
            super(view);
            g_titleView = view.findViewById(R.id.subpage_tab_title);
        }

        public AppCompatTextView getTitleView() {
            return g_titleView;
        }
    }

    private final SubpageSelectListener g_listener;
    private List items;
    private Context g_context;
    /**
     * Captured from the first inflated view that has a background, and reused as the template for
     * every tab.
     */
    private Drawable.ConstantState g_defaultBackground;

    public SubpageTabAdapter(List items, SubpageSelectListener listener, Context context) {
        this.items = items;
        this.g_listener = listener;
        this.g_context = context;
    }

    private void onTabClick(int position, View view){
        g_listener.onSubpageSelected((GridSubPageModel)items.get(position));
    }

    public void bindTab(TabViewHolder holder, final int pos) {
        if (g_defaultBackground != null) {
            // Each bind gets a new drawable, so a recycled holder that showed tab 0 loses its grey
            // tint.
            holder.itemView.setBackground(g_defaultBackground.newDrawable());
        }
        if (pos==0 && g_context != null) {
            // The tab background must be a GradientDrawable, or this cast throws. mutate() stops
            // the color change from spreading to other drawables that share its state.
            GradientDrawable shape = (GradientDrawable) holder.itemView.getBackground().mutate();
            shape.setColor(g_context.getResources().getColor(R.color.warm_grey));
        }
        // Labels are 1-based: position 0 shows "1".
        holder.getTitleView().setText(String.format(Locale.getDefault(),"%d", pos+1));
        // The listener captures the position at bind time and looks up the model by that position
        // on click.
        holder.itemView.setOnClickListener(view -> onTabClick(pos, view));
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subpage_tab_item, parent, false);
        if (g_defaultBackground == null && view.getBackground() != null) {
            g_defaultBackground = view.getBackground().getConstantState();
        }
        return new TabViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // items must not be null; unlike the other lists here, there is no empty fallback.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder d0, int p1) {
        bindTab(((TabViewHolder)d0), p1);
    }
}
