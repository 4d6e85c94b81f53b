/*
 * OkHttp interceptor that rewrites each outgoing request to ask for a JSON response before passing
 * it on down the chain.
 */
package di;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class AcceptJsonInterceptor implements Interceptor {

    public final int type;

    public AcceptJsonInterceptor(int type) {
        this.type = type;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        switch (type) {
            case 0: {
                var original = chain.request();
                var requestBuilder = original.newBuilder();
                // header() replaces any Accept value the request already had instead of adding a
                // second one.
                requestBuilder.header("Accept", "application/json");
                // The response from the rest of the chain is returned unchanged.
                return chain.proceed(requestBuilder.build());
            }
            default: {
                var original = chain.request();
                var requestBuilder = original.newBuilder();
                requestBuilder.header("Accept", "application/json");
                return chain.proceed(requestBuilder.build());
            }
        }
    }
}
