/*
 * Resolves Android data binding requests for this module's layouts. getDataBinder turns a layout
 * resource id into a local index from 1 to 95 through layoutIds, then picks one of two factory
 * methods by blocks of 50 indices. The chosen factory uses the root view's tag to pick and
 * construct the ViewDataBinding subclass. getLayoutId and convertBrIdToString read two nested
 * holder tables, one from root tag to layout id and one from variable id to name. Unknown ids or
 * tags give null or 0, while a known layout whose tag is missing or unexpected throws.
 * collectDependencies lists the library mappers the runtime consults as well.
 */
package fi.synemex.solmioqs;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fi.solmiokassa.restaurant.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding.AboutDrawerBindingImpl;
import app.databinding.AddDeviceBinding;
import app.databinding.AddDeviceStepBinding;
import app.databinding.AddDeviceStepFourBinding;
import app.databinding.AddDeviceStepOneBinding;
import app.databinding.AddDeviceStepTwoBinding;
import app.databinding.AddProductBarBinding;
import app.databinding.AddProductBinding;
import app.databinding.AddProductBinding2;
import app.databinding.AddProductBinding3;
import app.databinding.AddProductBinding4;
import app.databinding.AmountBinding;
import app.databinding.CashPaymentBinding;
import app.databinding.ClearCacheDialogBinding;
import app.databinding.CreatePosDeviceBinding;
import app.databinding.CustomReceiptBinding;
import app.databinding.CustomReceiptBinding2;
import app.databinding.CustomRowBinding;
import app.databinding.CustomerDisplayBinding;
import app.databinding.CustomerDisplayBinding2;
import app.databinding.CustomerDisplayBinding3;
import app.databinding.CustomerDisplayBinding4;
import app.databinding.DeviceInfoBindingImpl;
import app.databinding.DialogCardPaymentBinding;
import app.databinding.DialogChangeBinding;
import app.databinding.DialogHistoryBinding;
import app.databinding.EditItemBinding;
import app.databinding.EditProductBinding;
import app.databinding.EndInventoryDialogBinding;
import app.databinding.HistoryBinding;
import app.databinding.HistoryBindingImpl;
import app.databinding.HistoryItemBinding;
import app.databinding.HistoryItemBinding3;
import app.databinding.HistoryItemBinding4;
import app.databinding.HistoryItemViewBinding;
import app.databinding.HistoryScreenBinding;
import app.databinding.ItemPaymentBinding;
import app.databinding.KeypadBinding2;
import app.databinding.KeypadBinding3;
import app.databinding.LabelTextBinding;
import app.databinding.LeftDrawerBindingImpl;
import app.databinding.LinkPosBinding;
import app.databinding.LinkPosFragmentBindingImpl;
import app.databinding.ListItemBinding;
import app.databinding.LocalItemBinding;
import app.databinding.LoginBinding;
import app.databinding.MainActivityBinding2;
import app.databinding.MainActivityBinding3;
import app.databinding.MainActivityBinding4;
import app.databinding.MainActivityBindingImpl;
import app.databinding.MainLayoutBinding;
import app.databinding.MainLeftDrawerBinding;
import app.databinding.MatrixItemBindingImpl;
import app.databinding.MessagesBinding;
import app.databinding.MobilePayDialogBinding;
import app.databinding.MultiPaymentBinding2;
import app.databinding.MultiPaymentItemBinding2;
import app.databinding.MultiPaymentItemBinding5;
import app.databinding.MultiPaymentItemBinding7;
import app.databinding.MultiPaymentItemBindingImpl;
import app.databinding.MultiPaymentItemBindingImpl2;
import app.databinding.OpenPriceBinding;
import app.databinding.OrderEditorBinding;
import app.databinding.PaymentItemBinding;
import app.databinding.PaymentOptionItemBindingImpl;
import app.databinding.PercentageButtonsBinding;
import app.databinding.PosDeviceInfoBinding;
import app.databinding.PowerDrawerBinding;
import app.databinding.ProductDetailBinding;
import app.databinding.ProductDetailBinding2;
import app.databinding.ProductGridBinding;
import app.databinding.ProductGridBindingImpl;
import app.databinding.ProductGridItemBindingImpl;
import app.databinding.ProductGridPageBinding;
import app.databinding.ProductMatrixBinding;
import app.databinding.ProductMatrixBindingImpl;
import app.databinding.QuantityPickerBinding;
import app.databinding.ReceiptBinding;
import app.databinding.ReceiptBinding2;
import app.databinding.ReceiptComposeBinding;
import app.databinding.ReceiptFooterBinding;
import app.databinding.ReceiptFooterBinding2;
import app.databinding.ReceiptItemBinding2;
import app.databinding.ReceiptItemBinding4;
import app.databinding.ReceiptRowBinding;
import app.databinding.ReceiptRowBinding2;
import app.databinding.ReceiptRowBinding3;
import app.databinding.ReceiptRowBinding4;
import app.databinding.ReceiptTotalBinding;
import app.databinding.RefundDialogBinding;
import app.databinding.RefundItemBinding;
import app.databinding.ReportLayoutBinding;
import app.databinding.SettingsActivityBinding;
import app.databinding.SummaryBinding;
import app.databinding.TerminalStatusBindingImpl;
import app.databinding.TextPairBinding;
import app.databinding.TitleBinding;
import app.databinding.ToggleBinding;
import app.databinding.TransactionHistoryBinding;
import app.databinding.TransactionItemBinding;
import app.databinding.TransactionItemBinding2;
import app.databinding.UnverifiedItemBinding;
import app.databinding.VisibilityBindingImpl;
import app.databinding.VoucherDialogBinding;

