/*
 * Backs a keypad dialog for entering a custom receipt item: a price typed digit by digit, a
 * quantity, an optional name, one product group and one VAT level. The constructor loads VAT
 * levels and product groups from the store manager, preselects one of each, and wires click
 * streams so that choosing an item clears the others. Keypad handlers rebuild the price text with
 * formatPrice and then parse it back into the BigDecimal price, keeping text and number in step.
 * saveSelection and restoreSelection snapshot and roll back the name and selection indices, and
 * confirmItem reads pending overrides or current selections and hands the result to a listener.
 */
package fi.synemex.solmioqs.viewmodels;

import android.content.Context;
import android.view.View;

import androidx.databinding.Observable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import app.dialog.AddCustomDialogFragment;
import app.receipt.PropertyObservables;
import app.receipt.ReceiptHelper;
import app.transaction.SolmioManager;

import fi.synemex.solmioqs.models.solmio.ProductGroup;
import fi.synemex.solmioqs.models.solmio.VatLevel;
import fi.solmiokassa.restaurant.R;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import rx.functions.Action1;

public class PriceEditViewModel extends BaseViewModel {

    /**
     * Text shown for the chosen group; setDisplayName ignores null, so it keeps its last non-null
     * value.
     */
    private String displayName;

    public final ObservableField<String> label = new ObservableField<>("");
    public final ObservableField<String> customName = new ObservableField<>("");

    /**
     * Numeric quantity and price; the matching text fields below hold what the keypad shows and
     * are parsed back into these.
     */
    public final ObservableField<BigDecimal> quantity = new ObservableField<>(BigDecimal.ZERO);
    public final ObservableField<BigDecimal> price = new ObservableField<>(BigDecimal.ZERO);

    public final ObservableField<String> quantityText = new ObservableField<>("0.000");
    public final ObservableField<String> priceText = new ObservableField<>("0.00");

    /**
     * Becomes true on any price change and is never set back to false in this class.
     */
    public final ObservableField<Boolean> isValid = new ObservableField<>(false);

    public final ObservableList<VatLevelViewModel> vatLevels = new ObservableArrayList<>();
    /**
     * Stays unset when no VAT levels load; otherwise it is true only with more than one level.
     */
    public final ObservableField<Boolean> hasMultipleVats = new ObservableField<>();

    private final Context context;

