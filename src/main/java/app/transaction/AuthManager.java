/*
 * Handles login, token refresh, logout and expiry checks against the backend's token endpoint, and
 * reports each outcome by posting an AuthState to the listener instead of returning it. Network
 * calls use Retrofit's enqueue, so their results arrive later in callbacks. The current token is
 * kept in a field and written to SettingsPrefs whenever it changes, so loadToken and validateToken
 * read that stored copy. validateToken is the usual entry point: for an expired token it starts a
 * refresh and posts ExpiredToken at once, and ValidToken or InvalidRefreshToken follows later from
 * the refresh callback.
 */
package app.transaction;

import android.content.Context;

import fi.synemex.solmioqs.managers.SolmioService;
import fi.synemex.solmioqs.models.AccessTokenModel;
import fi.synemex.solmioqs.models.solmio.AccessToken;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.receipt.MainThreadLogger;
import app.receipt.SettingsPrefs;

public class AuthManager {
    public enum AuthState {
        PendingValidation,
        ValidToken,
        InvalidToken,
        InvalidCredentials,
        InvalidAccessRights,
        InvalidRefreshToken,
        ExpiredToken,
        NetworkError,
    }

    private Context context;
    private MainThreadLogger listener;
    /**
     * Last token obtained or loaded; null after logout or when nothing is stored.
     */
    private AccessTokenModel token;

    public AuthManager(Context context, MainThreadLogger authStatusListener) {
        this.context = context;
        this.listener = authStatusListener;
    }

    public void logout() {
        // The field and the stored copy are both cleared before listeners are told, so a listener
        // that reloads finds no token.
        token = null;
        SettingsPrefs.setAccessToken(context, token);
        listener.post(AuthState.InvalidToken);
    }

    /**
     * Trades email and password for a token using the "password" grant, with "-1" in the argument
     * slot that refreshToken fills with the employee id.
     */
    public void login(String email, String password) {
        SolmioService service = (SolmioService) RetrofitFactory.createService(SolmioService.class);
        service.accessToken(SolmioManager.buildUserAgent(null, null, null), SolmioManager.appVersionName(), SolmioManager.osVersionInfo(), SolmioManager.deviceModelName(), "-1", "password", email, password).enqueue(new Callback<AccessToken>() {
            @Override
            public void onFailure(Call<AccessToken> call, Throwable t) {
                // Transport failures such as no connection or a timeout become NetworkError, kept
                // apart from a rejected login.
                listener.post(AuthState.NetworkError);
            }

            @Override
            public void onResponse(Call<AccessToken> call, Response<AccessToken> response) {
                // A non-2xx status and a 2xx with an empty body are both reported as bad
                // credentials.
                if (response.isSuccessful()) {
                    AccessToken accessToken = response.body();
                    if (accessToken != null) {
                        token = new AccessTokenModel(accessToken);
                        SettingsPrefs.setAccessToken(context, token);
                        // A fresh login reports PendingValidation rather than ValidToken, so
                        // callers still run their validation step.
                        listener.post(AuthState.PendingValidation);
                    } else {
                        listener.post(AuthState.InvalidCredentials);
                    }
                } else {
                    listener.post(AuthState.InvalidCredentials);
                }
            }
        });
    }

    public AccessTokenModel loadToken() {
        token = SettingsPrefs.getAccessToken(context);
        return token;
    }

    /**
     * oldToken must be non-null. employeeId goes into the user agent only when it is non-negative,
     * but it is always sent as a form value, so -1 is sent as "-1".
     */
    public void refreshToken(AccessTokenModel oldToken, int employeeId) {
        SettingsPrefs.setSolmioService(context, null);
        SolmioService service = (SolmioService) RetrofitFactory.createService(SolmioService.class);
        service.refreshAccessToken(SolmioManager.buildUserAgent((employeeId >= 0) ? Integer.toString(employeeId) : null, null, null), SolmioManager.appVersionName(), SolmioManager.osVersionInfo(), SolmioManager.deviceModelName(), Integer.toString(employeeId), "refresh_token", oldToken.refreshToken).enqueue(new Callback<AccessToken>() {
            @Override
            public void onFailure(Call<AccessToken> call, Throwable t) {
                listener.post(AuthState.NetworkError);
            }

            @Override
            public void onResponse(Call<AccessToken> call, Response<AccessToken> response) {
                if (response.isSuccessful()) {
                    AccessToken accessToken = response.body();
                    if (accessToken != null) {
                        token = new AccessTokenModel(accessToken);
                        SettingsPrefs.setAccessToken(context, token);
                        // Unlike login, a successful refresh reports ValidToken directly.
                        listener.post(AuthState.ValidToken);
                    } else {
                        listener.post(AuthState.InvalidRefreshToken);
                    }
                } else {
                    listener.post(AuthState.InvalidRefreshToken);
                }
            }
        });
    }

    public void validateToken(int employeeId) {
        token = SettingsPrefs.getAccessToken(context);
        if (token != null) {
            // expires is compared in seconds. For example, 5000 ms becomes 5 s, so a token with
            // expires 4 counts as expired, and one with expires 5 does not, because the test is
            // strictly greater.
            boolean expired = ((System.currentTimeMillis() / 1000) > token.expires);
            if (expired) {
                // The refresh is only enqueued, so ExpiredToken is posted first and the refresh
                // result arrives afterwards.
                refreshToken(token, employeeId);
                listener.post(AuthState.ExpiredToken);
            } else {
                listener.post(AuthState.PendingValidation);
            }
        } else {
            listener.post(AuthState.InvalidToken);
        }
    }
}
