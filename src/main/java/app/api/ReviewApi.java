/*
 * Retrofit GET that emits the list of review images once, as a Single.
 */
package app.api;

import io.reactivex.Single;

import java.util.List;

import nl.bribelor.torrerio.model.entity.review.Review;

import retrofit2.http.GET;

public interface ReviewApi {

    @GET("api/reviewimages")
    Single<List<Review>> getReviewImages();
}
