/*
 * Epoxy model for the VIP promo banner, whose only prop is a click listener set on the banner
 * image. handlePostBind loads the banner picture from a remote-config URL on every bind, so the
 * URL takes no part in equals or hashCode. The id overloads and the clickListener and
 * setClickCallback aliases all return this type so builder calls chain. A bare id() falls back to
 * the fixed defaultId.
 */
package com.dalnorix.icook.vip.modelview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.utils.FrescoUtils

/**
 * A [VipPromoBannerView] epoxy model
 */
class VipPromoBannerViewModel_ : EpoxyModel<VipPromoBannerView>(), GeneratedModel<VipPromoBannerView>, VipPromoBannerViewModelBuilder {

    var onItemClick_OnClickListener: View.OnClickListener? = null

    // Loads the banner image whose URL comes from remote config.
    override fun handlePostBind(view: VipPromoBannerView, i: Int) {
        validateStateHasNotChangedSinceAdded( "The model was changed during the bind call.", i)
        // The key is read at bind time, so a rebound banner picks up whatever value remote config
        // holds at that moment.
        val bannerUrl = view.firebaseRemoteConfig.getString("vip_v2_month_to_year_settings_banner_url")
        FrescoUtils.loadImage(view.binding.bannerImage, bannerUrl)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: VipPromoBannerView, i: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i)
    }

    override fun addTo(epoxyController: EpoxyController) {
        super.addTo(epoxyController)
        addWithDebugValidation(epoxyController)
    }

    override fun bind(view: VipPromoBannerView) {
        view.binding.bannerImage.setOnClickListener(onItemClick_OnClickListener)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is VipPromoBannerViewModel_) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        // Listeners compare only as null or non-null, so replacing one listener with another
        // leaves the models equal.
        return (onItemClick_OnClickListener == null) == (other.onItemClick_OnClickListener == null)
    }

    /**
     * After a model of another type the listener is always set; after a banner model it is set
     * only when it switches between null and non-null.
     */
    override fun bind(view: VipPromoBannerView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is VipPromoBannerViewModel_) {
            view.binding.bannerImage.setOnClickListener(onItemClick_OnClickListener)
            return
        }
        val previousModel = previouslyBoundModel

        if ((this.onItemClick_OnClickListener == null) != (previousModel.onItemClick_OnClickListener == null)) {
            view.binding.bannerImage.setOnClickListener(onItemClick_OnClickListener)
        }
    }

    override fun getDefaultLayout() = R.layout.model_vip_promo_banner

    override fun hashCode(): Int {
        // Hashes only the listener's presence, matching equals.
        return super.hashCode() * 28629151 + (if (onItemClick_OnClickListener != null) 1 else 0)
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun id(id: Long): VipPromoBannerViewModel_ {
        super.id(id)
        return this
    }

    override fun id(key: CharSequence?): VipPromoBannerViewModel_ {
        super.id(key)
        return this
    }

    /** The banner image's click listener (UserMenuController's onItemClick, SubscriptionController's clickListener). */
    override fun onItemClick(listener: View.OnClickListener?): VipPromoBannerViewModel_ {
        onMutation()
        onItemClick_OnClickListener = listener
        return this
    }

    fun clickListener(listener: View.OnClickListener?): VipPromoBannerViewModel_ = onItemClick(listener)

    override fun unbind(view: VipPromoBannerView) {
        // Detaches the listener so a recycled banner keeps no click action.
        view.binding.bannerImage.setOnClickListener(null)
    }

    override fun toString(): String {
        return "VipPromoBannerViewModel_{" +
                "onItemClick_OnClickListener=" + onItemClick_OnClickListener +
                "}" +
                super.toString()
    }

    fun defaultId(): VipPromoBannerViewModel_ {
        // Every banner using this shares the key "vipPromoBanner", so one controller holding two
        // such banners would give them the same id.
        super.id("vipPromoBanner")
        return this
    }

    /** With no keys (a controller's bare `id()`), the banner takes its fixed id (defaultId). */
    override fun id(vararg ids: Number?): VipPromoBannerViewModel_ {
        if (ids.isEmpty()) return defaultId()
        super.id(*ids)
        return this
    }

    /**
     * Treats the key exactly as id(key) does.
     */
    override fun setKey(key: CharSequence?): VipPromoBannerViewModel_ {
        super.id(key)
        return this
    }

    override fun setClickCallback(clickCallback: View.OnClickListener?): VipPromoBannerViewModel_ = onItemClick(clickCallback)
}
