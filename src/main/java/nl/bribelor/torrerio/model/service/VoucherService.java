package nl.bribelor.torrerio.model.service;

import O3.m_2;

import app.api.VoucherApi;

import nl.bribelor.torrerio.model.entity.voucher.Voucher;

import retrofit2.S_2;

/**
 * Looks up and redeems vouchers by code, applying the same schedulers as the other services to
 * each call.
 */
public class VoucherService extends BaseApiService {

    private VoucherApi _voucherApi;

    public VoucherService(S_2 retrofit) {
        _voucherApi = retrofit.b(VoucherApi.class);
    }

    public m_2<Voucher> getVoucherDetails(String code) {
        return _voucherApi.getVoucher(code).a(_applySingleSchedulers());
    }

    public O3.a_2 redeemVoucher(String code) {
        return _voucherApi.redeemVoucher(code).a(_applyCompletableSchedulers());
    }
}
