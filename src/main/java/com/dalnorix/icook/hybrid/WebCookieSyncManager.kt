/*
 * Replaces the web cookies that app WebViews share after a change of account. Existing cookies are
 * expired first. Then the cookie_sync page is loaded with the auth token in a hidden WebView
 * attached to the resumed activity, so the server's responses set fresh cookies in the shared
 * CookieManager. ActivityTracker and this class share activityRef and pendingAuthToken, and with
 * no usable activity the token waits for the next resume. start must run first, or activityRef is
 * never set and every token stays pending.
 */
package com.dalnorix.icook.hybrid

import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.account.AccountPreferences
import app.eventhandler.UiEventHandler
import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import timber.log.Timber
import java.lang.ref.WeakReference

class WebCookieSyncManager(
    private val application: Application
) {
    private val cookieManager: CookieManager = CookieManager.getInstance()
    internal var activityRef: WeakReference<Activity?> = WeakReference(null)
    internal var pendingAuthToken: String? = null

    // Tracks the resumed activity so that a sync can attach its WebView to that window
    fun start() {
        application.registerActivityLifecycleCallbacks(ActivityTracker(this))
        // A login syncs the web cookies with its token, a logout expires them.
        AccountPreferences.vipPubStatus.subscribe(UiEventHandler(this, 19)::invoke)
    }

    fun startSync(authToken: String) {
        // Old cookies go first so none from a previous account outlive the new sync. A later call
        // made before any resume overwrites the parked token, so only the newest token is synced.
        expireCookies()

        val activity = activityRef.get()
        if (activity != null && !activity.isFinishing) {
            performSync(activity, authToken)
        } else {
            pendingAuthToken = authToken
        }
    }

    fun expireCookies() {
        cookieManager.removeSessionCookies(null)
        for (url in SYNC_URLS) {
            val cookies = cookieManager.getCookie(url) ?: continue
            // getCookie gives a string such as "a=1; visitor_id=2". Split on semicolons and
            // trimmed, this yields the names "a" and "visitor_id", and names starting with visitor
            // are kept.
            for (cookie in cookies.split(";")) {
                val name = cookie.substringBefore("=").trim()
                if (name.isEmpty() || name.startsWith("visitor")) continue
                // Each cookie is overwritten twice with an empty, already expired value: once
                // host-only and once with the domain attribute, because a cookie is only replaced
                // by one set the same way.
                cookieManager.setCookie(url, "$name=; Path=/; Max-Age=0")
                cookieManager.setCookie(url, "$name=; Path=/; Max-Age=0; Domain=.recipes.example")
            }
        }
        cookieManager.flush()
    }

    internal fun performSync(activity: Activity, authToken: String) {
        val syncUrl = "${ICookService.BASE_URL}accounts/cookie_sync?auth_token=$authToken"
        // Without a decor view the sync is dropped, and the token is not parked for later.
        val rootView = activity.window?.decorView as? ViewGroup ?: return

        val webView = WebView(activity).apply {
            // The view is attached to the window but kept at one pixel and invisible, so nothing
            // shows on screen.
            layoutParams = ViewGroup.LayoutParams(1, 1)
            visibility = View.INVISIBLE
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
        }

        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The query carries the auth token, so it is left out of the log
                Timber.d("WebCookieSync started: %s", url?.substringBefore('?'))
            }

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                Timber.d("WebCookieSync finished: %s", url?.substringBefore('?'))
                // Cookies set by the page are flushed to storage before the WebView is torn down.
                cookieManager.flush()
                destroyWebView(view, rootView)
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                Timber.e("WebCookieSync error %d: %s", errorCode, description)
                view?.let { destroyWebView(it, rootView) }
            }
        }

        rootView.addView(webView)
        webView.loadUrl(syncUrl, mapOf("Authorization" to "Bearer $authToken"))
    }

    /**
     * Detaches the view first, then swaps in a plain client so this one's callbacks no longer run
     * before destroy. Any error thrown on the way is only logged.
     */
    private fun destroyWebView(webView: WebView, rootView: ViewGroup) {
        try {
            rootView.removeView(webView)
            webView.stopLoading()
            webView.webViewClient = WebViewClient()
            webView.destroy()
        } catch (e: Throwable) {
            Timber.d(e)
        }
    }

    companion object {
        private val SYNC_URLS = listOf(
            "https://recipes.example",
            "https://market.recipes.example"
        )
    }
}
