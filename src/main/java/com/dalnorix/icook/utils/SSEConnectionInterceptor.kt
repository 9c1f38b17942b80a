package com.dalnorix.icook.utils

import com.dalnorix.icook.ICook
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/**
 * Sends the app's User-Agent on the event-stream request and logs an answer that is not a stream.
 */
class SSEConnectionInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("User-Agent", ICook.userAgent)
            .build()
        val response = chain.proceed(request)
        if (!response.isSuccessful) {
            Timber.w("SSE request to %s answered %d", request.url, response.code)
        }
        return response
    }
}
