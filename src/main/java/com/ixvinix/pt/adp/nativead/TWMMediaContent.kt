/*
 * Describes a native ad's media: an optional main image and video controller, video timing, and a
 * choice of main image size.
 */
package com.ixvinix.pt.adp.nativead

import android.graphics.drawable.Drawable

interface TWMMediaContent {
    val mainImage:Drawable?
    val videoController: TWMVideoController?
    fun hasVideoContent():Boolean
    val duration:Int
    val currentTime:Int
    fun setMainImageSize(type:ImageSize)
    enum class ImageSize{
        SMALL,
        BIG
    }
}
