/*
 * Receives the result of one transaction history page request started by
 * HistoryViewModel.loadHistoryPage. On success it wraps each item with the kiosk id, drops
 * reimbursed purchases, gives the list to the history adapter, and marks the view model online
 * when the list is non-empty. A 401 response starts an access token refresh. TokenRefreshCallback
 * then retries the request, using the calendar and page kept here. Every other failure shows an
 * alert. The loading flags are cleared on every path that reaches the end of a method.
 */
package fi.synemex.solmioqs.viewmodels;

import android.app.Activity;
import android.app.AlertDialog;

import fi.synemex.solmioqs.managers.SolmioService;
import fi.synemex.solmioqs.models.HistoryItemModel;
import fi.synemex.solmioqs.models.solmio.HistoryItem;
import fi.solmiokassa.restaurant.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.transaction.RetrofitFactory;
import app.transaction.SolmioManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.receipt.SettingsPrefs;

class HistoryCallback implements Callback<List<HistoryItem>> {
    final HistoryViewModel viewModel;
    /**
     * The date and page link are kept only so TokenRefreshCallback can ask for the same page
     * again.
     */
    final Calendar calendar;
    final String page;

    HistoryCallback(final HistoryViewModel viewModel, final Calendar calendar, final String page) {
        this.viewModel = viewModel;
        this.calendar = calendar;
        this.page = page;
    }

    @Override
    public void onFailure(final Call<List<HistoryItem>> call, final Throwable throwable) {
        viewModel.setIsLoading(false);
        viewModel.loading.postValue(Boolean.FALSE);
        // The view model's context must be an Activity, or this cast throws. When that activity is
        // finishing, no dialog is shown.
        if (((Activity) viewModel.context).isFinishing()) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(viewModel.context, R.style.AlertDialogTheme)
                .setTitle("Tillbox")
                .setMessage(viewModel.context.getString(R.string.error_no_network))
                .setPositiveButton(viewModel.context.getResources().getString(R.string.alertdialog_ok_button),
                        new NetworkErrorDismissListener(this))
                .create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(viewModel.context.getResources().getColor(R.color.solmioSecondary));
    }

    @Override
    public void onResponse(final Call<List<HistoryItem>> call, final Response<List<HistoryItem>> response) {
        // Stays false unless the adapter is set and gets at least one item, so every error path
        // ends with setOnline(false).
        boolean enabled = false;
        if (response.isSuccessful()) {
            final Long kioskId = viewModel.session.getKioskId();
            // Resets the online and loading flags here, because it returns before the end.
            if (kioskId == null) {
                viewModel.setOnline(false);
                viewModel.setIsLoading(false);
                viewModel.loading.postValue(Boolean.FALSE);
                return;
            }

            final List<HistoryItemModel> items = new ArrayList<>();
            // A null body yields an empty list rather than an error.
            if (response.body() != null) {
                for (HistoryItem item : response.body()) {
                    items.add(new HistoryItemModel(viewModel.context, item, kioskId));
                }
            }
            // Filters the list in place; the returned reference is not needed.
            viewModel.removeReimbursedItems(items);
            if (viewModel.historyListener != null) {
                viewModel.historyListener.setItems(items);
                if (items.size() > 0) {
                    enabled = true;
                }
            }
        } else {
            AlertDialog.Builder builder;
            AlertDialog dialog;
            if (response.code() == 401) {
                /*
                    Invalid access token, renew the token and request history again.
                 */
                SettingsPrefs.setSolmioService(viewModel.context, null);
                final SolmioService service = RetrofitFactory.createService(SolmioService.class);
                // A negative configuration id becomes a null kiosk id in the user agent, while the
                // separate form argument below always sends the number as text.
                final String kioskId = viewModel.session.getConfigurationId() >= 0 ? Integer.toString(viewModel.session.getConfigurationId()) : null;
                final String userAgent = SolmioManager.buildUserAgent(kioskId, null, null);
                // The stored refresh token is read from the saved access token. The result goes to
                // TokenRefreshCallback, which keeps this callback so it can retry.
                service.refreshAccessToken(userAgent,
                        SolmioManager.appVersionName(),
                        SolmioManager.osVersionInfo(),
                        SolmioManager.deviceModelName(),
                        Integer.toString(viewModel.session.getConfigurationId()),
                        "refresh_token",
                        SettingsPrefs.getAccessToken(viewModel.context).refreshToken).enqueue(new TokenRefreshCallback(this));

            } else {
                builder = new AlertDialog.Builder(viewModel.context, R.style.AlertDialogTheme)
                        .setTitle("Tillbox")
                        .setMessage(viewModel.context.getString(R.string.error_no_network))
                        .setPositiveButton(viewModel.context.getResources().getString(R.string.alertdialog_ok_button),
                                new HistoryErrorDismissListener(this));
                dialog = builder.create();
                dialog.show();
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(viewModel.context.getResources().getColor(R.color.solmioSecondary));
            }
        }
        // Also reached after the refresh request is queued. The view therefore shows offline and
        // not loading until loadHistoryPage starts again.
        viewModel.setOnline(enabled);
        viewModel.setIsLoading(false);
        viewModel.loading.postValue(Boolean.FALSE);
    }
}
