/*
 * Passes a non-null history event list to the one-argument callback; when the list is null, only
 * the error response is logged and the callback is not called.
 */
package app.transaction

import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.responses.CyrazoMobilePayErrorResponse
import logging.Logger

internal class CyrazoHistoryCallback(private val callback: (List<*>) -> Unit) : Function2<List<*>?, CyrazoMobilePayErrorResponse?, Unit> {
    override fun invoke(events: List<*>?, errorResponse: CyrazoMobilePayErrorResponse?) {
        if (events != null) {
            callback(events)
        } else {
            Logger.e("TransactionManager: getCyrazoMobilePayHistory: error: $errorResponse")
        }
    }
}
