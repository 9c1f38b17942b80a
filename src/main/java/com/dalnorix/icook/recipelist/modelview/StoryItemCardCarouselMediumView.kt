/*
 * Card view for one StoryItem, showing its cover, topic or subtitle, title, play icon and save
 * button. bindContent fills these from storyItem and subscribes to recipe updates on EventBus,
 * rebinding itself when an update matches the card's recipe id. Attaching binds once through the
 * attached flag, and detaching clears the subscription so the next attach binds again. storyItem
 * must be set before the view is attached, since bindContent reads it as a lateinit.
 */
package com.dalnorix.icook.recipelist.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelStoryItemCardCarouselMediumBinding
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.models.StoryItem
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.utils.ICookUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class StoryItemCardCarouselMediumView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    /**
     * Available only after onFinishInflate; calling the setters before then throws.
     */
    lateinit var binding: ModelStoryItemCardCarouselMediumBinding
    /**
     * True from the first bindContent until detach; stops repeated binds on attach and tells
     * bindContent to drop an older subscription.
     */
    var attached = false
    lateinit var storyItem: StoryItem
    val disposables = CompositeDisposable()

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelStoryItemCardCarouselMediumBinding.bind(this)
    }

    fun setOnItemClick(clickListener: OnClickListener?) {
        binding.itemView.setOnClickListener(clickListener)
    }

    fun setOnSaveClick(clickListener: OnClickListener?) {
        binding.btnSave.setOnClickListener(clickListener)
    }

    fun bindSaveState(saved: Boolean, countSave: Int?) {
        with(binding) {
            // Throws if formatCount returns null, because of !!.
            btnSave.setDisplayText(ICookUtils.formatCount(context, countSave)!!)
            if (saved) {
                btnSave.setIcon(R.string.icon_bookmark_solid)
                btnSave.setIconColor(context.getColor(R.color.ic_red_color))
            } else {
                btnSave.setIcon(R.string.icon_bookmark_regular)
                btnSave.setIconColor(context.getColor(R.color.white))
            }
        }
    }

    fun bindContent() {
        // Keeps at most one subscription, which matters because the subscriber itself calls
        // bindContent.
        if (attached) disposables.clear()
        attached = true

        FrescoUtils.loadImage(binding.imageCover, storyItem.coverUrl)

        // With a recipe, the save button shows its saved state and the play icon appears only for
        // a non-empty video URL; without one, both are hidden.
        storyItem.recipe?.let {
            val saved = it.savedByLoginUser
            val savesCount = it.savesCount
            bindSaveState(saved, savesCount)
            binding.btnSave.isVisible = true

            binding.imagePlay.visibility = when {
                it.videoUrl.isNullOrEmpty() -> View.INVISIBLE
                else -> View.VISIBLE
            }
        } ?: kotlin.run {
            binding.btnSave.isVisible = false
            binding.imagePlay.visibility = View.INVISIBLE
        }

        // Topic falls back to subtitle, so a null topic with subtitle "x" shows "x"; a null or
        // empty result hides the field.
        val theme = storyItem.topic ?: storyItem.subtitle
        binding.textTopic.text = theme
        if (theme.isNullOrEmpty()) {
            binding.textTopic.isVisible = false
        } else {
            binding.textTopic.isVisible = true
        }

        binding.textTitle.text = storyItem.title
        // Only a null title hides the text; an empty title stays visible.
        if (storyItem.title == null) {
            binding.textTitle.isVisible = false
        } else {
            binding.textTitle.isVisible = true
        }

        // Matches updates by recipe id, stores the new recipe and rebinds, which clears this
        // subscription and opens a fresh one; results arrive on the main thread because views are
        // touched.
        EventBus.dishBus
            .toObserverable()
            .ofType(Recipe::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .filter { dish ->
                (storyItem.recipe != null && storyItem.recipe!!.id == dish.id)
            }
            .subscribe { dish ->
                storyItem.recipe = dish
                bindContent()
            }
            .addTo(disposables)

    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Skips a rebind when bindContent already ran for this attachment.
        if (!attached) {
            bindContent()
        }
    }

    override fun onDetachedFromWindow() {
        // Detached views stop receiving recipe updates, and resetting the flag makes the next
        // attach bind again.
        disposables.clear()
        attached = false
        super.onDetachedFromWindow()
    }

}