    public PriceEditViewModel(Context context, SolmioManager storeManager) {
        this.context = context;
        label.set(storeManager.getCurrencySymbol());

        // VAT levels load before the rate text is set, and product groups before getSelectedGroup
        // is read below; field initializers such as productGroups and selectedGroup have already
        // run here even though they are declared later.
        loadVatLevels(storeManager.getVatRates(), storeManager.getDefaultVatId());
        loadProductGroups(storeManager.getProductGroups());

        // Typed quantity text is parsed into quantity on every change, limited by
        // ReceiptHelper.HUNDRED_THOUSAND.
        quantityText.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                ReceiptHelper.parseLimitedDecimal(quantityText, quantity, ReceiptHelper.HUNDRED_THOUSAND);
            }
        });

        PropertyObservables.observeProperty(price).map(value -> true).subscribe((Action1<Boolean>) isValid::set);

        // Starts the quantity one above its initial zero through the same clamped setter the
        // increment button uses.
        ReceiptHelper.setClampedValue(quantity.get().add(BigDecimal.ONE), quantity, quantityText, null);

        // Shows the preselected group's name, which is the alphabetically first group when any
        // were loaded.
        if (getSelectedGroup() != null) {
            setDisplayName(getSelectedGroup().name);
        }
        setVatRateText(getVatRate().toString());
    }

    /**
     * Wraps each group, routes its clicks to selectProductGroup, sorts by name ignoring case and
     * selects the first; a null array leaves the list empty and selectedGroup null.
     */
    private void loadProductGroups(ProductGroup[] productGroups) {
        if (productGroups == null) return;

        for (ProductGroup productGroup: productGroups) {
            ProductGroupViewModel vm = new ProductGroupViewModel(productGroup);
            this.productGroups.add(vm);
            vm.clickSubject.subscribe((Action1<ProductGroupViewModel>) clicked -> selectProductGroup(clicked));
        }

        Collections.sort(this.productGroups, PriceEditViewModel::compareByName);

        if (this.productGroups.size() > 0) {
            selectedGroup = (ProductGroupViewModel) this.productGroups.get(0);
            selectedGroup.selected.set(true);
        }
    }

    /**
     * Sorts the given list in place by descending rate, then wraps each level and marks the one
     * whose id equals vatRateId. With a null vatRateId the first, highest-rate level is selected;
     * with an id that matches nothing, none is.
     */
    private void loadVatLevels(List<VatLevel> vatRates, Integer vatRateId) {
        if (vatRates == null) return;

        Collections.sort(vatRates, PriceEditViewModel::compareByRate);

        for (VatLevel vatRate: vatRates) {
            VatLevelViewModel vm = new VatLevelViewModel(vatRate);

            if (vatRateId != null && vm.getId() == vatRateId) {
                vm.selected.set(true);
            }

            vatLevels.add(vm);

            // A click clears every other level, so at most one stays selected.
            vm.clicks.subscribe((Action1<Boolean>) value -> uncheckOtherVatLevels(vm, value));
        }

        if (vatLevels.size() > 0) {
            if (vatRateId == null) {
                ((VatLevelViewModel) vatLevels.get(0)).selected.set(true);
            }
            hasMultipleVats.set(vatLevels.size() > 1);
        }
    }

    /**
     * Moves the selected flag from the current group to the clicked one; clicking the current
     * group does nothing. Relies on selectedGroup being set, which loadProductGroups does whenever
     * any group exists.
     */
    private void selectProductGroup(ProductGroupViewModel vm) {
        if (selectedGroup == vm) return;

        selectedGroup.selected.set(false);
        vm.selected.set(true);
        selectedGroup = vm;

        ReceiptHelper.writeBuzzer("40");
    }

    private static int compareByName(ProductGroupViewModel vm1, ProductGroupViewModel vm2) {
        return vm1.getName().compareToIgnoreCase(vm2.getName());
    }

    /**
     * Reversed operands give descending order, e.g. 24 before 14 before 10.
     */
    private static int compareByRate(VatLevel r1, VatLevel r2) { return r2.rate.compareTo(r1.rate); }

    /**
     * The click value is ignored; every level other than the clicked one is cleared, and the
     * buzzer sounds once per cleared level.
     */
    private void uncheckOtherVatLevels(VatLevelViewModel selectedItem, Boolean value) {
        for (VatLevelViewModel vm: vatLevels) {
            if (vm != selectedItem) {
                vm.selected.set(false);
                ReceiptHelper.writeBuzzer("40");
            }
        }
    }

    private ProductGroupViewModel selectedGroup = null;
    /**
     * Overrides set from outside; when non-null, confirmItem uses them instead of the current
     * selection.
     */
    private ProductGroupViewModel pendingGroup = null;
    private VatLevelViewModel pendingVatLevel = null;

    /**
     * Records the override and shows its name without changing any selected flags.
     */
    public void setPendingGroup(ProductGroupViewModel pendingGroup) {
        this.pendingGroup = pendingGroup;
        setDisplayName(pendingGroup.getName());
    }

    public void setPendingVatLevel(VatLevelViewModel pendingVatLevel) {
        this.pendingVatLevel = pendingVatLevel;
        setVatRateText(pendingVatLevel.getRate().toString());
    }

    /**
     * Each list item is bound to its layout through the same binding variable id.
     */
    public final ItemBinding vatItemBinding = ItemBinding.of(77, R.layout.vat_list_item);
    public final ItemBinding productGroupItemBinding = ItemBinding.of(77, R.layout.product_group_item);
    public final ObservableList<ProductGroupViewModel> productGroups = new ObservableArrayList<>();

    private String vatRateText;
    private String previousName;
    /**
     * Indices captured by saveSelection; they start at zero and keep their old value when nothing
     * is selected at save time.
     */
    private int groupIndex, vatIndex;

    /**
     * Snapshots the custom name (null becomes empty) and the index of the first selected group and
     * VAT level, so restoreSelection can roll back edits.
     */
    public void saveSelection() {
        if (customName.get() != null) {
            previousName = customName.get();
        } else {
            previousName = "";
        }

        if (!productGroups.isEmpty()) {
            for (ProductGroupViewModel vm : productGroups) {
                if (vm != null && vm.selected != null && vm.selected.get()) {
                    groupIndex = productGroups.indexOf(vm);
                    break;
                }
            }
        }
        for (VatLevelViewModel vm : vatLevels) {
            if (vm != null && vm.selected.get()) {
                vatIndex = vatLevels.indexOf(vm);
                break;
            }
        }
    }

    /**
     * Puts back the saved name and moves the group and VAT flags to the saved indices, clearing
     * the first currently selected VAT level first so only one stays set.
     */
    public void restoreSelection() {
        customName.set(previousName);

        selectedGroup.selected.set(false);
        if (productGroups.size() > 0) {
            selectedGroup = (ProductGroupViewModel) productGroups.get(groupIndex);
            selectedGroup.selected.set(true);
        }

        if (vatLevels.size() > 0) {
            for (VatLevelViewModel vm : vatLevels) {
                if (vm != null && vm.selected.get()) {
                    vm.selected.set(false);
                    break;
                }
            }
            ((VatLevelViewModel) vatLevels.get(vatIndex)).selected.set(true);
        }
    }

    /**
     * Steps by one through the clamped setter, which keeps quantity and its text in step.
     */
    public void onIncrementQuantity(View view) {
        ReceiptHelper.setClampedValue(quantity.get().add(BigDecimal.ONE), quantity, quantityText, null);
        ReceiptHelper.writeBuzzer("40");
    }

    public void onDecrementQuantity(View view) {
        ReceiptHelper.setClampedValue(quantity.get().subtract(BigDecimal.ONE), quantity, quantityText, null);
        ReceiptHelper.writeBuzzer("40");
    }

    /**
     * Sets quantity to exactly one and refreshes its text without clamping.
     */
    public void onResetQuantity(View view) {
        quantity.set(BigDecimal.ONE);
        ReceiptHelper.formatToField(quantity, quantityText);
        ReceiptHelper.writeBuzzer("40");
    }

    public void onClearPrice(View view) {
        price.set(BigDecimal.ZERO);
        ReceiptHelper.formatToField(price, priceText);
        ReceiptHelper.writeBuzzer("40");
    }

    /**
     * Each keypad key rebuilds the text via formatPrice, parses it into price with a 100000 limit,
     * then sounds the buzzer.
     */
    public void onBackspaceClick(View view) {
        priceText.set(formatPrice(priceText.get(), null));
        ReceiptHelper.parseLimitedDecimal(priceText, price, BigDecimal.valueOf(100000));
        ReceiptHelper.writeBuzzer("40");
    }

    /**
     * Appends two digits, or only one when six digits are already present.
     */
    public void onDoubleZeroClick(View view) {
        priceText.set(formatPrice(priceText.get(), "00"));
        ReceiptHelper.parseLimitedDecimal(priceText, price, BigDecimal.valueOf(100000));
        ReceiptHelper.writeBuzzer("40");
    }

    public void onZeroClick(View view) {
        priceText.set(formatPrice(priceText.get(), "0"));
        ReceiptHelper.parseLimitedDecimal(priceText, price, BigDecimal.valueOf(100000));
        ReceiptHelper.writeBuzzer("40");
    }

    public void onOneClick(View view) {
        priceText.set(formatPrice(priceText.get(), "1"));
        ReceiptHelper.parseLimitedDecimal(priceText, price, BigDecimal.valueOf(100000));
        ReceiptHelper.writeBuzzer("40");
    }

    public void onTwoClick(View view) {
        priceText.set(formatPrice(priceText.get(), "2"));
        ReceiptHelper.parseLimitedDecimal(priceText, price, BigDecimal.valueOf(100000));
        ReceiptHelper.writeBuzzer("40");
    }

    public void onThreeClick(View view) {
        priceText.set(formatPrice(priceText.get(), "3"));
        ReceiptHelper.parseLimitedDecimal(priceText, price, BigDecimal.valueOf(100000));
        ReceiptHelper.writeBuzzer("40");
    }

    public void onFourClick(View view) {
        priceText.set(formatPrice(priceText.get(), "4"));
        ReceiptHelper.parseLimitedDecimal(priceText, price, BigDecimal.valueOf(100000));
        ReceiptHelper.writeBuzzer("40");
    }

    public void onFiveClick(View view) {
        priceText.set(formatPrice(priceText.get(), "5"));
        ReceiptHelper.parseLimitedDecimal(priceText, price, BigDecimal.valueOf(100000));
        ReceiptHelper.writeBuzzer("40");
    }

    public void onSixClick(View view) {
        priceText.set(formatPrice(priceText.get(), "6"));
        ReceiptHelper.parseLimitedDecimal(priceText, price, BigDecimal.valueOf(100000));
        ReceiptHelper.writeBuzzer("40");
    }

    public void onSevenClick(View view) {
        priceText.set(formatPrice(priceText.get(), "7"));
        ReceiptHelper.parseLimitedDecimal(priceText, price, BigDecimal.valueOf(100000));
        ReceiptHelper.writeBuzzer("40");
    }

    public void onEightClick(View view) {
        priceText.set(formatPrice(priceText.get(), "8"));
        ReceiptHelper.parseLimitedDecimal(priceText, price, BigDecimal.valueOf(100000));
        ReceiptHelper.writeBuzzer("40");
    }

    public void onNineClick(View view) {
        priceText.set(formatPrice(priceText.get(), "9"));
        ReceiptHelper.parseLimitedDecimal(priceText, price, BigDecimal.valueOf(100000));
        ReceiptHelper.writeBuzzer("40");
    }

    /**
     * Toggles a leading minus on the shown text, e.g. 12.50 becomes -12.50 and back, then reparses
     * it into price; formatPrice strips and reapplies the sign on later keys.
     */
    public void onNegateClick(View view) {
        String current = priceText.get();
        String newPrice;
        if (current.charAt(0) == '-') {
            newPrice = current.substring(1, current.length());
        } else {
            newPrice = "-" + current;
        }
        priceText.set(newPrice);
        priceText.notifyChange();
        ReceiptHelper.parseLimitedDecimal(priceText, price, BigDecimal.valueOf(100000));
    }

    /**
     * Does nothing without a listener. A pending group, if set, wins over the selected one, and
     * the same holds for the VAT level.
     */
    public void confirmItem(AddCustomDialogFragment.CustomItemListener listener) {
        if (listener == null) return;

        ProductGroup group = null;
        if (pendingGroup == null) {
            for (ProductGroupViewModel vm: productGroups) {
                if (vm != null && vm.selected != null && vm.selected.get()) {
                    group = vm.getProductGroup();
                    break;
                }
            }
        } else {
            group = pendingGroup.getProductGroup();
        }

        // An empty name falls back to the group's name, or to the add_custom_name_hint string when
        // no group is found.
        String customName = String.valueOf(this.customName.get()).isEmpty() ?
                group != null ? group.name : context.getString(R.string.add_custom_name_hint) : String.valueOf(this.customName.get());

        // Defaults passed on when no VAT level is pending or selected: id -1 and a zero rate.
        int vatId = -1;
        BigDecimal vatRate = BigDecimal.ZERO;
        if (pendingVatLevel == null) {
            for (VatLevelViewModel vm : vatLevels) {
                if (vm.selected.get()) {
                    vatId = vm.getId();
                    vatRate = vm.getRate();
                    break;
                }
            }
        } else {
            vatId = pendingVatLevel.getId();
            vatRate = pendingVatLevel.getRate();
        }

        // The group id is passed as null when no group was found.
        listener.onCustomItemAdded(customName, quantity.get(), price.get(), vatId, vatRate, group != null ? group.id : null);
    }

    /**
     * Applies a keypad input to a price string with two decimals and space-grouped thousands;
     * a null addition removes the last digit.
     */
    public String formatPrice(String currentValue, String addition) {
        // Reduces the text to bare digits: the decimal point and group spaces go, a minus is noted
        // and removed, and leading zeros are dropped. For 0.00 this leaves an empty string.
        currentValue = currentValue.trim();
        currentValue = currentValue.replace(".", "");
        currentValue = currentValue.replace(" ", "");

        boolean isNegative = false;
        if (currentValue.charAt(0) == '-') {
            currentValue = currentValue.replace("-", "");
            isNegative = true;
        }

        if (currentValue.length() > 0) {
            // Ends as the index of the last leading zero, so the substring starts after it, e.g.
            // 0012 becomes 12.
            int numberOfZeroes = -1;
            for (int i = 0; i < currentValue.length(); i++) {
                if (currentValue.charAt(i) != '0') break;
                else numberOfZeroes = i;
            }

            if (numberOfZeroes >= 0) {
                currentValue = currentValue.substring(numberOfZeroes + 1, currentValue.length());
            }
        }

        if (currentValue.length() > 0) {
            if (addition != null) {
                // Appending stops once seven digits are present; at six, a double zero adds only
                // one digit, e.g. 1234.56 plus 00 gives 1234560, shown as 12 345.60.
                if (currentValue.length() < 7) {
                    if (currentValue.length() == 6 && addition.length() == 2) {
                        currentValue += "0";
                    } else {
                        currentValue += addition;
                    }
                }
            } else {
                // Removing the only digit leaves 0, which formats as 0.00.
                if (currentValue.length() > 1) {
                    currentValue = currentValue.substring(0, currentValue.length() - 1);
                } else {
                    currentValue = "0";
                }
            }

            // The last two digits become the decimals, and the rest is rebuilt from the right with
            // a space before every third digit, e.g. 123.45 plus 6 gives 123456, split into 1234
            // and 56, shown as 1 234.56.
            if (currentValue.length() > 2) {
                String decimal = currentValue.substring(currentValue.length() - 2, currentValue.length());
                currentValue = currentValue.substring(0, currentValue.length() - 2);
                int count = 0;
                String decimal_separator = "";

                for (int i = currentValue.length() - 1; i >= 0; i--) {
                    count++;
                    decimal_separator = currentValue.charAt(i) + decimal_separator;
                    if (count == 3 || count == 6 || count == 9 || count == 12) {
                        decimal_separator = " " + decimal_separator;
                    }
                }

                // Trimming drops the space put in front when the whole part has a multiple of
                // three digits, e.g. 123.
                decimal_separator = decimal_separator.trim();
                if (decimal_separator.length() > 0) {
                    currentValue = decimal_separator.trim() + "." + decimal;
                } else {
                    currentValue = "0." + decimal;
                }
            } else {
                // One or two digits are all decimals, e.g. 7 becomes 0.07.
                if (currentValue.length() == 2) {
                    currentValue = "0." + currentValue;
                } else {
                    currentValue = "0.0" + currentValue;
                }
            }
        } else {
            // The digits are empty here after zero stripping, e.g. 0.00 plus 5 gives 0.05; with no
            // addition the result is 0.00.
            if (addition != null && addition.length() > 0) {
                if (addition.length() == 2) {
                    currentValue = "0." + addition;
                }
                if (addition.length() == 1) {
                    currentValue = "0.0" + addition;
                }
            } else {
                currentValue = "0.00";
            }
        }
        // Reapplies the sign removed at the start.
        if (isNegative) {
            currentValue = "-" + currentValue;
        }
        return currentValue;
    }

    /**
     * Returns the group of the first selected item, or null when none is selected; pendingGroup is
     * not consulted.
     */
    public ProductGroup getSelectedGroup() {
        if (!productGroups.isEmpty()) {
            for (ProductGroupViewModel vm : productGroups) {
                if (vm != null && vm.selected != null && vm.selected.get()) {
                    return vm.getProductGroup();
                }
            }
        }
        return null;
    }

    public String getDisplayName() {
        return displayName;
    }

    public VatLevelViewModel getSelectedVatLevel() {
        for (VatLevelViewModel vm: vatLevels) {
            if (vm.selected.get()) {
                return vm;
            }
        }
        return null;
    }

    /**
     * Rate of the selected VAT level, or zero when none is selected.
     */
    public BigDecimal getVatRate() {
        VatLevelViewModel vm = getSelectedVatLevel();
        if (vm != null) {
            return vm.getRate();
        }
        return BigDecimal.ZERO;
    }

    public String getVatRateText() {
        return vatRateText;
    }

    /**
     * Null is ignored so the previous name stays; otherwise bound views are notified by property
     * id.
     */
    public void setDisplayName(String diplayName) {
        if (diplayName != null) {
            this.displayName = diplayName;
            notifyPropertyChanged(56);
        }
    }

    /**
     * Stores the text and notifies bound views by property id.
     */
    public void setVatRateText(String vatRateText) {
        this.vatRateText = vatRateText;
        notifyPropertyChanged(57);
    }
}
