/*
 * Holds the payment service's fixed values: four base addresses, a point-of-sale path built on the
 * production base, content-type and grant strings, and a QR link template. It also keeps
 * credentials and identifiers in private static fields, reached only through the getters and
 * setters on the Companion instance. Those values are set at run time and shared by every caller
 * in the process.
 */
package fi.synemex.solmioqs.models.mobilepay;

import kotlin.jvm.internal.DefaultConstructorMarker;
public final class MobilePayConstants {
    public static final String BASE_URL_PRODUCTION = "https://api.mobilepay.dk/";
    public static final String BASE_URL_SANDBOX = "https://api.sandbox.mobilepay.dk/";
    public static final String BASE_URL_CERTIFICATION = "https://api.sandbox.mobilepay.dk/pos-self-certification-api/";
    public static final String BASE_URL_INTEGRATOR_AUTHENTICATION = "https://api.mobilepay.dk/integrator-authentication/";

    /**
     * BASE_URL and POS_URL both derive from the production address. The sandbox and certification
     * bases feed neither of them.
     */
    public static final String BASE_URL = BASE_URL_PRODUCTION;
    public static final String POS_URL = BASE_URL_PRODUCTION + "pos/v10/";

    public static final String formUrlEncoded = "application/x-www-form-urlencoded";
    /**
     * A ready form-encoded request body, paired with the formUrlEncoded content type.
     */
    public static final String grantType = "grant_type=client_credentials";
    public static final String contentType = "application/json";
    /**
     * Format template whose %s takes an id.
     */
    public static final String qrCodeAddress = "mobilepaypos://pos?id=%s&source=qr";
    public static final int $stable = 0;

    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    /**
     * Static, not per instance, so a value set by one caller is the value every other caller
     * reads.
     */
    private static String TOKEN = "";
    private static String clientSecret = "";
    private static String clientId = "";
    private static String beaconId = "";
    private static String vatNumber = "";

    /**
     * Each getter and setter reads or writes its matching static field directly, without checks.
     */
    public static final class Companion {
        private Companion() {
        }

        public final String getTOKEN() {
            return MobilePayConstants.TOKEN;
        }

        public final void setTOKEN(String value) {
            MobilePayConstants.TOKEN = value;
        }

        public final String getClientSecret() {
            return MobilePayConstants.clientSecret;
        }

        public final void setClientSecret(String value) {
            MobilePayConstants.clientSecret = value;
        }

        public final String getClientId() {
            return MobilePayConstants.clientId;
        }

        public final void setClientId(String value) {
            MobilePayConstants.clientId = value;
        }

        public final String getBeaconId() {
            return MobilePayConstants.beaconId;
        }

        public final void setBeaconId(String value) {
            MobilePayConstants.beaconId = value;
        }

        public final String getVatNumber() {
            return MobilePayConstants.vatNumber;
        }

        public final void setVatNumber(String value) {
            MobilePayConstants.vatNumber = value;
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
