/*
 * Carries a banner URL and an optional click listener from an Epoxy controller to a
 * SearchActiveTrialBannerView. The chainable setters call onMutation before they store a value.
 * addTo throws unless activeBannerUrl(...) was called, which sets bit 0 of requiredFlags. The
 * single-argument bind pushes both values onto the view. The diffing bind compares against the
 * previous model and re-applies only what changed, and unbind removes the listener. Listeners are
 * compared only by whether they are null, in equals, hashCode and the diffing bind alike.
 */
package com.dalnorix.icook.search.modelview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import java.util.BitSet

open class SearchActiveTrialBannerViewModel_ : EpoxyModel<SearchActiveTrialBannerView>(), GeneratedModel<SearchActiveTrialBannerView> {
    /**
     * Only bit 0 is set or read here; it records that activeBannerUrl(...) ran, even though the
     * field itself may still hold any string.
     */
    @JvmField
    val requiredFlags = BitSet(2)
    
    @JvmField
    var activeBannerUrl: String? = null
    @JvmField
    var onVipClickListener: View.OnClickListener? = null

    final override fun handlePostBind(target: SearchActiveTrialBannerView, position: Int) {
        // Epoxy's check that the model was not mutated while bind ran.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    final override fun handlePreBind(holder: com.airbnb.epoxy.EpoxyViewHolder, target: SearchActiveTrialBannerView, position: Int) {
        // Epoxy's check that nothing mutated the model between addTo and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    final override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // This check runs after the model has been added and validated, so a model that lacks its
        // URL fails at add time with IllegalStateException.
        if (!requiredFlags.get(0)) {
            throw IllegalStateException("A value is required for setActiveBannerUrl")
        }
    }

    final override fun unbind(view: SearchActiveTrialBannerView) {
        // This stops a recycled view from keeping the click listener of the model it was bound to
        // before.
        view.binding.root.setOnClickListener(null)
    }

    fun activeBannerUrl(activeBannerUrl: String): SearchActiveTrialBannerViewModel_ {
        // The flag is set before onMutation, which Epoxy uses to reject changes to a model that
        // has already been added to a controller.
        requiredFlags.set(0)
        onMutation()
        this.activeBannerUrl = activeBannerUrl
        return this
    }

    fun onVipClickListener(onVipClickListener: View.OnClickListener?): SearchActiveTrialBannerViewModel_ {
        onMutation()
        this.onVipClickListener = onVipClickListener
        return this
    }

    fun withActiveTrialBanner(): SearchActiveTrialBannerViewModel_ {
        // Every model built this way gets the same string id, "activeTrialBanner".
        super.id("activeTrialBanner")
        return this
    }

    final override fun onVisibilityStateChanged(visibilityState: Int, target: SearchActiveTrialBannerView) {

    }

    final override fun onViewAttachedToWindow(target: SearchActiveTrialBannerView) {

    }

    final override fun bind(view: SearchActiveTrialBannerView) {
        view.setActiveBannerUrl(activeBannerUrl)
        view.binding.root.setOnClickListener(onVipClickListener)
    }

    final override fun equals(other: Any?): Boolean {
        if (other === this) return true

        if (other !is SearchActiveTrialBannerViewModel_) return false
        if (!super.equals(other)) return false

        if (activeBannerUrl != other.activeBannerUrl) return false

        // Two different non-null listeners count as equal here; this matches hashCode, which adds
        // only 1 or 0 for the listener.
        if ((onVipClickListener == null) != (other.onVipClickListener == null)) return false

        return true
    }

    final override fun bind(view: SearchActiveTrialBannerView, previousModel: EpoxyModel<*>) {
        // When there is no comparable previous state, everything is applied, just as in the
        // single-argument bind.
        if (previousModel !is SearchActiveTrialBannerViewModel_) {
            view.setActiveBannerUrl(activeBannerUrl)
            view.binding.root.setOnClickListener(onVipClickListener)
            return
        }

        if (activeBannerUrl != previousModel.activeBannerUrl) {
            view.setActiveBannerUrl(activeBannerUrl)
        }
        // Example: null to non-null re-sets the listener, but one non-null listener replacing
        // another leaves the view's current listener in place.
        if ((onVipClickListener == null) != (previousModel.onVipClickListener == null)) {
            view.binding.root.setOnClickListener(onVipClickListener)
        }
    }

    final override fun getDefaultLayout(): Int {
        return R.layout.model_search_active_trial_banner
    }

    final override fun hashCode(): Int {
        // With a null URL and a listener set, the result is 31 * (super.hashCode() * 28629151) +
        // 1.
        var result = super.hashCode() * 28629151
        result += if (activeBannerUrl != null) activeBannerUrl.hashCode() else 0
        result = 31 * result + (if (onVipClickListener != null) 1 else 0)
        return result
    }

    final override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int): Int {
        // Returning the full span count makes the banner fill a whole grid row.
        return spanCount
    }

    final override fun toString(): String {
        return "SearchActiveTrialBannerViewModel_{" +
                "activeBannerUrl_String=" + activeBannerUrl +
                ", onVipClick_OnClickListener=" + onVipClickListener +
                "}" +
                super.toString()
    }

    final override fun id(id: Long): SearchActiveTrialBannerViewModel_ {
        super.id(id)
        return this
    }
}
