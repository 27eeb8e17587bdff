/*
 * Keeps app settings as Gson JSON strings in one private SharedPreferences file, one key per
 * setting. Setters go through saveSetting, which serializes the value, or removes the key when the
 * value is null. Getters go through readSetting, which parses the string back into the requested
 * class or returns null when the key is absent. Most getters then replace null with a per-setting
 * default, so an unwritten or cleared key reads as that default. A key string must match exactly
 * between a setter and its getter, and a value must be read back as the type it was written as.
 */
package app.receipt;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import fi.synemex.solmioqs.SolmioApplication;
import fi.synemex.solmioqs.managers.SolmioService;
import fi.synemex.solmioqs.models.AccessTokenModel;
import fi.synemex.solmioqs.models.ConfigurationModel;
import fi.synemex.solmioqs.models.TerminalInfoModel;
import fi.synemex.solmioqs.models.solmio.ProductGroup;
import fi.synemex.solmioqs.models.solmio.Profile;
import fi.synemex.solmioqs.models.solmio.UserGroup;
import fi.solmiokassa.restaurant.R;
import com.google.gson.Gson;

public abstract class SettingsPrefs {

    public static void setReverseOrientation(Context context, boolean reverseOrientation) {
        saveSetting(context, "_reverse_orientation", reverseOrientation);
    }

    public static void setFcmToken(Context context, String accessToken) {
        saveSetting(context, "_fcm_token", accessToken);
    }

    /**
     * The whole object is stored as Gson JSON and parsed back by getAccessToken; transient fields
     * are not written, so they come back with their default values.
     */
    public static void setAccessToken(Context context, AccessTokenModel accessToken) {
        saveSetting(context, "_access_token_setting", accessToken);
    }

    public static void setConfiguration(Context context, ConfigurationModel configuration) {
        saveSetting(context, "_configuration_setting", configuration);
    }

    public static void setProfile(Context context, Profile profile) {
        saveSetting(context, "_profile_settings", profile);
    }

    public static void setUserGroups(Context context, UserGroup[] userGroups) {
        saveSetting(context, "_user_groups_settings", userGroups);
    }

    public static void setProductGroups(Context context, ProductGroup[] productGroups) {
        saveSetting(context, "_product_groups_settings", productGroups);
    }

    /**
     * Writes through the app-wide context instead of a caller's context; preferences are looked up
     * by file name, so it is the same file either way.
     */
    public static void setUseIndividualReceiptLines(boolean useIndividualReceiptLines) {
        saveSetting(SolmioApplication.getAppContext(), "_use_individual_receipt_lines", useIndividualReceiptLines);
    }

    /**
     * A key separate from the non-local setting, with its own default.
     */
    public static void setUseIndividualReceiptLinesLocal(boolean useIndividualReceiptLines) {
        saveSetting(SolmioApplication.getAppContext(), "_use_individual_receipt_lines_local_setting", useIndividualReceiptLines);
    }

    public static void setPrintReceipt(Context context, boolean printReceipt) {
        saveSetting(context, "_print_receipt", printReceipt);
    }

    public static void setPaymentTerminalSerialNumber(Context context, String paymentTerminalSerialNumber) {
        saveSetting(context, "_payment_terminal_serialnumber_setting", paymentTerminalSerialNumber);
    }

    public static void setMacAddress(Context context, String macAddress) {
        saveSetting(context, "_mac_address_setting", macAddress);
    }

    /**
     * getOption falls back to the literal "option_0" when nothing is stored.
     */
    public static void setOption(Context context, String option) {
        saveSetting(context, "option_0", option);
    }

    public static void setUseInTabletMode(Context context, boolean tabletMode) {
        saveSetting(context, "_use_in_tablet_mode", tabletMode);
    }

    /**
     * This key has no leading underscore, unlike most keys here; the setter and getter must keep
     * the identical string.
     */
    public static void setUseInSelfServiceMode(Context context, boolean useInSelfServiceMode) {
        saveSetting(context, "use_in_self_service_mode", useInSelfServiceMode);
    }

    /**
     * getAutomaticPrinting reads this key straight from the file, without readSetting, but expects
     * the same JSON format.
     */
    public static void setAutomaticPrinting(Context context, boolean automaticPrinting) {
        saveSetting(context, "_settings_automatic_printing_key", automaticPrinting);
    }

    public static void setUseProductGroupsInReport(Context context, boolean useProductGroupsInReport) {
        saveSetting(context, "_use_product_groups_in_report", useProductGroupsInReport);
    }

    public static void setUseOrderNumbersInReceipts(Context context, boolean useProductGroupsInReport) {
        saveSetting(context, "_use_order_numbers_in_receipts", useProductGroupsInReport);
    }

    public static void setClerksFavoritesMax(Context context, int clerksFavoritesMax) {
        saveSetting(context, "_clerks_favorites_max", clerksFavoritesMax);
    }

