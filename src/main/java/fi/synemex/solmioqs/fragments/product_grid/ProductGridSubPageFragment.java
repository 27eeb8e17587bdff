/*
 * Shows one page of grid items as a fixed grid that does not scroll, using items unwrapped from
 * the fragment arguments. Taps and long presses become calls on the parent fragment, and onAttach
 * checks that the parent implements ProductGridListener. Each handled tap also sends the "40"
 * buzzer write and a 75 ms vibration. The column count is the whole square root of the item count,
 * so the grid is square when the count is a perfect square.
 */
package fi.synemex.solmioqs.fragments.product_grid;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ProductGridAdapter;

import app.databinding.RecyclerBinding;

import app.fragments.InjectedFragment;

import app.receipt.ItemClickSupport;
import app.receipt.ReceiptHelper;

import fi.synemex.solmioqs.viewmodels.GridItemViewModel;

import fi.synemex.solmioqs.models.ProductModel;
import fi.synemex.solmioqs.models.product_grid.GridItemBundleItem;
import fi.synemex.solmioqs.models.product_grid.GridItemDiscountModel;
import fi.synemex.solmioqs.models.product_grid.GridItemLinkModel;
import fi.synemex.solmioqs.models.product_grid.GridItemPercentageDiscountModel;
import fi.solmiokassa.restaurant.R;

import java.util.List;

import org.parceler.Parcels;

