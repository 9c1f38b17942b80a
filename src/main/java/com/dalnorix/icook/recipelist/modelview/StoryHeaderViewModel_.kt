/*
 * Epoxy model for StoryHeaderView that holds a title, subtitle, link and header click listener.
 * Each chained setter records its field in assignedFlags and calls onMutation, and addTo refuses a
 * model whose title was never set. bind copies every value onto the view, or, against a previously
 * bound model of the same type, only the values that changed. handlePostBind then shows or hides
 * the call-to-action text from the link now on the view. equals and hashCode compare the strings
 * by value and the listener only by whether it is set.
 */
package com.dalnorix.icook.recipelist.modelview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import java.util.BitSet

open class StoryHeaderViewModel_() : EpoxyModel<StoryHeaderView>(), GeneratedModel<StoryHeaderView> {
    /**
     * Bit 0 marks title, 1 subtitle, 2 link and 3 headerClickListener; only bit 0 is checked, in
     * addTo.
     */
    val assignedFlags = BitSet(5)

    var title: String? = null

    var subtitle: String? = null

    var link: String? = null

    var headerClickListener: View.OnClickListener? = null

    override fun handlePreBind(holder: EpoxyViewHolder, view: StoryHeaderView, position: Int) {
        // Throws if the model was mutated after being added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(view: StoryHeaderView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Reads the link that bind just copied onto the view; a null or empty link keeps the CTA's
        // space in the layout but hides it.
        if (view.link.isNullOrEmpty()) {
            view.binding.ctaText.visibility = View.INVISIBLE
        } else {
            view.binding.ctaText.visibility = View.VISIBLE
        }
        view.cta?.let { view.binding.ctaText.setDisplayText(it) }
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // The check runs after the model is added, so a model without title() throws here and the
        // controller cannot build.
        if (!assignedFlags.get(0)) {
            throw IllegalStateException("A value is required for setTitle")
        }
    }

    override fun getDefaultLayout(): Int = R.layout.model_story_header

    /**
     * Sets the view's properties from this model. Shared by both [bind] methods.
     */
    private fun StoryHeaderViewModel_.setStoryHeaderProps(target: StoryHeaderView) {
        target.link = link
        target.setOnHeaderClick(headerClickListener)
        target.setTitle(title)
        target.setSubtitle(subtitle)
        // cta is reset to null on every full bind; the diffing bind leaves it untouched.
        target.cta = null
    }

    override fun bind(view: StoryHeaderView) {
        setStoryHeaderProps(view)
    }

    override fun bind(view: StoryHeaderView, previouslyBoundModel: EpoxyModel<*>) {
        // A model of another type gives nothing to diff against, so every property is pushed.
        if (previouslyBoundModel !is StoryHeaderViewModel_) {
            setStoryHeaderProps(view)
            return
        }
        // Null-safe inequality: null to "a" or "a" to "b" pushes the new link, while null to null
        // or "a" to "a" skips it.
        if (if (link != null) link != previouslyBoundModel.link else previouslyBoundModel.link != null) {
            view.link = link
        }
        // Only a change between set and unset re-applies the listener, so swapping one non-null
        // listener for another keeps the old one on the view, matching equals.
        if ((headerClickListener == null) != (previouslyBoundModel.headerClickListener == null)) {
            view.setOnHeaderClick(headerClickListener)
        }
        if (if (title != null) title != previouslyBoundModel.title else previouslyBoundModel.title != null) {
            view.setTitle(title)
        }
        if (if (subtitle != null) subtitle != previouslyBoundModel.subtitle else previouslyBoundModel.subtitle != null) {
            view.setSubtitle(subtitle)
        }
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: StoryHeaderView) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, view: StoryHeaderView) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
    }

    override fun unbind(view: StoryHeaderView) {
        // Drops the listener so the recycled view holds no reference to this model's callback.
        view.setOnHeaderClick(null)
    }

    override fun id(id: Long): StoryHeaderViewModel_ {
        super.id(id)
        return this
    }

    /**
     * The only setter that satisfies the addTo check; onMutation runs before the field changes.
     */
    fun title(title: String): StoryHeaderViewModel_ {
        assignedFlags.set(0)
        onMutation()
        this.title = title
        return this
    }

    fun subtitle(subtitle: String?): StoryHeaderViewModel_ {
        assignedFlags.set(1)
        onMutation()
        this.subtitle = subtitle
        return this
    }

    fun link(link: String?): StoryHeaderViewModel_ {
        assignedFlags.set(2)
        onMutation()
        this.link = link
        return this
    }

    fun headerClickListener(headerClickListener: View.OnClickListener?): StoryHeaderViewModel_ {
        assignedFlags.set(3)
        onMutation()
        this.headerClickListener = headerClickListener
        return this
    }

    /**
     * Always spans the full row of a grid.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is StoryHeaderViewModel_ && super.equals(other)) {
            val that = other
            // Each string is compared null-safely; an empty branch means the field matches and
            // checking goes on.
            if (if (title != null) title == that.title else that.title == null) {
            } else {
                return false
            }
            if (if (subtitle != null) subtitle == that.subtitle else that.subtitle == null) {
            } else {
                return false
            }
            return if (if (link != null) link == that.link else that.link == null) {
                // Listeners count as equal when both are set or both are null.
                if (headerClickListener == null == (that.headerClickListener == null)) {
                    true
                } else false
            } else {
                false
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // 28629151 == 31^5
        var result = super.hashCode() * 28629151
        // Expanded, the result is super*31^9 + title*31^4 + subtitle*31^3 + link*961 + (listener ?
        // 1 : 0), wrapping on Int overflow; with all fields null and no listener it is
        // super.hashCode()*31^9.
        result = 31 * (result + (title?.hashCode() ?: 0))
        result = 31 * (result + (subtitle?.hashCode() ?: 0))
        result = 961 * (result + (link?.hashCode() ?: 0))
        result += if (headerClickListener != null) 1 else 0
        return result
    }

    override fun toString(): String {
        // cta is printed as a fixed null, not read from any field.
        return "StoryHeaderViewModel_{" +
                "title_String=" + title +
                ", subtitle_String=" + subtitle +
                ", link_String=" + link +
                ", cta_String=null" +
                ", onHeaderClick_OnClickListener=" + headerClickListener +
                "}" +
                super.toString()
    }

}
