package nl.bribelor.torrerio.model.service;

import O3.m_2;
import O3.q_2;
import O3.r_2;

import P3.b_2;

import io.reactivex.internal.operators.single.j_2;

import java.util.Observable;

/**
 * Extends Observable so subclasses can notify observers such as the background services.
 */
public abstract class BaseApiService extends Observable {
    public O3.e_2 _applyCompletableSchedulers() {
        return BaseApiService::_applyCompletable;
    }

    private static O3.d_2 _applyCompletable(O3.a_2 upstream) {
        // Both helpers apply the same two schedulers in the same order.
        return upstream.e(Z3.e_2.b).b(b_2.a());
    }

    public <T> r_2 _applySingleSchedulers() {
        return BaseApiService::_applySingle;
    }

    private static q_2 _applySingle(m_2 upstream) {
        return new j_2(upstream.d(Z3.e_2.b), b_2.a(), 1);
    }
}
