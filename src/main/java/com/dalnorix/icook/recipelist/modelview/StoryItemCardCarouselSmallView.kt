/*
 * Card view for a StoryItem that only holds its binding, story and item click;
 * StoryItemCardCarouselSmallViewModel_ fills the cover and title and manages attached and
 * disposables.
 */
package com.dalnorix.icook.recipelist.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelStoryItemCardCarouselSmallBinding
import com.dalnorix.icook.models.StoryItem
import io.reactivex.disposables.CompositeDisposable

class StoryItemCardCarouselSmallView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    /**
     * Set in onFinishInflate, so setOnItemClick before inflation finishes throws.
     */
    lateinit var binding: ModelStoryItemCardCarouselSmallBinding
    var attached = false
    lateinit var storyItem: StoryItem
    val disposables = CompositeDisposable()

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelStoryItemCardCarouselSmallBinding.bind(this)
    }

    fun setOnItemClick(clickListener: OnClickListener?) {
        binding.itemView.setOnClickListener(clickListener)
    }
}
