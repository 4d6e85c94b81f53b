package nl.bribelor.torrerio.model.service;

import O3.m_2;

import app.api.AuthApi;

import credentials.ClientCredentials;

import io.reactivex.internal.operators.single.g_2;

import java.io.IOException;

import nl.bribelor.torrerio.model.entity.user.Tokens;

import retrofit2.Response;
import retrofit2.Retrofit;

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
        // Restores a previous login from the database. With no stored tokens both fields stay null
        // and isLoggedIn is false.
        _load();
    }

    private void _load() {
        Tokens tokens = _databaseService.queryTokens();
        if (tokens != null) {
            _accessToken = tokens.getAccessToken();
            _refreshToken = tokens.getRefreshToken();
        }
    }

    private void _rememberTokens(Tokens tokens) {
        // Clearing first keeps at most one token pair stored. The in-memory copies change only
        // after the save.
        _databaseService.deleteAllTokens();
        _databaseService.saveTokens(tokens);

        _accessToken = tokens.getAccessToken();
        _refreshToken = tokens.getRefreshToken();
    }

    private Tokens _authenticate(Tokens tokens) throws Exception {
        _rememberTokens(tokens);
        return tokens;
    }

    public m_2<Tokens> authenticate(String username, String password) {
        m_2<Tokens> request = _authenticationApi.requestToken(
                GRANT_TYPE_PASSWORD,
                "2",
                ClientCredentials.SECRET,
                username,
                password
        );
        // Each token response is stored by _authenticate before it is passed on unchanged.
        return new g_2(request, tokens -> _authenticate((Tokens) tokens), 1);
    }

    public Tokens refreshToken(String refreshToken) {
        Response<Tokens> response = null;

        try {
            response = _authenticationApi.refreshToken(
                    GRANT_TYPE_REFRESH_TOKEN,
                    "2",
                    ClientCredentials.SECRET,
                    refreshToken
            ).c();

            // On an unsuccessful response or an IOException this returns null and the stored
            // tokens stay as they were.
            if (response.a.h()) {
                _rememberTokens(response.b);
                return response.b;
            }
        } catch (IOException e) {
            p5.c_2.a.d(e, "Unable to refresh tokens.");
        }

        return null;
    }

    public String getAccessToken() {
        return _accessToken;
    }

    public String getRefreshToken() {
        return _refreshToken;
    }

    /**
     * Only checks that an access token is present, not that it is still accepted.
     */
    public boolean isLoggedIn() {
        return _accessToken != null;
    }

    public void logout() {
        _accessToken = null;
        _refreshToken = null;
        _databaseService.deleteAllTokens();
    }
}
