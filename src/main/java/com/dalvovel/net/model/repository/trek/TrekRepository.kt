/*
 * Fetches native ads through a service, fills in the returned ad's content fields, aspect ratio
 * and images, and sends click and impression tracking requests. postAd is the main path: it picks
 * an endpoint, calls the service, hands a successful ad to setDataToTrekNativeAd (which uses
 * getAspectRatio and downloadImage), and emits a Resource. Image downloads share a bitmap cache
 * held in TrekSdkSettingsUtils and read the options given to setNativeAdOptions, so options must
 * be set before postAd to change which images are fetched. The tracking and init flows emit no
 * values and, being cold flows, do nothing until collected.
 */
package com.dalvovel.net.model.repository.trek

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import com.dalvovel.net.dto.error.request.ErrorReport
import com.dalvovel.net.dto.trek.request.AdBo
import com.dalvovel.net.dto.trek.response.Errors
import com.dalvovel.net.dto.trek.response.TrekNativeAd
import com.dalvovel.net.dto.trek.response.TrekNativeAdImage
import com.dalvovel.net.network.Resource
import com.dalvovel.net.service.trek.TrekService
import com.dalvovel.net.trek.TrekAds
import com.dalvovel.net.trek.ads.NativeAdOptions
import com.dalvovel.net.utils.ErrorReportUtils
import com.dalvovel.net.utils.TrekSdkSettingsUtils
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import okhttp3.ResponseBody
import retrofit2.HttpException

/**
 * Two service instances are kept apart: trekService handles init and ad fetching, while
 * commonService sends the tracking URLs.
 */
