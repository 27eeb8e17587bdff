/*
 * A dialog that shows a product with a quantity and note, lets the user edit them through
 * AddProductViewModel, and submits the result to an OnProductAddedListener. newInstance packs the
 * product, quantity and note into the fragment arguments. onAttach injects the view model,
 * onCreate unpacks the arguments into it, and onCreateView binds the layout to it and wires the
 * buttons. The listener is held only in a field and not in the arguments, so it has to be set with
 * setListener after creation.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.ScreenBinding3;
import app.receipt.ReceiptHelper;

import fi.synemex.solmioqs.models.ProductModel;
import fi.synemex.solmioqs.viewmodels.AddProductViewModel;
import fi.solmiokassa.restaurant.R;

import java.math.BigDecimal;

import org.parceler.Parcels;
public class AddProductDialog extends BaseDialogFragment {

    /**
     * Argument keys. The quantity travels as a string and the note may be absent.
     */
    private static final String ARG_PRODUCT = "arg_product";

    private static final String ARG_QUANTITY = "arg_quantity";
    private static final String ARG_NOTE = "arg_note";

    AddProductViewModel viewModel;

    private ScreenBinding3 binding;
    private OnProductAddedListener listener;

    /**
     * needsCopying makes the dialog work on a copy built with ProductModel's copy constructor
     * instead of the caller's instance. quantity must be non-null because toString is called on
     * it.
     */
    public static AddProductDialog newInstance(ProductModel product, BigDecimal quantity,
                                               final String note, final boolean needsCopying) {
        // Copy the product if copying has been requested
        final ProductModel productToUse = needsCopying ? new ProductModel(product) : product;
        AddProductDialog dialog = new AddProductDialog();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PRODUCT, Parcels.wrap(productToUse));
        // BigDecimal.toString keeps the scale, so a quantity of 1.50 comes back from new
        // BigDecimal in onCreate as 1.50, not 1.5.
        args.putString(ARG_QUANTITY, quantity.toString());
        args.putString(ARG_NOTE, note);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection must happen here, before onCreate, because onCreate already calls the view
        // model.
        getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without both the product and quantity arguments the view model is never loaded.
        // getString with a default returns "" both when the note key is missing and when a null
        // note was stored.
        if (args != null && args.containsKey(ARG_PRODUCT) && args.containsKey(ARG_QUANTITY)) {
            final String note = args.getString(ARG_NOTE, "");
            viewModel.loadProduct(Parcels.unwrap(args.getParcelable(ARG_PRODUCT)),
                    new BigDecimal(args.getString(ARG_QUANTITY)), note);
        }
    }

    /**
     * Bound to the layout's cancel button. It writes "200" through ReceiptHelper.writeBuzzer and
     * closes without submitting.
     */
    private void onPreset200Click(View v) {
        ReceiptHelper.writeBuzzer("200");
        dismiss();
    }

    /**
     * Submits through the view model first, then writes "40" and closes. listener is still null
     * here if setListener was never called.
     */
    private void onApplyClick(View v) {
        viewModel.submit(listener);
        ReceiptHelper.writeBuzzer("40");
        dismiss();
    }

    /**
     * Used by the toolbar back arrow, and closes without any buzzer write.
     */
    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * Selecting all on tap means the next keystrokes replace the whole value instead of inserting
     * into it.
     */
    private void selectPercentText(View v) {
        binding.percentInput.selectAll();
    }

    private void selectAmountText(View v) {
        binding.amountInput.selectAll();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding is kept in a field because the select-all handlers read its inputs later.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_product, container, false);
        binding.setViewModel(viewModel);
        binding.cancelButton.setOnClickListener(this::onPreset200Click);
        binding.okButton.setOnClickListener(this::onApplyClick);
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_left_white_24dp);
        binding.toolbar.setNavigationOnClickListener(this::onCancelClick);
        binding.percentInput.setOnClickListener(this::selectPercentText);
        binding.amountInput.setOnClickListener(this::selectAmountText);

        return binding.getRoot();
    }

    /**
     * Set an {@link OnProductAddedListener} to handle custom product addition.
     *
     * @param listener listener to notify
     * @return self
     */
    public AddProductDialog setListener(OnProductAddedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Interface for providing callbacks for handling user added products.
     */
    public interface OnProductAddedListener {
        void onProductAdded(ProductModel product, BigDecimal quantity,
                  final String note);
    }
}
