/*
 * Binds a native ad into a card layout wrapped by a NativeContentAdView. setAd first registers the
 * image, headline and button views with the ad view. It then fills the headline, the
 * call-to-action and the first image for either app-install or content ads, and attaches the ad
 * last. showPlaceholder puts loading text and a default avatar in the same views, and
 * setOnClickClose wires the close button.
 */
package com.dalnorix.icook.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.gms.ads.formats.NativeAd
import com.google.android.gms.ads.formats.NativeAppInstallAd
import com.google.android.gms.ads.formats.NativeContentAd
import com.google.android.gms.ads.formats.NativeContentAdView
import com.dalnorix.icook.R

class CardAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): RelativeLayout(context, attrs, defStyleAttr) {

    fun setAd(ad: NativeAd) {
        // Registration happens before setNativeAd at the end, so the asset views are known when
        // the ad is attached.
        findViewById<NativeContentAdView>(R.id.ad_view).imageView = findViewById(R.id.img_ad)
        findViewById<NativeContentAdView>(R.id.ad_view).headlineView = findViewById(R.id.text_title)
        findViewById<NativeContentAdView>(R.id.ad_view).callToActionView = findViewById(R.id.ad_button)

        if (ad is NativeAppInstallAd) {
            val appInstallAd  = ad
            findViewById<TextView>(R.id.text_title).text  = appInstallAd.headline
            findViewById<TextView>(R.id.ad_button).text = appInstallAd.callToAction

            val image  = appInstallAd.images
            // With no images the image view keeps its previous drawable, for example the avatar
            // from showPlaceholder or an earlier ad in a reused view.
            if (image.size > 0) {
                findViewById<SimpleDraweeView>(R.id.img_ad).setImageDrawable(image[0].drawable)
            }
        } else if (ad is NativeContentAd) {
            val contentAd =  ad
            findViewById<TextView>(R.id.text_title).text  = contentAd.headline
            findViewById<TextView>(R.id.ad_button).text = contentAd.callToAction

            val image  = contentAd.images
            if (image.size > 0) {
                findViewById<SimpleDraweeView>(R.id.img_ad).setImageDrawable(image[0].drawable)
            }
        }

        // An ad of neither type is still attached here, with only the three registrations above
        // and no text filled.
        findViewById<NativeContentAdView>(R.id.ad_view).setNativeAd(ad)
    }

    fun showPlaceholder() {
        findViewById<TextView>(R.id.text_title).text = context.getString(R.string.label_loading)
        findViewById<TextView>(R.id.ad_button).text = context.getString(R.string.label_loading)
        findViewById<SimpleDraweeView>(R.id.img_ad).setImageResource(R.drawable.img_avatar_default)
    }

    /**
     * A null listener clears any listener set before.
     */
    fun setOnClickClose(listener: View.OnClickListener?) {
        findViewById<TextView>(R.id.ad_close).setOnClickListener(listener)
    }
}
