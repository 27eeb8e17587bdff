package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.FormLayoutBinding;
import app.receipt.ReceiptHelper;

import fi.synemex.solmioqs.viewmodels.DiscountViewModel;
import fi.solmiokassa.restaurant.R;

import java.math.BigDecimal;

/**
 * Form dialog for entering a percentage or amount discount. The result goes to the listener passed
 * to setListener.
 */
public class AddDiscountDialog extends BaseDialogFragment {

    /**
     * Filled in by injection in onAttach. onCreateView binds it to the layout, so it must already
     * be set by then.
     */
    DiscountViewModel viewModel;

    private FormLayoutBinding binding;
    private OnDiscountSelectedListener listener;

    public static AddDiscountDialog newInstance() {
        AddDiscountDialog dialog = new AddDiscountDialog();

        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void onPreset200Click(View v) {
        ReceiptHelper.writeBuzzer("200");
        dismiss();
    }

    private void onApplyClick(View v) {
        // listener is null unless setListener was called, and it is passed to the view model
        // unchanged.
        viewModel.applyDiscount(listener);
        ReceiptHelper.writeBuzzer("40");
        // The dialog closes whatever applyDiscount did with the entered values.
        dismiss();
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * Selecting all on tap means a new value replaces the old one instead of being appended to it.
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
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_discount, container, false);
        binding.setViewModel(viewModel);
        // The cancel button writes "200" to the buzzer before closing. Only the toolbar arrow
        // closes without a buzzer write.
        binding.cancelButton.setOnClickListener(this::onPreset200Click);
        binding.okButton.setOnClickListener(this::onApplyClick);
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_left_white_24dp);
        binding.toolbar.setNavigationOnClickListener(this::onCancelClick);
        binding.percentInput.setOnClickListener(this::selectPercentText);
        binding.amountInput.setOnClickListener(this::selectAmountText);

        return binding.getRoot();
    }

    /**
     * Set an {@link OnDiscountSelectedListener} to handle the user's
     * discount selection.
     *
     * @param listener listener to notify
     * @return self
     */
    public AddDiscountDialog setListener(OnDiscountSelectedListener listener) {
        // Returns this so the call can be chained after newInstance().
        this.listener = listener;
        return this;
    }

    /**
     * Interface for providing callbacks for handling user selected discounts.
     */
    public interface OnDiscountSelectedListener {
        /**
         * Callback for handling a user selected percentage discount.
         *
         * @param name    name of discount
         * @param percent percentage discount
         */
        void onPercentDiscount(String name, BigDecimal percent);

        /**
         * Callback for handling a user selected amount discount.
         *
         * @param name   name of discount
         * @param amount amount discount should be deducted
         */
        void onAmountDiscount(String name, BigDecimal amount);
    }
}
