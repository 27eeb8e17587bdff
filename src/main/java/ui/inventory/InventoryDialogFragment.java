/*
 * Dialog that shows an inventory summary and prints it on request. newInstance wraps the item and
 * product lists with Parcels and stores them with two date strings as arguments. onCreate unwraps
 * them, parses the dates and scales item quantities down by 1000. It then merges products followed
 * by items into one list and computes the totals from items alone. onCreateView shows that list
 * and the totals, and its two buttons either pass everything to the ReceiptPrinter listener or
 * dismiss the dialog.
 */
package ui.inventory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.dialog.BaseDialogFragment;

import adapters.EndInventoryAdapter;

import fi.synemex.solmioqs.models.si.SiEndInventingDataItem;
import fi.synemex.solmioqs.models.si.SiEndInventingDataProduct;
import fi.solmiokassa.restaurant.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import printing.ReceiptPrinter;

import app.databinding.FragmentEndInventoryBinding;

import org.parceler.Parcels;

import app.receipt.ReceiptHelper;

public class InventoryDialogFragment extends BaseDialogFragment {

    /**
     * Assigned in onCreateView; it is null before the view exists.
     */
    private FragmentEndInventoryBinding binding;
    private static final String ARGS_DATA_ITEMS        = "args_data_items";
    private static final String ARGS_DATA_PRODUCTS     = "args_data_products";
    private static final String ARGS_DATA_START_DATE   = "args_start_date";
    private static final String ARGS_DATA_END_DATE     = "args_end_date";

    /**
     * The merged display and print list, holding products first and then items; it is rebuilt in
     * each onCreate.
     */
    private List items;
    /**
     * Sum of the scaled item quantities only; product quantities are never added.
     */
    private float totalQuantity;
    private float totalAmount;

    /**
     * Only InventoryDialogFragmentBinder.setListener assigns this field; it must be non-null
     * before a print click.
     */
    ReceiptPrinter listener;
    /**
     * Counts only the entries of the item list; products are not included.
     */
    private int itemCount;

    /**
     * Fixed multiplier that turns totalQuantity into totalAmount.
     */
    private final float unitFactor = 4;

    private Date startDate, endDate;


    /**
     * Sends the merged list, the item-only count and both totals to the listener.
     */
    private void onConfirmClicked(View view) {
        listener.printInventoryReport(items, itemCount, totalQuantity, totalAmount);
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    /**
     * The lists must be types that Parcels can wrap; onCreate unwraps them with the same keys.
     */
    public static InventoryDialogFragment newInstance(List dataItems, List dataProducts, String dataStartDate, String dataEndDate) {

        Bundle arguments = new Bundle();
        InventoryDialogFragment fragment = new InventoryDialogFragment();
        arguments.putParcelable(ARGS_DATA_ITEMS, Parcels.wrap(dataItems));
        arguments.putParcelable(ARGS_DATA_PRODUCTS, Parcels.wrap(dataProducts));
        arguments.putString(ARGS_DATA_START_DATE, dataStartDate);
        arguments.putString(ARGS_DATA_END_DATE, dataEndDate);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * On a ParseException or a null string, a toast is shown only if the fragment still has a
     * context. Whatever parsed before the failure stays assigned; for example, a good start date
     * is kept when the end date fails.
     */
    private void parseDates(String startDate, String endDate) {
        DateFormat formatter = new SimpleDateFormat("", Locale.getDefault());
        formatter.setLenient(true);
        try {
            this.startDate = formatter.parse(startDate);
            this.endDate = formatter.parse(endDate);
        } catch (ParseException pe) {
            pe.printStackTrace();
            if (getContext() != null) {
                Toast.makeText(getContext(), "Error parsing dates", Toast.LENGTH_SHORT).show();
            }
        } catch (NullPointerException ne) {
            if (getContext() != null) {
                Toast.makeText(getContext(), "Error parsing dates", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        // On a fresh instance, a missing item list makes onCreate return right after this, with an
        // empty list and all totals at zero.
        items = new ArrayList();
        totalQuantity = 0;

        List itemList = null;
        List productList = null;
        String dateStart = null;
        String dateEnd = null;
        if (getArguments() != null) {
            itemList = Parcels.unwrap(getArguments().getParcelable(ARGS_DATA_ITEMS));
            productList = Parcels.unwrap(getArguments().getParcelable(ARGS_DATA_PRODUCTS));
            dateStart = getArguments().getString(ARGS_DATA_START_DATE);
            dateEnd = getArguments().getString(ARGS_DATA_END_DATE);
        }

        if (itemList == null) {
            return;
        }
        parseDates(dateStart, dateEnd);

        // Scales each item quantity in place, changing the unwrapped objects; for example, 3000
        // becomes 3.
        for (SiEndInventingDataItem item : (List<SiEndInventingDataItem>) itemList) {
            item.quantity = item.quantity / 1000;
        }
        // Products are added before items, so the adapter lists them first. Their quantities are
        // neither scaled nor summed, and a null or empty name gets a fixed placeholder.
        if (productList != null) {
            for (int inc = 0; inc < productList.size(); inc++) {
                if (((SiEndInventingDataProduct) productList.get(inc)).getName() == null || ((SiEndInventingDataProduct) productList.get(inc)).getName().isEmpty()) {
                    ((SiEndInventingDataProduct) productList.get(inc)).setName("Custom Tuote");
                }
                ((SiEndInventingDataProduct) productList.get(inc)).unit = "";
                items.add(((SiEndInventingDataProduct) productList.get(inc)));
            }
        }
        // Item quantities are summed only after scaling, so a single item of 3000 gives a
        // totalQuantity of 3.
        for (int i = 0; i < itemList.size(); i++) {
            ((SiEndInventingDataItem) itemList.get(i)).unit = "";
            items.add(((SiEndInventingDataItem) itemList.get(i)));
            totalQuantity += ((SiEndInventingDataItem) itemList.get(i)).quantity;
        }
        itemCount = itemList.size();
        // For example, a totalQuantity of 3 gives a totalAmount of 3 × 4 = 12.
        totalAmount = totalQuantity * unitFactor;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEndInventoryBinding.inflate(inflater, container, false);

        // The adapter gets the same list object that the print callback later sends.
        EndInventoryAdapter adapter = new EndInventoryAdapter(items);

        binding.itemList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.itemList.setAdapter(adapter);

        binding.valueView.setText(ReceiptHelper.formatNumber(totalQuantity, "###,###.##"));
        binding.noteView.setText(R.string.unit_kilogram);
        binding.totalView.setText(ReceiptHelper.formatNumber(totalAmount, "###,###.##"));
        binding.priceView.setText(R.string.unit_kilogram);

        binding.cancelButton.setOnClickListener((v) -> {
            onConfirmClicked(v);
        });

        binding.confirmButton.setOnClickListener((v) -> {
            onCancelClicked(v);
        });

        return binding.getRoot();
    }

    @Override
    public void onStop() {
        super.onStop();
        // the activity's state is already saved when it stops; dismiss() would throw then
        dismissAllowingStateLoss();
    }
}
