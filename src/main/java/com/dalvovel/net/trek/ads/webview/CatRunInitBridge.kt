/*
 * Connects a WebView's page script to native handling of ad actions. Construction registers an
 * inner CatRunActionBridge under CATRUN_INIT_ACTION_BRIDGE. initBridge then creates the sensor
 * loader and runs a script that forwards each page message to that bridge. Each message is decoded
 * from JSON on the main thread and dispatched by action to sensor setup, popup show or dismiss, or
 * the external browser, then reported to the listener as a click and url_clc. pause, resume and
 * destroy pass lifecycle on to the sensor loader and the popup.
 */
package com.dalvovel.net.trek.ads.webview

import android.content.Context
import android.content.Intent
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView

import androidx.fragment.app.FragmentActivity

import com.dalvovel.net.dto.trek.response.CatRunJavascriptInterfaceDto
import com.dalvovel.net.utils.TrekSdkSettingsUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString

class CatRunInitBridge(
    private val context: Context,
    private val dalvovelWebViewListener: DalvovelWebView.DalvovelWebViewListener?,
    private val webview: WebView
) {
    private val TAG: String = this::class.java.simpleName
    /**
     * Holds only the most recently shown popup, so CLOSE and destroy dismiss that one alone; a
     * popup shown by an earlier POPUP or CLICK is no longer reachable here.
     */
    private var popupWebViewDialogFragment: PopupWebViewDialogFragment? = null
    /**
     * Null until initBridge runs, so the calls on it in LOADED, pause, resume and destroy do
     * nothing before then.
     */
    private var sensorsLoader: SensorsLoader? = null
    /**
     * JavascriptInterface methods run on a WebView background thread, so work is moved to the main
     * thread, where views and fragments must be touched. SupervisorJob keeps one failed coroutine
     * from cancelling the scope for later messages.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    /**
     * Reset by every LOADED message; a missing PARALLAX entry gives true.
     */
    var isParallax: Boolean = true

    init {
        with(webview) {
            // Removing first replaces any object already registered under this name on the same
            // WebView.
            removeJavascriptInterface(CATRUN_INIT_ACTION_BRIDGE)
            addJavascriptInterface(CatRunActionBridge(), CATRUN_INIT_ACTION_BRIDGE)
        }
    }

    inner class CatRunActionBridge {
        @JavascriptInterface
        fun initActionBridge(
            message: String
        ) {
            Log.i(TAG, "action : $message")
            scope.launch {
                // Failures inside the coroutine are not seen by a try around launch, so catch them here
                try {
                    val result =
                        TrekSdkSettingsUtils.json.decodeFromString<CatRunJavascriptInterfaceDto>(message)
                    with(result) {
                        // An action matching no CatRunActionType value runs no branch, but the
                        // click and url_clc steps below still run.
                        when (this.message.action) {
                            CatRunActionType.LOADED.value -> {
                                isParallax =
                                    this.message.payload?.events?.PARALLAX?.enabled ?: true
                                // Accelerometer and gyroscope default to off when absent, unlike
                                // parallax, which defaults to on.
                                val isAccelerometer =
                                    this.message.payload?.events?.ACCELEROMETER?.enabled ?: false
                                val isGyroscope =
                                    this.message.payload?.events?.GYROSCOPE?.enabled ?: false
                                if (isAccelerometer)
                                    sensorsLoader?.initAccelerometer()
                                if (isGyroscope)
                                    sensorsLoader?.initGyroscope()

                                // Fires after the sensor steps, whether or not any sensor was
                                // enabled.
                                dalvovelWebViewListener?.onPageLoaded()
                            }

                            CatRunActionType.POPUP.value -> {
                                showWebViewPage(this.message.payload?.url)
                            }

                            CatRunActionType.CLOSE.value -> {
                                popupWebViewDialogFragment?.dismissAllowingStateLoss()
                            }

                            CatRunActionType.CLICK.value -> {
                                showWebViewPage(this.message.payload?.url)
                            }

                            CatRunActionType.OPEN_EXTERNAL_BROWSER.value -> {
                                val url: String = this.message.payload?.url ?: ""
                                TrekSdkSettingsUtils.openBrowser(context, url)
                            }

                            CatRunActionType.UNKNOWN.value -> {}
                        }
                        // A click needs both a non-empty action and a non-empty url_clc; with
                        // action "" and url_clc set, no click is reported, but sendUrlClc below
                        // still forwards the URL.
                        if (this.message.action.isNotEmpty() && !this.message.url_clc.isNullOrEmpty())
                            dalvovelWebViewListener?.onClicked()
                        sendUrlClc(this.message.url_clc)
                    }
                } catch (e: Exception) {
                    Log.e(TAG, e.toString())
                }
            }
        }
    }

    private fun sendUrlClc(
        urlClcString: String?
    ) {
        if (!urlClcString.isNullOrEmpty())
            dalvovelWebViewListener?.onSendUrlClc(urlClcString)
    }

    private fun showWebViewPage(
        urlString: String?
    ) {
        if (!urlString.isNullOrEmpty()) {
            // The dialog needs a FragmentActivity's fragment manager; any other Context, such as
            // an application context, takes the standalone activity path below.
            val activity: FragmentActivity? = context as? FragmentActivity
            activity?.let {
                PopupWebViewDialogFragment.newInstance(urlString).apply {
                    show(
                        activity.supportFragmentManager,
                        POPUP_WEB_VIEW_DIALOG_FRAGMENT_TAG
                    )
                    // Kept after show so CLOSE and destroy can dismiss it later.
                    popupWebViewDialogFragment = this
                }
            } ?: run {
                // Without a FragmentActivity, fall back to a standalone activity
                val intent = Intent()
                intent.putExtra(PopupWebViewActivity.URL, urlString)
                // Android requires NEW_TASK to start an activity from a Context that is not an
                // Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.setClass(context, PopupWebViewActivity::class.java)
                context.startActivity(intent)
            }
        }
    }

    fun pause() {
        sensorsLoader?.unregister()
    }

    fun resume() {
        sensorsLoader?.register()
    }

    fun destroy() {
        sensorsLoader?.destroy()
        popupWebViewDialogFragment?.dismissAllowingStateLoss()
        // Clearing the reference means a later CLOSE has no popup to dismiss.
        popupWebViewDialogFragment = null
    }

    @JavascriptInterface
    fun initBridge() {
        // Each call makes a new SensorsLoader, replacing the previous reference, and runs the hook
        // script again.
        scope.launch {
            Log.i(TAG, "initBridge")
            sensorsLoader = SensorsLoader(context, webview)
            // Hooks the 'send' event of window.WebViewBridge so each message string the page emits
            // reaches initActionBridge under the name registered in init. The script's result is
            // ignored.
            webview.evaluateJavascript(
                "javascript:window.WebViewBridge.on('send', function(message) { $CATRUN_INIT_ACTION_BRIDGE.initActionBridge(message);})"
            ) { }
        }
    }

    companion object {
        private const val CATRUN_INIT_ACTION_BRIDGE: String = "CatRunInitActionBridge"
        private const val POPUP_WEB_VIEW_DIALOG_FRAGMENT_TAG: String = "PopupWebViewDialogFragment"
    }
}
