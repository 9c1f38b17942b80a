/*
 * Applies the app's shared WebView setup: JavaScript and storage enabled, third-party cookies
 * allowed when cookies are accepted, a custom user agent, and JavaScript bridges for Firebase and
 * Facebook analytics. The user agent is built on the first call and cached in the companion for
 * every later WebView.
 */
package com.dalnorix.icook.hybrid

import android.content.Context
import android.content.pm.PackageManager
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalnorix.icook.utils.AnalyticsWebInterface
import org.apache.commons.lang3.StringUtils

abstract class WebViewUtils {
    companion object {
        private var userAgent = ""

        @Suppress("DEPRECATION")
        @JvmStatic
        fun configureWebView(webView: WebView) {
            val context: Context = webView.getContext()
            // A default agent plus a version name of "v5.2.0" gives "<default>
            // iCook/5.2.0(IC_NoHeader)". If the package lookup throws, the field stays empty and
            // the next call tries again.
            if (userAgent.isEmpty()) {
                try {
                    val userAgentString = WebSettings.getDefaultUserAgent(context)
                    val version = StringUtils.removeStart(
                        context.packageManager.getPackageInfo(
                            context.packageName,
                            0
                        ).versionName,
                        "v"
                    )
                    userAgent = String.format(
                        "%s iCook/%s(IC_NoHeader)", userAgentString, version
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
            }

            val settings = webView.settings

            settings.javaScriptEnabled = true

            settings.domStorageEnabled = true
            settings.databaseEnabled = true
            settings.cacheMode = WebSettings.LOAD_DEFAULT

            settings.loadsImagesAutomatically = true

            val cookieManager = CookieManager.getInstance()

            // Enable third party cookies
            if (cookieManager.acceptCookie()) {
                // Third-party cookies are only switched on for this WebView when the global
                // CookieManager accepts cookies at all.
                cookieManager.setAcceptThirdPartyCookies(webView, true)
            }

            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            settings.userAgentString = userAgent
            settings.useWideViewPort = true

            val awi = AnalyticsWebInterface()
            awi.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            // Page scripts reach the Firebase logging object under the global name
            // AnalyticsWebInterface.
            webView.addJavascriptInterface(awi, "AnalyticsWebInterface")

            AppEventsLogger.augmentWebView(webView, webView.getContext())
        }
    }
}
