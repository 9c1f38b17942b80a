/*
 * Builds the Retrofit implementation of MarketService on top of the app's shared OkHttpClient from
 * Koin. createClientImp derives a client that adds one interceptor, so every market request
 * carries language, user agent and instance ID headers, plus bearer authorization when a token
 * exists. Responses are parsed by a Gson set up for snake_case field names, with custom Cover and
 * SquareCover deserializers, and calls return RxJava 2 types.
 */
package com.dalnorix.icook.network

import android.text.TextUtils
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.dalnorix.icook.ICook
import com.dalnorix.icook.models.Cover
import com.dalnorix.icook.models.CoverDeserializer
import com.dalnorix.icook.models.SquareCover
import com.dalnorix.icook.models.SquareCoverDeserializer
import androidx.core.os.LocaleListCompat
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.koin.core.component.KoinComponent
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class MarketClient : KoinComponent {

    /**
     * Resolved from Koin on first use, under a lock, so each MarketClient fetches the shared
     * client once.
     */
    private val sharedOkHttpClient: OkHttpClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<OkHttpClient>()
    }

    fun createClientImp(): MarketService {

        val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .registerTypeAdapter(Cover::class.java, CoverDeserializer())
            .registerTypeAdapter(SquareCover::class.java, SquareCoverDeserializer())
            .create()

        // newBuilder keeps the base client's settings and connection pool, so adding the
        // interceptor here leaves the shared client itself unchanged.
        val httpClient = sharedOkHttpClient.newBuilder()
            .addInterceptor(authTokenInterceptor)
            .build()

        val retrofit = Retrofit.Builder()
            .baseUrl(MarketService.BASE_URL)
            .client(httpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        return retrofit.create(MarketService::class.java)
    }

    companion object {
        /**
         * Header name that MarketService uses to send the forceNetwork flag; intercept leaves it
         * on the request.
         */
        const val HEADER_KEY_FORCE_NETWORK: String = "forceNetwork"

        fun intercept(chain: Interceptor.Chain): Response {
            val request: Request = chain.request()
            val requestBuilder: Request.Builder = request.newBuilder()

            // Removed first because addHeader appends, so the User-Agent set below replaces any
            // earlier one instead of appearing twice.
            requestBuilder.removeHeader("User-Agent")

            requestBuilder.addHeader("Accept-Language", LocaleListCompat.getDefault().toLanguageTags())
            requestBuilder.addHeader("User-Agent", ICook.userAgent)
            // Throws a NullPointerException if ICook.instanceId is still null when a request is
            // made.
            requestBuilder.addHeader("X-Instance-ID", ICook.instanceId!!)

            // isEmpty is true for both a null and an empty token, so neither sends an
            // Authorization header.
            if (!TextUtils.isEmpty(ICook.authToken)) {
                requestBuilder.addHeader("Authorization", "Bearer ${ICook.authToken}")
            }

            return chain.proceed(requestBuilder.build())
        }

        /**
         * Being a getter, each read builds a new Interceptor that delegates to intercept.
         */
        private val authTokenInterceptor: Interceptor
            get() {
                return Interceptor { chain ->
                    intercept(chain)
                }
            }
    }
}
