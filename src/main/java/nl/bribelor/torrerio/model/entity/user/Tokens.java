/*
 * Access and refresh token pair that Gson reads from the JSON keys "access_token" and
 * "refresh_token". Tokens_Table stores it in a local table by reading and writing these protected
 * fields directly, since there are no setters.
 */
package nl.bribelor.torrerio.model.entity.user;

import com.google.gson.annotations.SerializedName;

public class Tokens {
    protected Long _id;
    @SerializedName("access_token")
    protected String _accessToken;
    @SerializedName("refresh_token")
    protected String _refreshToken;

    public Tokens() {
    }

    public String getAccessToken() {
        return this._accessToken;
    }

    public String getRefreshToken() {
        return this._refreshToken;
    }
}
