/*
 * Shows VAT level view models in a spinner as their rate followed by a percent sign. ArrayAdapter
 * holds the items itself. The closed spinner uses the vat_level_list_item layout and the drop-down
 * uses the platform simple_list_item_1 layout. Each view is cast to the text view class its layout
 * must inflate to, and both methods reuse a recycled view when one is given.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textview.MaterialTextView;

import fi.synemex.solmioqs.viewmodels.VatLevelViewModel;
import fi.solmiokassa.restaurant.R;

import java.util.ArrayList;

public class VatLevelAdapter extends ArrayAdapter<VatLevelViewModel> {

    public VatLevelAdapter(Context context, ArrayList<VatLevelViewModel> rates) {
        super(context, 0, rates);
        setDropDownViewResource(android.R.layout.simple_list_item_1);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        VatLevelViewModel model = getItem(position);

        View v = convertView;
        TextView textView;

        if (v == null) {
            v = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }

        // The inflated or recycled root must be an AppCompatTextView, or this cast throws
        // ClassCastException.
        textView = (AppCompatTextView) v;

        if (model != null) {
            // "%%" prints a literal percent sign, so a rate whose toString gives "24" is shown as
            // "24 %". A null model shows "-".
            textView.setText(String.format("%s %%", model.getRate().toString()));
        } else {
            textView.setText("-");
        }

        return v;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VatLevelViewModel model = getItem(position);

        View v = convertView;
        TextView textView;

        if (v == null) {
            v = LayoutInflater.from(getContext()).inflate(R.layout.vat_level_list_item, parent, false);
        }

        // The root of vat_level_list_item must be a MaterialTextView, or this cast throws
        // ClassCastException.
        textView = (MaterialTextView) v;

        if (model != null) {
            textView.setText(String.format("%s %%", model.getRate().toString()));
        } else {
            textView.setText("-");
        }

        return v;
    }
}
