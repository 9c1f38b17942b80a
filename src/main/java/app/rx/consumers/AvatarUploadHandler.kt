/*
 * Turns the end of an avatar upload into a notification update on UploadAvatarService. The action
 * value set at construction chooses the branch: 0 reads the argument as a SimpleResult, and every
 * other value reads it as the Throwable that stopped the upload. Both branches reuse the builder
 * passed in here.
 */
package app.rx.consumers

import androidx.core.app.NotificationCompat
import com.dalnorix.icook.R
import com.dalnorix.icook.network.SimpleResult
import com.dalnorix.icook.upload.UploadAvatarService
import kotlin.Unit
import timber.log.Timber

class AvatarUploadHandler(val avatarUploadService: UploadAvatarService, val avatarBuilder: NotificationCompat.Builder, val action: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (action) {
            0 -> run {
                // When the result is null nothing happens: no notification is cancelled and no
                // failure is shown.
                val result = p1 as SimpleResult?
                if (result != null) {
                    Timber.a.a("code = %s", result.code)
                    // Only the exact string "163" counts as success; any other code, null
                    // included, cancels notification 0 and shows the failure.
                    if ("163" == result.code) {
                        avatarUploadService.notificationManager!!.cancel(0)
                        avatarBuilder.f = NotificationCompat.Builder.b(avatarUploadService.getString(R.string.upload_complete))
                        avatarBuilder.m = false
                        avatarBuilder.d(NotificationCompat.FLAG_ONGOING_EVENT, false)
                        avatarBuilder.d(NotificationCompat.FLAG_AUTO_CANCEL, true)
                        avatarBuilder.h(avatarUploadService.getString(R.string.upload_complete))
                        // Notification 0 is cancelled above and then posted again under the same
                        // id with the reconfigured builder.
                        avatarUploadService.notificationManager!!.notify(0, avatarBuilder.a())
                        // Runs only after the completion notice is posted; the !! throws if
                        // prefDaemon holds no value.
                        avatarUploadService.prefDaemon.value!!.refreshMe(avatarUploadService.applicationContext)
                    } else {
                        avatarUploadService.notificationManager!!.cancel(0)
                        avatarUploadService.showUploadFailure(avatarBuilder)
                    }
                }
            }
            else -> run {
                val e = p1 as Throwable?
                Timber.a.d(e)
                avatarUploadService.showUploadFailure(avatarBuilder)
            }
        }
    }
}
