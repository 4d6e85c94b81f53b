/*
 * Looks up and redeems vouchers by their code through a Retrofit-built VoucherApi. Each call only
 * applies BaseApiService's Single or Completable scheduler transformer, and nothing is kept beyond
 * the API instance.
 */
package nl.bribelor.torrerio.model.service;

import io.reactivex.Completable;
import io.reactivex.Single;

import app.api.VoucherApi;

import nl.bribelor.torrerio.model.entity.voucher.Voucher;

import retrofit2.Retrofit;

public class VoucherService extends BaseApiService {

    private VoucherApi _voucherApi;

    public VoucherService(Retrofit retrofit) {
        _voucherApi = retrofit.create(VoucherApi.class);
    }

    public Single<Voucher> getVoucherDetails(String code) {
        return _voucherApi.getVoucher(code).compose(_applySingleSchedulers());
    }

    public Completable redeemVoucher(String code) {
        return _voucherApi.redeemVoucher(code).compose(_applyCompletableSchedulers());
    }
}
