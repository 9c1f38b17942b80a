package com.dalnorix.icook.vip.modelview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.utils.FrescoUtils

/**
 * A [VipPromoBannerView] epoxy model
 */
class VipPromoBannerViewModel_ : EpoxyModel<VipPromoBannerView>(), GeneratedModel<VipPromoBannerView> {

    /**
     * Set on the banner image, not on the whole view.
     */
    var onItemClick_OnClickListener: View.OnClickListener? = null

    // Loads the banner image whose URL comes from remote config.
    override fun a(i: Int, view: VipPromoBannerView) {
        t(i, "The model was changed during the bind call.")
        // The URL is read from remote config on every bind, so a changed config value shows up on
        // the next rebind.
        val bannerUrl = view.firebaseRemoteConfig.getString("vip_v2_month_to_year_settings_banner_url")
        FrescoUtils.loadImage(view.binding.imgVipPromoBanner, bannerUrl)
    }

    override fun b(i: Int, view: VipPromoBannerView) {
        t(i, "The model was changed between being added to the controller and being bound.")
    }

    override fun c(epoxyController: EpoxyController) {
        epoxyController.addInternal(this)
        d(epoxyController)
    }

    override fun e(view: VipPromoBannerView) {
        view.binding.imgVipPromoBanner.setOnClickListener(onItemClick_OnClickListener)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        // Only whether a listener is set takes part in equality, so swapping listeners does not
        // trigger a rebind.
        if (other !is VipPromoBannerViewModel_) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        return (onItemClick_OnClickListener == null) == (other.onItemClick_OnClickListener == null)
    }

    override fun f(view: VipPromoBannerView, previouslyBoundModel: EpoxyModel<*>) {
        // The image itself is loaded in the bind step. Only the listener needs setting here.
        if (previouslyBoundModel !is VipPromoBannerViewModel_) {
            view.binding.imgVipPromoBanner.setOnClickListener(onItemClick_OnClickListener)
            return
        }
        val previousModel = previouslyBoundModel

        // Re-set only when the listener goes between null and non-null, which matches equals.
        if ((this.onItemClick_OnClickListener == null) != (previousModel.onItemClick_OnClickListener == null)) {
            view.binding.imgVipPromoBanner.setOnClickListener(onItemClick_OnClickListener)
        }
    }

    override fun h() = R.layout.model_vip_promo_banner

    override fun hashCode(): Int {
        return super.hashCode() * 28629151 + (if (onItemClick_OnClickListener != null) 1 else 0)
    }

    override fun i(totalSpanCount: Int): Int {
        return totalSpanCount
    }

    override fun k(id: Long): EpoxyModel<VipPromoBannerView> {
        super.k(id)
        return this
    }

    override fun p(view: VipPromoBannerView) {
    }

    override fun q(i: Int, view: VipPromoBannerView) {
    }

    /**
     * Clears the click listener on unbind so the recycled image does not keep this model's
     * callback.
     */
    override fun s(view: View) {
        (view as VipPromoBannerView).binding.imgVipPromoBanner.setOnClickListener(null)
    }

    override fun toString(): String {
        return "VipPromoBannerViewModel_{" +
                "onItemClick_OnClickListener=" + onItemClick_OnClickListener +
                "}" +
                super.toString()
    }

    /**
     * The id is fixed, so every banner model given this id gets the same one.
     */
    fun defaultId(): VipPromoBannerViewModel_ {
        super.l("vipPromoBanner")
        return this
    }
}
