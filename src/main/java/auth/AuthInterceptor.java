/*
 * Adds a bearer Authorization header while an access token is stored. On a 401 it refreshes with
 * the stored refresh token and retries the original request once with the new token. The retry's
 * answer is returned as it is, even if it is another 401.
 */
package auth;

import java.io.IOException;

import nl.bribelor.torrerio.model.entity.user.Tokens;
import nl.bribelor.torrerio.model.service.AuthenticationService;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the stored access token as a bearer token. When the server answers 401, the tokens are
 * refreshed once and the request is sent again with the new access token.
 */
public final class AuthInterceptor implements Interceptor {
    private final AuthenticationService authenticationService;

    public AuthInterceptor(AuthenticationService authenticationService) {
        this.authenticationService = authenticationService;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String accessToken = authenticationService.getAccessToken();
        if (accessToken == null) {
            return chain.proceed(chain.request());
        }
        Response response = chain.proceed(withToken(chain.request(), accessToken));
        if (response.code() != 401) {
            return response;
        }
        // A failed refresh leaves the 401 to the caller.
        Tokens tokens = authenticationService.refreshToken(authenticationService.getRefreshToken());
        if (tokens == null) {
            return response;
        }
        // Closing the 401 response releases its connection before the retry. It stays open only
        // when it is itself returned to the caller.
        response.close();
        // chain.request() is the original request, and header() replaces the value, so the old
        // token is never sent alongside the new one.
        return chain.proceed(withToken(chain.request(), tokens.getAccessToken()));
    }

    private static Request withToken(Request request, String accessToken) {
        return request.newBuilder().header("Authorization", "Bearer " + accessToken).build();
    }
}
