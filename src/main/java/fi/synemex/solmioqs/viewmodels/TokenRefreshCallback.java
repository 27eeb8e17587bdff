/*
 * Handles the access token refresh that HistoryCallback starts after a 401. When a token arrives,
 * the session's service is cleared and the token is saved in the preferences. It is also stored as
 * JSON for the current profile's person row, and the same history page is requested again. A
 * successful response with no body, or an unsuccessful response, shows an alert whose OK button
 * sends the user to the login screen. A network failure shows an alert that only closes.
 */
package fi.synemex.solmioqs.viewmodels;

import android.app.AlertDialog;

import fi.synemex.solmioqs.models.AccessTokenModel;
import fi.synemex.solmioqs.models.solmio.AccessToken;
import fi.synemex.solmioqs.models.solmio.Profile;
import fi.synemex.solmioqs.models.sqlite.DatabaseHelper;
import fi.solmiokassa.restaurant.R;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.gson.Gson;

import app.receipt.DateUtils;
import app.receipt.SettingsPrefs;

class TokenRefreshCallback implements Callback<AccessToken> {
    final HistoryCallback historyCallback;

    TokenRefreshCallback(final HistoryCallback historyCallback) {
        this.historyCallback = historyCallback;
    }

    @Override
    public void onFailure(final Call<AccessToken> call, final Throwable throwable) {
        final AlertDialog dialog = new AlertDialog.Builder(this.historyCallback.viewModel.context, R.style.AlertDialogTheme)
                .setTitle("Tillbox")
                .setMessage(this.historyCallback.viewModel.context.getString(R.string.error_no_network))
                .setPositiveButton(this.historyCallback.viewModel.context.getResources().getString(R.string.alertdialog_ok_button),
                        new TokenDismissListener(this))
                .create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(this.historyCallback.viewModel.context.getResources().getColor(R.color.solmioSecondary));
    }

    @Override
    public void onResponse(final Call<AccessToken> call, final Response<AccessToken> response) {
        AlertDialog dialog;
        if (response.isSuccessful()) {
            final AccessToken accessToken = response.body();
            // A successful response without a token sends the user back to the login screen.
            if (accessToken != null) {
                // The session's service is cleared before the new token is saved and the page is
                // fetched again.
                this.historyCallback.viewModel.session.clearService();
                final AccessTokenModel model = new AccessTokenModel(accessToken);
                SettingsPrefs.setAccessToken(this.historyCallback.viewModel.context, model);
                final DatabaseHelper db = DatabaseHelper.getInstance(this.historyCallback.viewModel.context);
                final Profile profile = SettingsPrefs.getProfile(this.historyCallback.viewModel.context);
                // Without a saved profile or a database instance, the token is kept only in the
                // preferences.
                if (profile != null && db != null) {
                    final String json = new Gson().toJson(model);
                    if (!json.isEmpty()) {
                        // All three timestamps are the current time in ISO UTC, from separate Date
                        // objects.
                        db.addOrUpdatePerson(profile.company, profile.user.id, json, DateUtils.formatIsoUtc(new Date()), DateUtils.formatIsoUtc(new Date()), DateUtils.formatIsoUtc(new Date()));
                    }
                }
                // Re-enters loadHistoryPage, which sets the loading flags again and attaches a new
                // HistoryCallback for the same date and page.
                this.historyCallback.viewModel.loadHistoryPage(this.historyCallback.calendar, this.historyCallback.page);
            } else {
                dialog = new AlertDialog.Builder(this.historyCallback.viewModel.context, R.style.AlertDialogTheme)
                        .setTitle("Tillbox")
                        .setMessage(this.historyCallback.viewModel.context.getString(R.string.error_invalid_credentials_relog))
                        .setPositiveButton(this.historyCallback.viewModel.context.getResources().getString(R.string.alertdialog_ok_button),
                                new ReloginOnInvalidListener(this))
                        .create();
                dialog.show();
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(this.historyCallback.viewModel.context.getResources().getColor(R.color.solmioSecondary));
            }
        } else {
            //User credentials are invalid
            dialog = new AlertDialog.Builder(this.historyCallback.viewModel.context, R.style.AlertDialogTheme)
                    .setTitle("Tillbox")
                    .setMessage(this.historyCallback.viewModel.context.getString(R.string.error_invalid_credentials_relog))
                    .setPositiveButton(this.historyCallback.viewModel.context.getResources().getString(R.string.alertdialog_ok_button),
                            new ReloginOnFailureListener(this))
                    .create();
            dialog.show();
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(this.historyCallback.viewModel.context.getResources().getColor(R.color.solmioSecondary));
        }
    }
}
