/*
 * Shows an empty-list message in a view inflated from XML. Null, empty or whitespace-only input
 * falls back to the search_empty_msg string resource.
 */
package com.dalnorix.icook.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.RecyclerEmptyViewSmallBinding

class GenericEmptySmallView
constructor(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs, 0) {

    // Assigned only in onFinishInflate, so calling setMessage before inflation finishes throws on
    // the lateinit access.
    lateinit var binding: RecyclerEmptyViewSmallBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = RecyclerEmptyViewSmallBinding.bind(this)
    }

    fun setMessage(message: CharSequence?) {
        if (message.isNullOrBlank()) {
            binding.textMessage.text = context.getString(R.string.search_empty_msg)
        } else {
            binding.textMessage.text = message
        }
    }
}
