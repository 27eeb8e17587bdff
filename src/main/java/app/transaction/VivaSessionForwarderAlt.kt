/*
 * Forwards the Viva session result and error, untouched, to the callback it wraps, with the same
 * function type as its input.
 */
package app.transaction

import fi.synemex.solmioqs.models.viva.api.VivaSessionDetailsResponse
import fi.synemex.solmioqs.models.viva.api.VivaWalletErrorResponse

internal class VivaSessionForwarderAlt(private val callback: Function2<VivaSessionDetailsResponse?, VivaWalletErrorResponse?, Unit>): Function2<VivaSessionDetailsResponse?, VivaWalletErrorResponse?, Unit> {
    override fun invoke(result: VivaSessionDetailsResponse?, res: VivaWalletErrorResponse?) {
        callback(result, res)
    }
}
