/*
 * Companion.newInstance packs the receipt line, wrapped with Parceler, and its index into the
 * fragment arguments. onCreate injects, builds the EditProductViewModel through viewModelFactory
 * and binds the unwrapped line to it on first creation only. onCreateView inflates the data-bound
 * layout with the view model as a variable and wires the two buttons, both of which dismiss the
 * dialog.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import org.parceler.Parcels;

import fi.solmiokassa.restaurant.R;
import fi.synemex.solmioqs.models.receipt.ReceiptItem;
import fi.synemex.solmioqs.viewmodels.EditProductViewModel;
import fi.synemex.solmioqs.viewmodels.ViewModelFactory;

/**
 * Edits one receipt line: quantity, discount percentage and note. Accept sends the edited line
 * back through EditProductViewModel.save; cancel leaves the line as it was.
 */
public class ReceiptItemDialog extends BaseDialogFragment {

    public static final Companion Companion = new Companion();

    private static final String ARG_ITEM = "arg_receipt_item";
    private static final String ARG_INDEX = "arg_receipt_item_index";

    public ViewModelFactory viewModelFactory;

    private EditProductViewModel viewModel;
    private ViewDataBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first: the next line reads viewModelFactory.
        getComponent().inject(this);
        // The view model is scoped to this fragment, so it survives a configuration change and
        // keeps the edits made so far.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(EditProductViewModel.class);
        Bundle arguments = getArguments();
        // Binding only when savedInstanceState is null keeps a recreated dialog from overwriting
        // the retained view model's edits with the original line.
        if (arguments != null && savedInstanceState == null) {
            ReceiptItem item = Parcels.unwrap(arguments.getParcelable(ARG_ITEM));
            // -1 is only a fallback, since newInstance always stores an index.
            viewModel.bindItem(item, arguments.getInt(ARG_INDEX, -1));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_product, container, false);
        // Lets LiveData used by the layout update the views while this fragment is alive.
        binding.setLifecycleOwner(this);
        binding.setVariable(77, viewModel);
        View root = binding.getRoot();
        root.findViewById(R.id.edit_product_cancel).setOnClickListener(v -> dismiss());
        root.findViewById(R.id.edit_product_accept).setOnClickListener(v -> {
            viewModel.save();
            dismiss();
        });
        return root;
    }

    public static final class Companion {
        private Companion() {
        }

        public ReceiptItemDialog newInstance(ReceiptItem item, int index) {
            Bundle args = new Bundle();
            // Parcels.wrap needs a Parceler-generated wrapper for ReceiptItem; onCreate reverses
            // it with Parcels.unwrap.
            args.putParcelable(ARG_ITEM, Parcels.wrap(item));
            args.putInt(ARG_INDEX, index);
            ReceiptItemDialog dialog = new ReceiptItemDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
