/*
 * Shows a titled notification after a first bitmap has loaded, using that bitmap as the large
 * icon. When largeIconUrl names a different image than iconUrl, that image is fetched through
 * getBitmapByUri and becomes the big picture. Any failed load only logs, and nothing is posted.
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

class LargeIconListener(
    private val largeIconUrl: String?,
    private val iconUrl: String?,
    private val context: Context,
    private val text: String,
    private val uri: Uri?,
    private val pendingIntent: PendingIntent?,
    private val title: String?
) : OnFrescoBitmapResultListener {

    /**
     * Nothing is shown after this failure, and there is no retry.
     */
    override fun onFailure() {
        Timber.e("Load large icon bitmap fail")
    }

    override fun onSuccess(bitmap: Bitmap) {
        // Without a separate picture to load, the loaded bitmap doubles as the big picture
        if (largeIconUrl.isNullOrEmpty() || largeIconUrl == iconUrl) {
            // The !! on uri and pendingIntent requires both to be set when this listener is built.
            showNotification(this.context, bitmap, bitmap, this.text, this.uri!!, this.pendingIntent!!,
                this.title)
        } else {
            // This branch passes the same title once the big picture has loaded.
            getBitmapByUri(largeIconUrl, object : OnFrescoBitmapResultListener {
                // Failure here drops the notification even though the large icon has already
                // loaded.
                override fun onFailure() {
                    Timber.e("Load big picture bitmap fail")
                }

                override fun onSuccess(image: Bitmap) {
                    showNotification(this@LargeIconListener.context,
                        bitmap,
                        image,
                        this@LargeIconListener.text,
                        this@LargeIconListener.uri!!,
                        this@LargeIconListener.pendingIntent!!,
                        this@LargeIconListener.title)
                }
            })
        }
    }
}
