/*
 * Lists every fragment and dialog type that can be handed to the component for member injection;
 * each inject overload takes one instance, fills in its dependencies from the component's graph
 * and returns nothing. The overload is picked by the static type of the argument, so a fragment
 * passed as a parent type gets only that parent's members injected. A type with no overload here,
 * and no listed supertype, cannot be passed at all, so a new fragment that needs injection needs
 * its own method.
 */
package app.di;

import app.binding.TidyPayFragment;
import app.devices.ui.AddDeviceStartFragment;
import app.devices.ui.DeviceInfoFragment;
import app.devices.ui.DeviceListFragment;
import app.devices.ui.LinkPosDeviceFragment;
import app.dialog.AddCustomDialogFragment;
import app.dialog.AddDiscountDialog;
import app.dialog.AddProductDialog;
import app.dialog.CardPaymentDialogFragment;
import app.dialog.ClearCacheDialog;
import app.dialog.CptFinderDialog;
import app.dialog.ReceiptComposeDialog;
import app.dialog.ReceiptItemDialog;
import app.dialog.SetCustomDialog;
import app.fragments.AboutFragment;
import app.fragments.CashPaymentFragment;
import app.fragments.DrawerMenuFragment;
import app.fragments.DrawerPowerFragment;
import app.fragments.DrawerReportFragment;
import app.fragments.ItemListFragment;
import app.fragments.ManualAmountDialogFragment;
import app.fragments.MultiPaymentFragment2;
import app.fragments.MultiRefundDialogFragment;
import app.fragments.PercentAmountDialogFragment;
import app.fragments.ProductMatrixPagerFragment;
import app.fragments.TransactionHistoryFragment;
import app.vivawallet.VivaWalletFragment;
import app.voucher.VoucherScanFragment;
import fi.synemex.solmioqs.fragments.ProductMatrixFragment;
import fi.synemex.solmioqs.fragments.SettingsFragment;
import fi.synemex.solmioqs.fragments.product_grid.ProductGridPagerFragment2;
import fi.synemex.solmioqs.fragments.product_grid.ProductGridPagerFragment;
import orderlist.OrderListFragment;
import ui.inventory.InventoryDialogFragment;

/**
 * What FragmentComponent injects (built by FragmentComponent.newBuilder()).
 */
public interface FragmentComponent2 {

    void inject(AboutFragment instance);

    void inject(AddCustomDialogFragment instance);

    void inject(AddDeviceStartFragment instance);

    void inject(AddDiscountDialog instance);

    void inject(AddProductDialog instance);

    void inject(CardPaymentDialogFragment instance);

    void inject(CashPaymentFragment instance);

    void inject(ClearCacheDialog instance);

    void inject(CptFinderDialog instance);

    void inject(DeviceInfoFragment instance);

    void inject(DeviceListFragment instance);

    void inject(DrawerMenuFragment instance);

    void inject(DrawerPowerFragment instance);

    void inject(DrawerReportFragment instance);

    void inject(InventoryDialogFragment instance);

    void inject(ItemListFragment instance);

    void inject(LinkPosDeviceFragment instance);

    void inject(ManualAmountDialogFragment instance);

    void inject(ReceiptComposeDialog instance);

    /**
     * MultiPaymentFragment2 has its own overload, so calling with it does not resolve to any other
     * payment fragment's method.
     */
    void inject(MultiPaymentFragment2 instance);

    void inject(MultiRefundDialogFragment instance);

    void inject(OrderListFragment instance);

    void inject(PercentAmountDialogFragment instance);

    /**
     * ProductGridPagerFragment and ProductGridPagerFragment2 each have an overload, and the call
     * resolves by the argument's declared type.
     */
    void inject(ProductGridPagerFragment instance);

    void inject(ProductGridPagerFragment2 instance);

    void inject(ProductMatrixFragment instance);

    void inject(ProductMatrixPagerFragment instance);

    /**
     * ReceiptItemDialog calls this in onCreate, before it reads viewModelFactory to build its
     * EditProductViewModel.
     */
    void inject(ReceiptItemDialog instance);

    void inject(SetCustomDialog instance);

    void inject(SettingsFragment instance);

    void inject(TidyPayFragment instance);

    void inject(TransactionHistoryFragment instance);

    void inject(VivaWalletFragment instance);

    void inject(VoucherScanFragment instance);
}
