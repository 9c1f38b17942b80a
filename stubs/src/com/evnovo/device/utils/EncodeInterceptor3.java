// Stand-in for a class of the evnovo cooker SDK that is absent from the tree, written from its callers (NetWork, Utils):
// the header that marks a request for the SDK's payload encryption, and the client/server clock offset. The cipher
// is not in the tree and the SDK's servers can't be reached, so this interceptor only strips the marker header and
// sends the request as it is.
package com.evnovo.device.utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class EncodeInterceptor3 implements Interceptor {
    public static final String encodeHeaderName = "X-Encode";
    public static final String encodeTrueValue = "true";
    public static final String encodeFalseValue = "false";
    /** Server time minus local time, in milliseconds. */
    public static long timeOffset = 0L;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder().removeHeader(encodeHeaderName).build();
        return chain.proceed(request);
    }
}
