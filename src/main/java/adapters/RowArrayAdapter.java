/*
 * Fills settings lists by inflating, for each position, the layout resource named by its LabelSpec
 * and setting its views from that spec's item lists. isEnabled passes each spec's enabled flag to
 * the ListView, so a disabled row cannot be clicked. convertView is ignored and every call
 * inflates a new row, so rows with different layouts can share one list.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import app.labels.TextSpec;
import devices.AnimatedTextItem;
import devices.ImageTextItem;

/**
 * Rows of the settings lists (ItemListFragment): each LabelSpec names the row layout (its kind) and
 * the texts to put into the layout's TextViews. A disabled spec is a non-clickable row.
 */
public class RowArrayAdapter extends ArrayAdapter<LabelSpec> {

    private final LayoutInflater inflater;

    public RowArrayAdapter(Context context, List<LabelSpec> rows) {
        // Resource id 0 is passed because getView inflates each row's layout itself.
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
        // getKind is used as a layout resource id. parent is passed with attachToRoot false so the
        // layout params of the row's root take effect.
        View view = inflater.inflate(spec.getKind(), parent, false);
        // Texts come in the text list; a device row (list_destination_device_row) brings its
        // picture texts in the rows list.
        for (List items : new List[]{spec.getTextList(), spec.getRows()}) {
            if (items == null) {
                continue;
            }
            for (Object item : items) {
                if (item instanceof TextSpec) {
                    TextSpec text = (TextSpec) item;
                    TextView textView = view.findViewById(text.getViewId());
                    if (textView != null) {
                        textView.setText(text.getText());
                        // A color of 0 keeps the text color set in the layout.
                        if (text.getColor() != 0) {
                            textView.setTextColor(text.getColor());
                        }
                    }
                } else if (item instanceof ImageTextItem) {
                    // Image-text items need both of their views in the layout. A missing id throws
                    // here, whereas the TextSpec branch skips an absent view.
                    ImageTextItem imageText = (ImageTextItem) item;
                    ((TextView) view.findViewById(imageText.getTextViewId())).setText(imageText.getText());
                    ((ImageView) view.findViewById(imageText.getImageViewId())).setImageResource(imageText.getImageResId());
                } else if (item instanceof AnimatedTextItem) {
                    AnimatedTextItem animated = (AnimatedTextItem) item;
                    TextView textView = view.findViewById(animated.getTextViewId());
                    textView.setText(animated.getText());
                    textView.setTextColor(animated.getTextColor());
                    // The animation starts on every getView call, so scrolling a row back into
                    // view restarts it.
                    textView.startAnimation(AnimationUtils.loadAnimation(getContext(), animated.getAnimationId()));
                }
            }
        }
        return view;
    }
}
