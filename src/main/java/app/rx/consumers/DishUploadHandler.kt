/*
 * Handles the end of a dish upload for UploadDishService. Action 0 passes the DishResult to
 * handleDishResult and returns its value. Any other action logs the Throwable and its message,
 * then reports failure with the ApiError message.
 */
package app.rx.consumers

import androidx.core.app.NotificationCompat
import com.dalnorix.icook.error.ApiError
import com.dalnorix.icook.network.DishResult
import com.dalnorix.icook.upload.UploadDishService
import kotlin.Unit
import timber.log.Timber

class DishUploadHandler(val dishUploadService: UploadDishService, val dishBuilder: NotificationCompat.Builder, val action: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        return when (action) {
            0 -> {
                // The cast is non-nullable, so a null argument throws here.
                val dishResult = p1 as DishResult
                UploadDishService.handleDishResult(dishUploadService, dishBuilder, dishResult)
            }
            else -> run {
                val error = p1 as Throwable
                Timber.d(error)
                val msg = error.message
                Timber.d("cause: %s", msg)
                dishUploadService.showUploadFailure(dishBuilder, ApiError.fromThrowable(error).message)
                // The failure branch returns Unit to satisfy the Any return type.
                Unit
            }
        }
    }
}
