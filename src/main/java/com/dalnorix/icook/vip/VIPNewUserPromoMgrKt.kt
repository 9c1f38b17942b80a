/*
 * Builds the promo title from config, turning each literal backslash-n into a line break. When the
 * highlight text occurs in the title, its first occurrence is enlarged 1.3 times and tinted. If
 * the highlight is empty or not found, the plain title is returned.
 */
package com.dalnorix.icook.vip

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import com.dalnorix.icook.R

fun VIPNewUserPromoMgr.buildTitleText(context: Context): CharSequence {
    // "\\n" is the two characters backslash and n, as stored in the config text.
    val title = (getConfig().title.orEmpty().replace("\\n", "\n"))
    val highlight = getConfig().titleHighlight.orEmpty()
    if (highlight.isEmpty()) return title

    // indexOf finds only the first match, so later repeats stay unstyled.
    val start = title.indexOf(highlight)
    if (start < 0) return title

    val end = start + highlight.length
    val highlightColor = context.getColor(R.color.ic_new_user_promo_title_highlight)

    val spannable = SpannableString(title)
    spannable.setSpan(
        RelativeSizeSpan(1.3f),
        start,
        end,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
    )
    spannable.setSpan(
        ForegroundColorSpan(highlightColor),
        start,
        end,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
    )
    return spannable
}
