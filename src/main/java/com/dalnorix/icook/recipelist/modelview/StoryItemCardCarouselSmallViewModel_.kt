/*
 * Epoxy model for StoryItemCardCarouselSmallView that pushes the story and click listener in bind,
 * then fills the view in handlePostBind. The post-bind step loads the cover and title from the
 * story now on the view and marks the view attached. unbind removes the listener, clears
 * disposables and resets that flag so the next bind starts fresh. addTo requires storyItem to have
 * been set, which also lets bind assert it is non-null.
 */
package com.dalnorix.icook.recipelist.modelview

import android.view.View
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.models.StoryItem
import com.dalnorix.icook.utils.FrescoUtils
import java.util.BitSet

/**
 * Model for StoryItemCardCarouselSmallView. storyItem is compared by value; onItemClick is compared
 * only by whether it is set.
 */
open class StoryItemCardCarouselSmallViewModel_() :
    EpoxyModel<StoryItemCardCarouselSmallView>(), GeneratedModel<StoryItemCardCarouselSmallView> {
    /**
     * Bit 0 marks storyItem and bit 1 onItemClick; only bit 0 is required by addTo.
     */
    val assignedFlags = BitSet(2)

    var storyItem: StoryItem? = null

    var onItemClick: View.OnClickListener? = null

    override fun handlePreBind(
        holder: EpoxyViewHolder,
        view: StoryItemCardCarouselSmallView,
        position: Int
    ) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    override fun handlePostBind(view: StoryItemCardCarouselSmallView, position: Int) {
        // Runs after bind, so view.storyItem already holds this model's story.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)

        // A view bound again without an unbind in between gets its disposables cleared and its
        // listener re-applied; a fresh view is only marked attached.
        if (view.attached) {
            view.disposables.clear()
            view.binding.itemView.setOnClickListener(null)
            view.setOnItemClick(onItemClick)
        }
        view.attached = true

        // Cover and title reload on every bind, even when the diffing bind left storyItem
        // unchanged.
        view.binding.imageCover.let { FrescoUtils.loadImage(it, view.storyItem.coverUrl) }
        view.binding.textTitle.text = view.storyItem.title

        // Only a null title hides the text; an empty title stays visible.
        if (view.storyItem.title != null) {
            view.binding.textTitle.isVisible = true
        } else {
            view.binding.textTitle.isVisible = false
        }

    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // Throws when storyItem() was never called, before any bind can reach the !! below.
        if (!assignedFlags[0]) {
            throw IllegalStateException("A value is required for storyItem")
        }
    }

    override fun getDefaultLayout(): Int = R.layout.model_story_item_card_carousel_small

    override fun bind(view: StoryItemCardCarouselSmallView) {
        // !! throws if storyItem is null; storyItem() accepts only non-null values.
        view.storyItem = storyItem!!
        view.setOnItemClick(onItemClick)
    }

    override fun bind(
        view: StoryItemCardCarouselSmallView,
        previouslyBoundModel: EpoxyModel<*>
    ) {
        if (previouslyBoundModel !is StoryItemCardCarouselSmallViewModel_) {
            view.storyItem = storyItem!!
            view.setOnItemClick(onItemClick)
            return
        }
        // A changed storyItem is pushed; onItemClick is pushed only on a null/non-null change.
        if (storyItem != previouslyBoundModel.storyItem) {
            view.storyItem = storyItem!!
        }
        if (onItemClick == null != (previouslyBoundModel.onItemClick == null)) {
            view.setOnItemClick(onItemClick)
        }
    }

    override fun onVisibilityStateChanged(
        visibilityState: Int,
        view: StoryItemCardCarouselSmallView
    ) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: StoryItemCardCarouselSmallView
    ) {
        super.onVisibilityChanged(
            percentVisibleHeight,
            percentVisibleWidth,
            visibleHeight,
            visibleWidth,
            view
        )
    }

    fun storyItem(storyItem: StoryItem): StoryItemCardCarouselSmallViewModel_ {
        assignedFlags.set(0)
        onMutation()
        this.storyItem = storyItem
        return this
    }

    fun onItemClick(onItemClick: View.OnClickListener?): StoryItemCardCarouselSmallViewModel_ {
        assignedFlags.set(1)
        onMutation()
        this.onItemClick = onItemClick
        return this
    }

    override fun id(id: Long): StoryItemCardCarouselSmallViewModel_ {
        super.id(id)
        return this
    }

    /**
     * Returns Unit, so unlike id(Long) it cannot be chained.
     */
    fun id(key: String) {
        super.id(key)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is StoryItemCardCarouselSmallViewModel_ || !super.equals(other)) {
            return false
        }
        // storyItem is compared with its own equals.
        if (storyItem != other.storyItem) {
            return false
        }
        return (onItemClick == null == (other.onItemClick == null))
    }

    override fun hashCode(): Int {
        // 28629151 == 31^5
        var result = super.hashCode() * 28629151
        // Only the presence of storyItem enters the hash; with both fields set the result is
        // super*31^6 + 32, and differing stories are told apart by equals.
        result = 31 * (result + (if (storyItem != null) 1 else 0))
        result += if (onItemClick != null) 1 else 0
        return result
    }

    override fun toString(): String {
        return ("StoryItemCardCarouselSmallViewModel_{" +
                "storyItem_StoryItem=" + storyItem +
                ", onItemClick_OnClickListener=" + onItemClick +
                "}" + super.toString())
    }

    override fun unbind(view: StoryItemCardCarouselSmallView) {
        // The listener is removed before the flag is reset, so the next handlePostBind treats the
        // view as fresh.
        view.setOnItemClick(null)
        view.disposables.clear()
        view.binding.itemView.setOnClickListener(null)
        view.attached = false
    }
}
