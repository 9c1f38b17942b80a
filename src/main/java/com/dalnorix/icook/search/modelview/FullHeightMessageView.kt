/*
 * A text view whose setTitle replaces all of its text with the given title.
 */
package com.dalnorix.icook.search.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class FullHeightMessageView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs, 0) {

    fun setTitle(title: CharSequence) {
        text = title
    }
}
