package payment.viva;

import android.content.Context;
import android.util.Base64;

import androidx.preference.PreferenceManager;

import fi.synemex.solmioqs.SolmioApplication;
import fi.synemex.solmioqs.models.viva.VivaConstants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gives the Viva Wallet service clients, in the way of app/transaction/RetrofitFactory:
 * auth() talks to the accounts host with the client id and secret as Basic credentials (for
 * connect/token); api() talks to the ISV API with the stored bearer token and, on a 401,
 * fetches a new token once through VivaManager.Companion.refreshToken and repeats the request.
 * Base URLs are VivaConstants' unless the default SharedPreferences hold others under
 * API_BASE_URL_KEY and AUTH_BASE_URL_KEY (each must end with "/"); they are read on every call.
 */
public final class ServiceLocator {
    /** SharedPreferences key of the ISV API base URL, e.g. "http://127.0.0.1:8082/ecr/isv/v1/". */
    public static final String API_BASE_URL_KEY = "viva_api_base_url";
    /** SharedPreferences key of the accounts (token) base URL, e.g. "http://127.0.0.1:8082/". */
    public static final String AUTH_BASE_URL_KEY = "viva_auth_base_url";

    public static final ServiceLocator INSTANCE = new ServiceLocator();

    private ServiceLocator() {
    }

    public final <T> T api(Class<T> serviceClass) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .readTimeout(35, TimeUnit.SECONDS)
                .connectTimeout(35, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(withBearer(chain.request(), VivaConstants.Companion.getTOKEN())))
                .authenticator((route, response) -> {
                    // One retry only: a second 401 reaches the caller.
                    if (response.priorResponse() != null) {
                        return null;
                    }
                    String token = VivaManager.Companion.refreshToken();
                    return token == null ? null : withBearer(response.request(), token);
                })
                .build();

        return retrofit(setting(API_BASE_URL_KEY, VivaConstants.Companion.getBASE_URL()), client).create(serviceClass);
    }

    public final <T> T auth(Class<T> serviceClass) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        String credentials = VivaConstants.Companion.getClientId() + ":" + VivaConstants.Companion.getClientSecret();
        // NO_WRAP keeps a trailing newline out of the header value.
        String authorization = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", authorization)
                        .build()))
                .build();

        return retrofit(setting(AUTH_BASE_URL_KEY, VivaConstants.Companion.getBASE_URL_AUTHORIZATION()), client).create(serviceClass);
    }

    private static Request withBearer(Request request, String token) {
        return request.newBuilder()
                .header("Accept", "application/json")
                .header("Authorization", "Bearer " + token)
                .build();
    }

    private static Retrofit retrofit(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * The setting under key if present and not empty, else the given default.
     */
    private static String setting(String key, String defaultValue) {
        Context context = SolmioApplication.getAppContext();
        String value = null;
        if (context != null) {
            value = PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
        }
        return value == null || value.length() == 0 ? defaultValue : value;
    }
}
