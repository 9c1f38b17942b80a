/*
 * Fills a story card from storyItem with a cover image, topic, title, subtitle, call-to-action
 * text and a save button showing a formatted saves count, then follows Recipe events on
 * EventBus.dishBus to refresh that button. onFinishInflate creates the viewBinding, and storyItem
 * has to be set before attachment, since onAttachedToWindow runs bindContent while attached is
 * false. bindContent sets attached and adds one subscription to disposables, and
 * onDetachedFromWindow clears both, so there is at most one live subscription per attach cycle.
 */
package com.dalnorix.icook.recipelist.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelStoryItemCardStyleSecondary1x1Binding
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.models.StoryItem
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.utils.ICookUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class StoryItemCardStyleSecondary1x1View constructor(
    context: Context,
    attrs: AttributeSet?
) : StoryItemBase(context, attrs, 0) {
    private lateinit var viewBinding: ModelStoryItemCardStyleSecondary1x1Binding
    /**
     * Set by bindContent and cleared on detach; while true, onAttachedToWindow does not rebind, so
     * a card bound before attachment is bound only once.
     */
    @JvmField var attached: Boolean = false
    lateinit var storyItem: StoryItem
    @JvmField val disposables = CompositeDisposable()

    companion object {
        const val CARD_STYLE = 0
    }

    /**
     * Shared by bindContent, using the stored recipe, and the dishBus subscriber, using the posted
     * recipe, so the icon, its colour and the count follow the newest save state.
     */
    fun bindSaveButton(active: Boolean, savesCount: Int?) {
        viewBinding.btnSave.setDisplayText(ICookUtils.formatCount(context, savesCount)!!)
        if (active) {
            viewBinding.btnSave.setIcon(R.string.icon_bookmark_solid)
            viewBinding.btnSave.setIconColor(context.getColor(R.color.ic_red_color))
        } else {
            viewBinding.btnSave.setIcon(R.string.icon_bookmark_regular)
            viewBinding.btnSave.setIconColor(context.getColor(R.color.white))
        }
    }

    fun bindContent() {
        // Guarded so that a direct call while attached runs disposables.clear() before another dishBus
        // subscription is added.
        if (attached) disposables.clear()
        attached = true
        FrescoUtils.loadImage(viewBinding.imageCover, storyItem.coverUrl)
        if (storyItem.recipe != null) {
            val active = storyItem.recipe?.savedByLoginUser ?: false
            bindSaveButton(active, storyItem.recipe?.savesCount)
            viewBinding.btnSave.visibility = View.VISIBLE
        } else {
            viewBinding.btnSave.visibility = View.GONE
        }
        viewBinding.textTopic.text = storyItem.topic
        if (storyItem.topic != null) {
            viewBinding.textTopic.visibility = View.VISIBLE
        } else {
            viewBinding.textTopic.visibility = View.GONE
        }
        viewBinding.textTitle.text = storyItem.title
        if (storyItem.title != null) {
            viewBinding.textTitle.visibility = View.VISIBLE
        } else {
            viewBinding.textTitle.visibility = View.GONE
        }
        viewBinding.textSubtitle.text = storyItem.subtitle
        if (storyItem.subtitle != null) {
            viewBinding.textSubtitle.visibility = View.VISIBLE
        } else {
            viewBinding.textSubtitle.visibility = View.GONE
        }
        viewBinding.textCta.text = storyItem.cta
        // This check uses isNullOrBlank rather than a null check, so a blank CTA stays hidden;
        // when the CTA shows, the save button is hidden even if the recipe block made it visible,
        // which is why this block comes last.
        if (!storyItem.cta.isNullOrBlank()) {
            viewBinding.textCta.visibility = View.VISIBLE
            viewBinding.btnSave.visibility = View.GONE
        } else {
            viewBinding.textCta.visibility = View.GONE
        }
        EventBus.dishBus.toObserverable()
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                // The comparison reads storyItem at event time, so replacing storyItem changes
                // which recipe id passes the filter.
                it is Recipe && it.id == storyItem.recipe?.id
            }
            .subscribe {
                if (it is Recipe) {
                    // The posted recipe carries its new saves count.
                    bindSaveButton(it.savedByLoginUser, it.savesCount)
                }
            }
            .addTo(disposables)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!attached) {
            bindContent()
        }
    }

    override fun onDetachedFromWindow() {
        // Clearing disposes the dishBus subscription so a detached card gets no updates; with
        // attached reset, the next attach resubscribes through bindContent.
        disposables.clear()
        attached = false
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Because viewBinding is lateinit and assigned only here, calling bindContent or either
        // click setter before inflation completes throws.
        viewBinding = ModelStoryItemCardStyleSecondary1x1Binding.bind(this)
    }

    fun setOnItemClick(clickListener: OnClickListener?) {
        viewBinding.root.setOnClickListener(clickListener)
    }

    fun setOnSaveClick(clickListener: OnClickListener?) {
        viewBinding.btnSave.setOnClickListener(clickListener)
    }
}
