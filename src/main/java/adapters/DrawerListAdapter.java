/*
 * Renders the navigation drawer's DrawerItem list, one row per item, with its icon, title and a
 * background view. The highlighted item's background is made visible and flashed. selectedView
 * remembers that background so hideHighlight can stop the flash and hide it later.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fi.solmiokassa.restaurant.R;

import java.util.ArrayList;
import java.util.List;

import app.drawer.DrawerItem;
import ui.animation.ViewFlash;

/**
 * Adapter for the drawer layout, shows menu choices in the layout
 */
public class DrawerListAdapter extends ArrayAdapter {

    private Context context;
    private Activity activity;
    private List items;
    /**
     * Set when a highlighted item is bound. If several items are highlighted, the one bound last
     * is kept.
     */
    private View selectedView;

    public DrawerListAdapter(Context context, ArrayList items, Activity activity) {
        super(context, 0, items);
        this.context = context;
        this.items = items;
        this.activity = activity;
    }

    public void hideHighlight() {
        if (selectedView != null) {
            ViewFlash.cancelAnimation(selectedView);
            selectedView.setVisibility(View.GONE);
        }
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // A recycled row is reused as is; only a missing row is inflated.
        if (v == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            v = inflater.inflate(R.layout.drawer_list_item, parent, false);
        }

        DrawerItem item = (DrawerItem) items.get(position);

        ImageView icon = v.findViewById(R.id.drawer_item_icon);
        icon.setImageDrawable(item.getIcon());

        TextView title = v.findViewById(R.id.drawer_item_text);
        title.setText(item.getTitle());

        View selectorView = v.findViewById(R.id.drawer_background_view);
        // A recycled row may still be animating from the item it showed before, so any flash is
        // cancelled before the row is shown or hidden.
        ViewFlash.cancelAnimation(selectorView);

        // Highlighting needs both a non-null activity and the item's highlighted flag. Otherwise
        // the background stays hidden.
        if (activity != null && item.highlighted) {
            selectedView = selectorView;
            selectedView.setVisibility(View.VISIBLE);
            ViewFlash.flash(selectedView, 250);
        } else {
            selectorView.setVisibility(View.GONE);
        }

        return v;
    }

}
