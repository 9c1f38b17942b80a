/*
 * Fetches images and posts notifications. getBitmapByUri decodes a URL through Fresco's image
 * pipeline and reports either the bitmap or a failure to a listener. The listener classes chain
 * one or two of these loads and then call showNotification, which builds the notification and
 * posts it under a fresh id. Neither function keeps state between calls.
 */
package com.dalnorix.icook.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.dalnorix.icook.R
import com.dalnorix.icook.utils.OnFrescoBitmapResultListener

/**
 * The class is abstract and has no members of its own, so callers use only the companion
 * functions, imported directly.
 */
abstract class NotificationUtil {

    companion object {

        /**
         * A null title falls back to the app name. A null largeIcon leaves the icon out, and a
         * null bigPicture keeps the big text style.
         */
        fun showNotification(
            context: Context,
            largeIcon: Bitmap?,
            bigPicture: Bitmap?,
            text: String,
            uri: Uri,
            pendingIntent: PendingIntent,
            title: String?
        ) {

            val notificationManager = context.getSystemService(
                Context.NOTIFICATION_SERVICE) as NotificationManager

            // Android O and later need a channel. Creating a channel whose id already exists
            // leaves its existing settings unchanged, so edits to the name or importance here do
            // not reach devices that already have the channel.
            val notification: NotificationCompat.Builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationId = "9527"
                val notificationName = "iCook"
                // On O and later this low channel importance decides how the notification alerts.
                // The priority set below only takes effect on older versions.
                val importance: Int = NotificationManagerCompat.IMPORTANCE_LOW
                val mChannel: NotificationChannel  = NotificationChannel(notificationId, notificationName, importance)
                notificationManager.createNotificationChannel(mChannel)

                NotificationCompat.Builder(context, notificationId)
            } else {
                NotificationCompat.Builder(context)
            }

            notification.setSmallIcon(R.drawable.ic_notification)
            notification.setColor(context.resources.getColor(R.color.ic_red_color))
            notification.setContentTitle(
                title ?: context.getString(R.string.app_name))
            notification.setContentText(text)
            notification.setAutoCancel(true)
            notification.setStyle(NotificationCompat.BigTextStyle()
                .bigText(text))
            notification.setDefaults(NotificationCompat.DEFAULT_ALL)
            notification.setPriority(NotificationCompat.PRIORITY_HIGH)
            notification.setWhen(System.currentTimeMillis())
            notification.setSound(uri)
            notification.setContentIntent(pendingIntent)

            if (largeIcon != null) {
                notification.setLargeIcon(largeIcon)
            }

            // A big picture replaces the big text style set above
            if (bigPicture != null) {
                notification.setStyle(NotificationCompat.BigPictureStyle().bigPicture(bigPicture))
            }

            notification.build().apply {
                this.flags = this.flags or Notification.FLAG_AUTO_CANCEL
                // The id is the current time cut to an Int, so each post normally gets a new id
                // and stacks beside earlier notifications instead of replacing them.
                notificationManager.notify(System.currentTimeMillis().toInt(), this)
            }
        }

        /**
         * Exactly one listener callback is expected per successful or failed load. The url must
         * parse to a URI that Fresco can fetch.
         */
        fun getBitmapByUri(url: String, listener: OnFrescoBitmapResultListener) {
            val imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .build()

            val imagePipeline = Fresco.getImagePipeline()
            val source = imagePipeline.fetchDecodedImage(imageRequest, this)
            // CallerThreadExecutor runs these callbacks on whichever thread delivers the result,
            // so listener code may run off the main thread.
            source.subscribe(object : BaseBitmapDataSubscriber() {

                // The listener is told first, and then the data source is closed to release its
                // resources.
                override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                    listener.onFailure()
                    dataSource.close()
                }

                // Only deliver the bitmap once the data source has finished loading
                override fun onNewResultImpl(bitmap: Bitmap?) {
                    // Fresco may recycle the bitmap once the source is closed, so a listener must
                    // finish using it inside onSuccess.
                    if (source.isFinished && bitmap != null) {
                        listener.onSuccess(bitmap)
                        source.close()
                    }
                }

            }, CallerThreadExecutor.getInstance())
        }
    }
}
