package fi.synemex.solmioqs.models.viva.api

import t9.c_2

/**
 * Only message carries a key annotation; resultCode goes by its property name alone.
 */
data class VivaWalletErrorResponse(
    @c_2("Message")
    var message: String,
    var resultCode: String,
)
