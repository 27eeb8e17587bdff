/*
 * Holds one custom drawer button's text, target and app category, mapped by Gson from snake_case
 * JSON keys.
 */
package fi.synemex.solmioqs.models

import com.google.gson.annotations.SerializedName
data class CustomDrawerButtonModel(
    @SerializedName("custom_button_text") val customButtonText: String,
    @SerializedName("custom_button_target") val customButtonTarget: String,
    @SerializedName("custom_button_app_category") val customButtonAppCategory: String
)
