package fi.synemex.solmioqs.models.viva.api

import t9.c_2

/**
 * Properties are var and can be reassigned; sourceCode alone may be null.
 */
data class VivaPosDevice(
    @c_2("merchantId") var merchantId: String,
    @c_2("statusId") var statusId: Int,
    @c_2("sourceCode") var sourceCode: String?,
    @c_2("terminalId") var terminalId: String,
    @c_2("virtualTerminalId") var virtualTerminalId: String,
)
