/*
 * Holds an account's ids, access token and its login, creation and expiry strings as public fields
 * only.
 */
package fi.synemex.solmioqs.models.sqlite;

import fi.synemex.solmioqs.models.AccessTokenModel;

public class AccountRecord {
    public int id;
    public int companyId;
    public int personId;
    public AccessTokenModel accessToken;
    public String lastLogin;
    public String created;
    public String expiration;
}
