/*
 * Token data with an absolute expiry in seconds, filled from an AccessToken reply.
 */
package fi.synemex.solmioqs.models;

import fi.synemex.solmioqs.models.solmio.AccessToken;

import org.parceler.Parcel;

@Parcel
public class AccessTokenModel {
	public long expires = 0;
	public String accessToken;
	public String refreshToken;
	public String scope;
	public String tokenType;

	public AccessTokenModel() {
	}

	public AccessTokenModel(AccessToken at) {
		// A relative lifetime becomes absolute: at 1,000,000,999 ms with expires_in 3600, expires
		// = 1,000,000 + 3600 = 1,003,600.
		expires = System.currentTimeMillis() / 1000 + at.expires_in;
		accessToken = at.access_token;
		refreshToken = at.refresh_token;
		scope = at.scope;
		tokenType = at.token_type;
	}
}
