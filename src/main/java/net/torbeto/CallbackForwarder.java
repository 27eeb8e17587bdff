package net.torbeto;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the final outcome of a retried call to a plain callback.
 */
public final class CallbackForwarder extends RetryableCallback {
    final Callback callback;

    CallbackForwarder(Call retrofitCall, Callback callback) {
        super(retrofitCall);
        this.callback = callback;
    }

    @Override
    public void onFinalFailure(final Call call, Throwable t) {
        callback.onFailure(call, t);
    }

    @Override
    public void onFinalResponse(Call call, Response response) {
        callback.onResponse(call, response);
    }
}
