/*
 * Passes a Viva session details result and error response unchanged to the wrapped two-argument
 * callback.
 */
package app.transaction

import fi.synemex.solmioqs.models.viva.api.VivaSessionDetailsResponse
import fi.synemex.solmioqs.models.viva.api.VivaWalletErrorResponse

internal class VivaSessionForwarder(private val callback: Function2<VivaSessionDetailsResponse?, VivaWalletErrorResponse?, Unit>): Function2<VivaSessionDetailsResponse?, VivaWalletErrorResponse?, Unit> {
    override fun invoke(result: VivaSessionDetailsResponse?, res: VivaWalletErrorResponse?) {
        callback(result, res)
    }
}
