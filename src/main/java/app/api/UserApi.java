package app.api;

import O3.a_2;
import O3.m_2;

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
    m_2<User> getCurrentUser();

    @DELETE("api/users/@me")
    a_2 deleteUser();

    @PUT("api/users/@me")
    a_2 updateUser(@Body User user);

    /**
     * Same PUT path as updateUser. Only the body type differs.
     */
    @PUT("api/users/@me")
    a_2 changePassword(@Body ChangePassword changePassword);

    @POST("api/users/{userId}/recipe")
    a_2 createRecipe(@Path("userId") Long userId, @Body CreatedRecipe createdRecipe);

    @POST("api/users/registrations")
    a_2 register(@Body Registration registration);

    @POST("api/users/passwordresets")
    a_2 requestPasswordReset(@Body ForgotPassword forgotPassword);
}
