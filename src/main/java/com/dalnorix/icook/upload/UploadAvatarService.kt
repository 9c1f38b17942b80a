/*
 * Uploads a user-picked avatar image and shows the upload state in a single notification.
 * onHandleIntent runs on the IntentService worker thread. It posts an ongoing notification with an
 * indeterminate progress bar, resolves the "avatarUri" extra to a file path through FileUtils,
 * sends that file as an image/jpeg body through cookService.modifyAvatar, and waits for the
 * result. Both outcomes reuse the same builder and NOTIFICATION_ID, so the uploading notification
 * is replaced in place rather than stacked. A failed request is turned into a failure notification
 * and then swallowed, so the wait ends normally instead of throwing.
 */
package com.dalnorix.icook.upload

import android.app.IntentService
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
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
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class UploadAvatarService : IntentService("UploadAvatarService"), KoinComponent {

  private val prefDaemon: PrefDaemon by inject()

  private val cookService: ICookService by inject()

  private var notificationManager: NotificationManager? = null

  companion object {
    private const val NOTIFICATION_ID = 0
  }

  override fun onHandleIntent(intent: Intent?) {
    notificationManager =
      applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    // Both the intent and its extras are asserted non-null, so starting this service without an
    // extras bundle throws here.
    val extra = intent!!.getExtras()
    val imageUri = extra!!.getString("avatarUri")

    Timber.v("Uri = %s", imageUri)
    // An empty Intent backs the content PendingIntent, so tapping the notification has no
    // component to open.
    val intentHome = Intent()
    val pIntentHome =
      PendingIntent.getActivity(
        this,
        0,
        intentHome,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
      )

    val builder: NotificationCompat.Builder
    builder = NotificationCompat.Builder(this)

    builder.setContentTitle(getString(R.string.avator))
      .setContentText(getString(R.string.uploading))
      .setSmallIcon(R.drawable.pot_icon)
      .setContentIntent(pIntentHome)
      .setOngoing(true)
      .setProgress(0, 0, true)
      .setTicker(getString(R.string.uploading))

    // The notification is posted before the path lookup and the upload, so progress is visible for
    // the whole wait.
    notificationManager!!.notify(NOTIFICATION_ID, builder.build())

    val filePath =
      FileUtils.getPath(this, Uri.parse(imageUri))

    if (TextUtils.isEmpty(filePath)) return

    val file = File(filePath)
    val filePart: RequestBody =
      file.asRequestBody("image/jpeg".toMediaTypeOrNull())

    // The request runs on the io scheduler and this method waits until it finishes; both
    // callbacks run on the main thread.
    cookService.modifyAvatar(filePart)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSuccess {
        // On success the same builder leaves ongoing mode and clears the progress bar (max 0,
        // indeterminate false), then is reposted under the same ID so it replaces the uploading
        // notification.
        builder.setContentText(getString(R.string.upload_complete))
          .setOngoing(false)
          .setProgress(0, 0, false)
          .setTicker(getString(R.string.upload_complete))
        notificationManager!!.notify(NOTIFICATION_ID, builder.build())
      }
      .doOnError { showUploadFailure(builder) }
      .ignoreElement()
      .onErrorComplete()
      .blockingAwait()
  }

  /**
   * Switches the shared notification to the failed state. A null or empty reason falls back to the
   * upload_failed_retry string; otherwise the reason becomes both the text and the ticker. In this
   * class it is only called without a reason.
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
