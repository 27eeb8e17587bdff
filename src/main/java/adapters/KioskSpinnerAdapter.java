/*
 * Feeds a list of Kiosk objects to a spinner and shows each kiosk's name, using the same item
 * layout for the closed spinner and its drop-down list.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import fi.synemex.solmioqs.models.login.Kiosk;
import fi.solmiokassa.restaurant.R;

import java.util.List;

public class KioskSpinnerAdapter extends ArrayAdapter<Kiosk>
{

    private final Context context;
    /**
     * Kept alongside the list given to ArrayAdapter; getItem and getCount read this reference
     * directly.
     */
    private final List kiosks;

    public KioskSpinnerAdapter(final Context context, final int resource, final List kiosks)
    {
        super(context, resource, kiosks);
        this.context = context;
        this.kiosks = kiosks;
    }

    @Override
    public Kiosk getItem(int position)
    {
        return (Kiosk) kiosks.get(position);
    }

    @Override
    public int getCount()
    {
        return kiosks.size();
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so ids only stay stable while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;

        // Inflates only when the spinner has no recycled view to offer; a reused view just gets
        // its text replaced.
        if (view == null)
        {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            view = inflater.inflate(R.layout.kiosk_spinner_item, parent, false);
        }

        final TextView nameView = (TextView) view.findViewById(R.id.kiosk_spinner_item_name);

        Kiosk item = getItem(position);

        // A null entry leaves the recycled view's earlier text in place.
        if (item != null)
        {
            nameView.setText(item.name);
        }

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        // Same steps as getView, so the open drop-down rows look identical to the selected item.
        View view = convertView;

        if (view == null)
        {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            view = inflater.inflate(R.layout.kiosk_spinner_item, parent, false);
        }

        final TextView nameView = (TextView) view.findViewById(R.id.kiosk_spinner_item_name);

        Kiosk item = getItem(position);

        if (item != null)
        {
            nameView.setText(item.name);
        }

        return view;
    }

}
