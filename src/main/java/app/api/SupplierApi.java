/*
 * Retrofit form POST that fetches suppliers around a point. Latitude, longitude and radius are
 * sent as strings, so the caller decides their formatting.
 */
package app.api;

import io.reactivex.Single;

import java.util.List;

import nl.bribelor.torrerio.model.entity.supplier.Supplier;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SupplierApi {

    @FormUrlEncoded
    @POST("api/suppliers/area")
    Single<List<Supplier>> getSuppliersInArea(
            @Field("latitude") String latitude,
            @Field("longitude") String longitude,
            @Field("radius") String radius
    );
}
