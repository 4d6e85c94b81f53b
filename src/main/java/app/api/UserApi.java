/*
 * Retrofit endpoints for the signed-in user's account, recipe creation, registration and password
 * resets. The Completable calls report only success or an error, with no response body.
 */
package app.api;

import io.reactivex.Completable;
import io.reactivex.Single;

import nl.bribelor.torrerio.model.entity.user.ChangePassword;
import nl.bribelor.torrerio.model.entity.user.ForgotPassword;
import nl.bribelor.torrerio.model.entity.user.Registration;
import nl.bribelor.torrerio.model.entity.user.User;
import nl.bribelor.torrerio.model.entity.user.recipe.CreatedRecipe;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UserApi {

    @GET("api/users/@me")
    Single<User> getCurrentUser();

    @DELETE("api/users/@me")
    Completable deleteUser();

    @PUT("api/users/@me")
    Completable updateUser(@Body User user);

    /**
     * Same PUT endpoint as updateUser; only the request body differs.
     */
    @PUT("api/users/@me")
    Completable changePassword(@Body ChangePassword changePassword);

    /**
     * userId fills the path segment, and the recipe goes as the request body.
     */
    @POST("api/users/{userId}/recipe")
    Completable createRecipe(@Path("userId") Long userId, @Body CreatedRecipe createdRecipe);

    @POST("api/users/registrations")
    Completable register(@Body Registration registration);

    @POST("api/users/passwordresets")
    Completable requestPasswordReset(@Body ForgotPassword forgotPassword);
}
