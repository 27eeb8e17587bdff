/*
 * A confirm dialog that, on confirmation, removes unverified transactions for the current
 * configuration from the local database and then closes. The negative button closes without
 * touching the database. The configuration id comes from the injected SolmioManager, so the
 * injection in onAttach must happen before any click.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.DialogButtonsBinding;
import app.transaction.SolmioManager;

import fi.synemex.solmioqs.models.sqlite.DatabaseHelper;
import fi.solmiokassa.restaurant.R;

public class ClearCacheDialog extends BaseDialogFragment {
    SolmioManager viewModel;

    public static ClearCacheDialog newInstance() {
        return new ClearCacheDialog();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getComponent().inject(this);
    }

    private void clearCacheAndDismiss() {
        DatabaseHelper db = DatabaseHelper.getInstance(getContext());
        // The delete for the current configuration id runs before updateUnverifiedTransactions,
        // and dismiss comes last. An exception from either database call therefore leaves the
        // dialog open.
        db.deleteUnverifiedTransactions(viewModel.getConfigurationId());
        db.updateUnverifiedTransactions();
        dismiss();
    }

    private void onConfirmClick(View v) {
        clearCacheAndDismiss();
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        DialogButtonsBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_clear_cache, container, false);
        binding.positiveButton.setOnClickListener(this::onConfirmClick);
        binding.negativeButton.setOnClickListener(this::onCancelClick);

        return binding.getRoot();
    }
}
