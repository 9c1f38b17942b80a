/*
 * An Epoxy model that shows a Google unified native ad in a RecyclerView row, inflated from a
 * layout the caller chooses. Epoxy calls createNewHolder and then bindView once per inflated view;
 * bindView ButterKnife-binds the children and registers them as the ad view's asset views. The
 * model's bind then passes the wrapped ad to setNativeAd, which fills the texts, icon, rating and
 * advertiser or price, and finally attaches the ad. A null ad collapses the row instead.
 */
package com.dalnorix.icook.views.models

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.DraweeView
import com.google.android.gms.ads.formats.AdChoicesView
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.dalnorix.icook.R
import com.dalnorix.icook.ad.AdWrap
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.views.CustomDraweeView

abstract class NativeAdViewLargeModel: EpoxyModelWithHolder<NativeAdViewLargeModel.NativeLargeViewHolder>() {

  var adWrap: AdWrap? = null
  /**
   * Defaults to 0, which is not a valid layout id, so it must be set before Epoxy asks for
   * getDefaultLayout.
   */
  var layoutRes: Int = 0

  override fun bind(holder: NativeLargeViewHolder) {
    // adWrap must be set before binding: a null adWrap throws here, while a null ad inside it only
    // hides the row.
    holder.setNativeAd(adWrap!!.ad)
  }

  override fun getDefaultLayout(): Int {
    return layoutRes
  }

  override fun createNewHolder(): NativeLargeViewHolder {
    return NativeLargeViewHolder()
  }


  class NativeLargeViewHolder : EpoxyHolder() {

    @BindView(R.id.home_ad_view)
    lateinit var homeAdView: UnifiedNativeAdView
    @BindView(R.id.home_ad_call_to_action)
    lateinit var callToAction: TextView
    @BindView(R.id.home_ad_body)
    lateinit var adBody: TextView
    @BindView(R.id.home_ad_icon)
    lateinit var imageIcon: CustomDraweeView
    @BindView(R.id.home_ad_advertiser_or_price)
    lateinit var advertiserOdPrice: TextView
    @BindView(R.id.home_ad_choices)
    lateinit var homeAdChoice: AdChoicesView
    @BindView(R.id.home_ad_head_line)
    lateinit var headLine: TextView
    @BindView(R.id.rating_bar)
    lateinit var ratingBar: RatingBar
    @BindView(R.id.home_ad_media)
    lateinit var adMedia: MediaView

    private var mAd: UnifiedNativeAd? = null
    private lateinit var mItemView: View

    override fun bindView(itemView: View) {
      mItemView = itemView
      ButterKnife.bind(this, itemView)
      homeAdView.headlineView = headLine
      homeAdView.callToActionView = callToAction
      homeAdView.bodyView = adBody
      homeAdView.iconView = imageIcon
      // Advertiser and price share one TextView; setNativeAd fills it with the advertiser when
      // present and falls back to the price.
      homeAdView.advertiserView = advertiserOdPrice
      homeAdView.priceView = advertiserOdPrice
      homeAdView.adChoicesView = homeAdChoice
      homeAdView.mediaView = adMedia
      // Any ImageView that the MediaView adds gets adjustViewBounds, so its bounds follow the
      // image's aspect ratio.
      homeAdView.mediaView.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View, child: View) {
          if (child is ImageView) {
            child.adjustViewBounds = true
          }
        }

        override fun onChildViewRemoved(parent: View, child: View) {
        }
      })
    }

    fun setNativeAd(ad: UnifiedNativeAd?) {
      if (ad == null) {
        hideItemView()
        return
      }
      showItemView()
      // Rebinding the same ad skips filling the views again, but only after the row has been made
      // visible.
      if (ad == mAd) {
        return
      }

      mAd = ad

      headLine.text = mAd!!.headline
      adBody.text = mAd!!.body
      callToAction.text = mAd!!.callToAction
      if (mAd!!.icon != null) {
        imageIcon.visibility = View.VISIBLE
        FrescoUtils.loadImage(imageIcon as DraweeView<GenericDraweeHierarchy>,
                mAd!!.icon.uri.toString())
      } else {
        imageIcon.visibility = View.GONE
      }
      if (mAd!!.starRating != null) {
        ratingBar.visibility = View.VISIBLE
        ratingBar.rating = mAd!!.starRating.toFloat()
      } else {
        ratingBar.visibility = View.GONE
      }
      if (mAd!!.advertiser != null) {
        advertiserOdPrice.visibility = View.VISIBLE
        advertiserOdPrice.text = mAd!!.advertiser
      } else {
        if (mAd!!.price != null) {
          advertiserOdPrice.visibility = View.VISIBLE
          advertiserOdPrice.text = mAd!!.price
        } else {
          advertiserOdPrice.visibility = View.GONE
        }
      }

      // The ad is handed to the ad view only after every asset view holds its content.
      homeAdView.setNativeAd(mAd!!)
    }

    private fun hideItemView() {
      mItemView.visibility = View.GONE
      // Zero-size layout params keep the hidden row from taking space in the list; showItemView
      // restores full width and content height.
      mItemView.layoutParams = RecyclerView.LayoutParams(0, 0)
    }

    private fun showItemView() {
      mItemView.visibility = View.VISIBLE
      mItemView.layoutParams = RecyclerView.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT)
    }
  }
}
