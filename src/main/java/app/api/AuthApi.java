/*
 * Retrofit definitions of the two form-encoded token requests, both posted to oauth/token, with
 * the grant type given by the caller rather than fixed here.
 */
package app.api;

import io.reactivex.Single;

import nl.bribelor.torrerio.model.entity.user.Tokens;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AuthApi {

    @FormUrlEncoded
    @POST("oauth/token")
    Single<Tokens> requestToken(
            @Field("grant_type") String grantType,
            @Field("client_id") String clientId,
            @Field("client_secret") String clientSecret,
            @Field("username") String username,
            @Field("password") String password
    );

    /**
     * Returns a Call instead of a Single, so the caller runs it with execute() or enqueue()
     * itself.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Call<Tokens> refreshToken(
            @Field("grant_type") String grantType,
            @Field("client_id") String clientId,
            @Field("client_secret") String clientSecret,
            @Field("refresh_token") String refreshToken
    );
}
