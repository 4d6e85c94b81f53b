package app.api;

import O3.a_2;
import O3.m_2;

import nl.bribelor.torrerio.model.entity.voucher.Voucher;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit URL-encodes voucherCode when it is placed into the path.
 */
public interface VoucherApi {

    @POST("api/voucher/{voucherCode}/redeem")
    a_2 redeemVoucher(@Path("voucherCode") String voucherCode);

    @GET("api/voucher/{voucherCode}")
    m_2<Voucher> getVoucher(@Path("voucherCode") String voucherCode);
}
