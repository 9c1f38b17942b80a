/*
 * Renders a story card with a cover image, topic, title, subtitle and either a call-to-action or a
 * save button that shows a bookmark state and a saves count. The binding is created in
 * onFinishInflate, storyItem has to be assigned by the caller, and bindData then fills the views
 * and listens on the dish bus for Recipe updates with the same id. Attach and detach manage that
 * listener: attaching binds only when nothing is bound yet, and detaching clears the subscription
 * and the attached flag so the next attach starts fresh.
 */
package com.dalnorix.icook.recipelist.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelStoryItemCardStyleTertiary8x10Binding
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.models.StoryItem
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.utils.ICookUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class StoryItemCardStyleTertiary8x10View : StoryItemBase {

    companion object {
        const val DEFAULT_STYLE = 0
    }

    /**
     * Read by bindData and by the bus filter, so it must be set before the view is attached.
     */
    lateinit var storyItem: StoryItem

    private lateinit var binding: ModelStoryItemCardStyleTertiary8x10Binding

    /**
     * Holds only the bus subscription made in bindData.
     */
    @JvmField val disposables = CompositeDisposable()

    /**
     * Guards onAttachedToWindow from rebinding and tells bindData an older subscription exists.
     */
    @JvmField var attached = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    fun setOnSaveClick(clickListener: View.OnClickListener?) {
        binding.btnSave.setOnClickListener(clickListener)
    }

    /**
     * A saved recipe gets a solid red bookmark and any other gets a regular white one; a null
     * result from formatCount throws at the !!.
     */
    fun updateSaveState(saved: Boolean, savesCount: Int?) {
        binding.btnSave.setDisplayText(
            ICookUtils.formatCount(
                context,
                savesCount
            )!!
        )
        if (saved) {
            binding.btnSave.setIcon(R.string.icon_bookmark_solid)
            binding.btnSave.setIconColor(context.getColor(R.color.ic_red_color))
        } else {
            binding.btnSave.setIcon(R.string.icon_bookmark_regular)
            binding.btnSave.setIconColor(context.getColor(R.color.white))
        }
    }

    fun bindData() {
        if (attached) {
            // Without this clear, each extra bindData call would add another listener to the bus.
            disposables.clear()
        }
        attached = true

        FrescoUtils.loadImage(binding.imageCover, storyItem.coverUrl)
        // The button shows only when a recipe exists; a null recipe hides it.
        storyItem.recipe?.let {
            updateSaveState(it.savedByLoginUser, it.savesCount)
            binding.btnSave.visibility = View.VISIBLE
        } ?: run {
            binding.btnSave.visibility = View.GONE
        }
        binding.textTopic.text = storyItem.topic
        // Only null hides the topic; an empty string keeps the view visible.
        if (storyItem.topic != null) binding.textTopic.visibility = View.VISIBLE else binding.textTopic.visibility =
            View.GONE
        binding.textTitle.text = storyItem.title
        if (storyItem.title != null) binding.textTitle.visibility = View.VISIBLE else binding.textTitle.visibility =
            View.GONE
        binding.textSubtitle.text = storyItem.subtitle
        if (storyItem.subtitle != null) binding.textSubtitle.visibility = View.VISIBLE else binding.textSubtitle.visibility =
            View.GONE
        binding.textCta.text = storyItem.cta

        // A call-to-action replaces the save button
        if (storyItem.cta != null && !storyItem.cta!!.isBlank()) {
            binding.textCta.visibility = View.VISIBLE
            binding.btnSave.visibility = View.GONE
        } else {
            // A null or blank call-to-action leaves the save button as the recipe check set it.
            binding.textCta.visibility = View.GONE
        }

        // Matching events replace the stored recipe and refresh the save state; other views are
        // not redrawn until bindData runs again.
        EventBus.dishBus.toObserverable().observeOn(AndroidSchedulers.mainThread())
            .ofType(Recipe::class.java).filter { it.id == storyItem.recipe?.id }
            .subscribe {
                storyItem.recipe = it
                updateSaveState(it.savedByLoginUser, it.savesCount)
            }.addTo(disposables)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If bindData already ran before attach, the existing binding and subscription are kept.
        if (!attached) bindData()
    }

    override fun onDetachedFromWindow() {
        // Detaching ends bus updates and lets the next attach bind again.
        disposables.clear()
        attached = false
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Must run before setOnSaveClick, setOnItemClick or bindData, which all use the binding.
        binding = ModelStoryItemCardStyleTertiary8x10Binding.bind(this)
    }

    fun setOnItemClick(clickListener: View.OnClickListener?) {
        binding.root.setOnClickListener(clickListener)
    }
}