/**
 * Shows one page of grid items. The parent fragment must implement the
 * {@link ProductGridSubPageFragment.ProductGridListener} interface
 * to handle interaction events.
 * Use the {@link ProductGridSubPageFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ProductGridSubPageFragment extends InjectedFragment {


    /**
     * Holds GridItemViewModel entries unwrapped in onCreate. It is null until then, and stays null
     * if the fragment was built without arguments.
     */
    private List items = null;
    private ProductGridListener listener;

    private RecyclerBinding binding;

    /**
     * Captured in onCreate and used for vibration and click support; vibrate checks it for null.
     */
    private Context context;


    private GridItemViewModel getItem(int position) {
        return (GridItemViewModel) items.get(position);
    }

    private void onItemClicked(RecyclerView recyclerView, int position, View view) {
        GridItemViewModel item = getItem(position);
        // Each handled type calls one listener method, then the buzzer and vibration. A type not
        // listed here does nothing.
        switch (item.itemType) {
            case PRODUCT:
                listener.onProductClicked(item.product);
                ReceiptHelper.writeBuzzer("40");
                vibrate(context);
                break;
            case DISCOUNT:
                // The item model must be the class that matches its type, or the cast throws.
                GridItemDiscountModel discount = (GridItemDiscountModel) item.model;
                listener.applyDiscount(discount);
                ReceiptHelper.writeBuzzer("40");
                vibrate(context);
                break;
            case DISCOUNT_PERCENTAGE:
                GridItemPercentageDiscountModel percentage = (GridItemPercentageDiscountModel) item.model;
                listener.applyPercentageDiscount(percentage);
                ReceiptHelper.writeBuzzer("40");
                vibrate(context);
                break;
            case LINK:
                GridItemLinkModel link = (GridItemLinkModel) item.model;
                listener.openLink(link);
                ReceiptHelper.writeBuzzer("40");
                vibrate(context);
                break;
            case CUSTOM:
                listener.onCustomClicked();
                ReceiptHelper.writeBuzzer("40");
                vibrate(context);
                break;
            case SETTINGS:
                listener.onSettingsClicked();
                ReceiptHelper.writeBuzzer("40");
                vibrate(context);
                break;
            case BUNDLE_ITEM:
                GridItemBundleItem bundleItem = (GridItemBundleItem) item.model;
                // Passes the bundle's product list rather than the bundle item itself.
                listener.addBundle(bundleItem.getBundledProducts());
                ReceiptHelper.writeBuzzer("40");
                vibrate(context);
                break;
        }
    }

    private boolean onItemLongClicked(RecyclerView recyclerView, int position, View view) {
        GridItemViewModel item = getItem(position);
        // Differs from a tap in several ways. Products and custom items get their long-press
        // callbacks, and discounts send their long button text and amount. Links and settings act
        // as they do on a tap, and bundle items do nothing.
        switch (item.itemType) {
            case PRODUCT:
                listener.onProductLongClicked(item.product);
                ReceiptHelper.writeBuzzer("40");
                vibrate(context);
                break;
            case DISCOUNT:
                GridItemDiscountModel discount = (GridItemDiscountModel) item.model;
                // The amount is converted to a float before it reaches the listener.
                listener.applyTextDiscount(discount.buttonTextLong, discount.getAmount().floatValue());
                ReceiptHelper.writeBuzzer("40");
                vibrate(context);
                break;
            case DISCOUNT_PERCENTAGE:
                GridItemPercentageDiscountModel percentage = (GridItemPercentageDiscountModel) item.model;
                // floatValue keeps any fraction, so an amount of 12.5 arrives as 12.5.
                listener.applyPercentageText(percentage.buttonTextLong, percentage.getAmount().floatValue());
                ReceiptHelper.writeBuzzer("40");
                vibrate(context);
                break;
            case LINK:
                GridItemLinkModel link = (GridItemLinkModel) item.model;
                listener.openLink(link);
                ReceiptHelper.writeBuzzer("40");
                vibrate(context);
                break;
            case CUSTOM:
                listener.onCustomLongClicked();
                ReceiptHelper.writeBuzzer("40");
                vibrate(context);
                break;
            case SETTINGS:
                listener.onSettingsClicked();
                ReceiptHelper.writeBuzzer("40");
                vibrate(context);
                break;
        }
        // Returns true for every item, including types with no action, so the long press is always
        // consumed.
        return true;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment holding the desired argument values.
     *
     * @param items the list of items to display
     * @return A new instance of fragment ProductGridSubPageFragment.
     */
    public static ProductGridSubPageFragment newInstance(List items) {
        Bundle arguments = new Bundle();
        // Stored under args_grid_items, the key onCreate unwraps.
        arguments.putParcelable("args_grid_items", Parcels.wrap(items));

        ProductGridSubPageFragment fragment = new ProductGridSubPageFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private void vibrate(Context context) {
        if (context != null) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                // Vibrates for 75 milliseconds when the device provides a vibrator service.
                vibrator.vibrate(75);
            }
        }
    }

    // Posted to the grid once its adapter is set
    public void onListReady() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener has to be the parent fragment, not the activity; any other parent throws at
        // attach time.
        if (getParentFragment() instanceof ProductGridListener) {
            listener = (ProductGridListener) getParentFragment();
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        if (getArguments() != null) {
            Parcelable p = getArguments().getParcelable("args_grid_items");
            // Read only when arguments exist, and onCreateView then relies on items being set.
            items = (List) Parcels.unwrap(p);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_product_grid_subpage, container, false);

        // Truncated square root: 9 items give 3 columns, 12 give 3 and 2 give 1. The list must not
        // be empty, because GridLayoutManager needs at least one column.
        int numColumns = (int) Math.sqrt(items.size());

        RecyclerView.Adapter adapter = new ProductGridAdapter(getContext(), items, numColumns);
        binding.recyclerView.setAdapter(adapter);
        // Uses the application context and the same column count as the adapter.
        NoScrollGridLayoutManager gridLayoutManager = new NoScrollGridLayoutManager(requireContext().getApplicationContext(), numColumns);
        binding.recyclerView.setLayoutManager(gridLayoutManager);

        adapter.notifyDataSetChanged();
        binding.recyclerView.post(this::onListReady);

        // Both the click and the long-click listener go through getItem, so each reported position
        // must index into items.
        ItemClickSupport.get(context, binding.recyclerView)
                .setOnItemClickListener((recyclerView, position, view) -> onItemClicked(recyclerView, position, view));
        ItemClickSupport.get(context, binding.recyclerView)
                .setOnItemLongClickListener((recyclerView, position, view) -> onItemLongClicked(recyclerView, position, view));


        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment does not keep a reference to the parent after detaching.
        listener = null;
    }

    /**
     * Receives the clicks on the grid items. Implemented by the parent
     * fragment of this fragment.
     */
    public interface ProductGridListener {
        void onProductClicked(ProductModel product);

        void onProductLongClicked(ProductModel product);

        void onSettingsClicked();

        void onCustomClicked();

        void onCustomLongClicked();

        void applyDiscount(GridItemDiscountModel discount);

        /**
         * Receives the discount's long button text and its amount as a float.
         */
        void applyTextDiscount(String text, float amount);

        void applyPercentageDiscount(GridItemPercentageDiscountModel percentage);

        /**
         * Receives the percentage discount's long button text and its amount as a float.
         */
        void applyPercentageText(String percentage, float amount);

        void openLink(GridItemLinkModel link);

        /**
         * Receives the product list of a bundle item.
         */
        void addBundle(List bundledProducts);
    }

    /**
     * Disables scrolling in both directions, so items beyond the visible rows cannot be reached by
     * scrolling.
     */
    public class NoScrollGridLayoutManager extends GridLayoutManager {
        public NoScrollGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        @Override
        public boolean canScrollVertically() {
            return false;
        }

        @Override
        public boolean canScrollHorizontally() {
            return false;
        }
    }
}
