/*
 * Shows one story item as a card with a cover image, topic, title, subtitle, call-to-action label
 * and a save button that carries a saves count. onFinishInflate creates the binding, and bindData
 * fills the views from storyItem and subscribes to the dish bus. Attach and detach drive that
 * cycle through isLoaded and disposables. storyItem must be assigned before the view is attached,
 * because onAttachedToWindow reaches it through bindData.
 */
package com.dalnorix.icook.recipelist.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelStoryItemCardStyleSecondary3x2Binding
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.models.StoryItem
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.utils.ICookUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class StoryItemCardStyleSecondary3x2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : StoryItemBase(context, attrs, 0) {
    lateinit var binding: ModelStoryItemCardStyleSecondary3x2Binding
    lateinit var storyItem: StoryItem

    /**
     * Becomes true once bindData has run. onDetachedFromWindow resets it, so the next attach binds
     * and subscribes again.
     */
    @JvmField var isLoaded: Boolean = false
    /**
     * Holds the bus subscription made by bindData. It is cleared on detach and before any rebind,
     * so at most one subscription is live.
     */
    @JvmField val disposables = CompositeDisposable()

    /**
     * Sets the formatted count as the button text, then shows a solid red bookmark when liked and
     * a regular white one otherwise. Both bindData and bus events call it.
     */
    fun bindSaveState(isLiked: Boolean, count: Int?) {
        binding.btnSave.setDisplayText(ICookUtils.formatCount(context, count)!!)

        if (isLiked) {
            binding.btnSave.setIcon(R.string.icon_bookmark_solid)
            binding.btnSave.setIconColor(context.getColor(R.color.ic_red_color))
        } else {
            binding.btnSave.setIcon(R.string.icon_bookmark_regular)
            binding.btnSave.setIconColor(context.getColor(R.color.white))
        }
    }

    fun bindData() {
        if (isLoaded) {
            // A second bindData call while loaded drops the earlier subscription first; without
            // this each call would add a listener, and one bus event would update the button
            // several times.
            disposables.clear()
        }
        isLoaded = true

        FrescoUtils.loadImage(binding.imageCover, storyItem.coverUrl)

        if (storyItem.recipe != null) {
            // Comparing with true makes a null savedByLoginUser count as not liked.
            bindSaveState(
                isLiked = storyItem.recipe?.savedByLoginUser == true,
                count = storyItem.recipe?.savesCount
            )
            binding.btnSave.visibility = View.VISIBLE
        } else {
            binding.btnSave.visibility = View.GONE
        }

        binding.textTopic.text = storyItem.topic
        // Only null hides the view, so an empty topic still takes a visible slot; title and
        // subtitle follow the same rule.
        if (storyItem.topic != null) {
            binding.textTopic.visibility = View.VISIBLE
        } else {
            binding.textTopic.visibility = View.GONE
        }

        binding.textTitle.text = storyItem.title
        if (storyItem.title != null) {
            binding.textTitle.visibility = View.VISIBLE
        } else {
            binding.textTitle.visibility = View.GONE
        }

        binding.textSubtitle.text = storyItem.subtitle
        if (storyItem.subtitle != null) {
            binding.textSubtitle.visibility = View.VISIBLE
        } else {
            binding.textSubtitle.visibility = View.GONE
        }

        // This runs after the recipe check and overrides it: a card with a recipe and the cta
        // "Read more" ends with the save button GONE. A cta of only spaces counts as absent.
        binding.textCta.text = storyItem.cta
        // A call-to-action replaces the save button
        if (!storyItem.cta.isNullOrBlank()) {
            binding.textCta.visibility = View.VISIBLE
            binding.btnSave.visibility = View.GONE
        } else {
            binding.textCta.visibility = View.GONE
        }

        // A recipe posted on the bus with this card's recipe id updates its save button. It is
        // observed on the main thread because the update touches views.
        EventBus.dishBus.toObserverable()
            .observeOn(AndroidSchedulers.mainThread())
            .ofType(Recipe::class.java).filter { it.id == storyItem.recipe?.id }
            .subscribe { bindSaveState(it.savedByLoginUser, it.savesCount) }
            .addTo(disposables)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Binds only when not already loaded, so a bindData call made before attaching is not
        // repeated.
        if (!isLoaded) {
            bindData()
        }
    }

    override fun onDetachedFromWindow() {
        // Clearing first stops bus events from reaching a detached view, and the flag reset makes
        // the next attach rebind.
        disposables.clear()
        isLoaded = false

        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // This is the only place binding is set, so bindData, bindSaveState and both click setters
        // must run only after inflation.
        binding = ModelStoryItemCardStyleSecondary3x2Binding.bind(this)
    }

    fun setOnItemClick(clickListener: View.OnClickListener?) {
        // Passing null clears the listener.
        binding.root.setOnClickListener(clickListener)
    }

    fun setOnSaveClick(clickListener: View.OnClickListener?) {
        binding.btnSave.setOnClickListener(clickListener)
    }
}
