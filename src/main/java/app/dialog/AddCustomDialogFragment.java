/*
 * Shows a dialog for adding a custom item, switching between an actions panel and a details panel
 * inside one ConstraintLayout. The fragment does not create its PriceEditViewModel; onCreateView
 * binds whatever the viewModel field holds, so that field must be set before then
 * (AddCustomViewModelBinder can assign it). In portrait, onCreateView wires the name field and the
 * tax and category spinners, whose choices are staged on the view model and read back on confirm.
 * In landscape, the confirm button opens the details panel instead. Confirming calls the view
 * model's confirmItem with the listener stored by setListener.
 */
package app.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;

import adapters.VatLevelAdapter;
import adapters.VatLevelNameAdapter;

import app.databinding.ProductEditBinding;
import app.receipt.ReceiptHelper;

import fi.synemex.solmioqs.viewmodels.PriceEditViewModel;
import fi.synemex.solmioqs.viewmodels.ProductGroupViewModel;
import fi.synemex.solmioqs.viewmodels.VatLevelViewModel;
import fi.solmiokassa.restaurant.R;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * This dialog fragment allows the user to add a custom item by entering an amount and choosing
 * its options.
 */
public class AddCustomDialogFragment extends ResponsiveDialogFragment {

  /**
   * Package-private so AddCustomViewModelBinder, in the same package, can assign it.
   */
  PriceEditViewModel viewModel;
  private CustomItemListener listener;
  private ProductEditBinding binding;
  private VatLevelAdapter firstSpinnerAdapter;
  private VatLevelNameAdapter secondSpinnerAdapter;
  /**
   * Last choices made in the tax and category spinners; onConfirmClicked reads them in portrait.
   */
  private VatLevelViewModel firstSpinnerSelection;
  private ProductGroupViewModel secondSpinnerSelection;

  /**
   * Runs from the spacer view. If the details panel is showing, it switches back to the actions
   * panel, restores the view model's saved selection and re-anchors the product image to
   * guidelineMiddle. It also disables the add button when the price is zero. If the actions panel
   * is already showing, the click closes the dialog.
   */
  @SuppressWarnings("ConstantConditions")
  private void onAddCustomClicked(View view) {
    if (binding.actionsGroup.getVisibility() == View.GONE) {
      binding.actionsGroup.setVisibility(View.VISIBLE);
      binding.detailsGroup.setVisibility(View.GONE);
      viewModel.restoreSelection();
      binding.toolbar.setTitle(R.string.add_custom_title);
      // Cloning the current constraints and changing one connection keeps every other constraint
      // as it is; applyTo then puts this set on the container.
      ConstraintSet transition = new ConstraintSet();
      transition.clone(binding.container);
      // guidelineMiddle may be absent from some layout variants, in which case the image keeps its
      // current anchor.
      if (binding.guidelineMiddle != null) {
        transition.connect(binding.productImage.getId(), ConstraintSet.START, binding.guidelineMiddle.getId(), ConstraintSet.START, 0);
      }
      transition.applyTo(binding.container);
      // Uses compareTo, which ignores scale, so any zero price such as 0 or 0.00 disables the
      // button.
      if (((BigDecimal) viewModel.price.get()).compareTo(BigDecimal.ZERO) == 0) {
        // This method never re-enables the button; onCancelCustomClicked does.
        binding.confirmAddButton.setEnabled(false);
      }
      ReceiptHelper.writeBuzzer("200");
    } else {
      ReceiptHelper.writeBuzzer("200");
      dismiss();
    }
  }

