/*
 * Builds a Retrofit WixService on a copy of a Koin-injected OkHttp client with one added
 * interceptor. That interceptor is a RoutingInterceptor on ROUTE_WIX, which calls back into
 * authTokenIntercept. Each request thus gains language, agent and instance headers, plus an
 * auth_token query parameter when a token is set. Gson parses responses with snake_case names and
 * custom Cover, Photos and UserResult deserializers.
 */
package com.dalnorix.icook.network

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.dalnorix.icook.ICook
import com.dalnorix.icook.models.Cover
import com.dalnorix.icook.models.CoverDeserializer
import com.dalnorix.icook.models.Photos
import com.dalnorix.icook.models.PhotosDeserializer
import androidx.core.os.LocaleListCompat
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class WixClient : KoinComponent {

    /**
     * Synchronized lazy injection: the first read fetches the client from Koin, and later reads
     * reuse it.
     */
    private val sharedOkHttpClient: OkHttpClient by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    fun createClientImp(): WixService {

        // Unannotated fields map to snake_case, so a field listId would be read from list_id.
        val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .registerTypeAdapter(Cover::class.java, CoverDeserializer())
            .registerTypeAdapter(Photos::class.java, PhotosDeserializer())
            .registerTypeAdapter(UserResult::class.java, UserResultDeserializer())
            .create()

        val client = sharedOkHttpClient.newBuilder()
            .addInterceptor(authTokenInterceptor)
            .build()

        val retrofit = Retrofit.Builder()
            .baseUrl(WixService.BASE_URL)
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        return retrofit.create(WixService::class.java)

    }

    /**
     * Injection resolves through the global context, so Koin must be started before
     * sharedOkHttpClient is read.
     */
    override fun getKoin(): Koin {
        return GlobalContext.get()
    }

    companion object {
        const val HEADER_KEY_FORCE_NETWORK = "forceNetwork"
        private val authTokenInterceptor: Interceptor
            get() = RoutingInterceptor(RoutingInterceptor.ROUTE_WIX)

        @Throws(IOException::class)
        fun authTokenIntercept(chain: Interceptor.Chain): Response {
            val original = chain.request()
            val request = original.newBuilder()
            // Removing it first leaves only the app's User-Agent, not a second one.
            request.removeHeader("User-Agent")
            request.addHeader("Accept-Language", LocaleListCompat.getDefault().toLanguageTags())
            request.addHeader("User-Agent", ICook.userAgent)
            // Throws NullPointerException when ICook.instanceId is null, so nothing is sent.
            request.addHeader("X-Instance-ID", ICook.instanceId!!)

            // A null or empty token leaves the URL as is; otherwise auth_token=<token> is
            // appended.
            if (!ICook.authToken.isNullOrEmpty()) {
                val urlBuilder = original.url.newBuilder()
                urlBuilder.addQueryParameter("auth_token", ICook.authToken)
                request.url(urlBuilder.build())
            }

            return chain.proceed(request.build())
        }
    }
}
