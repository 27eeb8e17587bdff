/*
 * Shows RowModel receipt rows followed by an optional totalRow. getRow returns the total row at
 * index rows.size(). getItemViewType maps each row's product model to a view type.
 * onCreateViewHolder builds a discount layout for type 1 and a regular row layout for every other
 * type, so percentage discounts use the regular layout. Clicking a row stores its adapter position
 * in selectedPosition and highlights the row. The remove buttons of both layouts act on
 * selectedPosition through the view model, not on the row the button sits in. clearSelection
 * resets the position and the highlight.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RowBinding2;
import app.databinding.RowItemBinding;
import app.receipt.MainThreadLogger;
import fi.synemex.solmioqs.models.BaseProductModel;
import fi.synemex.solmioqs.models.DiscountModel;
import fi.synemex.solmioqs.models.PercentageDiscountModel;
import fi.synemex.solmioqs.models.RowModel;
import fi.synemex.solmioqs.viewmodels.ReceiptRowsViewModel;
import fi.solmiokassa.restaurant.R;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

/**
 * RecyclerView adapter for the receipt rows and the optional total row. Also maintains the current row
 * selection state.
 */
public class ReceiptAdapter extends RecyclerView.Adapter {

    public static class RowViewHolder extends RecyclerView.ViewHolder {
        public RowBinding2 binding;

        public RowViewHolder(RowBinding2 b) {
            super(b.getRoot());
            binding = b;
        }
    }

    public static class DiscountViewHolder extends RecyclerView.ViewHolder {
        public RowItemBinding binding;

        public DiscountViewHolder(RowItemBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }

    private Context g_context;

    private RowModel totalRow;
    private List<RowModel> rows;

    private MainThreadLogger g_listener;
    private ReceiptRowsViewModel viewModel;

    /**
     * Read by both remove handlers. While nothing is selected it is NO_POSITION (-1), and that
     * value is what the handlers pass on.
     */
    private int selectedPosition = RecyclerView.NO_POSITION; // No row selected by default
    private int lastPosition = -1;
    /**
     * selectedView is the row highlighted by the last click, kept so the next click or bind can
     * turn its highlight off.
     */
    View selectedView = null;
    View clickedView = null;

    public ReceiptAdapter(Context context,
                          List<RowModel> rows,
                          MainThreadLogger listener,
                          ReceiptRowsViewModel viewModel) {

        g_context = context;
        this.rows = rows;
        g_listener = listener;
        this.viewModel = viewModel;
    }

    private RowModel getRow(int position) {
        // An index equal to rows.size(), or any index while rows is null, resolves to totalRow.
        // For example, with 3 rows, position 3 is the total.
        return (rows != null && rows.size() != position) ? rows.get(position) : totalRow;
    }

    private void onDiscountButtonClick(View view) {
        // The action button of a discount row removes the selected row with removeRow.
        viewModel.removeRow(selectedPosition);
    }

    private void onRemoveRowClick(View view) {
        // The close button of a regular row removes the selected row with removeRowWithDiscount.
        viewModel.removeRowWithDiscount(selectedPosition);
    }


    /**
     * Highlights or un-highlights a RecyclerView row, usually upon being clicked or selected.
     *
     * @param v RecyclerView row view to highlight
     * @param selected Selected or clicked TRUE, unselected FALSE
     */
    private void setRowSelected(View v, boolean selected) {
        // Selecting swaps the custom total for the remove button. INVISIBLE keeps the hidden
        // view's space, so the row's layout does not shift.
        if (selected) {
            v.setBackgroundColor(Color.LTGRAY);
            v.findViewById(R.id.receipt_custom_total).setVisibility(View.INVISIBLE);
            v.findViewById(R.id.receipt_button_remove_row).setVisibility(View.VISIBLE);
        } else {
            v.setBackgroundColor(Color.TRANSPARENT);
            v.findViewById(R.id.receipt_custom_total).setVisibility(View.VISIBLE);
            v.findViewById(R.id.receipt_button_remove_row).setVisibility(View.INVISIBLE);
        }
    }

    public BigDecimal getTotal() {
        // The total is the total row's product price, or zero when no total row is set.
        return (totalRow != null) ? totalRow.product.price : BigDecimal.ZERO;
    }


    public void clearSelection() {
        // Both remembered views are cleared, because either one may still be highlighted.
        selectedPosition = RecyclerView.NO_POSITION;
        lastPosition = RecyclerView.NO_POSITION;
        if (selectedView != null) {
            setRowSelected(selectedView, false);
            selectedView = null;
        }
        if (clickedView != null) {
            setRowSelected(clickedView, false);
            clickedView = null;
        }
    }

    public void setTotalRow(RowModel total) {
        totalRow = total;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (rows != null) {
            count += rows.size();
        }

        if (totalRow != null) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // DiscountModel maps to 1 and PercentageDiscountModel to 2; all other models, including
        // the total row's, map to 0.
        BaseProductModel model = getRow(position).product;
        if (model instanceof DiscountModel) {
            return 1;
        }
        if (model instanceof PercentageDiscountModel) {
            return 2;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h0, int position) {
        RowModel row = getRow(position);

        /*
         * Any row can be selected by clicking it; the selected row shows its remove button.
         */

        h0.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens, so it reflects any insertions or
                // removals since the row was bound.
                selectedPosition = h0.getAdapterPosition();

                // Only one row is highlighted at a time: the old one is cleared before the clicked
                // row is marked.
                if (selectedView != null) {
                    setRowSelected(selectedView, false);
                }

                clickedView = view;
                setRowSelected(clickedView, true);
                selectedView = clickedView;
            }
        });

        /*
         * Regular product rows (and the total row): bind the locale and the row
         */

        if (h0 instanceof RowViewHolder) {
            RowViewHolder holder = (RowViewHolder) h0;
            holder.binding.setLocale(Locale.US);
            holder.binding.setRow(row);
            holder.binding.executePendingBindings();
        }

        /*
         * Discount rows: bind the locale and the row
         */

        if (h0 instanceof DiscountViewHolder) {
            DiscountViewHolder holder = (DiscountViewHolder) h0;
            holder.binding.setLocale(Locale.US);
            holder.binding.setRowModel(row);
            holder.binding.executePendingBindings();
        }

        // Each bind clears the remembered highlight, so after a rebind no row looks selected.
        // selectedPosition keeps its value until the next click or clearSelection.
        if (selectedView != null) {
            setRowSelected(selectedView, false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 2 falls through to the regular row layout.
        switch (viewType){
            case 1: {
                RowItemBinding d0 = DataBindingUtil.inflate(LayoutInflater
                        .from(g_context), R.layout.fragment_custom_discount_receipt_item, parent,
                        false);
                // Button listeners are attached once when the holder is created, not on each bind.
                // This works because they read selectedPosition rather than the holder's position.
                d0.actionButton.setOnClickListener(
                        (View v) -> ReceiptAdapter.this.onDiscountButtonClick(v));

                // Return new holder instance
                return new DiscountViewHolder(d0);
            }
            default:{
                RowBinding2 b = DataBindingUtil.inflate(LayoutInflater
                        .from(g_context), R.layout.fragment_custom_receipt_item, parent, false);

                b.closeButton.setOnClickListener((View v) -> ReceiptAdapter.this.onRemoveRowClick(v));

                // Return new holder instance
                return new RowViewHolder(b);
            }
        }
    }
}
