/*
 * Holds company-wide settings in static fields and fills them from a JSON object string through
 * parseCompanySettings. Each known key is read only when it is present, so a missing key leaves
 * its field at the default or at the value from an earlier parse. Custom drawer buttons are read
 * with Gson, and their short category names are rewritten as Android intent category strings. From
 * the additional network interfaces, only the one whose pos_id equals the given POS id is kept.
 * Any parse error is logged and sets errorParsingCompanySettings instead of being thrown to the
 * caller.
 */
package fi.synemex.solmioqs.models.settings;

import fi.synemex.solmioqs.models.CustomDrawerButtonModel;

import logging.Logger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class CompanySettings {

    /**
     * These static fields are mutable, so every reader sees the values left by the most recent
     * parseCompanySettings call.
     */
    public static boolean useSIEndInventing = false;
    public static String endInventingTender = null;
    public static String endInventingStartDay = null;
    public static String endInventingEndDay = null;
    public static String customerDisplayWelcomeMessage = "";

    /**
     * Keys looked up in the settings JSON object; parseCompanySettings copies each one into its
     * matching static field.
     */
    public static final String END_INVENTING_TENDER = "end_inventing_tender_type";
    public static final String END_INVENTORY_START_DAY = "datetime_start";
    public static final String END_INVENTORY_END_DAY = "datetime_end";
    public static final String USE_SI_END_INVENTING = "end_inventing_in_use";
    public static final String CUSTOMER_DISPLAY_WELCOME_MESSAGE = "customer_display_welcome";

    public static final String HIDE_CUSTOM_PRODUCT_BTN = "hide_custom_product_btn";
    public static final String HIDE_CUSTOM_DISCOUNT_BTN = "hide_custom_discount_btn";
    public static final String TIDYPAY_USERNAME = "tidypay_username";
    public static final String TIDYPAY_PASSWORD = "tidypay_password";
    public static final String VIVAWALLET_ISV_COMMISSION_MULTIPLIER = "vivawallet_isv_commission_multiplier";
    public static final String VIVA_WALLET_ISV_COMMISSION_TRANSACTION_FEE = "vivawallet_isv_commission_transaction_fee_in_cents";
    public static final String VIVA_WALLET_ISV_COMMISSION_MINIMUM_ACTIVATION = "vivawallet_isv_commission_minimum_activation_in_cents";
    public static final String CUSTOM_DRAWER_BUTTONS = "custom_drawer_buttons";
    public static final String ADDITIONAL_NETWORK_INTERFACES = "additional_network_interfaces";

    public static boolean hideCustomProductButton = false;
    public static boolean hideCustomDiscountButton = false;
    public static String tidypayUsername = "";
    public static String tidypayPassword = "";
    public static BigDecimal vivawalletISVCommissionMultiplier = BigDecimal.ZERO;
    public static Integer vivawalletISVCommissionTransactionFee = 0;
    public static Integer vivawalletISVCommissionMinimumActivation = 0;
    public static List<CustomDrawerButtonModel> customDrawerButtons = new ArrayList<>();
    public static String additionalNetworkInterface = "";

    /**
     * Set to true when parsing throws; nothing in this class sets it back to false, so it stays
     * true after later parses that succeed.
     */
    public static boolean errorParsingCompanySettings = false;

    public static final String CUSTOM_BUTTON_TEXT = "custom_button_text";
    public static final String CUSTOM_BUTTON_TARGET = "custom_button_target";
    public static final String CUSTOM_BUTTON_APP_CATEGORY = "custom_button_app_category";


    /**
     * Maps a short name to the full Android intent category by swapping the prefix, so
     * CATEGORY_APP_MAPS becomes android.intent.category.APP_MAPS; thirteen names are listed. A
     * null argument throws, because a switch on a null String throws NullPointerException.
     */
    private static String mapCategoryStringToIntentCategory(String categoryString) {
        switch(categoryString){
            case "CATEGORY_APP_MARKET": return "android.intent.category.APP_MARKET";
            case "CATEGORY_APP_EMAIL": return "android.intent.category.APP_EMAIL";
            case "CATEGORY_APP_MAPS": return "android.intent.category.APP_MAPS";
            case "CATEGORY_APP_GALLERY": return "android.intent.category.APP_GALLERY";
            case "CATEGORY_APP_CALENDAR": return "android.intent.category.APP_CALENDAR";
            case "CATEGORY_APP_CONTACTS": return "android.intent.category.APP_CONTACTS";
            case "CATEGORY_APP_MESSAGING": return "android.intent.category.APP_MESSAGING";
            case "CATEGORY_APP_FILES": return "android.intent.category.APP_FILES";
            case "CATEGORY_APP_MUSIC": return "android.intent.category.APP_MUSIC";
            case "CATEGORY_APP_FITNESS": return "android.intent.category.APP_FITNESS";
            case "CATEGORY_APP_CALCULATOR": return "android.intent.category.APP_CALCULATOR";
            case "CATEGORY_APP_WEATHER": return "android.intent.category.APP_WEATHER";
            case "CATEGORY_APP_BROWSER": return "android.intent.category.APP_BROWSER";
        }
        // Any other name, including one in the wrong case such as category_app_maps, maps to an
        // empty string rather than failing.
        return "";
    }

    /**
     * companySettings must be the text of a JSON object; emsPosId picks which entry of
     * additional_network_interfaces applies to this POS.
     */
    public static void parseCompanySettings(String companySettings, int emsPosId) {
        Logger.info("Parsing company settings");
        // Null or empty input returns before any parsing, leaving every field and the error flag
        // as they were.
        if (companySettings == null || companySettings.isEmpty()) {
            return;
        }
        try {
            // Throws if the text is not valid JSON or its top level is not an object; the catch at
            // the end handles both cases.
            JsonObject jsonMapper = JsonParser.parseString(companySettings).getAsJsonObject();


            // Every scalar key follows the same pattern: a present key overwrites its field and an
            // absent key keeps the old value. A value of the wrong type throws and skips all keys
            // after it. An explicit JSON null arrives as a JsonNull element, which is not Java
            // null, so it passes this check and the getter throws.
            JsonElement useSIInv = jsonMapper.get(USE_SI_END_INVENTING);
            if (useSIInv != null) {
                useSIEndInventing = useSIInv.getAsBoolean();
            }
            JsonElement endInvTend = jsonMapper.get(END_INVENTING_TENDER);
            if (endInvTend != null) {
                endInventingTender = endInvTend.getAsString();
            }
            JsonElement startDaySi = jsonMapper.get(END_INVENTORY_START_DAY);
            if (startDaySi != null) {
                endInventingStartDay = startDaySi.getAsString();
            }
            JsonElement endDaySi = jsonMapper.get(END_INVENTORY_END_DAY);
            if (endDaySi != null) {
                endInventingEndDay = endDaySi.getAsString();
            }
            JsonElement customWelcome = jsonMapper.get(CUSTOMER_DISPLAY_WELCOME_MESSAGE);
            if (customWelcome != null) {
                customerDisplayWelcomeMessage = customWelcome.getAsString();
            }
            JsonElement hidecustomproductbtn = jsonMapper.get(HIDE_CUSTOM_PRODUCT_BTN);
            if (hidecustomproductbtn != null) {
                hideCustomProductButton = hidecustomproductbtn.getAsBoolean();
            }
            JsonElement hidecustomdiscountbtn = jsonMapper.get(HIDE_CUSTOM_DISCOUNT_BTN);
            if (hidecustomdiscountbtn != null) {
                hideCustomDiscountButton = hidecustomdiscountbtn.getAsBoolean();
            }
            JsonElement tidypayusername = jsonMapper.get(TIDYPAY_USERNAME);
            if (tidypayusername != null) {
                tidypayUsername = tidypayusername.getAsString();
            }
            JsonElement tidypaypassword = jsonMapper.get(TIDYPAY_PASSWORD);
            if (tidypaypassword != null) {
                tidypayPassword = tidypaypassword.getAsString();
            }
            JsonElement multiplier = jsonMapper.get(VIVAWALLET_ISV_COMMISSION_MULTIPLIER);
            if (multiplier != null) {
                // getAsBigDecimal keeps the decimal exactly as written, so 0.015 stays 0.015
                // rather than becoming a binary floating-point approximation.
                vivawalletISVCommissionMultiplier = multiplier.getAsBigDecimal();
            }
            JsonElement fee = jsonMapper.get(VIVA_WALLET_ISV_COMMISSION_TRANSACTION_FEE);
            if (fee != null) {
                vivawalletISVCommissionTransactionFee = fee.getAsInt();
            }
            JsonElement min = jsonMapper.get(VIVA_WALLET_ISV_COMMISSION_MINIMUM_ACTIVATION);
            if (min != null) {
                vivawalletISVCommissionMinimumActivation = min.getAsInt();
            }

            // Buttons are collected in a new local list that is assigned to the static field only
            // after every entry maps, so a failure partway through the array leaves the previous
            // list in place.
            JsonElement customDrawerButtonArray = jsonMapper.get(CUSTOM_DRAWER_BUTTONS);
            if (customDrawerButtonArray != null) {
                JsonArray customDrawerButtonJsonArray = customDrawerButtonArray.getAsJsonArray();
                List<CustomDrawerButtonModel> customDrawerButtons = new ArrayList<>();

                Gson mapper = new Gson();
                for(JsonElement e: customDrawerButtonJsonArray){
                    CustomDrawerButtonModel b = mapper.fromJson(e, CustomDrawerButtonModel.class);

                    // If the getter returns null because the category is missing, the switch in
                    // the mapper throws, and the catch below ends the parse.
                    String intentCategory = mapCategoryStringToIntentCategory(b.getCustomButtonAppCategory());
                    // A new model is built so that the stored button carries the full intent
                    // category instead of the short name read from JSON.
                    CustomDrawerButtonModel newButton = new CustomDrawerButtonModel(b.getCustomButtonText(), b.getCustomButtonTarget(), intentCategory);

                    customDrawerButtons.add(newButton);
                }
                CompanySettings.customDrawerButtons = customDrawerButtons;
            }

            JsonElement additionalNetworkInterfacesJson = jsonMapper.get(ADDITIONAL_NETWORK_INTERFACES);
            if (additionalNetworkInterfacesJson != null) {
                // Every entry is scanned. If several entries share this POS id, the last one wins;
                // if none match, the field keeps its earlier value.
                JsonArray additionalNetworkInterfacesArray = additionalNetworkInterfacesJson.getAsJsonArray();

                // Use the interface configured for this POS
                for (JsonElement e: additionalNetworkInterfacesArray) {
                    JsonObject networkInterfaceObject = e.getAsJsonObject();
                    // pos_id is read as a string and parsed, so both "3" and 3 in the JSON give 3.
                    // A non-numeric value throws, and so does a missing pos_id, because get then
                    // returns null.
                    int posId = Integer.parseInt(networkInterfaceObject.get("pos_id").getAsString());
                    if (posId == emsPosId) {
                        CompanySettings.additionalNetworkInterface = networkInterfaceObject.get("interface_name").getAsString();
                    }
                }
            }
        }
        catch (Exception ex) {
            // Fields assigned before the failing key keep their new values; only the keys after it
            // are skipped.
            Logger.error("Company settings string parsing error:");
            Logger.logException(ex);
            errorParsingCompanySettings = true;
        }
    }

}
