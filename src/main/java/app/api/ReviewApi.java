package app.api;

import O3.m_2;

import java.util.List;

import nl.bribelor.torrerio.model.entity.review.Review;

import retrofit2.http.GET;

/**
 * Lists review images. Takes no parameters.
 */
public interface ReviewApi {

    @GET("api/reviewimages")
    m_2<List<Review>> getReviewImages();
}