    public static void setUseTabsInProductMatrix(Context context, boolean useTabsInProductMatrix) {
        saveSetting(context, "_use_tabs_in_product_matrix", useTabsInProductMatrix);
    }

    public static void setLastKnownTerminalInfo(Context context, TerminalInfoModel terminalInfoModel) {
        saveSetting(context, "_last_known_terminal_info", terminalInfoModel);
    }

    public static void setLastKnownCptIpAddress(Context context, String lastKnownCptIpAddress) {
        saveSetting(context, "_last_known_cpt_ip_address_setting", lastKnownCptIpAddress);
    }

    public static void setLastKnownCptPort(Context context, String lastKnownCptPort) {
        saveSetting(context, "_last_known_cpt_port_setting", lastKnownCptPort);
    }

    /**
     * A null context writes nothing; otherwise the application context is used.
     */
    public static void setLastKnownCptSsid(Context context, String lastKnownCptSsid) {
        if(context != null) {
            saveSetting(context.getApplicationContext(), "_last_known_cpt_ssid_setting", lastKnownCptSsid);
        }
    }

    public static void setLogoSavePath(Context context, String logoSavePath) {
        saveSetting(context, "_logo_save_path", logoSavePath);
    }

    public static void setMerchantPasscode(Context context, String merchantPasscode) {
        saveSetting(context, "_settings_merchant_passcode_key", merchantPasscode);
    }


    public static void setOrientation(Context context, boolean landscape) {
        saveSetting(context, "_orientation", landscape);
    }

    public static void setToolbarStyle(Context context, String toolbarStyle) {
        saveSetting(context, "_toolbar_style", toolbarStyle);
    }

    public static void setSolmioService(Context context, SolmioService solmioService) {
        saveSetting(context, "_solmio_service", solmioService);
    }

    /**
     * Returns null when nothing is stored, including after setAccessToken with null.
     */
    public static AccessTokenModel getAccessToken(Context context) {
        return (AccessTokenModel) readSetting(context, "_access_token_setting", AccessTokenModel.class);
    }

    public static ConfigurationModel getConfiguration(Context context) {
        return (ConfigurationModel) readSetting(context, "_configuration_setting", ConfigurationModel.class);
    }

    public static String getFcmToken(Context context) {
        return (String) readSetting(context, "_fcm_token", String.class);
    }

    public static String getLastKnownCptIpAddress(Context context) {
        return (String) readSetting(context, "_last_known_cpt_ip_address_setting", String.class);
    }

    public static String getLastKnownCptPort(Context context) {
        return (String) readSetting(context, "_last_known_cpt_port_setting", String.class);
    }

    /**
     * Returns "" for a null context or a missing value; the setting is read once for the check and
     * again for the result.
     */
    public static String getLastKnownCptSsid(Context context) {
        if(context != null && readSetting(context.getApplicationContext(), "_last_known_cpt_ssid_setting", String.class) != null)
            return (String) readSetting(context.getApplicationContext(), "_last_known_cpt_ssid_setting", String.class);
        return "";
    }

    /**
     * A missing path reads as "", so callers always get a string.
     */
    public static String getLogoSavePath(Context context) {
        String path = (String) readSetting(context, "_logo_save_path", String.class);
        if (path == null) {
            path = "";
        }
        return path;
    }

    public static String getMacAddress(Context context) {
        return (String) readSetting(context, "_mac_address_setting", String.class);
    }

    public static String getMerchantPasscode(Context context) {
        String merchantPasscode= (String) readSetting(context, "_settings_merchant_passcode_key", String.class);
        if (merchantPasscode == null) {
            merchantPasscode = "";
        }
        return merchantPasscode;
    }

    public static String getPaymentTerminalSerialNumber(Context context) {
        return (String) readSetting(context, "_payment_terminal_serialnumber_setting", String.class);
    }

    /**
     * The default comes from the toolbar_style_modern string resource, not a literal.
     */
    public static String getToolbarStyle(Context context) {
        String result = (String) readSetting(context, "_toolbar_style", String.class);
        if (result == null) {
            result = context.getString(R.string.toolbar_style_modern);
        }
        return result;
    }

    public static String getOption(Context context) {
        String result = (String) readSetting(context, "option_0", String.class);
        if (result == null) {
            result = "option_0";
        }
        return result;
    }

    public static UserGroup[] getUserGroups(Context context) {
        return (UserGroup[]) readSetting(context, "_user_groups_settings", UserGroup[].class);
    }

    public static ProductGroup[] getProductGroups(Context context) {
        return (ProductGroup[]) readSetting(context, "_product_groups_settings", ProductGroup[].class);
    }

    public static Profile getProfile(Context context) {
        return (Profile) readSetting(context, "_profile_settings", Profile.class);
    }

