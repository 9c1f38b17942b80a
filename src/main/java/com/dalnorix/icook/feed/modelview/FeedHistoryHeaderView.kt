package com.dalnorix.icook.feed.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelFeedHistoryHeaderBinding
import com.dalnorix.icook.views.IconTextView

class FeedHistoryHeaderView : ConstraintLayout {
    lateinit var binding: ModelFeedHistoryHeaderBinding

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs, 0)

    /**
     * bind names the first missing view in a NullPointerException.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelFeedHistoryHeaderBinding.bind(this)
    }

    /**
     * binding is lateinit, so calling this before inflation has finished throws
     * UninitializedPropertyAccessException.
     */
    fun setMoreClick(clickListener: View.OnClickListener?) {
        binding.iconView.setOnClickListener(clickListener)
    }
}
