/*
 * Retrofit calls that look up or redeem a voucher by code. The code is placed in the URL path,
 * which Retrofit URL-encodes by default.
 */
package app.api;

import io.reactivex.Completable;
import io.reactivex.Single;

import nl.bribelor.torrerio.model.entity.voucher.Voucher;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface VoucherApi {

    @POST("api/voucher/{voucherCode}/redeem")
    Completable redeemVoucher(@Path("voucherCode") String voucherCode);

    @GET("api/voucher/{voucherCode}")
    Single<Voucher> getVoucher(@Path("voucherCode") String voucherCode);
}
