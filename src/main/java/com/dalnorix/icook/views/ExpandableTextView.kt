package com.dalnorix.icook.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text view that shows at most [collapsedMaxLines] lines (ellipsized) until it is expanded. The
 * [expandCollapseButton], when set, toggles it and is visible only while the text needs more lines
 * than the collapsed limit or the view is expanded.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var collapsedMaxLines = DEFAULT_COLLAPSED_LINES
        set(value) {
            field = value
            if (!isExpanded) maxLines = value
        }

    var isExpanded = false
        private set

    var expandCollapseButton: View? = null
        set(value) {
            field = value
            value?.setOnClickListener { toggle() }
            updateButton()
        }

    init {
        maxLines = collapsedMaxLines
        ellipsize = TextUtils.TruncateAt.END
    }

    fun toggle() {
        isExpanded = !isExpanded
        maxLines = if (isExpanded) Int.MAX_VALUE else collapsedMaxLines
        updateButton()
    }

    /** True when the collapsed view cuts the text: more lines than the limit, or an ellipsis. */
    fun isTruncated(): Boolean {
        val textLayout = layout ?: return false
        val count = textLayout.lineCount
        return count > collapsedMaxLines ||
            (count > 0 && textLayout.getEllipsisCount(count - 1) > 0)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateButton()
    }

    private fun updateButton() {
        val button = expandCollapseButton ?: return
        val visibility = if (isExpanded || isTruncated()) View.VISIBLE else View.GONE
        if (button.visibility != visibility) button.visibility = visibility
    }

    companion object {
        const val DEFAULT_COLLAPSED_LINES = 3
    }
}
