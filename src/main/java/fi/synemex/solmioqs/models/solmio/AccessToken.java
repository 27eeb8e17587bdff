/*
 * Plain holder of token response fields; no behavior or validation.
 */
package fi.synemex.solmioqs.models.solmio;

public class AccessToken {
    public String access_token;
    public String refresh_token;
    public long expires_in;
    public String token_type;
    public String scope;
}
