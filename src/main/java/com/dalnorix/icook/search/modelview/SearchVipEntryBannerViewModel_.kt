/*
 * Describes one full-width banner row for an Epoxy list. Callers set a required image URL and an
 * optional click listener through chained setters, and addTo rejects a model whose URL was never
 * set. bind then pushes both values onto a SearchVipEntryBannerView. equals and hashCode decide
 * whether Epoxy rebinds, and the two-argument bind touches only the parts of the view that differ
 * from the previous model.
 */
package com.dalnorix.icook.search.modelview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import java.util.BitSet

open class SearchVipEntryBannerViewModel_ : EpoxyModel<SearchVipEntryBannerView>(), GeneratedModel<SearchVipEntryBannerView> {

    /**
     * Only bit 0 is used here, and it is set by imageUrl().
     */
    val assignedFlags: BitSet = BitSet(2)
    var imageUrl: String? = null
    var onItemClick: View.OnClickListener? = null

    final override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // A model with no URL throws here rather than failing later at bind's imageUrl!!.
        if (!assignedFlags.get(0)) {
            throw IllegalStateException("A value is required for setImageUrl")
        }
    }

    final override fun equals(other: Any?): Boolean {
        if (other !== this) {
            if (other !is SearchVipEntryBannerViewModel_) return false
            if (super.equals(other)) {
                val that = other as SearchVipEntryBannerViewModel_?
                if (if (imageUrl != null) imageUrl != that!!.imageUrl else that!!.imageUrl != null) {
                    return false
                }
                // The listener counts only by whether it is null, so two models with different
                // non-null listeners are equal.
                return onItemClick == null == (that.onItemClick == null)
            }
            return false
        }
        return true
    }

    final override fun hashCode(): Int {
        // 28629151 == 31^5
        var result = super.hashCode() * 28629151
        result += imageUrl?.hashCode() ?: 0
        result = 31 * result + if (onItemClick != null) 1 else 0
        return result
    }

    final override fun toString(): String {
        return "SearchVipEntryBannerViewModel_{imageUrl_String=" + imageUrl +
                ", onItemClick_OnClickListener=" + onItemClick +
                "}" + super.toString()
    }

    final override fun getDefaultLayout(): Int {
        return R.layout.model_search_vip_entry_banner
    }

    /**
     * Returning the full spanCount makes the banner fill a whole row in a grid.
     */
    final override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int): Int {
        return spanCount
    }

    fun imageUrl(imageUrl: String): SearchVipEntryBannerViewModel_ {
        assignedFlags.set(0)
        // onMutation runs before the field changes, which lets the Epoxy base class report edits
        // made after the model has been added to a controller.
        onMutation()
        this.imageUrl = imageUrl
        return this
    }

    fun onItemClick(onItemClick: View.OnClickListener?): SearchVipEntryBannerViewModel_ {
        onMutation()
        this.onItemClick = onItemClick
        return this
    }

    /**
     * Every banner given its id this way shares the string id vipEntryBanner.
     */
    fun vipEntryBannerId(): SearchVipEntryBannerViewModel_ {
        super.id("vipEntryBanner")
        return this
    }

    final override fun id(id: Long): SearchVipEntryBannerViewModel_ {
        super.id(id)
        return this
    }

    final override fun bind(view: SearchVipEntryBannerView) {
        // imageUrl!! holds because addTo refused any model whose URL setter never ran.
        view.setImageUrl(imageUrl!!)
        view.binding.root.setOnClickListener(onItemClick)
    }

    final override fun bind(view: SearchVipEntryBannerView, previousModel: EpoxyModel<*>) {
        if (previousModel !is SearchVipEntryBannerViewModel_) {
            view.setImageUrl(imageUrl!!)
            view.binding.root.setOnClickListener(onItemClick)
            return
        }
        val that: SearchVipEntryBannerViewModel_ = previousModel
        // Example: a previous URL of a.png and a new URL of b.png reloads the image, while the
        // same URL leaves the view as it is.
        if (if (imageUrl != null) imageUrl != that.imageUrl else that.imageUrl != null) {
            view.setImageUrl(imageUrl!!)
        }
        // The listener is set again only when it switches between null and non-null, so replacing
        // one non-null listener with another leaves the old one on the view.
        if (onItemClick == null != (that.onItemClick == null)) {
            view.binding.root.setOnClickListener(onItemClick)
        }
    }

    final override fun onViewAttachedToWindow(`object`: SearchVipEntryBannerView) {
    }

    final override fun unbind(view: SearchVipEntryBannerView) {
        // Clearing the listener on unbind keeps a recycled view from firing the previous model's
        // click.
        view.binding.root.setOnClickListener(null)
    }

    final override fun handlePostBind(`object`: SearchVipEntryBannerView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    final override fun handlePreBind(holder: com.airbnb.epoxy.EpoxyViewHolder, `object`: SearchVipEntryBannerView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    final override fun onVisibilityStateChanged(position: Int, `object`: SearchVipEntryBannerView) {
    }

}
