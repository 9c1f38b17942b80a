/*
 * Passes WebView load progress into a BehaviorRelay, so a new subscriber gets the latest
 * percentage at once; title events go only to the default handler.
 */
package com.dalnorix.icook.hybrid

import android.webkit.WebChromeClient
import android.webkit.WebView

import com.jakewharton.rxrelay2.BehaviorRelay

class CustomChromeWebClient : WebChromeClient() {

    val progressRelay = BehaviorRelay.create<Int>()

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        progressRelay.accept(newProgress)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
    }

}
