/*
 * Binds a native ad into a recipe layout wrapped by a NativeAppInstallAdView, with image, video
 * media, icon, headline, body and button views. setAd registers the asset views with the ad view
 * and fills the texts from the ad. It then shows either the first image or the media view,
 * depending on whether the ad has video, shows or hides the icon slot, and attaches the ad last.
 * App-install and content ads go through the same steps, except that content ads fill the icon
 * slot from their logo. showPlaceholder resets every slot to a loading state.
 */
package com.dalnorix.icook.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.NativeAd
import com.google.android.gms.ads.formats.NativeAppInstallAd
import com.google.android.gms.ads.formats.NativeAppInstallAdView
import com.google.android.gms.ads.formats.NativeContentAd
import com.dalnorix.icook.R

class RecipeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): RelativeLayout(context, attrs, defStyleAttr) {
    fun setAd(ad: NativeAd) {
        // Each branch below repeats these three registrations, and an ad of neither type gets only
        // these three before it is attached.
        findViewById<NativeAppInstallAdView>(R.id.ad_view).imageView = findViewById(R.id.img_ad)
        findViewById<NativeAppInstallAdView>(R.id.ad_view).headlineView = findViewById(R.id.text_title)
        findViewById<NativeAppInstallAdView>(R.id.ad_view).callToActionView = findViewById(R.id.ad_button)

        if (ad is NativeAppInstallAd) {
            val appInstallAd  = ad

            // Each branch registers all six asset views, adding media, icon and body to the three
            // set above.
            findViewById<NativeAppInstallAdView>(R.id.ad_view).imageView = findViewById(R.id.img_ad)
            findViewById<NativeAppInstallAdView>(R.id.ad_view).mediaView = findViewById<MediaView>(R.id.ad_media)
            findViewById<NativeAppInstallAdView>(R.id.ad_view).iconView = findViewById(R.id.ad_icon)
            findViewById<NativeAppInstallAdView>(R.id.ad_view).headlineView = findViewById<TextView>(R.id.text_title)
            findViewById<NativeAppInstallAdView>(R.id.ad_view).bodyView = findViewById<TextView>(R.id.ad_description)
            findViewById<NativeAppInstallAdView>(R.id.ad_view).callToActionView = findViewById<TextView>(R.id.ad_button)

            findViewById<TextView>(R.id.text_title).text = appInstallAd.headline
            findViewById<TextView>(R.id.ad_description).text = appInstallAd.body
            findViewById<TextView>(R.id.ad_button).text = appInstallAd.callToAction

            val image  = appInstallAd.images
            // With no images the image view keeps its previous drawable, such as the loading shape
            // from showPlaceholder.
            if (image.size > 0) {
                findViewById<SimpleDraweeView>(R.id.img_ad).setImageDrawable(image[0].drawable)
            }

            val icon = appInstallAd.icon
            // A missing icon hides the slot. A present one is set and made visible again, because
            // a reused view may have hidden it for an earlier ad.
            if (icon == null) {
                findViewById<SimpleDraweeView>(R.id.ad_icon).visibility = View.GONE
            } else {
                findViewById<SimpleDraweeView>(R.id.ad_icon).setImageDrawable(icon.drawable)
                findViewById<SimpleDraweeView>(R.id.ad_icon).visibility = View.VISIBLE
            }

            // The null check comes first so hasVideoContent is only called on a controller that
            // exists. With video the media view replaces the image, otherwise the image is shown
            // and the media view hidden, so exactly one of the two is visible.
            if (appInstallAd.videoController != null &&
                    appInstallAd.videoController.hasVideoContent()) {
                findViewById<MediaView>(R.id.ad_media).visibility = View.VISIBLE
                findViewById<SimpleDraweeView>(R.id.img_ad).visibility = View.GONE
            } else {
                findViewById<MediaView>(R.id.ad_media).visibility = View.GONE
                findViewById<SimpleDraweeView>(R.id.img_ad).visibility = View.VISIBLE
            }
        } else if (ad is NativeContentAd) {
            val contentAd =  ad

            findViewById<NativeAppInstallAdView>(R.id.ad_view).imageView = findViewById(R.id.img_ad)
            findViewById<NativeAppInstallAdView>(R.id.ad_view).mediaView = findViewById<MediaView>(R.id.ad_media)
            findViewById<NativeAppInstallAdView>(R.id.ad_view).iconView = findViewById(R.id.ad_icon)
            findViewById<NativeAppInstallAdView>(R.id.ad_view).headlineView = findViewById<TextView>(R.id.text_title)
            findViewById<NativeAppInstallAdView>(R.id.ad_view).bodyView = findViewById<TextView>(R.id.ad_description)
            findViewById<NativeAppInstallAdView>(R.id.ad_view).callToActionView = findViewById<TextView>(R.id.ad_button)

            findViewById<TextView>(R.id.text_title).text = contentAd.headline
            findViewById<TextView>(R.id.ad_description).text = contentAd.body
            findViewById<TextView>(R.id.ad_button).text = contentAd.callToAction

            val image  = contentAd.images
            if (image.size > 0) {
                findViewById<SimpleDraweeView>(R.id.img_ad).setImageDrawable(image[0].drawable)
            }
            // Content ads put their logo in the icon slot, following the same hide-or-show rule as
            // the app-install icon.
            val logo = contentAd.logo
            if (logo == null) {
                findViewById<SimpleDraweeView>(R.id.ad_icon).visibility = View.GONE
            } else {
                findViewById<SimpleDraweeView>(R.id.ad_icon).setImageDrawable(logo.drawable)
                findViewById<SimpleDraweeView>(R.id.ad_icon).visibility = View.VISIBLE
            }

            if (contentAd.videoController != null &&
                    contentAd.videoController.hasVideoContent()) {
                findViewById<MediaView>(R.id.ad_media).visibility = View.VISIBLE
                findViewById<SimpleDraweeView>(R.id.img_ad).visibility = View.GONE
            } else {
                findViewById<MediaView>(R.id.ad_media).visibility = View.GONE
                findViewById<SimpleDraweeView>(R.id.img_ad).visibility = View.VISIBLE
            }
        }

        // This is called last, after every asset view is registered and filled.
        findViewById<NativeAppInstallAdView>(R.id.ad_view).setNativeAd(ad)
    }

    fun showPlaceholder() {
        findViewById<TextView>(R.id.text_title).text = context.getString(R.string.label_loading)
        findViewById<TextView>(R.id.ad_button).text = context.getString(R.string.label_loading)
        findViewById<TextView>(R.id.ad_description).text = context.getString(R.string.label_loading)
        // The image slot is made visible and the media view emptied, which undoes any video state
        // a previous ad left.
        findViewById<SimpleDraweeView>(R.id.img_ad).setImageResource(R.drawable.shape_loading)
        findViewById<SimpleDraweeView>(R.id.img_ad).visibility = View.VISIBLE
        findViewById<MediaView>(R.id.ad_media).removeAllViews()
        // The icon slot is shown with a default avatar, and a later ad with no icon or logo hides
        // it again.
        findViewById<SimpleDraweeView>(R.id.ad_icon).setImageResource(R.drawable.img_avatar_default)
        findViewById<SimpleDraweeView>(R.id.ad_icon).visibility = View.VISIBLE
    }

    /**
     * A null listener clears the close button's listener.
     */
    fun setOnClickClose(listener: View.OnClickListener?) {
        findViewById<TextView>(R.id.ad_close).setOnClickListener(listener)
    }
}
