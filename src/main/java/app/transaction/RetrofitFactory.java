/*
 * Builds Retrofit service proxies for the backend, each on a new OkHttp client that logs requests
 * at BASIC level. createService adds a Basic Authorization header from a fixed credential string;
 * AuthManager uses it for the token calls. createAuthService and createAuthServiceWithContext
 * instead send the token's type and access token as Authorization, add a JSON Accept header, and
 * set 35-second connect and read timeouts. All three reuse one static Retrofit.Builder, set its
 * base URL from backendBaseUrl on every call, and build a fresh Retrofit from it.
 */
package app.transaction;

import android.content.Context;
import android.util.Base64;

import androidx.preference.PreferenceManager;

import fi.synemex.solmioqs.SolmioApplication;

import fi.synemex.solmioqs.models.AccessTokenModel;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public abstract class RetrofitFactory {
    /**
     * Default-preferences key of the backend base URL; runs and tests point it at another host.
     */
    public static final String BACKEND_BASE_URL_KEY = "backend_base_url";
    public static final String DEFAULT_BACKEND_BASE_URL = "https://api.pos-backend.example";

    /**
     * Converters are tried in order, so Scalars handles String and primitive bodies before Gson
     * takes the rest. Both RxJava 1 and RxJava 2 call adapters are registered, so service methods
     * may return either kind of observable as well as Call.
     */
    private static Retrofit.Builder builder =
            new Retrofit.Builder()
                    .baseUrl(DEFAULT_BACKEND_BASE_URL)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create());

    /**
     * No timeouts are set here, so OkHttp's defaults apply, unlike the 35-second ones in the
     * token-bearing factories.
     */
    public static <S> S createService(Class<S> serviceClass) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder().addInterceptor(logging);
        httpClient.addInterceptor(new Interceptor() {

            // NO_WRAP keeps the Base64 output on a single line, which a header value needs.
            private String authorizationHeader() {
                return "Basic " + Base64.encodeToString("CLIENT_ID:CLIENT_SECRET".getBytes(), Base64.NO_WRAP);
            }

            @Override
            public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
                Request original = chain.request();

                authorizationHeader();
                // header() replaces any Authorization the service method already set instead of
                // adding a second one.
                Request request = original.newBuilder()
                        .header("Authorization", authorizationHeader())
                        .method(original.method(), original.body())
                        .build();
                return chain.proceed(request);
            }
        });
        OkHttpClient client = httpClient.build();
        Retrofit retrofit =
                builder.baseUrl(backendBaseUrl()).client(client)
                        .build();
        return retrofit.create(serviceClass);
    }

    public static <S> S createAuthService(Class<S> serviceClass, AccessTokenModel token) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder().addInterceptor(logging);
        httpClient.readTimeout(35, TimeUnit.SECONDS).connectTimeout(35, TimeUnit.SECONDS);
        // With a null token no Authorization is added, which gives an unauthenticated client that
        // still has the longer timeouts.
        if (token != null) {
            httpClient.addInterceptor(chain -> attachAuthHeader(token, chain));
        }
        OkHttpClient client = httpClient.build();
        Retrofit retrofit =
                builder.baseUrl(backendBaseUrl()).client(client)
                        .build();
        return retrofit.create(serviceClass);
    }

    /**
     * Package-private variant that builds the same client as createAuthService.
     */
    static <S> S createAuthServiceWithContext(Context context, Class<S> serviceClass, AccessTokenModel token) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder().addInterceptor(logging);
        httpClient.readTimeout(35, TimeUnit.SECONDS).connectTimeout(35, TimeUnit.SECONDS);
        if (token != null) {
            httpClient.addInterceptor(chain -> attachAuthHeaders(token, chain));
        }
        OkHttpClient client = httpClient.build();
        Retrofit retrofit =
                builder.baseUrl(backendBaseUrl()).client(client)
                        .build();
        return retrofit.create(serviceClass);
    }

    /**
     * The Authorization value is the token type, a space, then the access token; for example, type
     * "Bearer" and token "abc" give "Bearer abc".
     */
    private static Response attachAuthHeader(AccessTokenModel token, Interceptor.Chain chain) throws java.io.IOException {
        Request original = chain.request();
        Request request = original.newBuilder()
                .header("Accept", "application/json")
                .header("Authorization", token.tokenType + " " + token.accessToken)
                .method(original.method(), original.body())
                .build();
        return chain.proceed(request);
    }

    private static Response attachAuthHeaders(AccessTokenModel token, Interceptor.Chain chain) throws java.io.IOException {
        Request original = chain.request();
        Request request = original.newBuilder()
                .header("Accept", "application/json")
                .header("Authorization", token.tokenType + " " + token.accessToken)
                .method(original.method(), original.body())
                .build();
        return chain.proceed(request);
    }

    /**
     * The backend base URL: the default-preferences value under BACKEND_BASE_URL_KEY, else the
     * built-in one.
     */
    static String backendBaseUrl() {
        // Falls back to the built-in URL when no application context is available yet.
        Context context = SolmioApplication.getAppContext();
        String url = context != null
                ? PreferenceManager.getDefaultSharedPreferences(context).getString(BACKEND_BASE_URL_KEY, DEFAULT_BACKEND_BASE_URL)
                : DEFAULT_BACKEND_BASE_URL;
        return url.endsWith("/") ? url : url + "/";
    }
}
