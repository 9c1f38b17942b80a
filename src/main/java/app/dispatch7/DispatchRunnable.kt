package app.dispatch7

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.util.Log
import android.view.Surface
import androidx.fragment.app.strictmode.Violation
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.CodecParameters
import androidx.media3.exoplayer.video.VideoRendererEventListener
import androidx.media3.exoplayer.video.VideoSink
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.room.TransactionExecutor
import app.deferred.SwitchFunction0
import com.dalnorix.icook.databinding.LayoutNotificationCenterBinding
import com.dalnorix.icook.dish.DishActivity
import com.dalnorix.icook.dish.DishesFragment
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.notification.NotificationCenterActivity
import com.dalnorix.icook.notification.NotificationCenterController
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.ICookUtils
import kotlin.jvm.internal.Ref
import tv.melsadex.coil.bitmap.RealBitmapReferenceCounter
import zendesk.core.Callback

/**
 * One runnable type serves many callbacks. Each branch casts target and argument to its own pair
 * of types, so a mismatched pair throws ClassCastException when run. Any type outside 0 to 12
 * falls through to the Callback branch.
 */
class DispatchRunnable(val type: Int, val target: Any?, val argument: Any?) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val listener = target as VideoSink.Listener
                val size = argument as VideoSize
                listener.onVideoSizeChanged(size)
            }
            1 -> {
                val dispatcher = target as VideoRendererEventListener.EventDispatcher
                val codecParameters = argument as CodecParameters
                val listener = dispatcher.listener
                // The double-bang throws NullPointerException when the dispatcher has no listener.
                // Branches 2 to 4 behave the same way.
                listener!!.s(codecParameters)
            }
            2 -> {
                val dispatcher = target as VideoRendererEventListener.EventDispatcher
                val size = argument as VideoSize
                val listener = dispatcher.listener
                listener!!.onVideoSizeChanged(size)
            }
            3 -> {
                val dispatcher = target as VideoRendererEventListener.EventDispatcher
                val throwable = argument as Exception
                val listener = dispatcher.listener
                listener!!.onVideoCodecError(throwable)
            }
            4 -> {
                val dispatcher = target as VideoRendererEventListener.EventDispatcher
                val decoderName = argument as String
                val listener = dispatcher.listener
                listener!!.onVideoDecoderReleased(decoderName)
            }
            5 -> {
                val transaction = target as Runnable
                val transactionExecutor = argument as TransactionExecutor
                try {
                    transaction.run()
                } finally {
                    transactionExecutor.scheduleNext()
                }
            }
            6 -> {
                val dish = target as DishActivity
                val position = argument as Int
                // The argument is one past the given position, so position 3 passes 4.
                dish.layoutManager.e1(
                    dish.binding.recyclerView,
                    position + 1
                )
            }
            7 -> {
                val fragment = target as DishesFragment
                val throwable = argument as Throwable
                fragment.binding?.swipeRefreshLayout?.isRefreshing = false
                fragment.isLoadingMore = false
                val status =
                    ICookUtils.isNetworkAvailable(fragment.requireContext())
                // A null logTag throws here, after the refresh indicator and loading flag have
                // already been reset.
                val name = fragment.logTag!!
                EventBus.post(ErrorWrap(name, throwable, status))
            }
            8 -> {
                val notificationCenterActivity = target as NotificationCenterActivity
                val throwable = argument as Throwable
                val binding: LayoutNotificationCenterBinding = notificationCenterActivity.binding
                binding.swipeRefreshLayout.setRefreshing(false)
                notificationCenterActivity.isLoadingMore = false
                val controller: NotificationCenterController = notificationCenterActivity.controller
                controller.setLoadingMore(false)

                // Network availability is sampled when the failure is handled and travels with the
                // error.
                val status = ICookUtils.isNetworkAvailable(notificationCenterActivity)
                val tag = notificationCenterActivity.TAG
                EventBus.post(ErrorWrap(tag, throwable, status))
            }
            9 -> {
                val bitmapReferenceCounter = target as RealBitmapReferenceCounter
                val bitmap = argument as Bitmap
                bitmapReferenceCounter.b.c(bitmap)
            }
            10 -> {
                val view = target as SphericalGLSurfaceView
                val surfaceTexture = argument as SurfaceTexture
                val oldTexture = view.surfaceTexture
                val oldSurface = view.surface
                val surface = Surface(surfaceTexture)
                view.surfaceTexture = surfaceTexture
                view.surface = surface

                val i: Iterator<*> = view.videoSurfaceListeners.iterator()
                while (i.hasNext()) {
                    val listener = i.next() as SphericalGLSurfaceView.VideoSurfaceListener
                    listener.h(surface)
                }
                // The old texture and surface are released only after every listener has been
                // handed the new surface.
                oldTexture?.release()
                if (oldSurface != null) {
                    oldSurface.release()
                }
            }
            11 -> {
                val str = target as String
                val violation = argument as Violation
                Log.e(
                    "FragmentStrictMode",
                    "Policy violation with PENALTY_DEATH in $str",
                    violation
                )
                // The violation is logged first so the message is recorded, then rethrown, which
                // ends whatever thread runs this.
                throw violation
            }
            12 -> {
                val hasRedirect = target as Ref.BooleanRef
                val callback = argument as SwitchFunction0
                // The shared BooleanRef makes the callback run at most once across every runnable
                // holding the same ref. The check and set are separate steps, so the guarantee
                // relies on all of them running on one thread.
                if (!hasRedirect.element) {
                    hasRedirect.element = true
                    callback.invoke()
                }
            }
            else -> {
                Callback.a(target as Callback<*>, argument)
            }
        }
    }
}
