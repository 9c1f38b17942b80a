/*
 * Uploads a user-selected cover image and reports progress through one notification on the
 * "upload_cover" channel. onHandleIntent registers that channel on Android O and later and posts
 * an ongoing notification with indeterminate progress. It then resolves the "coverUri" extra to a
 * path with FileUtils and sends the file as image/jpeg through cookService.modifyCover. A path
 * that cannot be resolved and a failed request both end in showUploadFailure, while success
 * rewrites the same builder. The request is subscribed to rather than awaited, so onHandleIntent
 * returns while it is in flight and the callbacks run later on the main thread.
 */
package com.dalnorix.icook.upload

import android.app.IntentService
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.utils.FileUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class UploadCoverService : IntentService("UploadCoverService"), KoinComponent {

  private val prefDaemon: PrefDaemon by inject()

  private val cookService: ICookService by inject()

  private var notificationManager: NotificationManager? = null

  companion object {
    private const val NOTIFICATION_ID = 0
    /**
     * This ID is used both to create the channel and to construct the builder, and on O and later
     * the two must match for the notification to be shown.
     */
    private const val CHANNEL_ID = "upload_cover"
  }

  override fun onHandleIntent(intent: Intent?) {
    notificationManager =
      applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    // Asserting non-null means that a start without an intent or without extras throws here.
    val extra = intent!!.getExtras()
    val imageUri = extra!!.getString("coverUri")

    Timber.v("Uri = %s", imageUri)
    val intentHome = Intent()
    val pIntentHome =
      PendingIntent.getActivity(
        this,
        0,
        intentHome,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
      )

    // Channels exist only from API 26. Creating a channel whose ID is already registered updates
    // it instead of failing, so this can run for every intent.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      notificationManager!!.createNotificationChannel(
        NotificationChannel(
          CHANNEL_ID,
          getString(R.string.user_cover),
          NotificationManager.IMPORTANCE_LOW
        )
      )
    }

    val builder = NotificationCompat.Builder(this, CHANNEL_ID)

    builder.setContentTitle(getString(R.string.user_cover))
      .setContentText(getString(R.string.uploading))
      .setSmallIcon(R.drawable.pot_icon)
      .setContentIntent(pIntentHome)
      .setOngoing(true)
      .setProgress(0, 0, true)
      .setTicker(getString(R.string.uploading))
    // The notification is posted before the path lookup, so the user sees the upload as started
    // even if the path then fails to resolve.
    notificationManager!!.notify(NOTIFICATION_ID, builder.build())

    val filePath = FileUtils.getPath(this, Uri.parse(imageUri))

    // A null or empty path moves the notification into the failure state before returning, so the
    // ongoing notification does not stay posted.
    if (TextUtils.isEmpty(filePath)) {
      showUploadFailure(builder)
      return
    }

    val file = File(filePath)

    val filePart = file.asRequestBody("image/jpeg".toMediaTypeOrNull())

    // subscribe returns at once. The success and error handlers both capture this call's builder
    // and rely on notificationManager, which was set above.
    cookService.modifyCover(filePart)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        {
          // Success takes the builder out of ongoing mode and clears the progress bar, then
          // reposts under the same ID to replace the uploading notification.
          builder.setContentText(getString(R.string.upload_complete))
            .setOngoing(false)
            .setProgress(0, 0, false)
            .setTicker(getString(R.string.upload_complete))
          notificationManager!!.notify(NOTIFICATION_ID, builder.build())
        },
        { showUploadFailure(builder) }
      )

  }

  /**
   * Marks the shared notification as failed. A null or empty reason uses the upload_failed_retry
   * string; any other reason is shown verbatim as both text and ticker.
   */
  private fun showUploadFailure(
    builder: NotificationCompat.Builder,
    reason: String? = null
  ) {

    val content = if (TextUtils.isEmpty(reason)) getString(R.string.upload_failed_retry) else reason

    builder
      .setContentText(content)
      .setOngoing(false)
      .setProgress(0, 0, false)
      .setTicker(content)
    notificationManager!!.notify(NOTIFICATION_ID, builder.build())
  }
}
