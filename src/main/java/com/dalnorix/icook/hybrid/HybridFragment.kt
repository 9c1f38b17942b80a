/*
 * Shows one web page in a WebView and loads it at most once per created view, only while the
 * fragment is visible. Both onViewCreated and setUserVisibleHint call the shared loader. Flags
 * guard the loader, and onDestroyView resets them so a new view can load again. Links to the same
 * path stay in the WebView, and links matching a pager tab switch tabs. Every other link goes to
 * ICookUtils.openUrl. Progress from the chrome client drives a progress bar.
 */
package com.dalnorix.icook.hybrid

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import com.google.android.gms.ads.MobileAds
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.FragmentHybridBinding
import com.dalnorix.icook.utils.ICookUtils
import com.trello.rxlifecycle3.components.support.RxFragment

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.HashMap
import java.util.concurrent.TimeUnit

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

class HybridFragment : RxFragment(), KoinComponent {

    val prefDaemon: PrefDaemon by inject()
    private var isLoading = false
    /**
     * Set by onPageFinished and cleared in onDestroyView. It stops any reload for the rest of the
     * view's life.
     */
    private var pageFinished = false
    private var url: String? = null
    private var viewReady = false
    private var binding: FragmentHybridBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val requireBinding: FragmentHybridBinding
        get() = binding!!

    /**
     * Loads once per view: it needs a created view, visibility, and no load started or finished.
     * Both onViewCreated and setUserVisibleHint call this, so whichever comes last triggers it.
     */
    private fun loadContentIfVisible() = if (isVisible && !pageFinished && !isLoading && viewReady) {
        Timber.d("load url = %s", url)
        isLoading = true
        val headers: MutableMap<String, String> = HashMap()
        // The bearer header is sent only when a token exists. Otherwise the page loads without
        // Authorization.
        if (!TextUtils.isEmpty(prefDaemon.authToken)) {
            headers["Authorization"] = "Bearer " + prefDaemon.authToken
        }
        requireBinding.webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                pageFinished = true
                isLoading = false
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // When the fragment is detached, returning false lets the WebView follow the link
                // itself.
                val activity = activity ?: return false
                val originUri = Uri.parse(this@HybridFragment.url)
                val targetUri = Uri.parse(url)
                // Only paths are compared, so "/recipes?page=2" from "/recipes" reloads here. The
                // host and query are ignored.
                if (originUri.path == targetUri.path) {
                    requireBinding.webview.loadUrl(url)
                    return true
                } else if (activity is HybridPagerActivity) {
                    // Only an index above -1 selects a tab. Any other result falls through to
                    // openUrl.
                    val tabIdx = activity.indexOfTabUrl(url)
                    if (tabIdx > -1) {
                        activity.selectTab(tabIdx)
                        return true
                    }
                }
                // Returning true stops the WebView from navigating, because the link is opened
                // elsewhere.
                with(ICookUtils) { activity.openUrl(url) }
                return true
            }
        }
        val webView = requireBinding.webview
        // Throws if the arguments carried no "url" string.
        webView.loadUrl(url!!, headers)
        val uri = Uri.parse(url)
        // This is a substring check on the starting URL, made after the load has begun. Any URL
        // containing a listed entry finishes the hosting activity.
        blockedUrls.forEach {
            if (uri.toString().contains(it)) {
                activity?.finish()
            }
        }
    } else {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = arguments?.getString("url")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentHybridBinding.inflate(layoutInflater, container, false)
        // Nothing resets this flag, so it stays true after the first view is created.
        viewReady = true
        return requireBinding.root
    }

    override fun onDestroyView() {
        binding = null
        // Clearing these flags lets a recreated view load the page again.
        pageFinished = false
        isLoading = false
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WebViewUtils.configureWebView(requireBinding.webview)
        MobileAds.registerWebView(requireBinding.webview)
        val webChromeClient = CustomChromeWebClient()

        // The subscription is disposed with the lifecycle. Sampling passes at most one update
        // every 30 ms, and that update is the newest value.
        webChromeClient.progressRelay.compose(this@HybridFragment.bindToLifecycle()).sample(30, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                // Adds 20 so the bar shows progress early. For example, a progress of 50 sets the
                // bar to 70.
                requireBinding.progressBar.progress = it + 20
                // The bar is hidden only at exactly 100. Any lower value shows it again.
                if (it == 100) {
                    requireBinding.progressBar.visibility = View.INVISIBLE
                } else {
                    requireBinding.progressBar.visibility = View.VISIBLE
                }
            }
        requireBinding.webview.webChromeClient = webChromeClient
        // This covers the case where the visibility hint arrived before the view existed.
        loadContentIfVisible()
    }

    /**
     * super runs first, so the loader checks the state after the hint has changed.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) = super.setUserVisibleHint(isVisibleToUser).also {
        loadContentIfVisible()
    }

    companion object {
        // Loading one of these pages closes the hosting activity
        private val blockedUrls = arrayOf(
            "https://icook.tw/forms/",
            "https://market.icook.tw/auth/icook"
        )

        /**
         * The bundle is expected to hold the page address under "url".
         */
        fun newInstance(bundle: Bundle) = HybridFragment().apply {
            arguments = bundle
        }
    }

}
