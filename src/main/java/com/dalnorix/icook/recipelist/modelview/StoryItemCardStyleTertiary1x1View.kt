/*
 * Renders a story item as a card with a cover image, optional topic, title and subtitle lines, and
 * either a save button for the item's recipe or a call-to-action text. Attaching binds the content
 * once, and binding listens on the dish bus for recipe events with the same id to refresh the save
 * icon and count. Detaching cancels that listener and marks the view unbound, so the next attach
 * binds again. The binding is created in onFinishInflate, so the view must come from a layout.
 * storyItem has to be assigned before bindContent or attach.
 */
package com.dalnorix.icook.recipelist.modelview

import android.content.Context
import android.util.AttributeSet

import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelStoryItemCardStyleTertiary1x1Binding
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.models.StoryItem
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.utils.ICookUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class StoryItemCardStyleTertiary1x1View(
    context: Context,
    attrs: AttributeSet?
) : StoryItemBase(context, attrs, 0) {

    @JvmField val disposables = CompositeDisposable()
    /**
     * Set by bindContent and reset on detach, so each attach binds only once.
     */
    @JvmField var bound: Boolean = false
    private lateinit var binding: ModelStoryItemCardStyleTertiary1x1Binding
    lateinit var storyItem: StoryItem

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = ModelStoryItemCardStyleTertiary1x1Binding.bind(this)
    }

    fun updateSaveState(isSave: Boolean, savesCount: Int?) {
        binding.btnSave.setDisplayText(ICookUtils.formatCount(context, savesCount)!!)

        if (isSave) {
            binding.btnSave.setIcon(R.string.icon_bookmark_solid)
            binding.btnSave.setIconColor(context.getColor(R.color.ic_red_color))
        } else {
            binding.btnSave.setIcon(R.string.icon_bookmark_regular)
            binding.btnSave.setIconColor(context.getColor(R.color.white))
        }
    }

    fun bindContent() {
        // Dropping the old subscription keeps one bus listener per view across repeated binds.
        if (bound) {
            disposables.clear()
        }

        bound = true

        FrescoUtils.loadImage(binding.imageCover, storyItem.coverUrl)

        // When there is no recipe the save button is hidden. A null saved flag is shown as not
        // saved.
        if (storyItem.recipe !== null) {
            updateSaveState(
                isSave = storyItem.recipe?.savedByLoginUser == true,
                savesCount = storyItem.recipe?.savesCount
            )
            binding.btnSave.isVisible = true
        } else {
            binding.btnSave.isGone = true
        }

        binding.textTopic.text = storyItem.topic
        binding.textTopic.isVisible = storyItem.topic !== null
        binding.textTitle.text = storyItem.title
        binding.textTitle.isVisible = storyItem.title !== null
        binding.textSubtitle.text = storyItem.subtitle
        binding.textSubtitle.isVisible = storyItem.subtitle !== null
        // The cta check comes after the recipe branch, so a non-blank cta wins over a visible save
        // button.
        binding.textCta.text = storyItem.cta
        // A call-to-action replaces the save button
        if (!storyItem.cta.isNullOrBlank()) {
            binding.textCta.isVisible = true
            binding.btnSave.isGone = true
        } else {
            binding.textCta.isGone = true
        }

        // Matching uses the id of storyItem's recipe at the moment each event arrives. Updates are
        // posted to the main thread before they touch the button.
        EventBus.dishBus.toObserverable().observeOn(AndroidSchedulers.mainThread())
            .ofType(Recipe::class.java).filter { dishEvent ->
                dishEvent.id == storyItem.recipe?.id
            }
            .subscribe { dishEvent ->
                updateSaveState(isSave = dishEvent.savedByLoginUser, savesCount = dishEvent.savesCount)
            }
            .addTo(disposables)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (!bound) {
            bindContent()
        }
    }

    override fun onDetachedFromWindow() {
        // clear keeps the CompositeDisposable reusable, while dispose would make it reject later
        // additions.
        disposables.clear()
        bound = false

        super.onDetachedFromWindow()
    }

    fun setOnItemClick(listener: OnClickListener?) {
        binding.root.setOnClickListener(listener)
    }

    fun setOnSaveClick(listener: OnClickListener?) {
        binding.btnSave.setOnClickListener(listener)
    }

    companion object {
        const val STYLE_ID = 0
    }
}
