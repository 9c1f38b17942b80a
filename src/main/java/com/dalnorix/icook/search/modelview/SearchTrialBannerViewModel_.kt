package com.dalnorix.icook.search.modelview

import android.view.View
import app.search.callbacks.SearchResultClickListener
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import java.util.BitSet

open class SearchTrialBannerViewModel_ : EpoxyModel<SearchTrialBannerView>(), GeneratedModel<SearchTrialBannerView> {
    @JvmField
    val requiredFlags = BitSet(2)
    
    @JvmField
    var trialBannerUrl: String? = null
    @JvmField
    var onTrialClickListener: SearchResultClickListener? = null

    final override fun a(position: Int, target: Any) {
        t(position, "The model was changed during the bind call.")
    }

    final override fun b(position: Int, target: Any) {
        t(position, "The model was changed between being added to the controller and being bound.")
    }

    /**
     * Adds itself to the controller first, then throws unless bit 0 of requiredFlags is set.
     */
    final override fun c(controller: EpoxyController) {
        controller.addInternal(this)
        d(controller)
        if (!requiredFlags.get(0)) {
            throw IllegalStateException("A value is required for setTrialBannerUrl")
        }
    }

    /**
     * Clears the click listener so the view does not keep this model's listener.
     */
    final override fun s(view: View) {
        (view as SearchTrialBannerView).binding.root.setOnClickListener(null)
    }

    fun withTrialBanner(): SearchTrialBannerViewModel_ {
        super.l("trialBanner")
        return this
    }

    final override fun q(visibilityState: Int, target: Any) {

    }

    final override fun p(target: Any) {

    }

    /**
     * trialBannerUrl must be non-null here, or the !! throws. The listener is applied before that
     * happens.
     */
    final override fun e(target: Any) {
        val view = target as SearchTrialBannerView
        view.binding.root.setOnClickListener(onTrialClickListener)
        view.setTrialBannerUrl(trialBannerUrl!!)
    }

    final override fun equals(other: Any?): Boolean {
        if (other === this) return true

        if (other !is SearchTrialBannerViewModel_) return false
        if (!super.equals(other)) return false

        if (trialBannerUrl != other.trialBannerUrl) return false

        // Listeners are compared only by whether they are set, so swapping one non-null listener
        // for another keeps the models equal.
        if ((onTrialClickListener == null) != (other.onTrialClickListener == null)) return false

        return true
    }

    /**
     * With a previous model of this type, only changed fields are reapplied; any other previous
     * model gets a full bind.
     */
    final override fun f(target: Any?, previousModel: EpoxyModel<*>?) {
        val view = target as SearchTrialBannerView
        if (previousModel !is SearchTrialBannerViewModel_) {
            view.binding.root.setOnClickListener(onTrialClickListener)
            view.setTrialBannerUrl(trialBannerUrl!!)
            return
        }

        // Mirrors equals, so a swapped non-null listener is not re-set.
        if ((onTrialClickListener == null) != (previousModel.onTrialClickListener == null)) {
            view.binding.root.setOnClickListener(onTrialClickListener)
        }
        if (trialBannerUrl != previousModel.trialBannerUrl) {
            view.setTrialBannerUrl(trialBannerUrl!!)
        }
    }

    final override fun h(): Int {
        return R.layout.model_search_trial_banner
    }

    /**
     * Kept consistent with equals: the listener adds only 1 or 0, so two models with a null URL
     * hash alike apart from the listener bit.
     */
    final override fun hashCode(): Int {
        var result = super.hashCode() * 28629151
        result += if (trialBannerUrl != null) trialBannerUrl.hashCode() else 0
        result = 31 * result + (if (onTrialClickListener != null) 1 else 0)
        return result
    }

    final override fun i(spanCount: Int): Int {
        return spanCount
    }

    final override fun toString(): String {
        return "SearchTrialBannerViewModel_{" +
                "trialBannerUrl_String=" + trialBannerUrl +
                ", onTrialClick_OnClickListener=" + onTrialClickListener +
                "}" +
                super.toString()
    }

    final override fun k(id: Long): EpoxyModel<*> {
        super.k(id)
        return this
    }
}
