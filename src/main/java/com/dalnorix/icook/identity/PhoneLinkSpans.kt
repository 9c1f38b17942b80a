package com.dalnorix.icook.identity

import android.text.style.ClickableSpan
import android.view.View
import com.dalnorix.icook.utils.CustomTabsURLSpan
import com.dalnorix.icook.utils.ICookUtils

// The phone verification step's help text links (missing classes, written from their caller in
// PhoneVerificationFragment): each link opens its address in a custom tab, as the VIP upgrade
// page's policy links do.

class ReplaceSpanListener : CustomTabsURLSpan.OnClickListener {
    override fun onUrlClick(widget: View?, url: String) {
        ICookUtils.openCustomTab(widget!!.context, url)
    }
}

class HelpLinkListener(val url: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        ICookUtils.openCustomTab(widget.context, url)
    }
}

/**
 * E.164: a plus, then a country code that does not start with 0, at most 15 digits in all. The
 * picker's formatted number carries spaces, dashes or brackets between the digits; those are
 * skipped.
 */
val String.isValidE164: Boolean
    get() = replace(Regex("[\\s()-]"), "").matches(Regex("^\\+[1-9]\\d{1,14}$"))
