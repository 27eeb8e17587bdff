package app.transaction;

import android.content.Context;
import android.util.Base64;

import fi.synemex.solmioqs.models.AccessTokenModel;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rh.a0_2;
import rh.c0_2;
import rh.v_2;
import rh.y_2;

public abstract class RetrofitFactory {
    /**
     * A single builder is shared by every create method. Each call sets its own client on it right
     * before build, so the client set last stays on the builder. Scalars is registered before Gson
     * because Retrofit uses the first converter that accepts a type. That lets String and
     * primitive bodies skip JSON parsing.
     */
    private static Retrofit.Builder builder =
            new Retrofit.Builder()
                    .baseUrl("https://api.pos-backend.example")
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create());

    public static Object createService(Class serviceClass) {
        di.a_2 logging = new di.a_2();
        logging.c(di.a_2.a_3.BASIC);

        y_2.a_2 httpClient = new y_2.a_2().a(logging);
        // Every request from this service carries client Basic credentials instead of a user
        // token.
        httpClient.a(new v_2() {

            private String authorizationHeader() {
                // NO_WRAP keeps a trailing newline out of the encoded value, which would break the
                // header.
                return "Basic " + Base64.encodeToString("CLIENT_ID:CLIENT_SECRET".getBytes(), Base64.NO_WRAP);
            }

            @Override
            public c0_2 a(v_2.a_2 chain) {
                a0_2 original = chain.request();

                authorizationHeader();
                a0_2 request = original.h()
                        .c("Authorization", authorizationHeader())
                        .e(original.g(), original.a())
                        .b();
                return chain.b(request);
            }
        });
        y_2 client = httpClient.b();
        Retrofit retrofit =
                builder.client(client)
                        .build();
        return retrofit.create(serviceClass);
    }

    public static Object createAuthService(Class serviceClass, AccessTokenModel token) {
        di.a_2 logging = new di.a_2();
        logging.c(di.a_2.a_3.BASIC);

        y_2.a_2 httpClient = new y_2.a_2().a(logging);
        // Authenticated services wait up to 35 s; createService keeps the default timeouts.
        httpClient.I(35, TimeUnit.SECONDS).c(35, TimeUnit.SECONDS);
        // With a null token, requests go out with no Authorization or Accept header.
        if (token != null) {
            httpClient.a(chain -> attachAuthHeader(token, chain));
        }
        y_2 client = httpClient.b();
        Retrofit retrofit =
                builder.client(client)
                        .build();
        return retrofit.create(serviceClass);
    }

    static Object createAuthServiceWithContext(Context context, Class serviceClass, AccessTokenModel token) {
        di.a_2 logging = new di.a_2();
        logging.c(di.a_2.a_3.BASIC);

        y_2.a_2 httpClient = new y_2.a_2().a(logging);
        httpClient.I(35, TimeUnit.SECONDS).c(35, TimeUnit.SECONDS);
        if (token != null) {
            httpClient.a(chain -> attachAuthHeaders(token, chain));
        }
        y_2 client = httpClient.b();
        Retrofit retrofit =
                builder.client(client)
                        .build();
        return retrofit.create(serviceClass);
    }

    private static c0_2 attachAuthHeader(AccessTokenModel token, v_2.a_2 chain) {
        a0_2 original = chain.request();
        a0_2 request = original.h()
                .c("Accept", "application/json")
                .c("Authorization", token.tokenType + " " + token.accessToken)
                .e(original.g(), original.a())
                .b();
        return chain.b(request);
    }

    private static c0_2 attachAuthHeaders(AccessTokenModel token, v_2.a_2 chain) {
        a0_2 original = chain.request();
        a0_2 request = original.h()
                .c("Accept", "application/json")
                .c("Authorization", token.tokenType + " " + token.accessToken)
                .e(original.g(), original.a())
                .b();
        return chain.b(request);
    }
}
