/*
 * Shows an empty-state message in a ConstraintLayout inflated from XML, with an optional text
 * color from a color resource. The binding exists only after onFinishInflate. Null, empty or
 * whitespace-only messages show the search_empty_msg string instead.
 */
package com.dalnorix.icook.views

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.RecyclerImageEmptyViewGenericBinding

class GenericImageEmptyView
constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    // Set only in onFinishInflate; calling either setter earlier throws on the lateinit access.
    lateinit var binding: RecyclerImageEmptyViewGenericBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = RecyclerImageEmptyViewGenericBinding.bind(this)
    }

    fun setMessage(message: CharSequence?) {
        if (message.isNullOrBlank()) binding.textMessage.text =
            context.getString(R.string.search_empty_msg) else binding.textMessage.text = message
    }

    fun setTextColor(@ColorRes colorResId: Int?) {
        // A null id keeps the existing color. Otherwise getColor turns the resource id into a
        // color int.
        colorResId?.let { binding.textMessage.setTextColor(context.getColor(colorResId)) }
    }
}
