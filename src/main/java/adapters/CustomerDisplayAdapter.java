/*
 * Shows receipt items as a list on a customer-facing display. Each row list element becomes one
 * line, and an optional footer item takes the position just after the last row. onCreateViewHolder
 * inflates a line layout, and LineViewHolder looks up its text views once. onBindViewHolder turns
 * the item's type into a price string and fills or hides the discount sub-row under it. setRows
 * swaps the whole list and redraws every line.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fi.synemex.solmioqs.models.receipt.ReceiptItem;
import fi.solmiokassa.restaurant.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class CustomerDisplayAdapter extends RecyclerView.Adapter {

    private List rows;

    /**
     * When non-null, getItemCount counts one extra position past the rows, and getItem returns
     * this item for that position.
     */
    private ReceiptItem footerItem;

    public static final class LineViewHolder extends RecyclerView.ViewHolder {

        private final View discountRow;
        private final TextView quantity;
        private final TextView name;
        private final TextView price;
        private final TextView discountName;
        private final TextView discountPrice;

        public LineViewHolder(View view) {
            super(view);
            this.discountRow = itemView.findViewById(R.id.discount_row);
            this.quantity = itemView.findViewById(R.id.receipt_quantity);
            this.name = itemView.findViewById(R.id.receipt_name);
            this.price = itemView.findViewById(R.id.receipt_price);
            this.discountName = itemView.findViewById(R.id.receipt_discount_name);
            this.discountPrice = itemView.findViewById(R.id.receipt_discount_price);
        }

        public final TextView getDiscountName() {
            return this.discountName;
        }

        public final TextView getDiscountPrice() {
            return this.discountPrice;
        }

        public final View getDiscountRow() {
            return this.discountRow;
        }

        public final TextView getName() {
            return this.name;
        }

        public final TextView getPrice() {
            return this.price;
        }

        public final TextView getQuantity() {
            return this.quantity;
        }
    }

    public CustomerDisplayAdapter(List rows) {
        super();
        this.rows = rows;
    }

    private final ReceiptItem getItem(int position) {
        // A position equal to rows.size() is the slot after the last row. getItemCount only counts
        // that slot when footerItem is set, so requireNonNull throws only if a caller reaches it
        // without a footer.
        if (this.rows.size() == position) {
            ReceiptItem receiptItem = this.footerItem;
            Objects.requireNonNull(receiptItem);
            return receiptItem;
        }
        return (ReceiptItem) this.rows.get(position);
    }

    public final void setRows(List rows) {
        this.rows = rows;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The footer adds one position, for example 4 rows plus a footer give 5.
        int size = this.rows.size() + 0;
        return this.footerItem != null ? size + 1 : size;
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder,
            int position) {
        ReceiptItem item = getItem(position);
        // A null element leaves the recycled holder showing whatever it was last bound to.
        if (item == null) {
            return;
        }
        LineViewHolder lineViewHolder = (LineViewHolder) holder;
        String str = "";
        String price = "";
        // The price line depends on the item type. For PRODUCT, quantity 3 times price 1.255 gives
        // 3.765, and HALF_EVEN rounds it to 3.76 because 6 is even. It is then printed in the
        // default locale, which can produce "3,76".
        switch (item.getType()) {
            case PRODUCT: {
                Object[] objArr = {item.getQuantity().multiply(item.getPrice()).
                        setScale(2, RoundingMode.HALF_EVEN)};
                Locale locale = Locale.getDefault();
                price = String.format(locale, "%.2f", Arrays.copyOf(objArr, 1));
                break;
            }
            // Computed like a product line but negated, for example 2 × 1.50 gives "-3.00".
            case AMOUNT_DISCOUNT: {
                Object[] objArr2 = {item.getQuantity().multiply(item.getPrice()).
                        setScale(2, RoundingMode.HALF_EVEN).negate()};
                Locale locale = Locale.getDefault();
                price = String.format(locale, "%.2f", Arrays.copyOf(objArr2, 1));
                break;
            }
            // Shows the rate as a percentage, not as money. For example 1 × 10.00 is stripped to
            // 1E+1, printed plainly as "10", and shown as "-10%".
            case PERCENT_DISCOUNT: {
                Object[] objArr3 = {item.getQuantity().multiply(item.getPrice()).stripTrailingZeros().toPlainString()};
                Locale locale = Locale.getDefault();
                price = String.format(locale, "-%s%%", Arrays.copyOf(objArr3, 1));
                break;
            }
            // Other item types leave the price blank.
            default:
                price = "";
                break;
        }
        lineViewHolder.getName().setText(item.getDescription());
        lineViewHolder.getQuantity().setText(item.getQuantity().toString());
        lineViewHolder.getPrice().setText(price);
        // 8 and 0 are View.GONE and View.VISIBLE, so the discount sub-row only takes space when
        // the item carries a discount.
        lineViewHolder.getDiscountRow().setVisibility(item.getDiscountReceiptItem() == null ? 8 : 0);
        TextView discountName = lineViewHolder.getDiscountName();
        ReceiptItem discountReceiptItem = item.getDiscountReceiptItem();
        // A missing discount or a missing description falls back to the empty string.
        String description = discountReceiptItem != null ? discountReceiptItem.getDescription() : null;
        if (description != null) {
            str = description;
        }
        discountName.setText(str);
        ReceiptItem discountReceiptItem2 = item.getDiscountReceiptItem();
        // The discount amount is the discount unit price times the main item's quantity, rounded
        // HALF_EVEN to cents. For example 0.50 × 3 gives "-1.50". With no discount, zero is shown,
        // and this text uses toString rather than the locale format used for the price.
        BigDecimal discountUnitPrice = discountReceiptItem2 != null ? discountReceiptItem2.getPrice() : null;
        BigDecimal multiply = discountUnitPrice == null ? null
                : discountUnitPrice.multiply(item.getQuantity()).setScale(2, RoundingMode.HALF_EVEN);
        if (multiply == null) {
            multiply = BigDecimal.ZERO;
        }
        lineViewHolder.getDiscountPrice().setText(multiply.negate().toString());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.customer_display_line_item, viewGroup, false);
        return new LineViewHolder(inflate);
    }
}
