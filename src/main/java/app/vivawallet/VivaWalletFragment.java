package app.vivawallet;

import android.os.Bundle;

import app.fragments.InjectedFragment;
import app.transaction.SolmioManager;
import app.transaction.TransactionManager;
import fi.synemex.solmioqs.models.VivaWalletModel;
import logging.Logger;
import payment.VivaWalletIntents;

/**
 * Headless host of a Viva Wallet app payment: starts the sale of its arguments ("amount" in
 * cents, "transactionId") in the Viva Wallet app, or with "orderCode" the refund of that sale.
 * The app answers through CallbackActivity; when the screen comes back with an unprocessed answer
 * the transaction manager's pending Viva action runs and the fragment removes itself. A sale or
 * refund that fails to start runs it at once as a failed answer.
 */
public class VivaWalletFragment extends InjectedFragment {

    TransactionManager transactionManager;
    SolmioManager solmioManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentComponent().inject(this);
        if (savedInstanceState == null) {
            Bundle args = getArguments();
            int amount = args != null ? args.getInt("amount") : 0;
            String transactionId = args != null ? args.getString("transactionId") : null;
            String orderCode = args != null ? args.getString("orderCode") : null;
            VivaWalletModel.getInstance().setUnprocessed(false);
            try {
                if (orderCode != null) {
                    VivaWalletIntents.companion.cancelPayment(this, orderCode);
                } else {
                    VivaWalletIntents.companion.startSale(this, amount, transactionId, solmioManager.getConfiguration());
                }
            } catch (RuntimeException e) {
                Logger.e("VivaWalletFragment: sale failed to start: " + e.getMessage());
                VivaWalletModel.getInstance().setStatus("fail");
                VivaWalletModel.getInstance().setMessage(e.getMessage());
                TransactionManager.runPendingVivaAction(transactionManager);
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (VivaWalletModel.getInstance().getUnprocessed()) {
            TransactionManager.runPendingVivaAction(transactionManager);
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
