/*
 * Renders one story item as a card with a cover image, topic, title, subtitle, call-to-action text
 * and a save button showing the recipe's save count. The layout binding is created in
 * onFinishInflate, so the other methods need inflation to have finished. storyItem must be
 * assigned before the view attaches or bindData is called. Attaching binds once per attach cycle,
 * guarded by bound; detaching disposes the event-bus subscription and resets bound so the next
 * attach binds again. While bound, recipe events from the shared bus keep the save button's icon
 * and count in step with the item's recipe.
 */
package com.dalnorix.icook.recipelist.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelStoryItemCardStylePrimary3x2Binding
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.models.StoryItem
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.utils.ICookUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class StoryItemCardStylePrimary3x2View(context: Context, attrs: AttributeSet?) : StoryItemBase(context, attrs, 0) {

    companion object {
        const val VIEW_TYPE = 0
    }

    private lateinit var binding: ModelStoryItemCardStylePrimary3x2Binding

    lateinit var storyItem: StoryItem

    @JvmField var bound = false
    /**
     * Holds the bus subscription made in bindData; it is cleared on detach and before each rebind.
     */
    @JvmField val disposables = CompositeDisposable()

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelStoryItemCardStylePrimary3x2Binding.bind(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!bound) {
            bindData()
        }
    }

    override fun onDetachedFromWindow() {
        disposables.clear()
        bound = false
        super.onDetachedFromWindow()
    }

    fun bindData() {
        // Calling bindData again while bound drops the earlier subscription first, so repeated
        // binds never stack bus listeners.
        if (bound) disposables.clear()
        bound = true

        FrescoUtils.loadImage(binding.imageCover, storyItem.coverUrl)
        if (storyItem.recipe != null) {
            updateSaveState(storyItem.recipe?.savedByLoginUser == true, storyItem.recipe?.savesCount)
            binding.btnSave.visibility = View.VISIBLE
        } else {
            binding.btnSave.visibility = View.GONE
        }
        binding.textTopic.apply {
            text = storyItem.topic
            // Only null hides the field; an empty topic stays visible with no text, unlike the
            // blank check used for the call to action.
            if (storyItem.topic != null) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        binding.textTitle.apply {
            text = storyItem.title
            if (storyItem.title != null) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        binding.textSubtitle.apply {
            text = storyItem.subtitle
            if (storyItem.subtitle != null) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        binding.textCta.apply {
            text = storyItem.cta
            // This block runs after the save-button block, so a non-blank call to action hides the
            // save button even when a recipe is present.
            if (storyItem.cta.isNullOrBlank()) {
                visibility = View.GONE
            } else {
                // A call to action takes the save button's place
                visibility = View.VISIBLE
                binding.btnSave.visibility = View.GONE
            }
        }

        // Only Recipe events whose id matches this item's recipe reach updateSaveState, and they
        // are handled on the main thread because they change views.
        EventBus.dishBus.toObserverable()
            .observeOn(AndroidSchedulers.mainThread())
            .ofType(Recipe::class.java).filter { it.id == storyItem.recipe?.id }
            .subscribe { updateSaveState(it.savedByLoginUser, it.savesCount) }.addTo(disposables)
    }

    /**
     * A saved recipe gets a solid red bookmark and an unsaved one an outlined white bookmark; the
     * label is the count formatted by ICookUtils.formatCount.
     */
    fun updateSaveState(isSaved: Boolean, savesCount: Int?) {
        binding.btnSave.setDisplayText(ICookUtils.formatCount(context, savesCount)!!)
        if (isSaved) {
            binding.btnSave.setIcon(R.string.icon_bookmark_solid)
            binding.btnSave.setIconColor(context.getColor(R.color.ic_red_color))
        } else {
            binding.btnSave.setIcon(R.string.icon_bookmark_regular)
            binding.btnSave.setIconColor(context.getColor(R.color.white))
        }
    }

    fun setOnItemClick(clickListener: OnClickListener?) {
        binding.root.setOnClickListener(clickListener)
    }

    fun setOnSaveClick(clickListener: OnClickListener?) {
        binding.btnSave.setOnClickListener(clickListener)
    }
}
