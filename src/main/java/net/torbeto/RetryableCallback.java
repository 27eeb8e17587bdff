/*
 * Retrofit callback that retries on its own before reporting anything. Network failures and 5xx
 * responses are re-sent by cloning the stored call and enqueuing the clone with this same object,
 * so retryCount carries across attempts. Subclasses see only the outcome, through onFinalFailure
 * or onFinalResponse.
 */
package net.torbeto;

import logging.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Re-sends failed calls and 5xx responses up to maxRetries times before
 * passing the outcome on.
 */
public abstract class RetryableCallback implements Callback {
    private final Call call;
    private final String logTag = "RetryableCallback";
    private int retryCount;
    private final int maxRetries = 3;

    public abstract void onFinalFailure(Call call, Throwable t);

    public abstract void onFinalResponse(Call call, Response response);

    public RetryableCallback(Call call) {
        this.call = call;
    }

    private final void retry() {
        retryCount++;
        // A Retrofit call can run only once, so each retry enqueues a fresh clone of the call
        // given to the constructor.
        call.clone().enqueue(this);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Logger.e(logTag + ": call failed: " + t);
        // With maxRetries at 3 the request runs at most four times: after the fourth failure
        // retryCount is 3, the test fails, and the count is reset before reporting.
        if (retryCount < maxRetries) {
            retry();
            return;
        } else {
            retryCount = 0;
        }

        onFinalFailure(call, t);
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!RetryingCallEnqueuer.instance.isSuccessful(response)) {
            if (500 <= response.code() && response.code() < 600) {
                if (retryCount < maxRetries) {
                    retry();
                    return;
                } else {
                    retryCount = 0;
                }
            }

            onFinalResponse(call, response);
            return;
        } else {
            retryCount = 0;
        }

        onFinalResponse(call, response);
    }
}
