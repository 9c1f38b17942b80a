/*
 * Prepares an ImageView to show a native ad. It stretches the view over its ConstraintLayout
 * parent and makes it visible and opaque. It paints a cached placeholder bitmap behind the view
 * and then hands the view to the ad for click handling.
 */
package com.dalvovel.net.extension

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dalvovel.net.dto.trek.response.TrekNativeAd
import com.dalvovel.net.utils.TrekSdkSettingsUtils

fun ImageView.setImage(trekNativeAd: TrekNativeAd) {
    // Every edge is pinned to the parent, so the image fills its ConstraintLayout parent.
    val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
    params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
    params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
    params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
    params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
    layoutParams = params
    visibility = View.VISIBLE
    alpha = 1f
    // FIT_XY stretches the image to the view's bounds and ignores its aspect ratio.
    scaleType = ImageView.ScaleType.FIT_XY

    // The placeholder is looked up by the ad's backgroundPlaceHolder key. On a cache miss, the
    // existing background is left unchanged.
    val cacheBitmap =
        TrekSdkSettingsUtils.getImageCache()[trekNativeAd.mediaSrc.backgroundPlaceHolder]
    if (cacheBitmap != null) {
        background = BitmapDrawable(resources, cacheBitmap)
    }
    trekNativeAd.setNativeAdClickAction(this)
}
