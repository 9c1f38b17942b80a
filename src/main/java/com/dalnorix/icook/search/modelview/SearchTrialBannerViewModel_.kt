/*
 * Carries a banner URL and an optional click listener from an Epoxy controller to a
 * SearchTrialBannerView. The chainable setters call onMutation, and addTo throws unless
 * trialBannerUrl(...) was called. That check is what lets both bind methods assert the URL with
 * !!, because the setter takes only a non-null String. The diffing bind re-applies the listener
 * only when its null-ness changes and the URL only when its value changes. unbind clears the
 * listener, and equals and hashCode treat the listener as just present or absent.
 */
package com.dalnorix.icook.search.modelview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import java.util.BitSet

open class SearchTrialBannerViewModel_ : EpoxyModel<SearchTrialBannerView>(), GeneratedModel<SearchTrialBannerView> {
    /**
     * Only bit 0 is used, and it is set by trialBannerUrl(...).
     */
    @JvmField
    val requiredFlags = BitSet(2)
    
    @JvmField
    var trialBannerUrl: String? = null
    @JvmField
    var onTrialClickListener: View.OnClickListener? = null

    final override fun handlePostBind(target: SearchTrialBannerView, position: Int) {
        // Epoxy's check that bind did not change the model's state.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    final override fun handlePreBind(holder: com.airbnb.epoxy.EpoxyViewHolder, target: SearchTrialBannerView, position: Int) {
        // Epoxy's check that the model stayed unchanged from addTo until it was bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    final override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // The check comes after the add, so a missing URL is reported when the model is added, not
        // later as a NullPointerException in bind.
        if (!requiredFlags.get(0)) {
            throw IllegalStateException("A value is required for setTrialBannerUrl")
        }
    }

    final override fun unbind(view: SearchTrialBannerView) {
        // Removing the listener keeps a recycled view from firing this model's handler.
        view.binding.root.setOnClickListener(null)
    }

    fun trialBannerUrl(trialBannerUrl: String): SearchTrialBannerViewModel_ {
        // Marking the flag before the mutation check mirrors the other setters; the value itself
        // is stored last.
        requiredFlags.set(0)
        onMutation()
        this.trialBannerUrl = trialBannerUrl
        return this
    }

    fun onTrialClickListener(onTrialClickListener: View.OnClickListener?): SearchTrialBannerViewModel_ {
        onMutation()
        this.onTrialClickListener = onTrialClickListener
        return this
    }

    fun withTrialBanner(): SearchTrialBannerViewModel_ {
        // Each model built this way gets the fixed id "trialBanner".
        super.id("trialBanner")
        return this
    }

    final override fun onVisibilityStateChanged(visibilityState: Int, target: SearchTrialBannerView) {

    }

    final override fun onViewAttachedToWindow(target: SearchTrialBannerView) {

    }

    final override fun bind(view: SearchTrialBannerView) {
        view.binding.root.setOnClickListener(onTrialClickListener)
        // !! throws a NullPointerException if the URL was never set, which a model that passed
        // addTo has ruled out.
        view.setTrialBannerUrl(trialBannerUrl!!)
    }

    final override fun equals(other: Any?): Boolean {
        if (other === this) return true

        if (other !is SearchTrialBannerViewModel_) return false
        if (!super.equals(other)) return false

        if (trialBannerUrl != other.trialBannerUrl) return false

        // Presence is all that is compared, so any two non-null listeners are treated as equal.
        if ((onTrialClickListener == null) != (other.onTrialClickListener == null)) return false

        return true
    }

    final override fun bind(view: SearchTrialBannerView, previousModel: EpoxyModel<*>) {
        // With no earlier model of this type there is nothing to compare, so both values are
        // applied.
        if (previousModel !is SearchTrialBannerViewModel_) {
            view.binding.root.setOnClickListener(onTrialClickListener)
            view.setTrialBannerUrl(trialBannerUrl!!)
            return
        }

        // Example: a model that had no listener and now has one re-sets it, while replacing one
        // listener with another does not.
        if ((onTrialClickListener == null) != (previousModel.onTrialClickListener == null)) {
            view.binding.root.setOnClickListener(onTrialClickListener)
        }
        // String comparison by value, so the same URL does not trigger a reload through
        // FrescoUtils.
        if (trialBannerUrl != previousModel.trialBannerUrl) {
            view.setTrialBannerUrl(trialBannerUrl!!)
        }
    }

    final override fun getDefaultLayout(): Int {
        return R.layout.model_search_trial_banner
    }

    final override fun hashCode(): Int {
        // A URL and no listener gives 31 * (super.hashCode() * 28629151 + url.hashCode()).
        var result = super.hashCode() * 28629151
        result += if (trialBannerUrl != null) trialBannerUrl.hashCode() else 0
        result = 31 * result + (if (onTrialClickListener != null) 1 else 0)
        return result
    }

    final override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int): Int {
        // The banner takes the whole row whatever the grid's span count is.
        return spanCount
    }

    final override fun toString(): String {
        return "SearchTrialBannerViewModel_{" +
                "trialBannerUrl_String=" + trialBannerUrl +
                ", onTrialClick_OnClickListener=" + onTrialClickListener +
                "}" +
                super.toString()
    }

    final override fun id(id: Long): SearchTrialBannerViewModel_ {
        super.id(id)
        return this
    }
}
