/*
 * A dialog for entering or editing a custom product row. The user edits price or quantity through
 * ProductEntryViewModel, adds rows to a cart list, applies preset or manual discount percentages,
 * and commits the rows to an OnCustomSetListener. newInstance packs the inputs into arguments,
 * onAttach injects and registers on the event bus, onCreate hands the arguments to the view model,
 * and onCreateView wires the layout. The bus registration lasts from onAttach to onDestroy, so
 * percent events reach the dialog even while it is not resumed.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.OrderScreenBinding;
import app.events.PercentSubmitEvent;
import app.fragments.PercentAmountDialogFragment;
import app.receipt.MainThreadLogger;
import ui.animation.ColorFlashItemAnimator;

import com.squareup.otto.Subscribe;

import fi.synemex.solmioqs.models.ProductModel;
import fi.synemex.solmioqs.models.RowModel;
import fi.synemex.solmioqs.viewmodels.ProductEntryViewModel;
import fi.solmiokassa.restaurant.R;

import java.math.BigDecimal;

import app.receipt.ReceiptHelper;

import org.parceler.Parcels;
public class SetCustomDialog extends BaseDialogFragment {

    /**
     * Argument keys. The quantity is carried as its BigDecimal string and parsed back in onCreate,
     * which keeps its scale.
     */
    private static final String ARG_PRODUCT = "arg_product";
    private static final String ARG_QUANTITY = "arg_quantity";
    private static final String ARG_CURRENCY = "arg_currency";
    private static final String ARG_IS_UPDATE = "arg_is_update";
    private static final String ARG_EDITED_ROW = "arg_edited_row";
    private static final String ARG_NOTE = "arg_note";
    ProductEntryViewModel viewModel;

    MainThreadLogger eventViewModel;

    private OrderScreenBinding binding;
    private OnCustomSetListener listener;

    /**
     * isUpdate and editedRow are passed through unchanged to the view model's initialize. quantity
     * must be non-null because toString is called on it.
     */
    public static SetCustomDialog newInstance(final ProductModel product,
                                              final BigDecimal quantity,
                                              final String currency, final boolean isUpdate,
                                              final RowModel editedRow,
                                              final String note) {
        SetCustomDialog dialog = new SetCustomDialog();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PRODUCT, Parcels.wrap(product));
        args.putParcelable(ARG_EDITED_ROW, Parcels.wrap(editedRow));
        args.putString(ARG_QUANTITY, quantity.toString());
        args.putString(ARG_CURRENCY, currency);
        args.putBoolean(ARG_IS_UPDATE, isUpdate);
        args.putString(ARG_NOTE, note);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getComponent().inject(this);
        // Registers right after injection, since eventViewModel is only set by inject. The
        // matching unregister is in onDestroy.
        eventViewModel.register(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            String currency = args.getString(ARG_CURRENCY);
            // The view model is initialised only when both product and quantity are present.
            // Currency is read either way and passed through as is, and a missing or null note
            // becomes "".
            if (args.containsKey(ARG_PRODUCT) && args.containsKey(ARG_QUANTITY)) {
                final String note = args.getString(ARG_NOTE, "");
                viewModel.initialize(Parcels.unwrap(args.getParcelable(ARG_PRODUCT)),
                        new BigDecimal(args.getString(ARG_QUANTITY)),
                        currency, args.getBoolean(ARG_IS_UPDATE),
                        Parcels.unwrap(args.getParcelable(ARG_EDITED_ROW)),
                        note);
            }
        }
    }

    private void onApplyClick(View v) {
        // With an empty cart, the current entry is added first and needs both price and quantity.
        // With rows already in the cart, those rows are committed as they are and the current
        // entry is not added.
        if (viewModel.cart.adapter.getItemCount() == 0) {
            BigDecimal price = (BigDecimal) viewModel.priceValue.get();
            BigDecimal quantity = (BigDecimal) viewModel.quantityValue.get();
            boolean correctValues = price != null && quantity != null;
            if (correctValues) {
                viewModel.addProduct();
                viewModel.commitRows(listener);
                ReceiptHelper.writeBuzzer("40");
                dismiss();
            } else {
                // Missing price or quantity keeps the dialog open and shows a short toast.
                Toast.makeText(getContext(), "Tarkista arvot", Toast.LENGTH_SHORT).show();
            }
        } else {
            viewModel.commitRows(listener);
            ReceiptHelper.writeBuzzer("40");
            dismiss();
        }
    }

    /**
     * Preset buttons set a fixed discount percentage of 20, 30 or 50 on the view model.
     */
    private void setPercent20(View v) {
        viewModel.setDiscountPercentage(20.0);
    }

    private void setPercent30(View v) {
        viewModel.setDiscountPercentage(30.0);
    }

    private void setPercent50(View v) {
        viewModel.setDiscountPercentage(50.0);
    }

    /**
     * The manual percent dialog is added as a child fragment on the back stack, so it belongs to
     * this dialog's fragment manager.
     */
    private void showManualPercentDialog(View v) {
        getChildFragmentManager().beginTransaction()
                .add(new PercentAmountDialogFragment(), "manualPercent")
                .addToBackStack(null)
                .commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_set_custom, container, false);
        binding.setViewModel(viewModel);
        binding.cancelButton.setOnClickListener(this::onCancelClick);
        // Reset writes "0" into the input rather than leaving it empty.
        binding.resetButton.setOnClickListener(v -> viewModel.setInputText("0"));
        // Any change in the option group asks the view model to clear its input.
        binding.optionGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            viewModel.requestClear();
        });

        // Checking the quantity toggle switches to quantity mode: price editing is turned off, the
        // label shows the summary text, the input is seeded with the current quantity, and then
        // requestClear runs. Unchecking only calls setQuantityEditable(false).
        binding.quantityToggle.setOnCheckedChangeListener((view, isChecked) -> {
            viewModel.setQuantityEditable(isChecked);
            if (isChecked) {
                viewModel.setEditingPrice(false);
                viewModel.setQuantityEditable(Boolean.TRUE);
                viewModel.setPriceEditable(Boolean.FALSE);
                binding.inputLabel.setText(viewModel.getSummaryText());

                BigDecimal quantity = (BigDecimal) viewModel.quantityValue.get();
                if (quantity != null) {
                    String quantityText = quantity.toString();
                    viewModel.setInputText(quantityText);
                }
                viewModel.requestClear();
            }
        });

        // Mirror of the quantity toggle for price. The label shows the price text and the input is
        // seeded with the current price.
        binding.priceToggle.setOnCheckedChangeListener((view, isChecked) -> {
            viewModel.setPriceEditable(isChecked);
            if (isChecked) {
                viewModel.setEditingPrice(true);
                viewModel.setQuantityEditable(Boolean.FALSE);
                viewModel.setPriceEditable(Boolean.TRUE);
                binding.inputLabel.setText(viewModel.getPriceText());

                BigDecimal price = (BigDecimal) viewModel.priceValue.get();
                if (price != null) {
                    String priceText = price.toString();
                    viewModel.setInputText(priceText);
                }
                viewModel.requestClear();
            }
        });

        // The dialog starts with the summary label, the same one the quantity toggle sets.
        binding.inputLabel.setText(viewModel.getSummaryText());

        binding.menuButton.setOnClickListener((view) -> {
            viewModel.toggleNegative();
        });
        // Adds the current entry to the cart, then unlocks confirming. With fixed pricing the
        // price is marked valid, and with adjustable pricing the confirm state is enabled
        // directly.
        binding.helpButton.setOnClickListener((view) -> {
            viewModel.addProduct();
            if (!viewModel.getAdjustablePricing()) {
                viewModel.setPriceValid(Boolean.TRUE);
            } else {
                viewModel.setConfirmEnabled(Boolean.TRUE);
            }
        });
        binding.bottomButton.setOnClickListener(this::onApplyClick);

        binding.headerInclude.percent20Button.setOnClickListener(this::setPercent20);
        binding.headerInclude.percent30Button.setOnClickListener(this::setPercent30);
        binding.headerInclude.percent50Button.setOnClickListener(this::setPercent50);
        binding.headerInclude.manualPercentButton.setOnClickListener(this::showManualPercentDialog);
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_left_white_24dp);
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);

        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // Stacking from the end keeps the last adapter rows in view at the bottom of the list.
        layoutManager.setStackFromEnd(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.toolbarBinding.recyclerView.setLayoutManager(layoutManager);
        binding.toolbarBinding.recyclerView.setAdapter(viewModel.cart.adapter);
        // The cart also serves as the item touch listener, so touches on rows are passed to it.
        binding.toolbarBinding.recyclerView.addOnItemTouchListener(viewModel.cart);
        // Applies the same unlocking rule as the add button, once, when the view is built.
        if (!viewModel.getAdjustablePricing()) {
            viewModel.setPriceValid(Boolean.TRUE);
        } else {
            viewModel.setConfirmEnabled(Boolean.TRUE);
        }

        // The option group is shown only when both decimal quantities and adjustable pricing are
        // on. INVISIBLE keeps its space in the layout, so nothing shifts.
        if (viewModel.getDecimalQuantities() && viewModel.getAdjustablePricing()) {
            binding.optionGroup.setVisibility(View.VISIBLE);
        } else {
            binding.optionGroup.setVisibility(View.INVISIBLE);
        }

        ColorFlashItemAnimator animator = new ColorFlashItemAnimator();
        binding.toolbarBinding.recyclerView.setItemAnimator(animator);
        return binding.getRoot();
    }

    /**
     * Set an {@link OnCustomSetListener} to handle custom product manipulation.
     *
     * @param listener listener to notify
     * @return self
     */
    public SetCustomDialog setListener(OnCustomSetListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Cancel writes "40" just as apply does, but commits nothing. The toolbar back arrow goes to
     * onBackClick and closes without the write.
     */
    private void onCancelClick(View v) {
        ReceiptHelper.writeBuzzer("40");
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the bus registration made in onAttach.
        eventViewModel.unregister(this);
    }

    /**
     * Applies the percent from any PercentSubmitEvent posted on the bus while the dialog is
     * registered.
     */
    @Subscribe
    public void onPercentSetEvent(final PercentSubmitEvent event) {
        viewModel.setDiscountPercentage(event.getPercent());
    }

    private void onBackClick(View v) {
        dismiss();
    }

    /**
     * Interface for providing callbacks for handling custom products.
     */
    public interface OnCustomSetListener {
        void onCustomSet(ProductModel product, BigDecimal quantity, String productNote);
    }
}
