/*
 * Logs each request and its response when the static LOG_DEBUG flag is set, and otherwise passes
 * requests through untouched. A POST body is copied into a buffer and logged, then the request
 * line and headers, and after proceeding the response status and the whole response body.
 */
package com.evnovo.device.http;

import com.evnovo.device.utils.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.RealResponseBody;

import okio.Buffer;

public class LogInterceptor3 implements Interceptor {

    /**
     * Static and false by default, so logging stays off for every client using this interceptor
     * until something sets it.
     */
    public static boolean LOG_DEBUG;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        if (!LOG_DEBUG) {
            return chain.proceed(request);
        }

        if ("POST".equals(request.method())) {
            request.body().contentLength();
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            Logger.d(new String(buffer.readByteArray()));
        }
        Logger.d("miot.LogIntercept:" + request.toString() + "\n" + request.headers().toString());

        Response response = chain.proceed(request);
        //读取服务器返回的结果
        Logger.d("miot.LogIntercept: " + response.toString());

        // bytes() reads the entire body into memory and closes its source, so a large response is
        // held whole; the String is decoded with the platform default charset.
        byte[] bytes = response.body().bytes();
        String body = new String(bytes);
        Logger.d("miot.LogIntercept: " + body);

        // the body was consumed for logging, so hand a fresh copy downstream
        MediaType contentType = response.body().contentType();
        // The copy keeps the raw bytes and the content type the server sent.
        ResponseBody responseBody = RealResponseBody.create(contentType, bytes);
        return response.newBuilder().body(responseBody).build();
    }
}