    public static boolean getReverseOrientation(Context context) {
        Boolean useIndividualReceiptLines = (Boolean) readSetting(context, "_reverse_orientation", Boolean.class);
        if(useIndividualReceiptLines == null){
            useIndividualReceiptLines = false;
        }
        return useIndividualReceiptLines;
    }

    /**
     * Unset reads as true, while the local variant below reads as false.
     */
    public static boolean getUseIndividualReceiptLines() {
        Boolean useIndividualReceiptLines = (Boolean) readSetting(SolmioApplication.getAppContext(), "_use_individual_receipt_lines", Boolean.class);
        return useIndividualReceiptLines != null ? useIndividualReceiptLines : true;
    }

    public static boolean getUseIndividualReceiptLinesLocal() {
        Boolean useIndividualReceiptLines = (Boolean) readSetting(SolmioApplication.getAppContext(), "_use_individual_receipt_lines_local_setting", Boolean.class);
        return useIndividualReceiptLines != null ? useIndividualReceiptLines : false;
    }

    public static boolean getPrintReceipt(Context context) {
        // Gson returns a boxed Boolean even when asked for boolean.class, so the cast holds and an
        // absent key gives null; unset reads as true.
        Boolean printReceipt = (Boolean) readSetting(context, "_print_receipt", boolean.class);
        return printReceipt != null ? printReceipt : true;
    }

    public static boolean getUseInTabletMode(Context context) {
        Boolean tabletMode = (Boolean) readSetting(context, "_use_in_tablet_mode", boolean.class);
        return tabletMode != null ? tabletMode : false;
    }

    public static boolean getUseInSelfServiceMode(Context context) {
        Boolean useSelfServiceMode = (Boolean) readSetting(context, "use_in_self_service_mode", boolean.class);
        return useSelfServiceMode != null ? useSelfServiceMode : false;
    }

    /**
     * Parses the raw JSON with its own Gson; an absent key means true.
     */
    public static boolean getAutomaticPrinting(Context context) {
        String setting =
            context.getSharedPreferences("_solmio_app_settings", Context.MODE_PRIVATE)
                .getString("_settings_automatic_printing_key", null);
        return setting != null ? (Boolean) new Gson().fromJson(setting, boolean.class) : true;
    }

    public static boolean getUseProductGroupsInReport(Context context) {
        Boolean useProductGroupsInReport = (Boolean) readSetting(context, "_use_product_groups_in_report", boolean.class);
        return useProductGroupsInReport != null ? useProductGroupsInReport : false;
    }

    public static boolean getUseOrderNumbersInReceipts(Context context) {
        Boolean useOrderNumbersInReceipts = (Boolean) readSetting(context, "_use_order_numbers_in_receipts", boolean.class);
        return useOrderNumbersInReceipts != null ? useOrderNumbersInReceipts : false;
    }

    /**
     * A stored int is parsed back as Integer; unset means 5.
     */
    public static int getClerksFavoritesMax(Context context) {
        Integer clerksFavoritesMax = (Integer) readSetting(context, "_clerks_favorites_max", Integer.class);
        return clerksFavoritesMax != null ? clerksFavoritesMax : 5;
    }

    public static boolean getUseTabsInProductMatrix(Context context) {
        Boolean useTabsInProductMatrix = (Boolean) readSetting(context, "_use_tabs_in_product_matrix", boolean.class);
        return useTabsInProductMatrix != null ? useTabsInProductMatrix : false;
    }

    /**
     * With nothing stored, the value is derived and not saved. It is true only when the isTablet
     * resource is false and Build.MODEL is not "CHD6800", so a device with isTablet true reads
     * false until setOrientation stores a value.
     */
    public static boolean getOrientation(Context context) {
        Boolean orientation = (Boolean) readSetting(context, "_orientation", Boolean.class);
        if (orientation == null) {
            orientation = !context.getResources().getBoolean(R.bool.isTablet) &&
                !Build.MODEL.equals("CHD6800");
        }
        return orientation;
    }

    /**
     * A null value removes the key rather than storing JSON "null", so getters fall back to their
     * defaults. commit writes to storage before it returns, blocking the calling thread.
     */
    private static void saveSetting(Context context, String key, Object value) {
        SharedPreferences preferences = context.getSharedPreferences("_solmio_app_settings", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        Gson mapper = new Gson();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, mapper.toJson(value));
        }
        editor.commit();
    }

    /**
     * Returns null for an absent key. Otherwise the JSON is parsed into type, and text that cannot
     * fit type, such as an object's JSON read as Boolean, makes Gson throw JsonSyntaxException.
     */
    private static Object readSetting(Context context, String key, Class type) {
        SharedPreferences preferences = context.getSharedPreferences("_solmio_app_settings", Context.MODE_PRIVATE);
        String setting = preferences.getString(key, null);
        if (setting != null) {
            Gson mapper = new Gson();
            return mapper.fromJson(setting, type);
        }
        return null;
    }
}
