/*
 * Shows a web page in a fragment. onCreate reads the url argument and derives a page key for
 * tracking. onViewCreated sets up the WebView and loads the url, adding a bearer token header when
 * the host activity has one. VIPWebViewClient sends links to other apps, to deep links or to a new
 * HybridActivity, and VIPWebChromeClient drives the progress bar. binding is valid only between
 * onCreateView and onDestroyView.
 */
package com.dalnorix.icook.vip

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.databinding.LayoutVipPortalBinding
import com.dalnorix.icook.fragments.BaseFragment
import com.dalnorix.icook.hybrid.HybridActivity
import com.dalnorix.icook.hybrid.WebViewUtils
import com.dalnorix.icook.utils.ICookUtils
import io.reactivex.disposables.Disposable
import timber.log.Timber

class VIPPortalFragment : BaseFragment() {

    val disposables = ArrayList<Disposable>()

    var binding: LayoutVipPortalBinding? = null

    var url: String? = null
        private set

    /**
     * Stays empty unless onCreate finds an icook host, and is reported as the screen params.
     */
    var pageKey: String = ""

    override fun getScreenName(): String = "VIPPortalFragment"

    override fun getScreenParams(): String = pageKey

    /**
     * Filled from the tracker in onViewCreated.
     */
    private var eventParamsValue = ""

    override fun getEventParams(): String = eventParamsValue

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        url = arguments?.getString("url")
        Timber.d("iCookUrl = %s", url)
        url?.let { url ->
            val host = "${Uri.parse(url).host}"
            // For example, host market.icook.tw with path /recipes/1 splits into "market", so
            // pageKey becomes "_market_recipes/1".
            val siteName = when {
                host.contains("icook").not() -> ""
                host == "icook.tw" -> "icook"
                else -> host.split(".icook").let {
                    if (it.isNotEmpty()) {
                        it[0]
                    } else {
                        ""
                    }
                }
            }
            if (siteName.isNotEmpty()) {
                val pathSegments = "${Uri.parse(url).path}"
                pageKey = "_${siteName}_" +
                    if (pathSegments.startsWith("/")) {
                        pathSegments.substring(1)
                    } else {
                        pathSegments
                    }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = LayoutVipPortalBinding
        .inflate(inflater, container, false)
        .also { binding = it }
        .root

    /**
     * The WebView is stopped, blanked and given a plain client with no chrome client, so callbacks
     * no longer reach this fragment. It is then detached and destroyed, and binding is nulled.
     */
    override fun onDestroyView() {
        for (disposable in disposables) {
            disposable.dispose()
        }
        disposables.clear()
        binding?.webView?.run {
            stopLoading()
            loadUrl("about:blank")
            webViewClient = WebViewClient()
            webChromeClient = null
            clearHistory()
            clearCache(true)
            (parent as? ViewGroup)?.removeView(this)
            removeAllViews()
            destroy()
        }
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // binding is still set here because onPause always runs before onDestroyView.
        binding!!.webView!!.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding!!.webView!!.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        eventParamsValue = tracker.eventParams()

        WebViewUtils.configureWebView(binding!!.webView!!)
        binding!!.webView!!.webChromeClient = VIPWebChromeClient()
        val headers: MutableMap<String, String> = HashMap()
        // A host that is not a BaseActivity, or has null prefs, throws; an empty token loads the
        // page without an Authorization header.
        if (activity is BaseActivity &&
            (activity as BaseActivity?)!!.prefs != null
        ) {
            // set token
            if (!TextUtils.isEmpty((activity as BaseActivity?)!!.prefs!!.authToken)) {
                headers["Authorization"] =
                    "Bearer " + (activity as BaseActivity?)!!.prefs!!.authToken!!
            }
        } else {
            throw IllegalStateException("Fragment must be attached to BaseActivity")
        }
        binding!!.webView!!.webViewClient = VIPWebViewClient()
        // A null url argument leaves the WebView blank.
        url?.let { url -> binding!!.webView!!.loadUrl(url, headers) }
    }

    /**
     * Web view client.
     */
    inner class VIPWebViewClient : WebViewClient() {
        /**
         * Returning true consumes the link, and returning false lets this WebView load it. This
         * WebView keeps the starting url and any navigation without a user gesture, such as a
         * redirect.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            Timber.d(
                "shouldOverrideUrlLoading(view: WebView, request(" + request.isRedirect + "): "
                    + "WebResourceRequest:" + request.url + ")"
            )
            val url = request.url.toString()

            // An http or https link goes on to the next checks. Any other scheme is handed to an
            // app, and if no app takes it, the error is logged and the link falls through to the
            // deep-link check.
            if (url.isNotEmpty() && !url.startsWith("http")) {
                try {
                    startActivity(ICookUtils.createViewIntent(url))
                    return true
                } catch (e: ActivityNotFoundException) {
                    Timber.e(e)
                }
            }

            if (activity != null && ICookUtils.tryDeepLink(activity!!, url)) {
                return true
            }

            return if (url != this@VIPPortalFragment.url && request.hasGesture()) {
                activity?.let {
                    val intent = Intent(it, HybridActivity::class.java)
                    intent.putExtra("url", url)
                    startActivity(intent)
                }
                true
            } else {
                false
            }
        }

        /**
         * The String variant routes links the same way, but with no request to check, every url
         * other than the starting one opens in HybridActivity.
         */
        @Suppress("DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            Timber.d("shouldOverrideUrlLoading(view: WebView, url: $url)")

            if (url.isNotEmpty() && !url.startsWith("http")) {
                try {
                    startActivity(ICookUtils.createViewIntent(url))
                    return true
                } catch (e: ActivityNotFoundException) {
                    Timber.e(e)
                }
            }

            if (activity != null && ICookUtils.tryDeepLink(activity!!, url)) {
                return true
            }

            return if (url != this@VIPPortalFragment.url) {
                activity?.let {
                    val intent = Intent(it, HybridActivity::class.java)
                    intent.putExtra("url", url)
                    startActivity(intent)
                }
                true
            } else {
                false
            }
        }
    }

    /**
     * Web chrome client to set progress bar.
     */
    inner class VIPWebChromeClient : WebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // Progress that arrives after onDestroyView finds no binding and is ignored.
            binding?.webViewProgressBar?.run {
                progress = newProgress
                if (newProgress >= 100) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                }
            }
        }
    }
}
