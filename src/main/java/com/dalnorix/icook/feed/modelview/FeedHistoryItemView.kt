package com.dalnorix.icook.feed.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelFeedHistoryItemBinding

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

class FeedHistoryItemView : ConstraintLayout, KoinComponent {
    lateinit var binding: ModelFeedHistoryItemBinding

    var cover: String? = null
    var authorAvatar: String? = null
    var authorName: String? = null
    var title: String? = null
    var description: String? = null
    /**
     * These zero defaults last only until the model assigns its own values, which may be null;
     * bind then shows a null count as 0.
     */
    var listCount: Int? = 0
    var favoriteCount: Int? = 0
    var commentCount: Int? = 0
    var dishCount: Int? = 0
    /**
     * Read during bind, so it must be assigned first or access throws
     * UninitializedPropertyAccessException. The model assigns it with !!, so a null type fails
     * there first.
     */
    lateinit var type: String

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs, 0)

    /**
     * Resolves from the process-wide Koin instance, so Koin must be started before this view asks
     * for a dependency.
     */
    override fun getKoin(): Koin {
        return GlobalContext.get()
    }

    fun setItemClickListener(listener: View.OnClickListener?) {
        setOnClickListener(listener)
    }

    /**
     * bind checks each child in turn and names the first missing view in a NullPointerException.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelFeedHistoryItemBinding.bind(this)
    }
}
