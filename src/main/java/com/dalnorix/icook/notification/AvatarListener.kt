/*
 * Builds a notification once a first bitmap has loaded, and that bitmap is always the large icon.
 * When avatarUrl is set, a second load through getBitmapByUri supplies the big picture before
 * showNotification runs. The title passed is always null, so showNotification uses the app name.
 */
package com.dalnorix.icook.notification

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.dalnorix.icook.notification.NotificationUtil.Companion.getBitmapByUri
import com.dalnorix.icook.notification.NotificationUtil.Companion.showNotification
import com.dalnorix.icook.utils.OnFrescoBitmapResultListener
import timber.log.Timber

class AvatarListener(
    private val avatarUrl: String?,
    private val context: Context,
    private val text: String,
    private val uri: Uri?,
    private val pendingIntent: PendingIntent?
) : OnFrescoBitmapResultListener {

    /**
     * A failed first load only logs, so no notification is posted.
     */
    override fun onFailure() {
        Timber.e("Load avatar bitmap fail")
    }

    override fun onSuccess(bitmap: Bitmap) {
        if (avatarUrl.isNullOrEmpty()) {
            // uri and pendingIntent must be non-null by the time a load succeeds, or the !! throws
            // here.
            showNotification(this.context, bitmap, null, this.text, this.uri!!,
                this.pendingIntent!!, null)
        } else {
            // If this second load fails, it also only logs, and the first bitmap is not posted on
            // its own.
            getBitmapByUri(avatarUrl, object : OnFrescoBitmapResultListener {
                override fun onFailure() {
                    Timber.e("Load image bitmap fail")
                }

                override fun onSuccess(image: Bitmap) {
                    showNotification(this@AvatarListener.context,
                        bitmap,
                        image,
                        this@AvatarListener.text,
                        this@AvatarListener.uri!!,
                        this@AvatarListener.pendingIntent!!,
                        null)
                }
            })
        }
    }
}
