package credentials;

/**
 * The OAuth client the app logs in as (client_id "2").
 */
public final class ClientCredentials {
    // The app's own secret is not in the sources; the local server stand-in does not check it.
    public static final String SECRET = "local-client-secret";
}
