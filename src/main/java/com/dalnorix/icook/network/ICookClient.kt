/*
 * Builds the Retrofit implementation of ICookService. Gson parses bodies and OkHttp sends every
 * call through an interceptor that adds locale, user agent and instance id headers, and appends
 * the auth token when ICook holds one. The interceptor reads ICook's values on each request, so a
 * service built before login still sends a later token.
 */
package com.dalnorix.icook.network

import com.dalnorix.icook.collections.GuestSavedRecipeTypeAdapterFactory
import android.text.TextUtils
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.dalnorix.icook.ICook
import com.dalnorix.icook.models.Cover
import com.dalnorix.icook.models.CoverDeserializer
import com.dalnorix.icook.models.Photos
import com.dalnorix.icook.models.PhotosDeserializer
import androidx.core.os.LocaleListCompat
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

internal class ICookClient : KoinComponent {

    /**
     * newBuilder on this client shares its connection pool and dispatcher, so the extra
     * interceptor costs no new connections.
     */
    private val sharedOkHttpClient: OkHttpClient by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Each access returns a new Interceptor; nothing is cached between requests.
     */
    val authTokenInterceptor: Interceptor
        get() = Interceptor { chain ->
            val mRequest = chain.request()

            /* Request.Builder */
            val builder = mRequest.newBuilder()

            // addHeader appends rather than replaces, so the old User-Agent is removed first to
            // leave exactly one.
            builder.removeHeader("User-Agent")
            builder.addHeader(
                "Accept-Language",
                LocaleListCompat.getDefault().toLanguageTags()
            )
            builder.addHeader("User-Agent", ICook.userAgent)
            // ICook.instanceId must be set before the first request; a null value throws here.
            builder.addHeader("X-Instance-ID", ICook.instanceId!!)

            // If we have a token, then set it.
            if (!TextUtils.isEmpty(ICook.authToken)) {
                // Modify URL.
                val urlBuilder = mRequest.url.newBuilder()
                // The token travels as a query parameter, not a header: a request to
                // recipes?page=2 goes out as recipes?page=2&auth_token=<token>.
                urlBuilder.addQueryParameter("auth_token", ICook.authToken)
                /* HTTP URL */
                val mBuiltURL = urlBuilder.build()
                builder.url(mBuiltURL)
            }
            val whateverMan = builder.build()
            chain.proceed(whateverMan)
        }

    /**
     * Creates the implementation.
     * @return the ICookService.
     */
    fun createClientImp(): ICookService {
        // Field names map to snake_case unless @SerializedName overrides them, and serializeNulls
        // writes null fields as JSON null in request bodies.
        val gson: Gson = GsonBuilder()
            .serializeNulls()
            .setFieldNamingPolicy(
                FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
            )
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .registerTypeAdapter(Cover::class.java, CoverDeserializer())
            .registerTypeAdapter(Photos::class.java, PhotosDeserializer())
            .registerTypeAdapter(UserResult::class.java, UserResultDeserializer())
            .registerTypeAdapterFactory(GuestSavedRecipeTypeAdapterFactory())
            .create()

        // Add Interceptor to add the token if it exists.
        val okClient: OkHttpClient =
            sharedOkHttpClient.newBuilder().addInterceptor(
                authTokenInterceptor
            ).build()

        /* Retrofit */
        val baseBuilder = Retrofit.Builder()
            .baseUrl(ICookService.BASE_URL)

        /* Retrofit Implementation */
        return baseBuilder
            .client(okClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(ICookService::class.java)
    }

    companion object {
        const val HEADER_KEY_FORCE_NETWORK: String = "forceNetwork"
    }
}
