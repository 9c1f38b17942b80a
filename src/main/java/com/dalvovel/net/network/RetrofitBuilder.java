/*
 * Builds OkHttp clients with a 10 s connect timeout and a 15 s read timeout, optionally with one
 * extra application interceptor. It also exposes a BASIC-level logging interceptor that
 * createOkHttpClient does not add itself.
 */
package com.dalvovel.net.network;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/** OkHttp client shared by the SDK's Retrofit services. */
public class RetrofitBuilder {

    /**
     * BASIC logs only the request and response lines, not headers or bodies; the one instance is
     * shared by every caller that adds it.
     */
    public static final HttpLoggingInterceptor loggingInterceptor =
            new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);

    public static HttpLoggingInterceptor getLoggingInterceptor() {
        return loggingInterceptor;
    }

    public static OkHttpClient createOkHttpClient() {
        return createOkHttpClient(null);
    }

    public static OkHttpClient createOkHttpClient(Interceptor interceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS);
        // A null interceptor is skipped, so both overloads give equivalent clients; each call
        // builds a new client with its own connection pool.
        if (interceptor != null) {
            builder.addInterceptor(interceptor);
        }
        return builder.build();
    }
}
