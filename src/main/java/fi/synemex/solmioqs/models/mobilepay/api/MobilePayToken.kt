package fi.synemex.solmioqs.models.mobilepay.api

import t9.c_2

/**
 * expiresIn is held as a String and must be parsed before any arithmetic.
 */
data class MobilePayToken(
        @c_2("access_token") var accessToken: String,
        @c_2("expires_in") var expiresIn: String,
        @c_2("token_type") var tokenType: String,
        @c_2("scope") var scope: String
)
