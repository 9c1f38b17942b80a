/*
 * Shows a Google unified native ad as an Epoxy list row whose layout is chosen at runtime through
 * layoutId. On each bind the model hands the ad from adWrap to the holder. The holder looks up its
 * views once in bindView and registers them with the UnifiedNativeAdView. It then fills the
 * headline, icon and advertiser or price in bindNativeAd. A null ad collapses the row, and the
 * same ad bound twice only makes the row visible again.
 */
package com.dalnorix.icook.views.models

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.gms.ads.formats.AdChoicesView
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.dalnorix.icook.R
import com.dalnorix.icook.ad.AdWrap
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.views.CustomDraweeView

abstract class NativeAdViewSmallModel : EpoxyModelWithHolder<NativeAdViewSmallModel.NativeLargeViewHolder>() {

    /**
     * Must be set before bind, which dereferences it with !!. getAd may still return null, and
     * that hides the row.
     */
    var adWrap: AdWrap? = null

    /**
     * Returned as the default layout, so the layout must contain every view id the holder binds.
     */
    var layoutId: Int = 0

    override fun bind(holder: NativeLargeViewHolder) {
        holder.bindNativeAd(adWrap!!.getAd())
    }

    override fun createNewHolder(): NativeLargeViewHolder {
        return NativeLargeViewHolder()
    }

    override fun getDefaultLayout(): Int {
        return layoutId
    }

    class NativeLargeViewHolder : EpoxyHolder() {

        @BindView(R.id.home_ad_view)
        lateinit var homeAdView: UnifiedNativeAdView
        @BindView(R.id.home_ad_media)
        lateinit var homeAdMedia: MediaView
        @BindView(R.id.home_ad_call_to_action)
        lateinit var callToAction: TextView
        @BindView(R.id.home_ad_icon)
        lateinit var imageIcon: CustomDraweeView
        @BindView(R.id.home_ad_advertiser_or_price)
        lateinit var advertiserOdPrice: TextView
        @BindView(R.id.home_ad_choices)
        lateinit var homeAdChoice: AdChoicesView
        @BindView(R.id.home_ad_head_line)
        lateinit var headLine: TextView

        private var nativeAd: UnifiedNativeAd? = null
        private lateinit var itemView: View

        /**
         * Runs before any bindNativeAd call and stores itemView for hideItemView and showItemView.
         * It also tells the ad view which child views show which ad assets.
         */
        override fun bindView(itemView: View) {
            this.itemView = itemView
            ButterKnife.bind(this, itemView)
            homeAdView.setMediaView(homeAdMedia)
            homeAdView.setHeadlineView(headLine)
            homeAdView.setCallToActionView(callToAction)
            homeAdView.setIconView(imageIcon)
            homeAdView.setAdvertiserView(advertiserOdPrice)
            // One TextView is registered as both advertiser and price, because bindNativeAd shows
            // at most one of the two.
            homeAdView.setPriceView(advertiserOdPrice)
            homeAdView.setAdChoicesView(homeAdChoice)
            val mediaView = homeAdView.mediaView
            if (mediaView != null) {
                // Images the media view adds as children get adjustViewBounds so they keep their
                // aspect ratio.
                mediaView.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                    override fun onChildViewAdded(parent: View, child: View) {
                        if (child is ImageView) {
                            child.adjustViewBounds = true
                        }
                    }

                    override fun onChildViewRemoved(parent: View, child: View) {
                    }
                })
            }
        }

        fun bindNativeAd(ad: UnifiedNativeAd?) {
            if (ad == null) {
                hideItemView()
                return
            }
            showItemView()
            // The same ad instance is already shown, so the views are not filled again. The row
            // was still made visible above.
            if (ad == nativeAd) {
                return
            }
            nativeAd = ad
            headLine.text = nativeAd!!.headline
            callToAction.text = nativeAd!!.callToAction
            if (nativeAd!!.icon != null) {
                imageIcon.visibility = View.VISIBLE
                FrescoUtils.loadImage(imageIcon, nativeAd!!.icon.uri.toString())
            } else {
                imageIcon.visibility = View.GONE
            }
            // Advertiser takes priority over price. If advertiser is null and price is "1.99", the
            // price is shown. If both are null, the view is hidden.
            if (nativeAd!!.advertiser != null) {
                advertiserOdPrice.visibility = View.VISIBLE
                advertiserOdPrice.text = nativeAd!!.advertiser
            } else if (nativeAd!!.price != null) {
                advertiserOdPrice.visibility = View.VISIBLE
                advertiserOdPrice.text = nativeAd!!.price
            } else {
                advertiserOdPrice.visibility = View.GONE
            }
            // Comes after the asset views are filled and registered.
            homeAdView.setNativeAd(nativeAd!!)
        }

        // Collapses the row to zero size while no ad is available
        private fun hideItemView() {
            itemView.visibility = View.GONE
            // A zero-size layout makes the row take no space in the RecyclerView. showItemView
            // restores full width and wrap-content height.
            itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
        }

        private fun showItemView() {
            itemView.visibility = View.VISIBLE
            itemView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        }
    }
}
