/*
 * Turns a parsed token, or null, into a true or false result for the caller, acting as the
 * one-argument Kotlin function that the token request callback invokes. Success needs both a token
 * and a non-null access token, which is then stored in CyrazoMobilePayConstants.
 */
package app.cyrazo;

import fi.synemex.solmioqs.models.cyrazo_mobilepay.CyrazoMobilePayConstants;
import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.CyrazoMobilePayToken;

import logging.Logger;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
final class AccessTokenResultCallback extends Lambda implements Function1 {
    final Function1 callback;

    AccessTokenResultCallback(Function1 callback) {
        // Arity 1 matches invoke's single argument.
        super(1);
        this.callback = callback;
    }

    public final void onTokenReceived(CyrazoMobilePayToken token) {
        if (token != null && token.getAccessToken() != null) {
            CyrazoMobilePayConstants.Companion.setTOKEN(token.getAccessToken());
            Logger.info("CyrazoMobilePayManager: Token fetched!");
            callback.invoke(true);
        } else {
            callback.invoke(false);
        }
    }

    @Override
    public Object invoke(Object o) {
        onTokenReceived((CyrazoMobilePayToken) o);
        return Unit.INSTANCE;
    }
}
