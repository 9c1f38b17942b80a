package com.dalvovel.net.extension

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dalvovel.net.dto.trek.response.TrekNativeAd
import com.dalvovel.net.utils.TrekSdkSettingsUtils

fun ImageView.setImage(trekNativeAd: TrekNativeAd) {
    // -1 is MATCH_PARENT, and 0 pins every edge to the parent, so the image fills its
    // ConstraintLayout parent.
    val params = ConstraintLayout.LayoutParams(-1, -1)
    params.startToStart = 0
    params.endToEnd = 0
    params.topToTop = 0
    params.bottomToBottom = 0
    layoutParams = params
    visibility = View.VISIBLE
    alpha = 1f
    scaleType = ImageView.ScaleType.FIT_XY

    val cacheBitmap =
        TrekSdkSettingsUtils.getImageCache()[trekNativeAd.mediaSrc.backgroundPlaceHolder]
    // On a cache miss, the existing background is left unchanged.
    if (cacheBitmap != null) {
        background = BitmapDrawable(resources, cacheBitmap)
    }
    trekNativeAd.setNativeAdClickAction(this)
}
