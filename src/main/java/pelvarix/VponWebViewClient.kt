/*
 * Watches a WebView's page loads for an ad and forwards them to a page listener from the
 * controller. It reports a finish only for the ad's banner URL, and only if the load beats a
 * 3-second timeout. Each onPageStarted resets the loading and timedOut flags and schedules
 * onLoadTimeout, which fires the timeout only while loading is still true; a finished load or a
 * banner-URL error clears loading. Requests are intercepted so that a request for mraid.js is
 * answered from a bundled script and marks the controller ready.
 */
package pelvarix

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.evrerio.ads.VponAdRequest
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

internal class VponWebViewClient(
    private val controller: AdDisplayListener
) :
    WebViewClient() {
    private val listener: AdDisplayListener.WebViewStateListener
    private var timedOut = false
    private var loading = true

    init {
        // The listener is created once and used for every callback over the client's lifetime.
        listener = controller.createPageListener()
    }

    override fun onLoadResource(web: WebView?, url: String) {
        super.onLoadResource(web, url)
        AdLogs.logger.debug(TAG, "onLoadResource($url)")
    }

    override fun onPageFinished(web: WebView, url: String?) {
        AdLogs.logger.debug(TAG, "onPageFinished($url) invoked!!")

        super.onPageFinished(web, url)
        val data = controller.adData
        val bannerUrl = data?.getBannerUrl()
        if (bannerUrl == null) {
            AdLogs.logger.debug(
                TAG,
                "getAdData or getBannerUrl is null, WebViewStateListener.onPageFinished skipped"
            )
            return
        }
        val webUrl = web.url
        if (webUrl.isNullOrEmpty() || url.isNullOrEmpty() || !url.contains("https")
        ) {
            AdLogs.logger.debug(
                TAG,
                "Invalid url or url doesn't contain https, WebViewStateListener.onPageFinished skipped"
            )
            return
        }
        loading = false

        // Only the exact banner URL counts, and a page that finishes after the timeout has fired
        // is not reported.
        if (bannerUrl == url && !timedOut) {
            listener.onPageFinished(web)
        }
    }

    override fun onPageStarted(web: WebView?, url: String, favicon: Bitmap?) {
        AdLogs.logger.debug(TAG, "onPageStarted($url) invoked!!")


        super.onPageStarted(web, url, favicon)
        // The blank placeholder page is not reported as a start, but it still resets the flags and
        // schedules a timeout.
        if (url != "about:blank" && web != null) {
            listener.onPageStarted(web)
        }
        loading = true
        timedOut = false
        if (web != null) {
            // Report a timeout if the page is still loading after 3 seconds
            web.postDelayed({ onLoadTimeout(this, web) }, 3000)
        }
    }

    /**
     * Legacy error callback: only a failure of the banner URL itself stops loading and reports a
     * network error, while failures of other resources are only logged.
     */
    @Deprecated("Deprecated in Java")
    @Suppress("deprecation")
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String, failingUrl: String) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        AdLogs.logger.debug(TAG, "onReceivedError: $description")
        val adData = controller.adData
        if (adData?.getBannerUrl() == failingUrl) {
            loading = false
            controller.reportError(VponAdRequest.VponErrorCode.NETWORK_ERROR)
        }
    }

    /**
     * Requests with no last path segment get the default handling. For other requests, a null from
     * handleMraidRequest also lets the WebView load them normally.
     */
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest): WebResourceResponse? {
        val url = request.url
        val lastPathSegment = url?.lastPathSegment
        return if (lastPathSegment != null) handleMraidRequest(lastPathSegment) else super.shouldInterceptRequest(view, request)
    }

    /**
     * Encodes the bundled script as UTF-8 and returns a fresh in-memory stream over those bytes.
     * Returns null when the resource is missing or copying fails.
     */
    private fun readMraidScript(): InputStream? {
        try {
            val context: Context = controller.context
            val resourcesHelper = ResourcesHelper(context)
            val mraidJsResource = resourcesHelper.mraidJsResource ?: return null
            ByteArrayInputStream(mraidJsResource.toByteArray(Charsets.UTF_8)).use { inputStream ->
                ByteArrayOutputStream().use { outputStream ->
                    inputStream.copyTo(outputStream)
                    val byteArray = outputStream.toByteArray()
                    return ByteArrayInputStream(byteArray)
                }
            }
        } catch (e: IOException) {
            AdLogs.logger.error(TAG, "Error combining MRAID resources: " + e.message, e)
            return null
        }
    }


    // Serves the bundled MRAID script when the page requests mraid.js
    private fun handleMraidRequest(lastPathSegment: String): WebResourceResponse? {
        AdLogs.logger.debug(TAG, ">>>>>>> shouldInterceptRequest $lastPathSegment")
        if ("mraid.js" == lastPathSegment) {
            AdLogs.logger.debug(TAG, "include mraid.js")
            // Marks the controller ready as soon as the page asks for the MRAID script.
            controller.isReady = true
            // If the script could not be read, the response carries a null stream.
            return WebResourceResponse("text/html", "UTF-8", readMraidScript())
        }
        return null
    }


    override fun onReceivedError(view: WebView?, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        val msg = "onReceivedError errorCode: " + error.errorCode + ", description: " + error.description
        AdLogs.logger.debug(TAG, msg)
        val data = controller.adData
        // URLs are compared as strings, so the banner URL must match the request URL exactly.
        if (data != null && data.getBannerUrl().toString() == request.url.toString()) {
            loading = false
            controller.reportError(VponAdRequest.VponErrorCode.NETWORK_ERROR)
        }
    }

     companion object {
         private const val TAG = "VponWebViewClient"
         /**
          * Runs 3000 ms after a page start. Setting timedOut suppresses a later onPageFinished
          * report until the next onPageStarted resets it.
          */
         fun onLoadTimeout(client: VponWebViewClient, webView: WebView) {
            if (client.loading) {
                AdLogs.logger.debug(TAG, "onPageStarted load page timeout")
                client.listener.onLoadTimeout(webView)
                client.timedOut = true
            }
        }
    }
}
