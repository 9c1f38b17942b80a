/*
 * Builds an OkHttpClient from the injected shared client, adding an interceptor and one-minute
 * connect and read timeouts. The interceptor rewrites each outgoing request with locale, user
 * agent and instance ID headers, and appends the auth token as a query parameter when one is set.
 */
package com.dalnorix.icook.network

import android.text.TextUtils
import com.dalnorix.icook.ICook
import androidx.core.os.LocaleListCompat
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.IOException
import java.util.concurrent.TimeUnit

class ICookSseClient : KoinComponent {

    private val sharedOkHttpClient: OkHttpClient by inject()

    fun createClientImp(): OkHttpClient {
        // newBuilder keeps the shared client's connection pool and dispatcher, so the extra
        // settings apply only to the returned client.
        return sharedOkHttpClient
            .newBuilder()
            .addInterceptor(authTokenInterceptor)
            .connectTimeout(1, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .build()
    }

    private val authTokenInterceptor: Interceptor
        get() {
            return Interceptor { chain -> interceptWithAuth(chain) }
        }

    companion object {
        const val HEADER_KEY_FORCE_NETWORK = "forceNetwork"

        @Throws(IOException::class)
        fun interceptWithAuth(chain: Interceptor.Chain): Response {

            val requestBuilder = chain.request()
                .newBuilder()
            // The existing User-Agent is removed first so that addHeader leaves a single value,
            // not two.
            requestBuilder.removeHeader("User-Agent")
            requestBuilder.addHeader("Accept-Language", LocaleListCompat.getDefault().toLanguageTags())
            requestBuilder.addHeader("User-Agent", ICook.userAgent)

            // Throws NullPointerException, failing the call, when no instance ID has been set.
            val instanceID = ICook.instanceId!!
            requestBuilder.addHeader("X-Instance-ID", instanceID)

            if (!TextUtils.isEmpty(ICook.authToken)) {
                val urlBuilder = chain.request().url.newBuilder()
                urlBuilder.addQueryParameter("auth_token", ICook.authToken)
                requestBuilder.url(urlBuilder.build())
            }
            return chain.proceed(requestBuilder.build())
        }
    }
}
