/*
 * Obtains tokens from AuthApi with either a password grant or a refresh_token grant, and keeps the
 * latest pair both in memory and in DatabaseService. The constructor loads any stored pair, so
 * isLoggedIn reflects an earlier session. Each successful grant replaces the stored tokens through
 * _rememberTokens, and logout clears both copies. authenticate is asynchronous through a Single,
 * while refreshToken blocks the calling thread.
 */
package nl.bribelor.torrerio.model.service;

import io.reactivex.Single;

import app.api.AuthApi;

import credentials.ClientCredentials;

import java.io.IOException;

import nl.bribelor.torrerio.model.entity.user.Tokens;

import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

public class AuthenticationService extends BaseApiService {
    private static final String GRANT_TYPE_PASSWORD = "password";
    private static final String GRANT_TYPE_REFRESH_TOKEN = "refresh_token";
    private AuthApi _authenticationApi;
    private DatabaseService _databaseService;
    private String _accessToken;
    private String _refreshToken;

    public AuthenticationService(Retrofit retrofit, DatabaseService databaseService) {
        _authenticationApi = retrofit.create(AuthApi.class);
        _databaseService = databaseService;
        _load();
    }

    /**
     * When no tokens are stored, both fields stay null, so the service starts logged out.
     */
    private void _load() {
        Tokens tokens = _databaseService.queryTokens();
        if (tokens != null) {
            _accessToken = tokens.getAccessToken();
            _refreshToken = tokens.getRefreshToken();
        }
    }

    private void _rememberTokens(Tokens tokens) {
        // Existing tokens are deleted first, so the new pair replaces them instead of being stored
        // alongside them.
        _databaseService.deleteAllTokens();
        _databaseService.saveTokens(tokens);

        _accessToken = tokens.getAccessToken();
        _refreshToken = tokens.getRefreshToken();
    }

    private Tokens _authenticate(Tokens tokens) throws Exception {
        _rememberTokens(tokens);
        return tokens;
    }

    public Single<Tokens> authenticate(String username, String password) {
        Single<Tokens> request = _authenticationApi.requestToken(
                GRANT_TYPE_PASSWORD,
                "2",
                ClientCredentials.SECRET,
                username,
                password
        );
        // Tokens are stored only once the Single is subscribed and the request succeeds. A failed
        // request passes its error downstream without touching the stored state.
        return request.map(tokens -> _authenticate(tokens));
    }

    /**
     * Calls execute, so it waits on the caller's thread for the response. It returns null on a
     * non-success status or an IOException, and in both cases the tokens already held stay as they
     * were.
     */
    public Tokens refreshToken(String refreshToken) {
        Response<Tokens> response = null;

        try {
            response = _authenticationApi.refreshToken(
                    GRANT_TYPE_REFRESH_TOKEN,
                    "2",
                    ClientCredentials.SECRET,
                    refreshToken
            ).execute();

            if (response.isSuccessful()) {
                _rememberTokens(response.body());
                return response.body();
            }
        } catch (IOException e) {
            Timber.e(e, "Unable to refresh tokens.");
        }

        return null;
    }

    public String getAccessToken() {
        return _accessToken;
    }

    public String getRefreshToken() {
        return _refreshToken;
    }

    public boolean isLoggedIn() {
        return _accessToken != null;
    }

    public void logout() {
        _accessToken = null;
        _refreshToken = null;
        _databaseService.deleteAllTokens();
    }
}
