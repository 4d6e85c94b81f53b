/*
 * Declares the validation endpoints as Retrofit calls, with paths relative to the client's base
 * URL. A session begins with startValidation; then checkFeed is called once per feed type,
 * getReport reads the progress and cancelValidation ends the session. Every result is an RxJava
 * type that does nothing until subscribed.
 */
package validation;

import com.google.gson.JsonObject;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import nl.bribelor.torrerio.model.entity.feed.FeedType;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The validation server of ValidateDatabaseActivity. A validation is a session kept in a cookie:
 * it starts with the feed types of the database to validate, collects the name the app shows for
 * each of them and reports which ones have none.
 */
public interface ApiService {

    @POST("validation")
    Single<List<FeedType>> startValidation();

    /**
     * A null name (the feed type has no translation) is left out of the form.
     */
    @FormUrlEncoded
    @POST("validation/feeds/{id}")
    Single<JsonObject> checkFeed(@Path("id") long feedTypeId, @Field("name") String name);

    @GET("validation")
    Single<JsonObject> getReport();

    @DELETE("validation")
    Completable cancelValidation();
}
