/*
 * Creates the ReviewApi client from the given Retrofit instance and exposes its review call as a
 * Single, composed with the schedulers that BaseApiService supplies.
 */
package nl.bribelor.torrerio.model.service;

import app.api.ReviewApi;

import java.util.List;

import nl.bribelor.torrerio.model.entity.review.Review;

import io.reactivex.Single;

import retrofit2.Retrofit;

public class ReviewService extends BaseApiService {

    private final ReviewApi _api;

    public ReviewService(Retrofit retrofit) {
        _api = retrofit.create(ReviewApi.class);
    }

    public Single<List<Review>> getReviews() {
        return _api.getReviewImages().compose(_applySingleSchedulers());
    }

}