/**
 * Extends the androidx DataBinderMapper base, whose methods the data binding runtime calls. A
 * lookup here answers 0 or null for a layout it does not know, which lets the runtime try its
 * other mappers. Three tables must stay in step: layoutIds gives a layout its local index, the
 * factory switch cases use that same number, and LayoutIdLookup maps the layout's root tags back
 * to its resource id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to the local indices used by the binding factories below
    private static final SparseIntArray layoutIds = new SparseIntArray(95);

    static {
        // Local indices run from 1 to 95 with no gaps, one per layout, in alphabetical order of
        // layout name. Index 0 is never assigned because SparseIntArray.get returns 0 for a
        // missing key, and getDataBinder treats that 0 as a layout outside this module. A new
        // layout needs a fresh index here, a case with the same number in one of the factories,
        // and its tag in LayoutIdLookup; without the case, getDataBinder returns null for it.
        layoutIds.put(R.layout.activity_login, 1);
        // activity_main is one of ten layouts in this table with a second resource-folder variant;
        // both variants share this one index, and case 2 of the first factory tells them apart by
        // tag.
        layoutIds.put(R.layout.activity_main, 2);
        layoutIds.put(R.layout.activity_main_new_grid, 3);
        layoutIds.put(R.layout.activity_main_original, 4);
        layoutIds.put(R.layout.activity_refund, 5);
        layoutIds.put(R.layout.activity_settings, 6);
        layoutIds.put(R.layout.custom_receipt, 7);
        layoutIds.put(R.layout.customer_display, 8);
        layoutIds.put(R.layout.customer_display_footer, 9);
        layoutIds.put(R.layout.customer_display_header, 10);
        layoutIds.put(R.layout.customer_display_idle, 11);
        layoutIds.put(R.layout.customer_display_line_item, 12);
        layoutIds.put(R.layout.customer_display_money_back, 13);
        layoutIds.put(R.layout.customer_display_qr_code, 14);
        layoutIds.put(R.layout.customer_layout_product_list, 15);
        layoutIds.put(R.layout.fragment_add_custom, 16);
        layoutIds.put(R.layout.fragment_add_device_start, 17);
        layoutIds.put(R.layout.fragment_add_device_step_four, 18);
        layoutIds.put(R.layout.fragment_add_device_step_one, 19);
        layoutIds.put(R.layout.fragment_add_device_step_three, 20);
        layoutIds.put(R.layout.fragment_add_device_step_two, 21);
        layoutIds.put(R.layout.fragment_add_discount, 22);
        layoutIds.put(R.layout.fragment_add_product, 23);
        layoutIds.put(R.layout.fragment_add_product_original, 24);
        layoutIds.put(R.layout.fragment_add_productv2, 25);
        layoutIds.put(R.layout.fragment_card_payment_dialog, 26);
        layoutIds.put(R.layout.fragment_card_payment_dialog_status_item, 27);
        layoutIds.put(R.layout.fragment_card_payment_dialog_status_item_large, 28);
        layoutIds.put(R.layout.fragment_cash_payment, 29);
        layoutIds.put(R.layout.fragment_clear_cache, 30);
        layoutIds.put(R.layout.fragment_cpt_status, 31);
        layoutIds.put(R.layout.fragment_custom_discount_receipt_item, 32);
        layoutIds.put(R.layout.fragment_custom_product_discount_row, 33);
        layoutIds.put(R.layout.fragment_custom_receipt_editor, 34);
        layoutIds.put(R.layout.fragment_custom_receipt_footer, 35);
        layoutIds.put(R.layout.fragment_custom_receipt_item, 36);
        layoutIds.put(R.layout.fragment_device_info, 37);
        layoutIds.put(R.layout.fragment_drawer_about, 38);
        layoutIds.put(R.layout.fragment_drawer_menu, 39);
        layoutIds.put(R.layout.fragment_drawer_power, 40);
        layoutIds.put(R.layout.fragment_drawer_report, 41);
        layoutIds.put(R.layout.fragment_edit_product, 42);
        layoutIds.put(R.layout.fragment_end_inventory, 43);
        layoutIds.put(R.layout.fragment_link_pos_device, 44);
        layoutIds.put(R.layout.fragment_manual_amount, 45);
        layoutIds.put(R.layout.fragment_manual_percentage, 46);
        layoutIds.put(R.layout.fragment_mobilepay_dialog, 47);
        layoutIds.put(R.layout.fragment_mobilepay_history_dialog, 48);
        layoutIds.put(R.layout.fragment_mobilepay_history_item, 49);
        // Index 50 is the last one handled by createBindingLayouts1To50, since (50 - 1) / 50 is 0
        // in integer division.
        layoutIds.put(R.layout.fragment_multi_cash_item, 50);
        // Index 51 is the first one sent to createBindingLayouts51To95, since (51 - 1) / 50 is 1.
        layoutIds.put(R.layout.fragment_multi_operand_item, 51);
        layoutIds.put(R.layout.fragment_multi_operator_item, 52);
        layoutIds.put(R.layout.fragment_multi_payment, 53);
        layoutIds.put(R.layout.fragment_multi_payment_option_item, 54);
        layoutIds.put(R.layout.fragment_multi_payment_refund_dialog, 55);
        layoutIds.put(R.layout.fragment_multi_payment_refund_item, 56);
        layoutIds.put(R.layout.fragment_multi_total_item, 57);
        layoutIds.put(R.layout.fragment_pos_message_dialog, 58);
        layoutIds.put(R.layout.fragment_product_grid, 59);
        layoutIds.put(R.layout.fragment_product_grid_item, 60);
        layoutIds.put(R.layout.fragment_product_grid_page, 61);
        layoutIds.put(R.layout.fragment_product_grid_subpage, 62);
        layoutIds.put(R.layout.fragment_product_matrix, 63);
        layoutIds.put(R.layout.fragment_product_matrix_item, 64);
        layoutIds.put(R.layout.fragment_product_matrix_pager, 65);
        layoutIds.put(R.layout.fragment_quantity_dialog, 66);
        layoutIds.put(R.layout.fragment_receipt_discount_item, 67);
        layoutIds.put(R.layout.fragment_receipt_discount_percentage_item, 68);
        layoutIds.put(R.layout.fragment_receipt_footer, 69);
        layoutIds.put(R.layout.fragment_receipt_item, 70);
        layoutIds.put(R.layout.fragment_scanner, 71);
        layoutIds.put(R.layout.fragment_select_device, 72);
        layoutIds.put(R.layout.fragment_set_custom, 73);
        layoutIds.put(R.layout.fragment_set_product, 74);
        layoutIds.put(R.layout.fragment_transaction_history, 75);
        layoutIds.put(R.layout.fragment_transaction_history_header, 76);
        layoutIds.put(R.layout.fragment_transaction_history_item, 77);
        layoutIds.put(R.layout.fragment_transaction_local_header, 78);
        layoutIds.put(R.layout.fragment_transaction_local_item, 79);
        layoutIds.put(R.layout.fragment_transaction_unverified_header, 80);
        layoutIds.put(R.layout.fragment_transaction_unverified_item, 81);
        layoutIds.put(R.layout.history_payment_header, 82);
        layoutIds.put(R.layout.history_payment_item, 83);
        layoutIds.put(R.layout.payment_options_item, 84);
        layoutIds.put(R.layout.pos_device_add, 85);
        layoutIds.put(R.layout.pos_device_info, 86);
        layoutIds.put(R.layout.product_group_item, 87);
        layoutIds.put(R.layout.receipt, 88);
        layoutIds.put(R.layout.receipt_compose, 89);
        layoutIds.put(R.layout.solmio_dialog, 90);
        layoutIds.put(R.layout.solmio_receipt, 91);
        layoutIds.put(R.layout.solmio_receipt_payment_method_line, 92);
        layoutIds.put(R.layout.solmio_receipt_product_line, 93);
        layoutIds.put(R.layout.solmio_receipt_vat_line, 94);
        // 95 is the highest index, matching the SparseIntArray capacity of 95 and the top case of
        // the second factory. An index of 101 or more would compute block 2, which getDataBinder's
        // switch has no case for, so such a layout would get null.
        layoutIds.put(R.layout.vat_list_item, 95);
    }

    /**
     * Returns further mappers for the runtime to consult besides this one: the androidx base
     * adapters mapper and the two mappers of the binding collection adapter library, one of them
     * from its RecyclerView module. Each call builds new mapper instances and a new list, so
     * callers should not rely on identity between calls.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Raw ArrayList sized for exactly the three entries added below; the method's return type
        // presents it as List<DataBinderMapper>.
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
        arrayList.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Maps a root view tag to a layout resource id. Both folder variants of one layout give the
     * same id; for example "layout-land/fragment_set_product_0" and
     * "layout/fragment_set_product_0" both give R.layout.fragment_set_product, and only the
     * factory later builds a different binding class for each.
     */
    @Override
    public int getLayoutId(String tag) {
        // The root tag of an inflated binding layout, as DataBindingUtil.bind reads it. Unknown
        // tags, and null, give 0 so a merged mapper can ask the next one.
        if (tag == null) {
            // Returning early keeps a null tag away from the map lookup; the result 0 is the same
            // value an unknown tag gives.
            return 0;
        }
        // The map holds boxed Integer values, so a miss comes back as null rather than 0; unboxing
        // it directly would throw a NullPointerException, which is why the next line tests for
        // null first. The lookup is exact, so a tag with a different folder prefix or suffix
        // misses.
        Integer layoutId = LayoutIdLookup.layoutIdsByTag.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    /**
     * Turns a binding variable id into its name by reading the BindingVariableNames table, which
     * loads on the first call. For example 77 gives "vm" and 0 gives "_all"; an id outside 0 to
     * 78, including a negative one, gives null because SparseArray.get returns null for a missing
     * key.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return (String) BindingVariableNames.variableNames.get(localId);
    }

    /**
     * Builds the binding for local indices 1 to 50. Each case compares the root view's tag to the
     * exact tag strings the layout may carry and constructs the matching binding class with the
     * component and view. A tag that matches none of them throws IllegalArgumentException naming
     * the layout and the tag received, so a view inflated from the wrong layout fails here instead
     * of being bound with the wrong class. An index outside 1 to 50 reaches the default and
     * returns null.
     */
    private final ViewDataBinding createBindingLayouts1To50(DataBindingComponent c, View v, int id, Object tag) {
        switch (id) {
            case 1:
                // The literal is the receiver of equals, so a tag that is not a String, or that
                // differs in any character, simply fails the test and falls through to the throw
                // instead of raising a ClassCastException.
                if ("layout/activity_login_0".equals(tag)) {
                    return new LoginBinding(c, v);
                }
                // The message ends with the received tag, converted by string concatenation, which
                // shows which layout the view really came from.
                throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
            // activity_main has a default variant and a port variant with different binding
            // classes. The two tag strings differ, so the order of the checks only decides which
            // comparison runs first; a third folder variant added to the resources would throw
            // here until it gets its own branch and its own LayoutIdLookup entry.
            case 2:
                if ("layout-port/activity_main_0".equals(tag)) {
                    return new MainActivityBinding2(c, v);
                }
                if ("layout/activity_main_0".equals(tag)) {
                    return new MainActivityBindingImpl(c, v);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            // Same two-variant pattern as case 2, here with the default and land folders; the
            // default tag is tested first.
            case 3:
                if ("layout/activity_main_new_grid_0".equals(tag)) {
                    return new MainActivityBinding3(c, v);
                }
                if ("layout-land/activity_main_new_grid_0".equals(tag)) {
                    return new MainActivityBinding4(c, v);
                }
                throw new IllegalArgumentException("The tag for activity_main_new_grid is invalid. Received: " + tag);
            case 4:
                if ("layout/activity_main_original_0".equals(tag)) {
                    return new MainLayoutBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for activity_main_original is invalid. Received: " + tag);
            case 5:
                if ("layout/activity_refund_0".equals(tag)) {
                    return new HistoryScreenBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for activity_refund is invalid. Received: " + tag);
            case 6:
                if ("layout/activity_settings_0".equals(tag)) {
                    return new SettingsActivityBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
            case 7:
                if ("layout/custom_receipt_0".equals(tag)) {
                    return new CustomReceiptBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for custom_receipt is invalid. Received: " + tag);
            case 8:
                if ("layout/customer_display_0".equals(tag)) {
                    return new CustomerDisplayBinding3(c, v);
                }
                throw new IllegalArgumentException("The tag for customer_display is invalid. Received: " + tag);
            case 9:
                if ("layout/customer_display_footer_0".equals(tag)) {
                    return new CustomerDisplayBinding4(c, v);
                }
                throw new IllegalArgumentException("The tag for customer_display_footer is invalid. Received: " + tag);
            case 10:
                if ("layout/customer_display_header_0".equals(tag)) {
                    return new ReceiptItemBinding2(c, v);
                }
                throw new IllegalArgumentException("The tag for customer_display_header is invalid. Received: " + tag);
            case 11:
                if ("layout/customer_display_idle_0".equals(tag)) {
                    return new VisibilityBindingImpl(c, v);
                }
                throw new IllegalArgumentException("The tag for customer_display_idle is invalid. Received: " + tag);
            case 12:
                if ("layout/customer_display_line_item_0".equals(tag)) {
                    return new ReceiptItemBinding4(c, v);
                }
                throw new IllegalArgumentException("The tag for customer_display_line_item is invalid. Received: " + tag);
            case 13:
                if ("layout/customer_display_money_back_0".equals(tag)) {
                    return new TerminalStatusBindingImpl(c, v);
                }
                throw new IllegalArgumentException("The tag for customer_display_money_back is invalid. Received: " + tag);
            case 14:
                if ("layout/customer_display_qr_code_0".equals(tag)) {
                    return new CustomerDisplayBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for customer_display_qr_code is invalid. Received: " + tag);
            case 15:
                if ("layout/customer_layout_product_list_0".equals(tag)) {
                    return new CustomerDisplayBinding2(c, v);
                }
                throw new IllegalArgumentException("The tag for customer_layout_product_list is invalid. Received: " + tag);
            // Two variants again, default and port; each builds its own binding class, so code
            // holding the result must not assume one of the two types.
            case 16:
                if ("layout/fragment_add_custom_0".equals(tag)) {
                    return new ProductDetailBinding(c, v);
                }
                if ("layout-port/fragment_add_custom_0".equals(tag)) {
                    return new ProductDetailBinding2(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_add_custom is invalid. Received: " + tag);
            case 17:
                if ("layout/fragment_add_device_start_0".equals(tag)) {
                    return new AddDeviceStepBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_add_device_start is invalid. Received: " + tag);
            case 18:
                if ("layout/fragment_add_device_step_four_0".equals(tag)) {
                    return new AddDeviceStepFourBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_add_device_step_four is invalid. Received: " + tag);
            case 19:
                if ("layout/fragment_add_device_step_one_0".equals(tag)) {
                    return new AddDeviceStepOneBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_add_device_step_one is invalid. Received: " + tag);
            case 20:
                if ("layout/fragment_add_device_step_three_0".equals(tag)) {
                    return new AddDeviceBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_add_device_step_three is invalid. Received: " + tag);
            case 21:
                if ("layout/fragment_add_device_step_two_0".equals(tag)) {
                    return new AddDeviceStepTwoBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_add_device_step_two is invalid. Received: " + tag);
            // Land is tested before default here; because the strings are distinct, swapping the
            // two tests would not change which class is built.
            case 22:
                if ("layout-land/fragment_add_discount_0".equals(tag)) {
                    return new EditItemBinding(c, v);
                }
                if ("layout/fragment_add_discount_0".equals(tag)) {
                    return new OrderEditorBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_add_discount is invalid. Received: " + tag);
            case 23:
                if ("layout/fragment_add_product_0".equals(tag)) {
                    return new AddProductBinding4(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_add_product is invalid. Received: " + tag);
            case 24:
                if ("layout/fragment_add_product_original_0".equals(tag)) {
                    return new AddProductBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_add_product_original is invalid. Received: " + tag);
            case 25:
                if ("layout/fragment_add_productv2_0".equals(tag)) {
                    return new AddProductBinding2(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_add_productv2 is invalid. Received: " + tag);
            case 26:
                if ("layout/fragment_card_payment_dialog_0".equals(tag)) {
                    return new DialogCardPaymentBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_card_payment_dialog is invalid. Received: " + tag);
            case 27:
                if ("layout/fragment_card_payment_dialog_status_item_0".equals(tag)) {
                    return new TitleBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_card_payment_dialog_status_item is invalid. Received: " + tag);
            case 28:
                if ("layout/fragment_card_payment_dialog_status_item_large_0".equals(tag)) {
                    return new LabelTextBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_card_payment_dialog_status_item_large is invalid. Received: " + tag);
            case 29:
                if ("layout/fragment_cash_payment_0".equals(tag)) {
                    return new CashPaymentBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_cash_payment is invalid. Received: " + tag);
            case 30:
                if ("layout/fragment_clear_cache_0".equals(tag)) {
                    return new ClearCacheDialogBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_clear_cache is invalid. Received: " + tag);
            case 31:
                if ("layout/fragment_cpt_status_0".equals(tag)) {
                    return new ReceiptFooterBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_cpt_status is invalid. Received: " + tag);
            case 32:
                if ("layout/fragment_custom_discount_receipt_item_0".equals(tag)) {
                    return new CustomRowBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_custom_discount_receipt_item is invalid. Received: " + tag);
            case 33:
                if ("layout/fragment_custom_product_discount_row_0".equals(tag)) {
                    return new PercentageButtonsBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_custom_product_discount_row is invalid. Received: " + tag);
            case 34:
                if ("layout/fragment_custom_receipt_editor_0".equals(tag)) {
                    return new ListItemBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_custom_receipt_editor is invalid. Received: " + tag);
            case 35:
                if ("layout/fragment_custom_receipt_footer_0".equals(tag)) {
                    return new AmountBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_custom_receipt_footer is invalid. Received: " + tag);
            case 36:
                if ("layout/fragment_custom_receipt_item_0".equals(tag)) {
                    return new ReceiptRowBinding4(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_custom_receipt_item is invalid. Received: " + tag);
            case 37:
                if ("layout/fragment_device_info_0".equals(tag)) {
                    return new DeviceInfoBindingImpl(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_device_info is invalid. Received: " + tag);
            case 38:
                if ("layout/fragment_drawer_about_0".equals(tag)) {
                    return new AboutDrawerBindingImpl(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_drawer_about is invalid. Received: " + tag);
            // The land and default variants of fragment_drawer_menu build different binding
            // classes, so which one a caller receives depends on which resource folder the view
            // was inflated from.
            case 39:
                if ("layout-land/fragment_drawer_menu_0".equals(tag)) {
                    return new LeftDrawerBindingImpl(c, v);
                }
                if ("layout/fragment_drawer_menu_0".equals(tag)) {
                    return new MainLeftDrawerBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_drawer_menu is invalid. Received: " + tag);
            case 40:
                if ("layout/fragment_drawer_power_0".equals(tag)) {
                    return new PowerDrawerBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_drawer_power is invalid. Received: " + tag);
            case 41:
                if ("layout/fragment_drawer_report_0".equals(tag)) {
                    return new ReportLayoutBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_drawer_report is invalid. Received: " + tag);
            case 42:
                if ("layout/fragment_edit_product_0".equals(tag)) {
                    return new EditProductBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_edit_product is invalid. Received: " + tag);
            case 43:
                if ("layout/fragment_end_inventory_0".equals(tag)) {
                    return new EndInventoryDialogBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_end_inventory is invalid. Received: " + tag);
            case 44:
                if ("layout/fragment_link_pos_device_0".equals(tag)) {
                    return new LinkPosFragmentBindingImpl(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_link_pos_device is invalid. Received: " + tag);
            case 45:
                if ("layout/fragment_manual_amount_0".equals(tag)) {
                    return new KeypadBinding2(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_manual_amount is invalid. Received: " + tag);
            case 46:
                if ("layout/fragment_manual_percentage_0".equals(tag)) {
                    return new KeypadBinding3(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_manual_percentage is invalid. Received: " + tag);
            case 47:
                if ("layout/fragment_mobilepay_dialog_0".equals(tag)) {
                    return new MobilePayDialogBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_mobilepay_dialog is invalid. Received: " + tag);
            case 48:
                if ("layout/fragment_mobilepay_history_dialog_0".equals(tag)) {
                    return new DialogHistoryBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_mobilepay_history_dialog is invalid. Received: " + tag);
            case 49:
                if ("layout/fragment_mobilepay_history_item_0".equals(tag)) {
                    return new HistoryItemBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_mobilepay_history_item is invalid. Received: " + tag);
            // The last case of this block. A case for index 51 or above added here would never be
            // reached, because getDataBinder routes 51 to 100 to the other factory.
            case 50:
                if ("layout/fragment_multi_cash_item_0".equals(tag)) {
                    return new MultiPaymentItemBinding2(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_multi_cash_item is invalid. Received: " + tag);
            // Only reached for an index outside 1 to 50; getDataBinder never sends such an index
            // here, because its block arithmetic keeps indices 51 and up for the other factory.
            default:
                return null;
        }
    }

    /**
     * Builds the binding for local indices 51 to 95 with the same tag check, and the same
     * IllegalArgumentException on a mismatched tag, as createBindingLayouts1To50. Its range is
     * fixed by getDataBinder's block switch: block 1 covers indices 51 to 100, so indices 96 to
     * 100 would land here and fall to the default.
     */
    private final ViewDataBinding createBindingLayouts51To95(DataBindingComponent c, View v, int id, Object tag) {
        switch (id) {
            // First case of this block, reached from getDataBinder because (51 - 1) / 50 is 1.
            case 51:
                if ("layout/fragment_multi_operand_item_0".equals(tag)) {
                    return new MultiPaymentItemBindingImpl(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_multi_operand_item is invalid. Received: " + tag);
            case 52:
                if ("layout/fragment_multi_operator_item_0".equals(tag)) {
                    return new MultiPaymentItemBindingImpl2(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_multi_operator_item is invalid. Received: " + tag);
            case 53:
                if ("layout/fragment_multi_payment_0".equals(tag)) {
                    return new MultiPaymentBinding2(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_multi_payment is invalid. Received: " + tag);
            case 54:
                if ("layout/fragment_multi_payment_option_item_0".equals(tag)) {
                    return new MultiPaymentItemBinding5(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_multi_payment_option_item is invalid. Received: " + tag);
            case 55:
                if ("layout/fragment_multi_payment_refund_dialog_0".equals(tag)) {
                    return new RefundDialogBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_multi_payment_refund_dialog is invalid. Received: " + tag);
            case 56:
                if ("layout/fragment_multi_payment_refund_item_0".equals(tag)) {
                    return new RefundItemBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_multi_payment_refund_item is invalid. Received: " + tag);
            case 57:
                if ("layout/fragment_multi_total_item_0".equals(tag)) {
                    return new MultiPaymentItemBinding7(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_multi_total_item is invalid. Received: " + tag);
            case 58:
                if ("layout/fragment_pos_message_dialog_0".equals(tag)) {
                    return new MessagesBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_pos_message_dialog is invalid. Received: " + tag);
            case 59:
                if ("layout/fragment_product_grid_0".equals(tag)) {
                    return new ProductGridBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_product_grid is invalid. Received: " + tag);
            case 60:
                if ("layout/fragment_product_grid_item_0".equals(tag)) {
                    return new ProductGridItemBindingImpl(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_product_grid_item is invalid. Received: " + tag);
            case 61:
                if ("layout/fragment_product_grid_page_0".equals(tag)) {
                    return new ProductGridPageBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_product_grid_page is invalid. Received: " + tag);
            case 62:
                if ("layout/fragment_product_grid_subpage_0".equals(tag)) {
                    return new ProductGridBindingImpl(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_product_grid_subpage is invalid. Received: " + tag);
            case 63:
                if ("layout/fragment_product_matrix_0".equals(tag)) {
                    return new ProductMatrixBindingImpl(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_product_matrix is invalid. Received: " + tag);
            case 64:
                if ("layout/fragment_product_matrix_item_0".equals(tag)) {
                    return new MatrixItemBindingImpl(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_product_matrix_item is invalid. Received: " + tag);
            case 65:
                if ("layout/fragment_product_matrix_pager_0".equals(tag)) {
                    return new ProductMatrixBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_product_matrix_pager is invalid. Received: " + tag);
            case 66:
                if ("layout/fragment_quantity_dialog_0".equals(tag)) {
                    return new QuantityPickerBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_quantity_dialog is invalid. Received: " + tag);
            case 67:
                if ("layout/fragment_receipt_discount_item_0".equals(tag)) {
                    return new ReceiptRowBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_receipt_discount_item is invalid. Received: " + tag);
            case 68:
                if ("layout/fragment_receipt_discount_percentage_item_0".equals(tag)) {
                    return new ReceiptRowBinding2(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_receipt_discount_percentage_item is invalid. Received: " + tag);
            case 69:
                if ("layout/fragment_receipt_footer_0".equals(tag)) {
                    return new ReceiptTotalBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_receipt_footer is invalid. Received: " + tag);
            case 70:
                if ("layout/fragment_receipt_item_0".equals(tag)) {
                    return new ReceiptRowBinding3(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_receipt_item is invalid. Received: " + tag);
            case 71:
                if ("layout/fragment_scanner_0".equals(tag)) {
                    return new VoucherDialogBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_scanner is invalid. Received: " + tag);
            case 72:
                if ("layout/fragment_select_device_0".equals(tag)) {
                    return new LinkPosBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_select_device is invalid. Received: " + tag);
            // fragment_set_custom has land and default variants; the land tag is tested first and
            // each variant builds its own binding class.
            case 73:
                if ("layout-land/fragment_set_custom_0".equals(tag)) {
                    return new CustomReceiptBinding2(c, v);
                }
                if ("layout/fragment_set_custom_0".equals(tag)) {
                    return new OpenPriceBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_set_custom is invalid. Received: " + tag);
            // Default is tested before land here, the reverse of case 73; the order is harmless
            // because the two tags cannot both match.
            case 74:
                if ("layout/fragment_set_product_0".equals(tag)) {
                    return new AddProductBarBinding(c, v);
                }
                if ("layout-land/fragment_set_product_0".equals(tag)) {
                    return new AddProductBinding3(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_set_product is invalid. Received: " + tag);
            // Two variants with different classes; a caller that needs fields specific to the land
            // or default layout has to check the type it got back.
            case 75:
                if ("layout/fragment_transaction_history_0".equals(tag)) {
                    return new HistoryBinding(c, v);
                }
                if ("layout-land/fragment_transaction_history_0".equals(tag)) {
                    return new HistoryBindingImpl(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_transaction_history is invalid. Received: " + tag);
            // Header layout with default and land variants, resolved the same way as the cases
            // above.
            case 76:
                if ("layout/fragment_transaction_history_header_0".equals(tag)) {
                    return new HistoryItemBinding(c, v);
                }
                if ("layout-land/fragment_transaction_history_header_0".equals(tag)) {
                    return new HistoryItemViewBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_transaction_history_header is invalid. Received: " + tag);
            // Land is tested first, then default, each building its own binding class.
            case 77:
                if ("layout-land/fragment_transaction_history_item_0".equals(tag)) {
                    return new HistoryItemBinding4(c, v);
                }
                if ("layout/fragment_transaction_history_item_0".equals(tag)) {
                    return new HistoryItemBinding3(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_transaction_history_item is invalid. Received: " + tag);
            case 78:
                if ("layout/fragment_transaction_local_header_0".equals(tag)) {
                    return new LocalItemBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_transaction_local_header is invalid. Received: " + tag);
            case 79:
                if ("layout/fragment_transaction_local_item_0".equals(tag)) {
                    return new TransactionItemBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_transaction_local_item is invalid. Received: " + tag);
            case 80:
                if ("layout/fragment_transaction_unverified_header_0".equals(tag)) {
                    return new UnverifiedItemBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_transaction_unverified_header is invalid. Received: " + tag);
            case 81:
                if ("layout/fragment_transaction_unverified_item_0".equals(tag)) {
                    return new TransactionHistoryBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for fragment_transaction_unverified_item is invalid. Received: " + tag);
            case 82:
                if ("layout/history_payment_header_0".equals(tag)) {
                    return new TransactionItemBinding2(c, v);
                }
                throw new IllegalArgumentException("The tag for history_payment_header is invalid. Received: " + tag);
            case 83:
                if ("layout/history_payment_item_0".equals(tag)) {
                    return new PaymentItemBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for history_payment_item is invalid. Received: " + tag);
            case 84:
                if ("layout/payment_options_item_0".equals(tag)) {
                    return new PaymentOptionItemBindingImpl(c, v);
                }
                throw new IllegalArgumentException("The tag for payment_options_item is invalid. Received: " + tag);
            case 85:
                if ("layout/pos_device_add_0".equals(tag)) {
                    return new CreatePosDeviceBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for pos_device_add is invalid. Received: " + tag);
            case 86:
                if ("layout/pos_device_info_0".equals(tag)) {
                    return new PosDeviceInfoBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for pos_device_info is invalid. Received: " + tag);
            case 87:
                if ("layout/product_group_item_0".equals(tag)) {
                    return new ItemPaymentBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for product_group_item is invalid. Received: " + tag);
            case 88:
                if ("layout/receipt_0".equals(tag)) {
                    return new ReceiptBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for receipt is invalid. Received: " + tag);
            case 89:
                if ("layout/receipt_compose_0".equals(tag)) {
                    return new ReceiptComposeBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for receipt_compose is invalid. Received: " + tag);
            case 90:
                if ("layout/solmio_dialog_0".equals(tag)) {
                    return new DialogChangeBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for solmio_dialog is invalid. Received: " + tag);
            case 91:
                if ("layout/solmio_receipt_0".equals(tag)) {
                    return new ReceiptBinding2(c, v);
                }
                throw new IllegalArgumentException("The tag for solmio_receipt is invalid. Received: " + tag);
            case 92:
                if ("layout/solmio_receipt_payment_method_line_0".equals(tag)) {
                    return new ReceiptFooterBinding2(c, v);
                }
                throw new IllegalArgumentException("The tag for solmio_receipt_payment_method_line is invalid. Received: " + tag);
            case 93:
                if ("layout/solmio_receipt_product_line_0".equals(tag)) {
                    return new SummaryBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for solmio_receipt_product_line is invalid. Received: " + tag);
            case 94:
                if ("layout/solmio_receipt_vat_line_0".equals(tag)) {
                    return new TextPairBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for solmio_receipt_vat_line is invalid. Received: " + tag);
            // Highest index in the table; a layout added after it would take index 96 and need a
            // case in this switch.
            case 95:
                if ("layout/vat_list_item_0".equals(tag)) {
                    return new ToggleBinding(c, v);
                }
                throw new IllegalArgumentException("The tag for vat_list_item is invalid. Received: " + tag);
            // Reached for an index outside 51 to 95, such as 96 to 100 from getDataBinder's block
            // 1, and then returns null.
            default:
                return null;
        }
    }

    /**
     * Creates the binding for a single root view. The resource id is first turned into a local
     * index; an unknown id gives null so the runtime can try other mappers. A known layout must
     * have a tag on its root view, else a RuntimeException is thrown, and the tag then decides the
     * binding class inside the factory chosen by index block.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get gives 0 for a resource id not put in layoutIds, which is why the
        // indices start at 1.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read from the root view passed in, not from any child; the factory
            // compares it to the expected strings.
            Object tag = view.getTag();
            // A missing tag on a known layout is treated as an error rather than a miss, unlike an
            // unknown layout id, which returns null below.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Factories are split into blocks of 50 local indices
            switch ((localizedLayoutId - 1) / 50) {
                // The block number is (index - 1) / 50 in integer division: index 1 gives 0, 50
                // gives 49 / 50 = 0, 51 gives 50 / 50 = 1 and 95 gives 94 / 50 = 1. Without the
                // minus one, index 50 would compute 1 and be sent to the second factory, which has
                // no case 50 and would return null.
                case 0:
                    return createBindingLayouts1To50(bindingComponent, view, localizedLayoutId, tag);
                // Indices 51 to 95 land here; this block would also take 96 to 100 if they were
                // ever assigned.
                case 1:
                    return createBindingLayouts51To95(bindingComponent, view, localizedLayoutId, tag);
            }
        }
        // Reached for a layout id this mapper does not know, and for a block number with no case
        // above.
        return null;
    }

    /**
     * Overload taking several root views. It inspects only views[0]: it returns null when the
     * array is null or empty, when the layout id is unknown, or when the first view has a tag, and
     * throws when a known layout's first view has no tag. It never constructs a binding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The conditions are checked left to right and stop at the first true one, so views[0] is
        // read only after the null and length checks have passed and cannot throw for a missing
        // element.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        // Reached only when the layout is in layoutIds and views[0].getTag() is null; the message
        // is the same as in the single-view overload.
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Holder for the variable-name table used by convertBrIdToString. Being abstract it is never
     * instantiated, and as a nested class its static block runs on first use of variableNames
     * rather than when DataBinderMapperImpl loads.
     */
    private abstract static class BindingVariableNames {
        /**
         * Capacity 79 equals the number of entries, ids 0 through 78.
         */
        static final SparseArray<String> variableNames = new SparseArray<>(79);

        static {
            // Id 0 is "_all", the name data binding uses for a change notification that covers
            // every property of an observable.
            variableNames.put(0, "_all");
            // Ids 1 to 78 are dense and follow the alphabetical order of the names;
            // convertBrIdToString returns whatever name is stored under an id, so an id shifted by
            // one would yield a neighbour's name rather than null.
            variableNames.put(1, "address");
            variableNames.put(2, "amount");
            variableNames.put(3, "backgroundColor");
            variableNames.put(4, "billItem");
            variableNames.put(5, "canBeCompleted");
            variableNames.put(6, "card_info");
            variableNames.put(7, "company");
            variableNames.put(8, "currency");
            variableNames.put(9, "currencySymbol");
            variableNames.put(10, "currencySymbolString");
            variableNames.put(11, "date");
            variableNames.put(12, "discountString");
            variableNames.put(13, "displayName");
            variableNames.put(14, "editorSumString");
            variableNames.put(15, "first_column");
            variableNames.put(16, "footer1");
            variableNames.put(17, "footer2");
            variableNames.put(18, "footerVm");
            variableNames.put(19, "free_text");
            variableNames.put(20, "hasLocalResults");
            variableNames.put(21, "hasResults");
            variableNames.put(22, "hasUnverifiedResults");
            variableNames.put(23, "historyPageType");
            variableNames.put(24, "isLoading");
            variableNames.put(25, "isVisible");
            variableNames.put(26, "item");
            variableNames.put(27, "locale");
            variableNames.put(28, "noItemsVisibility");
            variableNames.put(29, "note");
            variableNames.put(30, "onlineViewSelected");
            variableNames.put(31, "operand");
            variableNames.put(32, "operator");
            variableNames.put(33, "orderNumber");
            variableNames.put(34, "paymentItem");
            variableNames.put(35, "paymentOptionItem");
            variableNames.put(36, "percentage");
            variableNames.put(37, "phone");
            variableNames.put(38, "pos");
            variableNames.put(39, "price");
            variableNames.put(40, "priceChecked");
            variableNames.put(41, "priceEdit");
            variableNames.put(42, "product_grid_vm");
            variableNames.put(43, "quantityChecked");
            variableNames.put(44, "quantityEdit");
            variableNames.put(45, "quantityString");
            variableNames.put(46, "quantitySymbolString");
            variableNames.put(47, "receiptItem");
            variableNames.put(48, "receiptNumberString");
            variableNames.put(49, "receipt_number");
            variableNames.put(50, "receipt_type");
            variableNames.put(51, "refreshButtonVisibility");
            variableNames.put(52, "row");
            variableNames.put(53, "sales_location");
            variableNames.put(54, "sales_person");
            variableNames.put(55, "second_column");
            variableNames.put(56, "selectedProductGroupName");
            variableNames.put(57, "selectedVatRateString");
            variableNames.put(58, "showCardInfo");
            variableNames.put(59, "showOrderNumber");
            variableNames.put(60, "showSignature");
            variableNames.put(61, "show_free_text");
            variableNames.put(62, "show_receipt_type");
            variableNames.put(63, "state");
            variableNames.put(64, "status");
            variableNames.put(65, "textColor");
            variableNames.put(66, "third_column");
            variableNames.put(67, "timestamp");
            variableNames.put(68, "title");
            variableNames.put(69, "total");
            variableNames.put(70, "totalAmount");
            variableNames.put(71, "totalString");
            variableNames.put(72, "total_amount");
            variableNames.put(73, "unitPriceString");
            variableNames.put(74, "unitPriceSymbolString");
            variableNames.put(75, "value");
            variableNames.put(76, "versionInfo");
            variableNames.put(77, "vm");
            // Last entry; convertBrIdToString returns null for 79 and above.
            variableNames.put(78, "website");
        }
    }

    /**
     * Root tags ("layout/<name>_0", with the resource folder for the land and port variants) to
     * layout ids. Built when a tag is first looked up.
     */
    private abstract static class LayoutIdLookup {
        /**
         * Capacity 105 equals the number of entries put below: one tag for each of the 95 layouts
         * plus a second tag for the ten layouts that have a land or port variant.
         */
        static final java.util.HashMap<String, Integer> layoutIdsByTag = new java.util.HashMap<>(105);

        static {
            // Keys are exact tag strings made of the resource folder, the layout name and the
            // suffix _0; getLayoutId matches them with HashMap.get, so case, folder and suffix all
            // have to agree.
            layoutIdsByTag.put("layout/activity_login_0", R.layout.activity_login);
            // The port and default tags of activity_main both map to the same resource id;
            // getLayoutId cannot tell them apart, only the factory's case 2 can.
            layoutIdsByTag.put("layout-port/activity_main_0", R.layout.activity_main);
            layoutIdsByTag.put("layout/activity_main_0", R.layout.activity_main);
            // Land and default tags map to one resource id, which case 3 later splits by tag into
            // two binding classes.
            layoutIdsByTag.put("layout-land/activity_main_new_grid_0", R.layout.activity_main_new_grid);
            layoutIdsByTag.put("layout/activity_main_new_grid_0", R.layout.activity_main_new_grid);
            layoutIdsByTag.put("layout/activity_main_original_0", R.layout.activity_main_original);
            layoutIdsByTag.put("layout/activity_refund_0", R.layout.activity_refund);
            layoutIdsByTag.put("layout/activity_settings_0", R.layout.activity_settings);
            layoutIdsByTag.put("layout/custom_receipt_0", R.layout.custom_receipt);
            layoutIdsByTag.put("layout/customer_display_0", R.layout.customer_display);
            layoutIdsByTag.put("layout/customer_display_footer_0", R.layout.customer_display_footer);
            layoutIdsByTag.put("layout/customer_display_header_0", R.layout.customer_display_header);
            layoutIdsByTag.put("layout/customer_display_idle_0", R.layout.customer_display_idle);
            layoutIdsByTag.put("layout/customer_display_line_item_0", R.layout.customer_display_line_item);
            layoutIdsByTag.put("layout/customer_display_money_back_0", R.layout.customer_display_money_back);
            layoutIdsByTag.put("layout/customer_display_qr_code_0", R.layout.customer_display_qr_code);
            layoutIdsByTag.put("layout/customer_layout_product_list_0", R.layout.customer_layout_product_list);
            // Port and default tags share one resource id here; case 16 builds a different binding
            // class for each.
            layoutIdsByTag.put("layout-port/fragment_add_custom_0", R.layout.fragment_add_custom);
            layoutIdsByTag.put("layout/fragment_add_custom_0", R.layout.fragment_add_custom);
            layoutIdsByTag.put("layout/fragment_add_device_start_0", R.layout.fragment_add_device_start);
            layoutIdsByTag.put("layout/fragment_add_device_step_four_0", R.layout.fragment_add_device_step_four);
            layoutIdsByTag.put("layout/fragment_add_device_step_one_0", R.layout.fragment_add_device_step_one);
            layoutIdsByTag.put("layout/fragment_add_device_step_three_0", R.layout.fragment_add_device_step_three);
            layoutIdsByTag.put("layout/fragment_add_device_step_two_0", R.layout.fragment_add_device_step_two);
            // Land and default tags share one resource id; case 22 picks the binding class from
            // the tag.
            layoutIdsByTag.put("layout-land/fragment_add_discount_0", R.layout.fragment_add_discount);
            layoutIdsByTag.put("layout/fragment_add_discount_0", R.layout.fragment_add_discount);
            layoutIdsByTag.put("layout/fragment_add_product_0", R.layout.fragment_add_product);
            layoutIdsByTag.put("layout/fragment_add_product_original_0", R.layout.fragment_add_product_original);
            layoutIdsByTag.put("layout/fragment_add_productv2_0", R.layout.fragment_add_productv2);
            layoutIdsByTag.put("layout/fragment_card_payment_dialog_0", R.layout.fragment_card_payment_dialog);
            layoutIdsByTag.put("layout/fragment_card_payment_dialog_status_item_0", R.layout.fragment_card_payment_dialog_status_item);
            layoutIdsByTag.put("layout/fragment_card_payment_dialog_status_item_large_0", R.layout.fragment_card_payment_dialog_status_item_large);
            layoutIdsByTag.put("layout/fragment_cash_payment_0", R.layout.fragment_cash_payment);
            layoutIdsByTag.put("layout/fragment_clear_cache_0", R.layout.fragment_clear_cache);
            layoutIdsByTag.put("layout/fragment_cpt_status_0", R.layout.fragment_cpt_status);
            layoutIdsByTag.put("layout/fragment_custom_discount_receipt_item_0", R.layout.fragment_custom_discount_receipt_item);
            layoutIdsByTag.put("layout/fragment_custom_product_discount_row_0", R.layout.fragment_custom_product_discount_row);
            layoutIdsByTag.put("layout/fragment_custom_receipt_editor_0", R.layout.fragment_custom_receipt_editor);
            layoutIdsByTag.put("layout/fragment_custom_receipt_footer_0", R.layout.fragment_custom_receipt_footer);
            layoutIdsByTag.put("layout/fragment_custom_receipt_item_0", R.layout.fragment_custom_receipt_item);
            layoutIdsByTag.put("layout/fragment_device_info_0", R.layout.fragment_device_info);
            layoutIdsByTag.put("layout/fragment_drawer_about_0", R.layout.fragment_drawer_about);
            // Both drawer menu tags give the same id; the split happens in case 39.
            layoutIdsByTag.put("layout-land/fragment_drawer_menu_0", R.layout.fragment_drawer_menu);
            layoutIdsByTag.put("layout/fragment_drawer_menu_0", R.layout.fragment_drawer_menu);
            layoutIdsByTag.put("layout/fragment_drawer_power_0", R.layout.fragment_drawer_power);
            layoutIdsByTag.put("layout/fragment_drawer_report_0", R.layout.fragment_drawer_report);
            layoutIdsByTag.put("layout/fragment_edit_product_0", R.layout.fragment_edit_product);
            layoutIdsByTag.put("layout/fragment_end_inventory_0", R.layout.fragment_end_inventory);
            layoutIdsByTag.put("layout/fragment_link_pos_device_0", R.layout.fragment_link_pos_device);
            layoutIdsByTag.put("layout/fragment_manual_amount_0", R.layout.fragment_manual_amount);
            layoutIdsByTag.put("layout/fragment_manual_percentage_0", R.layout.fragment_manual_percentage);
            layoutIdsByTag.put("layout/fragment_mobilepay_dialog_0", R.layout.fragment_mobilepay_dialog);
            layoutIdsByTag.put("layout/fragment_mobilepay_history_dialog_0", R.layout.fragment_mobilepay_history_dialog);
            layoutIdsByTag.put("layout/fragment_mobilepay_history_item_0", R.layout.fragment_mobilepay_history_item);
            layoutIdsByTag.put("layout/fragment_multi_cash_item_0", R.layout.fragment_multi_cash_item);
            layoutIdsByTag.put("layout/fragment_multi_operand_item_0", R.layout.fragment_multi_operand_item);
            layoutIdsByTag.put("layout/fragment_multi_operator_item_0", R.layout.fragment_multi_operator_item);
            layoutIdsByTag.put("layout/fragment_multi_payment_0", R.layout.fragment_multi_payment);
            layoutIdsByTag.put("layout/fragment_multi_payment_option_item_0", R.layout.fragment_multi_payment_option_item);
            layoutIdsByTag.put("layout/fragment_multi_payment_refund_dialog_0", R.layout.fragment_multi_payment_refund_dialog);
            layoutIdsByTag.put("layout/fragment_multi_payment_refund_item_0", R.layout.fragment_multi_payment_refund_item);
            layoutIdsByTag.put("layout/fragment_multi_total_item_0", R.layout.fragment_multi_total_item);
            layoutIdsByTag.put("layout/fragment_pos_message_dialog_0", R.layout.fragment_pos_message_dialog);
            layoutIdsByTag.put("layout/fragment_product_grid_0", R.layout.fragment_product_grid);
            layoutIdsByTag.put("layout/fragment_product_grid_item_0", R.layout.fragment_product_grid_item);
            layoutIdsByTag.put("layout/fragment_product_grid_page_0", R.layout.fragment_product_grid_page);
            layoutIdsByTag.put("layout/fragment_product_grid_subpage_0", R.layout.fragment_product_grid_subpage);
            layoutIdsByTag.put("layout/fragment_product_matrix_0", R.layout.fragment_product_matrix);
            layoutIdsByTag.put("layout/fragment_product_matrix_item_0", R.layout.fragment_product_matrix_item);
            layoutIdsByTag.put("layout/fragment_product_matrix_pager_0", R.layout.fragment_product_matrix_pager);
            layoutIdsByTag.put("layout/fragment_quantity_dialog_0", R.layout.fragment_quantity_dialog);
            layoutIdsByTag.put("layout/fragment_receipt_discount_item_0", R.layout.fragment_receipt_discount_item);
            layoutIdsByTag.put("layout/fragment_receipt_discount_percentage_item_0", R.layout.fragment_receipt_discount_percentage_item);
            layoutIdsByTag.put("layout/fragment_receipt_footer_0", R.layout.fragment_receipt_footer);
            layoutIdsByTag.put("layout/fragment_receipt_item_0", R.layout.fragment_receipt_item);
            layoutIdsByTag.put("layout/fragment_scanner_0", R.layout.fragment_scanner);
            layoutIdsByTag.put("layout/fragment_select_device_0", R.layout.fragment_select_device);
            // Land and default tags share one resource id; case 73 decides the binding class.
            layoutIdsByTag.put("layout-land/fragment_set_custom_0", R.layout.fragment_set_custom);
            layoutIdsByTag.put("layout/fragment_set_custom_0", R.layout.fragment_set_custom);
            // Land and default tags share one resource id; case 74 decides the binding class.
            layoutIdsByTag.put("layout-land/fragment_set_product_0", R.layout.fragment_set_product);
            layoutIdsByTag.put("layout/fragment_set_product_0", R.layout.fragment_set_product);
            // Both transaction history tags give one id; case 75 separates them.
            layoutIdsByTag.put("layout-land/fragment_transaction_history_0", R.layout.fragment_transaction_history);
            layoutIdsByTag.put("layout/fragment_transaction_history_0", R.layout.fragment_transaction_history);
            // Both header tags give one id; case 76 separates them.
            layoutIdsByTag.put("layout-land/fragment_transaction_history_header_0", R.layout.fragment_transaction_history_header);
            layoutIdsByTag.put("layout/fragment_transaction_history_header_0", R.layout.fragment_transaction_history_header);
            // Both item tags give one id; case 77 separates them.
            layoutIdsByTag.put("layout-land/fragment_transaction_history_item_0", R.layout.fragment_transaction_history_item);
            layoutIdsByTag.put("layout/fragment_transaction_history_item_0", R.layout.fragment_transaction_history_item);
            layoutIdsByTag.put("layout/fragment_transaction_local_header_0", R.layout.fragment_transaction_local_header);
            layoutIdsByTag.put("layout/fragment_transaction_local_item_0", R.layout.fragment_transaction_local_item);
            layoutIdsByTag.put("layout/fragment_transaction_unverified_header_0", R.layout.fragment_transaction_unverified_header);
            layoutIdsByTag.put("layout/fragment_transaction_unverified_item_0", R.layout.fragment_transaction_unverified_item);
            layoutIdsByTag.put("layout/history_payment_header_0", R.layout.history_payment_header);
            layoutIdsByTag.put("layout/history_payment_item_0", R.layout.history_payment_item);
            layoutIdsByTag.put("layout/payment_options_item_0", R.layout.payment_options_item);
            layoutIdsByTag.put("layout/pos_device_add_0", R.layout.pos_device_add);
            layoutIdsByTag.put("layout/pos_device_info_0", R.layout.pos_device_info);
            layoutIdsByTag.put("layout/product_group_item_0", R.layout.product_group_item);
            layoutIdsByTag.put("layout/receipt_0", R.layout.receipt);
            layoutIdsByTag.put("layout/receipt_compose_0", R.layout.receipt_compose);
            layoutIdsByTag.put("layout/solmio_dialog_0", R.layout.solmio_dialog);
            layoutIdsByTag.put("layout/solmio_receipt_0", R.layout.solmio_receipt);
            layoutIdsByTag.put("layout/solmio_receipt_payment_method_line_0", R.layout.solmio_receipt_payment_method_line);
            layoutIdsByTag.put("layout/solmio_receipt_product_line_0", R.layout.solmio_receipt_product_line);
            layoutIdsByTag.put("layout/solmio_receipt_vat_line_0", R.layout.solmio_receipt_vat_line);
            // Last entry; a tag absent from this map makes getLayoutId return 0.
            layoutIdsByTag.put("layout/vat_list_item_0", R.layout.vat_list_item);
        }
    }

}
