/*
 * Single entry point that enqueues a Retrofit call behind a CallbackForwarder, so retries finish
 * before the caller's callback runs, and that treats status 200 to 399 as success.
 */
package net.torbeto;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RetryingCallEnqueuer {
    private RetryingCallEnqueuer() {
    }

    public static final RetryingCallEnqueuer instance = new RetryingCallEnqueuer();

    public final void enqueue(Call call, Callback callback) {
        call.enqueue(new CallbackForwarder(call, callback));
    }

    public final boolean isSuccessful(Response response) {
        return 200 <= response.code() && response.code() < 400;
    }
}
