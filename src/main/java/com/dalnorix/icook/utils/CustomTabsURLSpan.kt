/*
 * A URLSpan whose click goes to onClickListener with the span's URL when one is set, and otherwise
 * falls back to URLSpan's own handling.
 */
package com.dalnorix.icook.utils

import android.text.style.URLSpan
import android.view.View

class CustomTabsURLSpan(url: String) : URLSpan(url) {
    interface OnClickListener {
        fun onUrlClick(widget: View?, url: String)
    }

    var onClickListener: OnClickListener? = null
    override fun onClick(widget: View) {
        if (onClickListener == null) {
            super.onClick(widget)
            return
        }
        onClickListener!!.onUrlClick(widget, url)
    }
}
