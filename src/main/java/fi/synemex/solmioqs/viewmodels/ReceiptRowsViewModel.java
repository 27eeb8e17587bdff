package fi.synemex.solmioqs.viewmodels;

import android.content.Context;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import adapters.ReceiptAdapter;
import app.receipt.MainThreadLogger;
import fi.synemex.solmioqs.models.ProductModel;
import fi.synemex.solmioqs.models.RowModel;

/**
 * The rows collected in the open-price / decimal-quantity dialog before they go to the receipt:
 * each product row may be followed by its discount row, and the adapter shows a total row last.
 * A row is removed by its position, alone or together with the discount row that follows it.
 */
public class ReceiptRowsViewModel extends BaseViewHolder {

    public final ReceiptAdapter adapter;
    public final ObservableField<String> totalText = new ObservableField<>();

    private final List<RowModel> rows = new ArrayList<>();
    private final RowModel totalRow = new RowModel(RowModel.Type.PRODUCT);

    public ReceiptRowsViewModel(MainThreadLogger logger, Context context) {
        this.adapter = new ReceiptAdapter(context, rows, logger, this);
        ProductModel total = new ProductModel();
        total.price = BigDecimal.ZERO;
        totalRow.product = total;
        totalRow.quantity = BigDecimal.ONE;
    }

    public List<RowModel> getRows() {
        return rows;
    }

    /**
     * Adds the product as a row and, when it carries a discount, the discount row after it.
     */
    public void addProduct(ProductModel product, BigDecimal quantity, boolean quantityPreset, RowModel row) {
        rows.add(RowModel.newProductRow(product, quantity));
        if (product.discount != null && product.discount.price != null
                && product.discount.price.compareTo(BigDecimal.ZERO) != 0) {
            rows.add(RowModel.newDiscountRow(product.discount, quantity));
        }
        update();
    }

    public void clearRows() {
        rows.clear();
        update();
    }

    /**
     * Removes the row at the position; a position outside the rows removes nothing.
     */
    public void removeRow(int position) {
        if (position >= 0 && position < rows.size()) {
            rows.remove(position);
            update();
        }
    }

    /**
     * Removes the row at the position and the discount row that belongs to it.
     */
    public void removeRowWithDiscount(int position) {
        if (position < 0 || position >= rows.size()) {
            return;
        }
        rows.remove(position);
        if (position < rows.size() && rows.get(position).type != RowModel.Type.PRODUCT) {
            rows.remove(position);
        }
        update();
    }

    private void update() {
        BigDecimal total = BigDecimal.ZERO;
        for (RowModel row : rows) {
            if (row.value != null && row.quantity != null) {
                BigDecimal line = row.value.multiply(row.quantity);
                total = row.type == RowModel.Type.PRODUCT ? total.add(line) : total.subtract(line);
            }
        }
        totalRow.product.price = total.setScale(2, RoundingMode.HALF_UP);
        totalRow.value = totalRow.product.price; // the row binding shows quantity times value
        totalText.set(rows.isEmpty() ? null : totalRow.product.price.toPlainString());
        // the total row follows the rows; an empty cart counts no items (SetCustomDialog's apply reads that)
        adapter.setTotalRow(rows.isEmpty() ? null : totalRow);
        adapter.clearSelection();
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }

    @Override
    public void onResult(boolean confirmed, Parcelable data, String emailAddress, BigDecimal changeAmount) {
    }

    @Override
    public void onDialogClosed(boolean status) {
    }
}
