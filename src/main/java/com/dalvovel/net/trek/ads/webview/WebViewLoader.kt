/*
 * Drives an ad WebView. It installs itself as the WebViewClient and exposes a CatRunInitBridge
 * object to page scripts under the name CatRunInitBridge. Host events such as parallax,
 * intersection and display are pushed into the page through window.WebViewBridge.emit. Page
 * callbacks define window.bridgeInit and report one page load per start to the listener for
 * ADM-shown ads, while link taps go to the browser. Pause, resume and destroy are delegated to the
 * bridge.
 */
package com.dalvovel.net.trek.ads.webview

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dalvovel.net.dto.trek.response.TrekNativeAd
import com.dalvovel.net.trek.sealed.SrcShowField
import com.dalvovel.net.utils.TrekSdkSettingsUtils
import java.util.concurrent.atomic.AtomicBoolean

class WebViewLoader(private val context: Context, private val dalvovelWebViewListener: DalvovelWebView.DalvovelWebViewListener?,  private val webview: WebView, private val trekNativeAd: TrekNativeAd?) :
    WebViewClient() {

    private val TAG = WebViewLoader::class.java.simpleName
    /**
     * Lets onPageFinished notify the listener at most once per page start. onPageStarted resets
     * it.
     */
    private var isWebViewFinished: AtomicBoolean = AtomicBoolean(false)
    private var catRunInitBridge: CatRunInitBridge? = null

    init {
        webview.webViewClient = this

        val bridge = CatRunInitBridge(context, dalvovelWebViewListener, webview)
        // Clears any interface already registered under this name before the new bridge is added.
        webview.removeJavascriptInterface(CATRUN_INIT_BRIDGE)
        webview.addJavascriptInterface(bridge, CATRUN_INIT_BRIDGE)
        catRunInitBridge = bridge
    }

    fun destroyWebView() {
        catRunInitBridge?.destroy()
    }

    fun pauseWebView() {
        catRunInitBridge?.pause()
    }

    fun resumeWebView() {
        catRunInitBridge?.resume()
    }

    /**
     * The return inside apply exits this whole method, so PARALLAX is not sent when the bridge has
     * isParallax false.
     */
    fun calculateRollingParallax(position: Int) {
        catRunInitBridge?.apply {
            if (!isParallax) {
                return
            }
        }

        webview.evaluateJavascript(
            "javascript:window.WebViewBridge.emit('PARALLAX', { payload: {position: ${position}} })",
            { }
        )
    }

    fun intersecting(percent: Double) {
        // Any positive ratio counts as intersecting. For example, 0.25 sends isIntersecting: true,
        // intersectionRatio: 0.25, while 0.0 sends false.
        val isIntersecting = percent > 0
        webview.evaluateJavascript(
            "javascript:window.WebViewBridge.emit('INTERSECTION', { payload: { isIntersecting: $isIntersecting, intersectionRatio: $percent } })",
            { }
        )
    }

    fun notifyCatrunImpressionOccurred() {
        Log.i(TAG, "WebView impression.")
        webview.evaluateJavascript(
            "javascript:window.WebViewBridge.emit('ON_DISPLAY')",
            { }
        )
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        // getAndSet returns the old value, so only the first finish after a start continues and
        // repeated finishes return early.
        if (isWebViewFinished.getAndSet(true)) return // single call

        // A null ad or media source yields false, so onPageLoaded is skipped.
        val isAdmShow: Boolean = trekNativeAd?.mediaSrc?.srcShowField == SrcShowField.ADM.type

        if (isAdmShow) {
            dalvovelWebViewListener?.onPageLoaded()
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        isWebViewFinished.set(false)

        // Defines window.bridgeInit so page scripts can call initBridge on the injected
        // CatRunInitBridge interface.
        webview.evaluateJavascript(
            "javascript:window.bridgeInit = () => { CatRunInitBridge.initBridge(); }",
            { }
        )
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // URLs starting with http, which includes https, open in the external browser and count as
        // a click. Any other scheme is dropped.
        request?.url?.toString()
            ?.let { if (it.startsWith("http")) { TrekSdkSettingsUtils.openBrowser(context, it); dalvovelWebViewListener?.onClicked() } }

        // Returning true blocks every in-WebView navigation.
        return true
    }

    companion object {
        private const val CATRUN_INIT_BRIDGE = "CatRunInitBridge"
    }
}
