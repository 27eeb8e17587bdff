package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import app.labels.TextSpec;

/**
 * Rows of the settings lists (ItemListFragment): each LabelSpec names the row layout (its kind) and
 * the texts to put into the layout's TextViews. A disabled spec is a non-clickable row.
 */
public class RowArrayAdapter extends ArrayAdapter<LabelSpec> {

    private final LayoutInflater inflater;

    public RowArrayAdapter(Context context, List<LabelSpec> rows) {
        super(context, 0, rows);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public boolean isEnabled(int position) {
        return getItem(position).isEnabled();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LabelSpec spec = getItem(position);
        View view = inflater.inflate(spec.getKind(), parent, false);
        if (spec.getTextList() != null) {
            for (Object item : spec.getTextList()) {
                if (item instanceof TextSpec) {
                    TextSpec text = (TextSpec) item;
                    TextView textView = view.findViewById(text.getViewId());
                    if (textView != null) {
                        textView.setText(text.getText());
                        if (text.getColor() != 0) {
                            textView.setTextColor(text.getColor());
                        }
                    }
                }
            }
        }
        return view;
    }
}
