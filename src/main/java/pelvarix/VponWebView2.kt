/*
 * A full-size WebView for ad content that tells the page about lifecycle events through
 * JavaScript. The init block applies configureSettings, makes the view fill its parent and sets
 * currentUrl to about:blank. loadUrl then keeps currentUrl up to date, so loading the same address
 * again can be made unique. Each AdView2.EventListener2 callback posts, through executeScript, a
 * script that calls the matching method on window._internal_android on the main thread.
 * getUserAgent builds a printable-ASCII user agent with the SDK tag appended.
 */
package pelvarix

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView

open class VponWebView2(context: Context) : WebView(context), AdView2.EventListener2 {

    @JvmField
    var currentUrl: String

    init {
        configureSettings()
        contentDescription = "VponWebView"
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        isVerticalScrollBarEnabled = false
        currentUrl = "about:blank"
    }

    /**
     * evaluateJavascript must run on the UI thread, so posting to the main looper lets callers use
     * any thread. The script's result is discarded.
     */
    open fun executeScript(script: String) {
        Handler(Looper.getMainLooper()).post { evaluateJavascript(script, null) }
    }

    override fun fireImpressionEvent() {
        AdLog.Logger2.debug("VponWebView", "fireImpressionEvent")
        // Because of the try/catch inside the script, a page without the _internal_android bridge
        // only logs the error to its console.
        executeScript("javascript:try{window._internal_android.onImpression();}catch(e){console.log(e);}")
    }

    override fun fireResumeEvent() {
        AdLog.Logger2.debug("VponWebView", "fireResumeEvent")
        executeScript("javascript:try{window._internal_android.onResume();}catch(e){console.log(e);}")
    }

    override fun firePauseEvent() {
        AdLog.Logger2.debug("VponWebView", "firePauseEvent")
        executeScript("javascript:try{window._internal_android.onPause();}catch(e){console.log(e);}")
    }

    override fun fireShowEvent() {
        AdLog.Logger2.debug("VponWebView", "fireShowEvent")
        executeScript("javascript:try{window._internal_android.onShow();}catch(e){console.log(e);}")
    }

    fun configureSettings() {
        val settings: WebSettings

        setInitialScale(0)
        setBackgroundColor(0)
        settings = getSettings()
        settings.setJavaScriptEnabled(true)
        settings.setJavaScriptCanOpenWindowsAutomatically(true)
        settings.setSupportZoom(true)
        settings.setUseWideViewPort(true)
        settings.setLoadWithOverviewMode(true)
        settings.setMediaPlaybackRequiresUserGesture(false)
        // -1 below is LOAD_DEFAULT.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        settings.setDomStorageEnabled(true)
        settings.setAllowFileAccess(false)
        settings.setAllowContentAccess(false)
        settings.setCacheMode(-1)
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL)
        settings.setGeolocationEnabled(true)
        settings.setDatabaseEnabled(true)
        // Network images stay blocked until setBlockLoadImage(false) is called.
        settings.setBlockNetworkImage(true)
    }

    fun clearWebData() {
        clearCache(true)
        clearHistory()
        // Blocks network images again, as configureSettings does.
        setBlockLoadImage(true)
    }

    override fun loadUrl(url: String) {
        AdLog.Logger2.debug("VponWebView", "loadUrl($url) invoked!!")

        // currentUrl is not updated on a repeat, so each repeat adds a fresh _dynamic millisecond
        // value to the original URL rather than to the previous variant.
        if (currentUrl == url) {
            // the same url again: add a timestamp parameter so the loaded url differs
            var builder: Uri.Builder = Uri.parse(url).buildUpon()
            builder.appendQueryParameter("_dynamic", System.currentTimeMillis().toString())
            super.loadUrl(builder.toString())
        }
        else {
            super.loadUrl(url)
            currentUrl = url
        }
    }

    fun setBlockLoadImage(block: Boolean) {
        getSettings().setBlockNetworkImage(block)
    }

    companion object {
        fun getUserAgent(context: Context?): String {
            val userAgent: String? = try {
                WebSettings.getDefaultUserAgent(context)
            } catch (e: Exception) {
                // If the platform's default user agent cannot be read, the http.agent system
                // property is used, which may be null.
                System.getProperty("http.agent")
            }

            val result = StringBuilder()

            // printable ASCII is kept, everything else is escaped as \uXXXX
            userAgent?.let {
                var i = 0
                val length = it.length
                while (i < length) {
                    val c = it[i]
                    if ((c.code > 31) && (c.code < 127)) result.append(c)
                    else result.append(String.format("\\u%04x", c.code))
                    ++i
                }
            }

            // The SDK tag is appended with no separating space, and it is the whole result when no
            // user agent was found.
            result.append("(Mobile; pelvarix-sdk-a-v5.7.4)")
            return result.toString()
        }
    }
}
