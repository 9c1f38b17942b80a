package com.dalnorix.icook.views

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dalnorix.icook.R

/**
 * Text view that renders the HTML string given in its first styled attribute as its text.
 */
class HtmlTextView
constructor(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    init {
        val a = this.context.obtainStyledAttributes(attrs, R.styleable.HtmlTextView)
        // Index 0 is the first attribute of the HtmlTextView styleable; when it is absent, the
        // text is left as inflated.
        val html = a.getString(0)
        html?.let { setText(Html.fromHtml(it)) }
        a.recycle()
    }
}