class TrekRepository(
    private val trekService: TrekService,
    private val commonService: TrekService
) {

    private val TAG = "TrekRepository"
    /**
     * Stays null until setNativeAdOptions is called; while null, downloadImage fetches every
     * image.
     */
    private var nativeAdOptions: NativeAdOptions? = null

    /**
     * Reads the whole response as UTF-8 text on the IO dispatcher; a malformed URL, a network
     * failure or any other exception gives null.
     */
    private suspend fun downloadHtmlContentFromUrl(urlString: String): String? =
        withContext(Dispatchers.IO) {
            try {
                val url = URL(urlString)
                val connection = url.openStream()
                connection.use { input ->
                    BufferedReader(InputStreamReader(input, Charsets.UTF_8)).use { reader ->
                        return@withContext reader.readText()
                    }
                }
            } catch (e: Exception) {
                return@withContext null
            }
        }

    /**
     * Returns null for a foreground image when the options ask for URLs only, for an empty or
     * non-http URL (https passes the prefix check), when there is no application context, when the
     * data cannot be decoded, or on any exception; a cached bitmap skips the network.
     */
    internal suspend fun downloadImage(url: String?, isBackgroundImg: Boolean): Drawable? =
        withContext(Dispatchers.IO) {

            // When URLs are wanted, the image asset keeps only its Uri with a null drawable, but
            // background placeholders are still downloaded.
            if (!isBackgroundImg && nativeAdOptions?.shouldReturnUrlsForImageAssets() == true) {
                return@withContext null
            }

            try {
                if (url.isNullOrEmpty()) {
                    return@withContext null
                }
                if (!url.startsWith("http")) {
                    return@withContext null
                }

                val content = TrekAds.applicationContext ?: return@withContext null

                // The cache is keyed by the exact URL string, so the same image under a different
                // query string is fetched again.
                val cachedImg = TrekSdkSettingsUtils.imageCache[url]
                if (cachedImg != null) {
                    return@withContext TrekSdkSettingsUtils.getBitmapDrawable(content, cachedImg)
                }

                val connection = URL(url).openConnection()
                // Timeouts are in milliseconds: 10 s to connect, 15 s to read.
                connection.connectTimeout = 10000
                connection.readTimeout = 15000
                connection.useCaches = true
                val inputStreamReader: BufferedInputStream = connection.inputStream.buffered()

                // decodeStream returns null for data that is not a decodable image; use closes the
                // stream in both cases.
                val bitmap = inputStreamReader.use { BitmapFactory.decodeStream(it) }
                    ?: return@withContext null

                // Later calls with the same URL then return from the cache lookup above.
                TrekSdkSettingsUtils.setImageCache(url, bitmap)

                return@withContext TrekSdkSettingsUtils.getBitmapDrawable(content, bitmap)
            } catch (e: Exception) {
                return@withContext null
            }
        }

    /**
     * Gives height divided by width: null for banners, 0.5625 for video ads, otherwise the media
     * size in pixels. For example, with width and height both 0 and density 2, w =
     * (1200*2+0.5).toInt() = 2400 and h = 1256, so 1256/2400 ≈ 0.523; a zero falls back only on
     * its own side.
     */
    internal fun getAspectRatio(trekNativeAd: TrekNativeAd): Float? {

        return when (trekNativeAd.adType) {
            "BANNER" -> {
                null
            }

            else -> {
                if (trekNativeAd.isVideoAd) {
                    .5625f
                } else {
                    val content = TrekAds.applicationContext
                    // Without a context or display metrics the function returns 0.5625 directly,
                    // skipping the size calculation.
                    val density = content?.resources?.displayMetrics?.density ?: return .5625f
                    // A missing media size falls back to 1200x628.
                    val w =
                        ((if (trekNativeAd.mediaSrc.width == 0) {
                            1200
                        } else {
                            trekNativeAd.mediaSrc.width
                        }).toFloat() * density + 0.5f).toInt()
                    val h =
                        ((if (trekNativeAd.mediaSrc.height == 0) {
                            628
                        } else {
                            trekNativeAd.mediaSrc.height
                        }).toFloat() * density + 0.5f).toInt()

                    h.toFloat() / w.toFloat()
                }
            }
        }
    }

    /**
     * Changes the given ad in place and returns that same instance; the aspect ratio depends on
     * mediaSrc, which must already be filled by the response.
     */
    private suspend fun setDataToTrekNativeAd(
        adBo: AdBo,
        trekNativeAd: TrekNativeAd
    ): TrekNativeAd = withContext(Dispatchers.IO) {
        trekNativeAd.contentUrl = adBo.payload.contentUrl
        trekNativeAd.contentTitle = adBo.payload.contentTitle
        trekNativeAd.mediaContentAspectRatio = getAspectRatio(trekNativeAd)

        // The returned drawable is not stored; a successful download only places the placeholder
        // bitmap in the shared cache for later use.
        if (trekNativeAd.mediaSrc.backgroundPlaceHolder.isNotEmpty() && trekNativeAd.isVideoAd) {
            downloadImage(trekNativeAd.mediaSrc.backgroundPlaceHolder, true)
        }

        // Images with an empty src are skipped; the rest download one after another, and each
        // still gets a TrekNativeAdImage with its Uri even when the drawable is null.
        trekNativeAd.images.filter { it.src.isNotEmpty() }.forEach { item ->
            item.image = TrekNativeAdImage(
                Uri.parse(item.src),
                downloadImage(item.src, false)
            )

            // If two images carry the same label, the later one fills the slot; images with other
            // labels remain only in the images list.
            when (item.label) {
                "img_main" -> {
                    trekNativeAd.imgMain = item.image
                }

                "img_icon" -> {
                    trekNativeAd.imgIcon = item.image
                }

                "img_icon_hd" -> {
                    trekNativeAd.imgIconHd = item.image
                }

                else -> {}
            }
        }
        return@withContext trekNativeAd
    }

    /**
     * The request's outcome is only logged. HttpException and IOException are caught inside; any
     * other exception reaches the catch operator, and flowOn moves the call onto IO.
     */
    suspend fun getClickEvent(
        url: String
    ): Flow<ResponseBody> = flow<ResponseBody> {
        try {
            val response = commonService.getClickEvent(url)
            if (response.body() != null) {
                Log.i(TAG, "Sent click event success.")
            } else {
                Log.i(TAG, "Sent click event error.")
            }
        } catch (e: HttpException) {
            Log.i(TAG, e.localizedMessage ?: "Sent click event error.")
        } catch (e: IOException) {
            Log.i(TAG, e.localizedMessage ?: "Sent click event error.")
        }
    }.catch { e ->
        Log.i(TAG, e.localizedMessage ?: "An unexpected error occurred.")
    }
        .flowOn(Dispatchers.IO)

    /**
     * Same pattern as getClickEvent, for the impression URL.
     */
    suspend fun getImpressionEvent(
        url: String
    ): Flow<ResponseBody> = flow<ResponseBody> {
        try {
            val response = commonService.getImpressionEvent(url)
            if (response.body() != null) {
                Log.i(TAG, "Sent impression event success.")
            } else {
                Log.i(TAG, "Sent impression event error.")
            }
        } catch (e: HttpException) {
            Log.i(TAG, e.localizedMessage ?: "Sent impression event error.")
        } catch (e: IOException) {
            Log.i(TAG, e.localizedMessage ?: "Sent impression event error.")
        }
    }.catch { e ->
        Log.i(TAG, e.localizedMessage ?: "An unexpected error occurred.")
    }
        .flowOn(Dispatchers.IO)

    /**
     * Same pattern as getClickEvent, for the third-party click URL.
     */
    suspend fun getThirdPartyClickEvent(
        url: String
    ): Flow<ResponseBody> = flow<ResponseBody> {
        try {
            val response = commonService.getThirdPartyClickEvent(url)
            if (response.body() != null) {
                Log.i(TAG, "Sent third party click event success.")
            } else {
                Log.i(TAG, "Sent third party click event error.")
            }
        } catch (e: HttpException) {
            Log.i(TAG, e.localizedMessage ?: "Sent third party click event error.")
        } catch (e: IOException) {
            Log.i(TAG, e.localizedMessage ?: "Sent third party click event error.")
        }
    }.catch { e ->
        Log.i(TAG, e.localizedMessage ?: "An unexpected error occurred.")
    }
        .flowOn(Dispatchers.IO)

    /**
     * Same pattern as getClickEvent, for the third-party impression URL.
     */
    suspend fun getThirdPartyImpressionEvent(
        url: String
    ): Flow<ResponseBody> = flow<ResponseBody> {
        try {
            val response = commonService.getThirdPartyImpressionEvent(url)
            if (response.body() != null) {
                Log.i(TAG, "Sent third party impression event success.")
            } else {
                Log.i(TAG, "Sent third party impression event error.")
            }
        } catch (e: HttpException) {
            Log.i(TAG, e.localizedMessage ?: "Sent third party impression event error.")
        } catch (e: IOException) {
            Log.i(TAG, e.localizedMessage ?: "Sent third party impression event error.")
        }
    }.catch { e ->
        Log.i(TAG, e.localizedMessage ?: "An unexpected error occurred.")
    }
        .flowOn(Dispatchers.IO)

    /**
     * Unlike the tracking flows, this has no flowOn or catch operator, so it runs on the
     * collector's dispatcher, and exceptions other than HttpException and IOException reach the
     * collector; the response is discarded.
     */
    fun init(
        adBo: AdBo
    ): Flow<ResponseBody> = flow {
        try {
            trekService.init(adBo)
        } catch (e: HttpException) {
            Log.i(TAG, e.localizedMessage ?: "Sent init event error.")
        } catch (e: IOException) {
            Log.i(TAG, e.localizedMessage ?: "Sent init event error.")
        }
    }

    /**
     * Each handled path emits one Resource: Success with the filled ad, or Error with a message
     * taken from the response, from the HTTP error body, or from a fixed text.
     */
    suspend fun postAd(
        adBo: AdBo
    ): Flow<Resource<TrekNativeAd>> = flow {
        try {
            // The configured endpoint is used only when both domain and path are non-empty, and
            // the URL is their plain concatenation.
            val response = if (
                TrekSdkSettingsUtils.ATSSPDomain.isNotEmpty() &&
                TrekSdkSettingsUtils.ATSSPPathFetchAd.isNotEmpty()
            ) {
                trekService.postAd(
                    TrekSdkSettingsUtils.ATSSPDomain + TrekSdkSettingsUtils.ATSSPPathFetchAd,
                    adBo
                )
            } else {
                trekService.postAd(adBo)
            }

            if (response.success != null) {
                val trekNativeAd = setDataToTrekNativeAd(adBo, response.success!!)
                emit(
                    Resource.Success(
                        trekNativeAd
                    )
                )
            } else {
                // Only the first error's message is used; an empty errors list makes get(0) throw,
                // which ends in the catch operator below.
                emit(
                    Resource.Error(
                        message = response.errors?.get(0)?.message ?: "An unexpected error occurred"
                    )
                )
            }
        } catch (e: HttpException) {
            // The error body is decoded as Errors; if decoding fails, the exception thrown here
            // also reaches the catch operator below.
            emit(
                Resource.Error(
                    message = e.response()?.errorBody()
                        ?.let { body ->
                            TrekSdkSettingsUtils.json.decodeFromString<Errors>(body.string()).errors[0]?.message
                        } ?: "An unexpected error occurred"

                )
            )
        } catch (e: IOException) {
            emit(
                Resource.Error(
                    message = "Couldn't reach server. Check your internet connection."
                )
            )
        }
    }.catch { e ->
        Log.i(TAG, e.localizedMessage ?: "request ad error.")
        // Any other failure is reported along with the request and the stack trace before the
        // generic error is emitted; sitting upstream of flowOn, this also runs on IO.
        ErrorReportUtils.sendFetchAdError(
            ErrorReport(adBo, null, e.stackTraceToString())
        )
        emit(
            Resource.Error(
                message = "An unexpected error occurred."
            )
        )
    }
        .flowOn(Dispatchers.IO)

    /**
     * Affects only later downloadImage calls; passing null goes back to downloading all images.
     */
    fun setNativeAdOptions(nativeAdOptions: NativeAdOptions?) {
        this.nativeAdOptions = nativeAdOptions
    }

}
