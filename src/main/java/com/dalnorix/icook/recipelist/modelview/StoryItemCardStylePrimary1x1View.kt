/*
 * Draws a story item as a card with a cover, topic, title, subtitle, call-to-action and a save
 * button with a save count. storyItem must be assigned before the view is attached, because
 * attaching calls bindStoryItem when the view is not yet bound. Binding fills every view and keeps
 * an event-bus subscription in disposables that refreshes the save button when a matching recipe
 * is published. Detaching clears that subscription and resets bound, so a reattached view binds
 * from scratch.
 */
package com.dalnorix.icook.recipelist.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelStoryItemCardStylePrimary1x1Binding
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.models.StoryItem
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.utils.ICookUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class StoryItemCardStylePrimary1x1View(context: Context, attributeSet: AttributeSet?) :
    StoryItemBase(context, attributeSet, 0) {
    companion object {
        const val VIEW_TYPE = 0
    }

    // region View Initialization
    private lateinit var binding: ModelStoryItemCardStylePrimary1x1Binding

    /**
     * Views are reached only through this binding, which can't exist before inflation ends.
     * Earlier calls to the click setters or to binding fail on the lateinit.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelStoryItemCardStylePrimary1x1Binding.bind(this)
    }
    // endregion

    // region Click Listener
    fun setOnItemClick(clickListener: OnClickListener?) {
        binding.root.setOnClickListener(clickListener)
    }

    fun setOnSaveClick(clickListener: OnClickListener?) {
        binding.btnSave.setOnClickListener(clickListener)
    }
    // endregion

    lateinit var storyItem: StoryItem
    /**
     * This is set by bindStoryItem and reset on detach. onAttachedToWindow checks it so that an
     * already bound view is not bound twice.
     */
    @JvmField var bound = false
    @JvmField val disposables = CompositeDisposable()

    fun updateSaveState(saved: Boolean, savesCount: Int?) {
        // The save count is formatted and asserted non-null, so a null result throws. A saved
        // state shows the solid bookmark in red, otherwise the regular bookmark in white.
        binding.btnSave.setDisplayText(ICookUtils.formatCount(context, savesCount)!!)
        if (saved) {
            binding.btnSave.setIcon(R.string.icon_bookmark_solid)
            binding.btnSave.setIconColor(context.getColor(R.color.ic_red_color))
        } else {
            binding.btnSave.setIcon(R.string.icon_bookmark_regular)
            binding.btnSave.setIconColor(context.getColor(R.color.white))
        }
    }

    fun bindStoryItem() {
        if (bound) {
            disposables.clear()
        }
        bound = true

        FrescoUtils.loadImage(binding.imageCover, storyItem.coverUrl)


        // Without a recipe there is nothing to save, so the button is removed from layout.
        if (storyItem.recipe != null) {
            updateSaveState(
                storyItem.recipe?.savedByLoginUser ?: false, storyItem.recipe?.savesCount
            )
            binding.btnSave.visibility = View.VISIBLE
        } else {
            binding.btnSave.visibility = View.GONE
        }

        binding.textTopic.setText(storyItem.topic)
        if (storyItem.topic != null) {
            binding.textTopic.visibility = View.VISIBLE
        } else {
            binding.textTopic.visibility = View.GONE
        }
        binding.textTitle.setText(storyItem.title)
        if (storyItem.title != null) {
            binding.textTitle.visibility = View.VISIBLE
        } else {
            binding.textTitle.visibility = View.GONE
        }

        binding.textSubtitle.setText(storyItem.subtitle)
        if (storyItem.subtitle != null) {
            binding.textSubtitle.visibility = View.VISIBLE
        } else {
            binding.textSubtitle.visibility = View.GONE
        }

        binding.textCta.setText(storyItem.cta)
        // A blank or null call-to-action is hidden. A non-blank one is shown and overrides the
        // save button's visibility set above, so the order of these checks matters.
        if (storyItem.cta != null && storyItem.cta?.isNotBlank() == true) {
            binding.textCta.visibility = View.VISIBLE
            binding.btnSave.visibility = View.GONE
        } else {
            binding.textCta.visibility = View.GONE
        }

        // Incoming recipes with this story's recipe id update only the save button's text and
        // icon, not its visibility.
        EventBus.dishBus.toObserverable().observeOn(AndroidSchedulers.mainThread())
            .ofType(Recipe::class.java).filter { it.id == storyItem.recipe?.id }.subscribe {
                updateSaveState(
                    saved = it.savedByLoginUser, savesCount = it.savesCount
                )
            }.addTo(disposables)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!bound) {
            bindStoryItem()
        }
    }

    override fun onDetachedFromWindow() {
        disposables.clear()
        bound = false
        super.onDetachedFromWindow()
    }
}
