/*
 * Hosts one ad web view at a time and swaps it out on every load. Each load method first tears
 * down the previous web view, tracker and loader through destroy, then adds a fresh BaseWebView
 * and wraps it in a WebViewLoader with the current listener. Only loadAd starts an impression
 * tracker on this view. The tracker's visibility and ratio callbacks pause, resume and feed the
 * loader. Callers are expected to pair loads with destroy, and to forward pause and resume from
 * their own lifecycle.
 */
package com.dalvovel.net.trek.ads.webview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalvovel.net.databinding.ViewDalvovelWebBinding
import com.dalvovel.net.dto.trek.response.TrekNativeAd
import com.dalvovel.net.trek.ads.base.BaseWebView
import com.dalvovel.net.trek.ads.base.TrekBaseView
import com.dalvovel.net.trek.sealed.SrcShowField
import com.dalvovel.trek.impression.ImpressionListener
import com.dalvovel.trek.impression.ImpressionProvider
import kotlinx.coroutines.cancel

class DalvovelWebView : TrekBaseView, ImpressionListener {

    lateinit var viewBinding: ViewDalvovelWebBinding

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Inflates the binding attached to this view and pins its root to all four parent edges at
     * full size.
     */
    private fun init() {
        viewBinding = ViewDalvovelWebBinding.inflate(LayoutInflater.from(context), this, true)
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        viewBinding.root.layoutParams = layoutParams
    }

    interface DalvovelWebViewListener {
        fun onPageLoaded()

        fun onSendUrlClc(urlClcString: String)

        fun onClicked()
    }

    private var dalvovelWebViewListener: DalvovelWebViewListener? = null
    private var webview: BaseWebView? = null
    private var webViewLoader: WebViewLoader? = null
    private var impressionProvider: ImpressionProvider? = null

    private val TAG = DalvovelWebView::class.java.simpleName

    /**
     * Cancels the coroutine scope of the provider's countdown timer before dropping the reference,
     * so a discarded tracker stops delivering callbacks.
     */
    private fun destroyImpressionTracker() {
        impressionProvider?.let {
            it.countDownTimer?.coroutineScope?.cancel()
        }

        impressionProvider = null
    }

    /**
     * The native ad is pointed back at this view before destroy runs, and destroy clears any
     * previous web view, tracker and loader.
     */
    private fun initWebView(trekNativeAd: TrekNativeAd?) {
        trekNativeAd?.impressionListener = this
        destroy()

        // The web view fills the width but takes its height from its content.
        val view = BaseWebView(context)
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID

        addView(view, layoutParams)
        // The loader keeps the listener set at this moment; a later setDalvovelWebViewListener call
        // does not reach it.
        webViewLoader = WebViewLoader(context, dalvovelWebViewListener, view, trekNativeAd)
        webview = view
    }

    /**
     * Keeps at most one tracker alive by cancelling the old one before starting a new one on the
     * given view.
     */
    private fun launchImpressionTracker(registerView: View) {
        destroyImpressionTracker()

        impressionProvider = ImpressionProvider(registerView)
        impressionProvider?.let {
            it.setImpressionListener(this@DalvovelWebView)
            it.launchImpression()
        }
    }

    fun loadAd(trekNativeAd: TrekNativeAd) {
        initWebView(trekNativeAd)

        val adm = trekNativeAd.mediaSrc.adm
        val widgetUrl = trekNativeAd.mediaSrc.widgetUrl
        val widgetHtml = trekNativeAd.mediaSrc.widgetHtml
        val srcShowField = trekNativeAd.mediaSrc.srcShowField

        // HTML loads widgetHtml and ADM loads adm as inline HTML. URL, or any unmatched value,
        // loads widgetUrl. Null content becomes an empty string, so ADM with a null adm shows a
        // blank page.
        when {
            srcShowField == SrcShowField.HTML.type -> webview?.loadDataWithBaseURL(
                null,
                widgetHtml ?: "",
                "text/html",
                "UTF-8",
                null
            )

            srcShowField == SrcShowField.ADM.type -> webview?.loadDataWithBaseURL(
                null,
                adm ?: "",
                "text/html",
                "UTF-8",
                null
            )

            srcShowField == SrcShowField.URL.type -> webview?.loadUrl(widgetUrl ?: "")
            else -> webview?.loadUrl(widgetUrl ?: "")
        }

        // Only this path starts a tracker. After loadHtmlAd or loadUrlAd there is none, so resume
        // and the visibility callbacks do nothing.
        launchImpressionTracker(this)
    }

    fun loadHtmlAd(loadHtmlString: String) {
        // An empty string returns before initWebView, leaving the ad already shown in place.
        if (loadHtmlString.isEmpty()) {
            return
        }
        initWebView(null)
        webview?.loadDataWithBaseURL(null, loadHtmlString, "text/html", "UTF-8", null)
    }

    fun loadUrlAd(loadUrlString: String) {
        if (loadUrlString.isEmpty()) {
            return
        }
        initWebView(null)
        webview?.loadUrl(loadUrlString)
    }

    /**
     * Order matters: tracking stops and the loader releases first, then the page is blanked,
     * detached and destroyed. removeAllViews empties this container afterwards.
     */
    fun destroy() {
        destroyImpressionTracker()
        webViewLoader?.destroyWebView()

        webview?.let {
            it.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            it.clearHistory()
            (it.parent as? ViewGroup)?.removeView(it)
            it.destroy()
        }

        webview = null
        removeAllViews()
    }

    /**
     * Pauses only the loader, and the tracker keeps running. resume restarts only the tracker, and
     * the web view resumes when visibility is next reported above zero.
     */
    fun pause() {
        webViewLoader?.pauseWebView()
    }

    fun resume(){
        impressionProvider?.let {
            it.resumeImpression()
        }
    }

    fun setDalvovelWebViewListener(dalvovelWebViewListener: DalvovelWebViewListener) {
        this.dalvovelWebViewListener = dalvovelWebViewListener
    }

    override fun onImpression(view: View) {

    }

    override fun onVisibleRangePercent(percent: Double) {
        // Only values in (0, 1] resume: 0.4 resumes, while 0.0 or anything above 1.0 pauses. The
        // percent is forwarded in every case.
        if (percent > 0 && percent <= 1.0) {
            webViewLoader?.resumeWebView()
        } else {
            pause()
        }
        webViewLoader?.intersecting(percent)
    }

    override fun onRatio(ratio: Double) {
        // Scales to a whole percent by truncation, so 0.257 becomes 25.
        webViewLoader?.calculateRollingParallax((ratio * 100).toInt())
    }

    fun notifyCatrunImpressionOccurred() {
        webViewLoader?.notifyCatrunImpressionOccurred()
    }

}
