/*
 * Holds settings for MobilePay payments through the Cyrazo API as class-wide static state. Fixed
 * values are compile-time constants: the endpoint base URLs, the currency code and the polling
 * interval. Credentials and system-identification strings are private mutable fields, reached only
 * through the nested Companion's getters and setters, so every caller shares one copy per process.
 * BASE_URL is bound to the production constant, and nothing in this class selects the sandbox one.
 */
package fi.synemex.solmioqs.models.cyrazo_mobilepay;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CyrazoMobilePayConstants {
    public static final int $stable = 0;

    public static final String BASE_URL_PRODUCTION = "https://api.cyrazo.no/";

    public static final String BASE_URL_SANDBOX = "https://apitest.cyrazo.no/";

    /**
     * Kotlin companion instance, created once when the class loads; every getter and setter for
     * the private fields goes through it.
     */
    public static final Companion Companion = new Companion(null);

    public static final String currency = "EUR";
    /**
     * Milliseconds to wait between polls; 2000 gives a two-second interval.
     */
    public static final int pollDelayInMs = 2000;

    /**
     * This and the other private fields below change only through the Companion setters; the
     * credential fields start empty, and nothing in this class fills them.
     */
    private static String TOKEN = "";

    private static String clientId = "";

    private static String clientSecret = "";

    private static String subscriptionKey = "";

    private static String merchantSerialNumber = "";

    /**
     * Identification defaults that callers may overwrite through the matching Companion setters.
     */
    private static String cyrazoSystemName = "Tillpoint";

    private static String cyrazoSystemVersion = "0.1";

    private static String cyrazoSystemPluginName = "tillpoint-payment";

    private static String cyrazoSystemPluginVersion = "0.1";

    /**
     * A static final String constant is inlined into callers at compile time, so switching to the
     * sandbox address means editing this line and recompiling those callers.
     */
    public static final String BASE_URL = BASE_URL_PRODUCTION;

    public static final class Companion {
        /**
         * Kotlin's synthetic constructor, called with null from the static Companion field; it
         * ignores the marker and delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String getClientId() {
            return CyrazoMobilePayConstants.clientId;
        }

        public final String getClientSecret() {
            return CyrazoMobilePayConstants.clientSecret;
        }

        public final String getMerchantSerialNumber() {
            return CyrazoMobilePayConstants.merchantSerialNumber;
        }

        public final String getSubscriptionKey() {
            return CyrazoMobilePayConstants.subscriptionKey;
        }

        public final String getTOKEN() {
            return CyrazoMobilePayConstants.TOKEN;
        }

        public final String getCyrazoSystemName() {
            return CyrazoMobilePayConstants.cyrazoSystemName;
        }

        public final String getCyrazoSystemPluginName() {
            return CyrazoMobilePayConstants.cyrazoSystemPluginName;
        }

        public final String getCyrazoSystemPluginVersion() {
            return CyrazoMobilePayConstants.cyrazoSystemPluginVersion;
        }

        public final String getCyrazoSystemVersion() {
            return CyrazoMobilePayConstants.cyrazoSystemVersion;
        }

        /**
         * Each setter checks its argument for null first and throws before touching the field, so
         * the stored values are never null.
         */
        public final void setClientId(String str) {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            CyrazoMobilePayConstants.clientId = str;
        }

        public final void setClientSecret(String str) {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            CyrazoMobilePayConstants.clientSecret = str;
        }

        public final void setMerchantSerialNumber(String str) {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            CyrazoMobilePayConstants.merchantSerialNumber = str;
        }

        public final void setSubscriptionKey(String str) {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            CyrazoMobilePayConstants.subscriptionKey = str;
        }

        public final void setTOKEN(String str) {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            CyrazoMobilePayConstants.TOKEN = str;
        }

        public final void setCyrazoSystemName(String str) {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            CyrazoMobilePayConstants.cyrazoSystemName = str;
        }

        public final void setCyrazoSystemPluginName(String str) {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            CyrazoMobilePayConstants.cyrazoSystemPluginName = str;
        }

        public final void setCyrazoSystemPluginVersion(String str) {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            CyrazoMobilePayConstants.cyrazoSystemPluginVersion = str;
        }

        public final void setCyrazoSystemVersion(String str) {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            CyrazoMobilePayConstants.cyrazoSystemVersion = str;
        }

        private Companion() {
        }
    }
}
