// Stand-in for Firebase installations' token result (status, expiry, token) that MultiTypeHolder.build makes.
package tokens;

public final class TokenResult {
    public final int status;
    public final long tokenExpirationTimestamp;
    public final String token;

    public TokenResult(int status, long tokenExpirationTimestamp, String token) {
        this.status = status;
        this.tokenExpirationTimestamp = tokenExpirationTimestamp;
        this.token = token;
    }
}
