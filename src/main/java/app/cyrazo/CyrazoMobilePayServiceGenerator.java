package app.cyrazo;

import android.content.Context;

import androidx.preference.PreferenceManager;

import fi.synemex.solmioqs.SolmioApplication;
import fi.synemex.solmioqs.models.cyrazo_mobilepay.CyrazoMobilePayConstants;

import app.auth.BearerTokenInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit instance the Cyrazo MobilePay calls share. Requests carry the bearer
 * token through BearerTokenInterceptor; bodies, error bodies included, go through Gson.
 * The base URL is CyrazoMobilePayConstants.BASE_URL unless the default SharedPreferences hold
 * another under BASE_URL_KEY; it is read on every retrofit() call, so a changed setting takes
 * effect on the next request.
 */
public final class CyrazoMobilePayServiceGenerator {
    /**
     * SharedPreferences key of the Cyrazo API base URL, e.g. "http://127.0.0.1:8081/". The URL
     * must end with "/".
     */
    public static final String BASE_URL_KEY = "cyrazo_base_url";

    public static final Companion Companion = new Companion();

    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    public static final class Companion {
        private Companion() {
        }

        /**
         * The base URL in use: the setting if present and not empty, else the constant.
         */
        public final String baseUrl() {
            Context context = SolmioApplication.getAppContext();
            String url = null;
            if (context != null) {
                url = PreferenceManager.getDefaultSharedPreferences(context).getString(BASE_URL_KEY, null);
            }
            return url == null || url.length() == 0 ? CyrazoMobilePayConstants.BASE_URL : url;
        }

        public final synchronized Retrofit retrofit() {
            String baseUrl = baseUrl();
            if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

                OkHttpClient client = new OkHttpClient.Builder()
                        .addInterceptor(logging)
                        .addInterceptor(new BearerTokenInterceptor())
                        .build();

                retrofit = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                retrofitBaseUrl = baseUrl;
            }
            return retrofit;
        }
    }
}
