/*
 * Feeds a list of strings to a spinner and draws each string into the kiosk spinner item layout,
 * for both the closed spinner and its drop-down. getItem and getCount read the kept list directly,
 * and row ids are the positions. getView and getDropDownView bind in the same way: they reuse a
 * recycled view when one is given, otherwise inflate a new one, and then set the text.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import fi.solmiokassa.restaurant.R;

import java.util.List;

public final class StringSpinnerAdapter extends ArrayAdapter<String> {
    private final Context context;
    private final List<String> dataset;
    private final int resource;

    public StringSpinnerAdapter(Context mContext, int resource, List<String> dataset) {
        super(mContext, resource, dataset);
        this.context = mContext;
        this.resource = resource;
        this.dataset = dataset;
    }

    @Override
    public String getItem(int position) {
        // Reads the kept list directly and throws for a position outside it.
        return this.dataset.get(position);
    }

    @Override
    public int getCount() {
        return this.dataset.size();
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View truconvertView = convertView;
        // Only a null convertView leads to inflation; any recycled view is assumed to be a kiosk
        // spinner item that contains the name text view.
        if (convertView == null) {
            truconvertView = LayoutInflater.from(this.context).inflate(R.layout.kiosk_spinner_item, parent, false);
        }
        TextView itemName = (TextView) truconvertView.findViewById(R.id.kiosk_spinner_item_name);
        String item = getItem(position);
        // A null string in the list is shown as "-".
        if (item != null) {
            itemName.setText(item);
        } else {
            itemName.setText("-");
        }
        return truconvertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View truconvertView = convertView;
        if (convertView == null) {
            truconvertView = LayoutInflater.from(this.context).inflate(R.layout.kiosk_spinner_item, parent, false);
        }
        TextView itemName = (TextView) truconvertView.findViewById(R.id.kiosk_spinner_item_name);
        String item = getItem(position);
        if (item != null) {
            itemName.setText(item);
        } else {
            itemName.setText("-");
        }
        return truconvertView;
    }
}
