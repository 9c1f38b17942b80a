package com.dalnorix.icook.utils

import android.graphics.Bitmap

/**
 * Result of a bitmap load through Fresco ([com.dalnorix.icook.notification.NotificationUtil.getBitmapByUri]).
 */
interface OnFrescoBitmapResultListener {
    fun onSuccess(bitmap: Bitmap)

    fun onFailure()
}
