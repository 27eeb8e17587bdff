/*
 * Shows ProductModel search results, each with its PLU code, description and price. A click on a
 * row passes that row's model to MainActivity.onProductClicked and vibrates for 75 ms. setItems
 * replaces the results and rebinds every row. The constructor gets the vibrator from the context,
 * and the click path casts that same context to MainActivity.
 */
package adapters;

import android.content.Context;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fi.synemex.solmioqs.activities.MainActivity;
import fi.synemex.solmioqs.models.ProductModel;
import fi.solmiokassa.restaurant.R;

import java.util.List;
import java.util.Locale;

public class ProductSearchAdapter extends RecyclerView.Adapter {

    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        public TextView pluView;
        public TextView nameView;
        public TextView priceView;

        public ProductViewHolder(View v, TextView g_pluView, TextView g_nameView, TextView g_priceView) {
            super(v);
            this.pluView = g_pluView;
            this.nameView = g_nameView;
            this.priceView = g_priceView;
        }
    }

    private List g_items;
    private Context g_context;
    private Vibrator g_vibrator;

    public ProductSearchAdapter(List items, Context context) {
        this.g_items = items;
        this.g_context = context;
        // Looked up once here and reused for every click.
        this.g_vibrator = (Vibrator) g_context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    private void onProductClicked(int pos, View v){
        // The context given to the constructor must be a MainActivity, or this cast throws
        // ClassCastException on the first click.
        MainActivity activity = (MainActivity)g_context;
        if (activity!=null) {
            ProductModel model = (ProductModel)g_items.get(pos);
            activity.onProductClicked(model);
            g_vibrator.vibrate(75);
        }
    }

    public void bindProductRow(ProductViewHolder holder, final int pos) {
        holder.pluView.setText(((ProductModel)g_items.get(pos)).pluCode);
        holder.nameView.setText(((ProductModel)g_items.get(pos)).description);
        // The price is shown through its string form, so no currency or decimal formatting is
        // applied here.
        holder.priceView.setText(String.format(Locale.US,"%s", ((ProductModel)g_items.get(pos)).price));
        // The lambda captures the position at bind time. setItems calls notifyDataSetChanged,
        // which rebinds rows and so refreshes the captured positions.
        holder.itemView.setOnClickListener(view -> onProductClicked(pos,view));
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_search_product_item, parent, false);
        TextView pluView = view.findViewById(R.id.search_plu);
        TextView nameView = view.findViewById(R.id.search_name);
        TextView priceView = view.findViewById(R.id.search_price);
        return new ProductViewHolder(view, pluView, nameView, priceView);
    }

    public void setItems(List items){
        this.g_items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null or empty list both show no rows.
        return (g_items != null && !g_items.isEmpty())? g_items.size():0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindProductRow(((ProductViewHolder)holder), position);
    }
}
