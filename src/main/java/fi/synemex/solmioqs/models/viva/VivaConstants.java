/*
 * Holds the Viva endpoint strings and a small set of mutable settings shared across the process.
 * The fixed URLs and the form values are public constants. The active base URL, the authorization
 * URL, the token and the client credentials live in private static fields, which are read and
 * replaced only through the getters and setters of the single Companion instance. A static block
 * picks the starting pair of base and authorization URLs once, when the class loads.
 */
package fi.synemex.solmioqs.models.viva;

import text.StringUtils;

public final class VivaConstants {

    /**
     * Content type and body of an OAuth 2 client-credentials token request.
     */
    public static final String formUrlEncoded = "application/x-www-form-urlencoded";
    public static final String grantType = "grant_type=client_credentials";

    public static final String BASE_URL_SANDBOX = "https://demo-api.vivapayments.com/ecr/isv/v1/";
    public static final String BASE_URL_PRODUCTION = "https://api.vivapayments.com/ecr/isv/v1/";
    public static final String AUTHORIZATION_URL_SANDBOX = "https://demo-accounts.vivapayments.com/";
    public static final String AUTHORIZATION_URL_PRODUCTION = "https://accounts.vivapayments.com/";

    /**
     * The only accessor instance; the private constructor of Companion prevents any other.
     */
    public static final Companion Companion = new Companion();

    public final static class Companion {
        private Companion() {
        }

        public final String getBASE_URL() {
            return BASE_URL;
        }

        public final void setBASE_URL(String value) {
            BASE_URL = value;
        }

        public final String getBASE_URL_AUTHORIZATION() {
            return BASE_URL_AUTHORIZATION;
        }

        public final void setBASE_URL_AUTHORIZATION(String value) {
            BASE_URL_AUTHORIZATION = value;
        }

        public final String getTOKEN() {
            return TOKEN;
        }

        public final void setTOKEN(String value) {
            TOKEN = value;
        }

        public final String getClientId() {
            return clientId;
        }

        public final void setClientId(String value) {
            clientId = value;
        }

        public final String getClientSecret() {
            return clientSecret;
        }

        public final void setClientSecret(String value) {
            clientSecret = value;
        }
    }

    /**
     * All start empty. The static block below runs after these initializers in textual order, so
     * its URL assignments are the ones that take effect. TOKEN, clientId and clientSecret stay
     * empty until a Companion setter runs.
     */
    private static String BASE_URL = "";
    private static String BASE_URL_AUTHORIZATION = "";
    private static String TOKEN = "";
    private static String clientId = "";
    private static String clientSecret = "";

    static {
        // Staging builds talk to the Viva sandbox, all others to production
        if (StringUtils.contains("restaurant", "staging")) {
            // Same values as BASE_URL_SANDBOX and AUTHORIZATION_URL_SANDBOX.
            BASE_URL = "https://demo-api.vivapayments.com/ecr/isv/v1/";
            BASE_URL_AUTHORIZATION = "https://demo-accounts.vivapayments.com/";
        } else {
            // Same values as BASE_URL_PRODUCTION and AUTHORIZATION_URL_PRODUCTION.
            BASE_URL = "https://api.vivapayments.com/ecr/isv/v1/";
            BASE_URL_AUTHORIZATION = "https://accounts.vivapayments.com/";
        }
    }

}
