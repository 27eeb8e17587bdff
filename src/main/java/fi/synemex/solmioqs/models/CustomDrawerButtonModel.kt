package fi.synemex.solmioqs.models

import t9.c_2

/**
 * All three values are required non-null strings with no defaults.
 */
data class CustomDrawerButtonModel(
    @c_2("custom_button_text") val customButtonText: String,
    @c_2("custom_button_target") val customButtonTarget: String,
    @c_2("custom_button_app_category") val customButtonAppCategory: String
)
