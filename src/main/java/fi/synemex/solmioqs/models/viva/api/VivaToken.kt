package fi.synemex.solmioqs.models.viva.api

import t9.c_2

/**
 * expiresIn is held as a String, so callers must parse it before any time arithmetic.
 */
data class VivaToken(
    @c_2("access_token")
    var accessToken: String,
    @c_2("expires_in")
    var expiresIn: String,
    @c_2("token_type")
    var tokenType: String,
    @c_2("scope")
    var scope: String,
)
