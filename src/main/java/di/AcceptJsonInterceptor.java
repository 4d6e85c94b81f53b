package di;

import net.HeadersBuilder;

import tracking.RequestBuilder;

import http.Chain;

import okhttp3.I_2;
import okhttp3.u_2;

/**
 * Sets the Accept header to application/json on each request before passing it down the chain.
 */
public final class AcceptJsonInterceptor implements u_2 {

    public final int type;

    public AcceptJsonInterceptor(int type) {
        this.type = type;
    }

    @Override
    public I_2 a(Chain chain) {
        // Both branches do the same work, so type does not change the result.
        switch (type) {
            case 0: {
                var original = chain.request;
                var requestBuilder = new RequestBuilder(original);
                ((HeadersBuilder) requestBuilder.headers).set("Accept", "application/json");
                return chain.proceed(requestBuilder.build());
            }
            default: {
                var original = chain.request;
                var requestBuilder = new RequestBuilder(original);
                ((HeadersBuilder) requestBuilder.headers).set("Accept", "application/json");
                return chain.proceed(requestBuilder.build());
            }
        }
    }
}
