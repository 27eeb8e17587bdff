/*
 * Feeds payment terminals to a spinner and draws each terminal's name into the kiosk spinner item
 * layout, both for the closed spinner and for its drop-down rows. The list passed in goes to
 * ArrayAdapter and is also kept in items. getItem and getCount read items directly, and row ids
 * are simply the positions. getView and getDropDownView bind the same way: they reuse a recycled
 * view when one is given, otherwise inflate a new one, and then set the text.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import fi.synemex.solmioqs.models.login.PaymentTerminal;
import fi.solmiokassa.restaurant.R;

import java.util.List;

public class PaymentTerminalAdapter extends ArrayAdapter<PaymentTerminal> {

    private Context context;
    private List<PaymentTerminal> items;

    public PaymentTerminalAdapter(Context applicationContext, int resource, List<PaymentTerminal> terminals) {
        super(applicationContext, resource, terminals);
        context = applicationContext;
        items = terminals;
    }

    @Override
    public PaymentTerminal getItem(int pos) {
        // Reads the kept list directly and throws for a position outside it.
        return items.get(pos);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getDropDownView(int i, View item, ViewGroup viewGroup) {
        // Only a null convertView leads to inflation; a recycled view is assumed to come from the
        // same layout and to contain the name text view.
        if (item == null) {
            item = LayoutInflater.from(context).inflate(R.layout.kiosk_spinner_item, viewGroup, false);
        }
        TextView itemName = item.findViewById(R.id.kiosk_spinner_item_name);
        PaymentTerminal t = getItem(i);
        // A null entry in the list shows "-" instead of failing on t.name.
        if (t != null) {
            itemName.setText(t.name);
        } else {
            itemName.setText("-");
        }
        return item;
    }

    @Override
    public View getView(int i, View item, ViewGroup viewGroup) {
        if (item == null) {
            item = LayoutInflater.from(context).inflate(R.layout.kiosk_spinner_item, viewGroup, false);
        }
        TextView itemName = item.findViewById(R.id.kiosk_spinner_item_name);
        PaymentTerminal t = getItem(i);
        if (t != null) {
            itemName.setText(t.name);
        } else {
            itemName.setText("-");
        }
        return item;
    }
}