  /**
   * A zero quantity makes the click do nothing and leaves the dialog open. In portrait it copies
   * the spinner choices into the view model, confirms and closes. In landscape, a click while the
   * details panel is open only returns to the actions panel, taking names from the view model's
   * own selection. A later click with the actions panel visible confirms and closes.
   */
  @SuppressWarnings({"ConstantConditions", "deprecation"})
  private void onConfirmClicked(View view) {
    if (((BigDecimal) viewModel.quantity.get()).compareTo(BigDecimal.ZERO) == 0) return;
    if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
      // The display name is taken from the category spinner only when product groups exist;
      // otherwise setDisplayName is not called.
      if (!viewModel.productGroups.isEmpty()) {
        // The two selection fields are set only by the spinner listeners in setupSpinners, so this
        // branch relies on those listeners having fired.
        viewModel.setDisplayName(secondSpinnerSelection.getName());
      }
      viewModel.setVatRateText(firstSpinnerSelection.getName());
      viewModel.confirmItem(listener);
      ReceiptHelper.writeBuzzer("40");
      AddCustomDialogFragment.this.dismiss();
    } else if (binding.actionsGroup.getVisibility() == View.GONE) {
      binding.actionsGroup.setVisibility(View.VISIBLE);
      binding.detailsGroup.setVisibility(View.GONE);
      if (!viewModel.productGroups.isEmpty()) {
        viewModel.setDisplayName(viewModel.getSelectedGroup().name);
      }
      viewModel.setVatRateText(viewModel.getVatRate().toString());
      // Ids 56 and 57 are passed as they stand, so bound views refresh those properties after the
      // text setters above.
      viewModel.notifyPropertyChanged(56);
      viewModel.notifyPropertyChanged(57);
      ConstraintSet transitionSetPortrait = new ConstraintSet();
      transitionSetPortrait.clone(binding.container);
      transitionSetPortrait
          .connect(binding.productImage.getId(), ConstraintSet.START, binding.guidelineMiddle.getId(), ConstraintSet.START, 0);
      transitionSetPortrait.applyTo(binding.container);
      ReceiptHelper.writeBuzzer("200");
    } else {
      viewModel.confirmItem(listener);
      ReceiptHelper.writeBuzzer("40");
      AddCustomDialogFragment.this.dismiss();
    }
  }

  private void onCloseClicked(View view) {
    dismiss();
  }

  private void onSelectAllClicked(View view) {
    binding.discountField.selectAll();
  }

  /**
   * Opens the details panel: it hides the actions, sets the change title and anchors the image to
   * guideline1. It saves the view model's selection so that onAddCustomClicked can restore it when
   * the user goes back. It also re-enables the add button that a zero price may have disabled.
   */
  private void onCancelCustomClicked(View view) {
    binding.actionsGroup.setVisibility(View.GONE);
    binding.detailsGroup.setVisibility(View.VISIBLE);
    binding.toolbar.setTitle(R.string.add_custom_title_change);
    ConstraintSet transitionSetLandscape = new ConstraintSet();
    transitionSetLandscape.clone(binding.container);
    transitionSetLandscape
        .connect(binding.productImage.getId(), ConstraintSet.START, binding.guideline1.getId(), ConstraintSet.START, 0);
    transitionSetLandscape.applyTo(binding.container);
    viewModel.saveSelection();
    binding.confirmAddButton.setEnabled(true);
    ReceiptHelper.writeBuzzer("200");
  }

  /**
   * Creates a new instance of this dialog fragment.
   *
   * @return the instance of this dialog fragment
   */
  public static AddCustomDialogFragment newInstance() {
    return new AddCustomDialogFragment();
  }

  private void bindLandscapeListeners() {
    binding.confirmButton.setOnClickListener(this::onCancelCustomClicked);
  }

  /**
   * Attach the listeners to the spinners in the view.
   */
  private void setupSpinners() {
    // codeField may be missing from the layout; when it is present, each edit is copied into
    // viewModel.customName.
    if (binding.codeField != null) {
      binding.codeField.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
          viewModel.customName.set(s.toString());
        }
      });
    }


    // The adapter gets a copy of vatLevels, while the listener indexes viewModel.vatLevels
    // directly, so positions match only while that list is unchanged.
    firstSpinnerAdapter = new VatLevelAdapter(requireContext(), new ArrayList<>(viewModel.vatLevels));

    if (binding.taxSpinner != null) {
      binding.taxSpinner.setAdapter(firstSpinnerAdapter);
      // Preselects the first VAT level whose selected flag is TRUE, skipping null entries. indexOf
      // returns the first equal element. If none is flagged, the spinner keeps its default
      // position.
      for (VatLevelViewModel vatTypeViewModel : (Iterable<VatLevelViewModel>) viewModel.vatLevels) {
        if (vatTypeViewModel != null && Boolean.TRUE.equals(vatTypeViewModel.selected.get())) {
          binding.taxSpinner.setSelection(viewModel.vatLevels.indexOf(vatTypeViewModel));
          break;
        }
      }
      binding.taxSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
          firstSpinnerSelection = (VatLevelViewModel) viewModel.vatLevels.get(position);
          // The choice is staged on the view model right away only in portrait;
          // firstSpinnerSelection is updated in every orientation.
          if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            viewModel.setPendingVatLevel(firstSpinnerSelection);
          }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
      });
    }


    // The same snapshot rule applies here, and no initial category is selected.
    secondSpinnerAdapter = new VatLevelNameAdapter(requireContext(), new ArrayList<>(viewModel.productGroups));

    if (binding.categorySpinner != null) {
      binding.categorySpinner.setAdapter(secondSpinnerAdapter);
      binding.categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
          secondSpinnerSelection = (ProductGroupViewModel) viewModel.productGroups.get(position);
          if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            viewModel.setPendingGroup(secondSpinnerSelection);
          }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
      });
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.getComponent().inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_custom, container, false);
    binding.setViewModel(viewModel);
    // Landscape adds the details-panel toggle, and portrait sets up the text field and spinners;
    // the handlers below apply in both.
    if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      bindLandscapeListeners();
    } else {
      setupSpinners();
    }
    binding.spacer
        .setOnClickListener(this::onAddCustomClicked);
    binding.confirmAddButton
        .setOnClickListener(this::onConfirmClicked);
    binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_left_white_24dp);
    binding.toolbar
        .setNavigationOnClickListener(this::onCloseClicked);
    binding.discountField
        .setOnClickListener(this::onSelectAllClicked);

    return binding.getRoot();
  }

  /**
   * Sets the listener that is notified when this dialog is confirmed.
   *
   * @param listener the listener to set
   * @return the instance of this dialog fragment
   */
  public AddCustomDialogFragment setListener(CustomItemListener listener) {
    // Returns this so that newInstance().setListener(...) can be chained.
    this.listener = listener;
    return this;
  }

  /**
   * Listener interface that notifies registers about the product to add.
   */
  public interface CustomItemListener {

    /**
     * Called when a product has been added.
     *
     * @param name the product name
     * @param quantity the quantity of the product added
     * @param price the price of the product
     * @param tax the tax applied to the product
     * @param discount the discount applied to the product
     * @param itemGroupId the item group id
     */
    void onCustomItemAdded(
        String name,
        BigDecimal price,
        BigDecimal quantity,
        int tax,
        BigDecimal discount,
        Long itemGroupId
    );
  }
} // end AddCustomDialogFragment
