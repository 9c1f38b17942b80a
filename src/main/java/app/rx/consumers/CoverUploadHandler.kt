/*
 * Updates the cover-upload notification of UploadCoverService when an upload ends. Action 0 reads
 * the argument as a nullable SimpleResult, then either posts a completion notice and refreshes the
 * stored profile or reports failure. Any other action treats the argument as a Throwable, logs it
 * and reports failure.
 */
package app.rx.consumers

import androidx.core.app.NotificationCompat
import com.dalnorix.icook.R
import com.dalnorix.icook.network.SimpleResult
import com.dalnorix.icook.upload.UploadCoverService
import kotlin.Unit
import timber.log.Timber

class CoverUploadHandler(val coverUploadService: UploadCoverService, val coverBuilder: NotificationCompat.Builder, val action: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (action) {
            0 -> run {
                val result = p1 as SimpleResult?
                if (result != null) {
                    Timber.a.a("code = %s", result.code)
                    // "163" is the only success code; a different or null code cancels
                    // notification 0 before the failure is shown.
                    if ("163" == result.code) {
                        coverUploadService.notificationManager!!.cancel(0)
                        coverBuilder.f = NotificationCompat.Builder.b(coverUploadService.getString(R.string.upload_complete))
                        coverBuilder.m = false
                        coverBuilder.d(NotificationCompat.FLAG_ONGOING_EVENT, false)
                        coverBuilder.d(NotificationCompat.FLAG_AUTO_CANCEL, true)
                        coverBuilder.h(coverUploadService.getString(R.string.upload_complete))
                        // Reposts under id 0, the same id cancelled just above, so the completion
                        // notice takes its place.
                        coverUploadService.notificationManager!!.notify(0, coverBuilder.a())
                        // The !! calls throw if the manager or the prefDaemon value is null.
                        coverUploadService.prefDaemon.value!!.refreshMe(coverUploadService.applicationContext)
                    } else {
                        coverUploadService.notificationManager!!.cancel(0)
                        coverUploadService.showUploadFailure(coverBuilder)
                    }
                }
            }
            else -> run {
                // Even a null Throwable is logged and still leads to the failure report.
                val e = p1 as Throwable?
                Timber.a.d(e)
                coverUploadService.showUploadFailure(coverBuilder)
            }
        }
    }
}
