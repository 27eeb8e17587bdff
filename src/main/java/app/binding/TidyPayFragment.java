/*
 * Runs one TidyPay payment without a view. On first creation it starts the terminal app through
 * TidyPayLauncher, passing the serializable "params" map from its arguments. When the result comes
 * back, it posts a PaymentResultEvent on the injected bus and removes itself from the fragment
 * manager. The launch is skipped when the fragment is restored from saved state, so a recreated
 * host waits for the pending result and does not start a second payment.
 */
package app.binding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import app.events.PaymentResultEvent;
import app.fragments.InjectedFragment;
import app.receipt.MainThreadLogger;
import app.transaction.SolmioManager;
import app.transaction.TransactionManager;
import logging.Logger;
import payment.TidyPayLauncher;

/**
 * Headless host of a TidyPay payment: launches the TidyPOS terminal app with the transaction
 * parameters of its arguments ("params") and reports the app's answer as a PaymentResultEvent,
 * then removes itself.
 */
public class TidyPayFragment extends InjectedFragment {

    private static final int REQUEST_CODE = 100;

    MainThreadLogger logger;
    SolmioManager posManager;
    TransactionManager transactionManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentComponent().inject(this);
        if (savedInstanceState == null) {
            Bundle args = getArguments();
            HashMap params = args != null ? (HashMap) args.getSerializable("params") : null;
            try {
                TidyPayLauncher.companion.launch(this, params);
            } catch (RuntimeException e) {
                Logger.e("TidyPayFragment: launch failed: " + e.getMessage());
                // A failed launch posts the same (false, true) pair that a failed result posts
                // below.
                logger.post(new PaymentResultEvent(false, true));
                removeSelf();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        boolean completed = false;
        try {
            Map response = TidyPayLauncher.companion.parseResult(data);
            Logger.i("TidyPayFragment: response " + response);
            // Success needs both RESULT_OK and a non-empty response. A cancel, an empty map or a
            // parse exception all post (false, true).
            completed = resultCode == Activity.RESULT_OK && !response.isEmpty();
        } catch (RuntimeException e) {
            Logger.e("TidyPayFragment: result failed: " + e.getMessage());
        }
        logger.post(new PaymentResultEvent(completed, !completed));
        removeSelf();
    }

    private void removeSelf() {
        // commitAllowingStateLoss lets the removal go through even after the host has saved its
        // state, because a result can arrive while the activity is stopped.
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
