package app.dispatch

import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.graphics.Typeface
import android.media.AudioManager
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.util.Log
import android.view.View
import android.webkit.WebView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.C
import androidx.media3.common.VideoFrameProcessingException
import androidx.media3.common.audio.AudioManagerCompat
import androidx.media3.common.util.ConditionVariable
import androidx.media3.common.util.WakeLockManager
import androidx.media3.effect.BaseGlShaderProgram
import androidx.media3.effect.MultipleInputVideoGraph
import androidx.media3.exoplayer.CodecParameters
import androidx.media3.exoplayer.analytics.MediaMetricsListener
import com.facebook.appevents.aam.MetadataViewObserver
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.material.button.MaterialButton
import com.google.firebase.abt.AbtException
import com.google.firebase.abt.AbtExperimentInfo
import com.google.firebase.inappmessaging.ExperimentPayloadProto.ExperimentPayload
import com.google.firebase.inappmessaging.internal.AbtIntegrationHelper
import com.google.firebase.inappmessaging.internal.Logging
import com.microsoft.clarity.k.G
import com.microsoft.clarity.k.l
import com.dalnorix.icook.account.UserDishesFragment
import com.dalnorix.icook.account.UserFollowerFragment
import com.dalnorix.icook.account.UserFollowingFragment
import com.dalnorix.icook.account.UserFollowingVM
import com.dalnorix.icook.account.UserPageFragment
import com.dalnorix.icook.account.UserPageVM
import com.dalnorix.icook.account.UserRecipeFragment
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.search.modelview.KeywordChipsView
import com.dalnorix.icook.shop.ShoppingListFragment
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.ICookUtils
import com.smaato.sdk.core.ad.AdLoaderException
import com.smaato.sdk.core.util.fi.Consumer
import com.smaato.sdk.nativead.repository.NativeAdRepository
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import tv.melsadex.android.exoplayer2.audio.AudioRendererEventListener
import tv.melsadex.sdk.NativeAdListener
import tv.melsadex.sdk.core.visibility.AssetVisibilityHandler
import tv.melsadex.sdk.utils.PeriodicalTask

/**
 * Runs one of several deferred actions, chosen by [type], on [target] with [argument].
 */
class TaskDispatcher(
    @JvmField val type: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {
    /**
     * Each branch casts target and argument with "as", so a pair that does not match the type
     * throws ClassCastException on whichever thread runs this. Any type outside 0 to 28 falls to
     * the else branch, which expects a ShoppingListFragment.
     */
    override fun run() {
        when (type) {
                0 -> {
                    target as Context
                    argument as ConditionVariable
                    // Keep this assignment ahead of argument.e(). Swapping them would let that
                    // call run before the field holds the audio service.
                    AudioManagerCompat.a = target.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    argument.e()
                }
                1 -> {
                    target as JobInfoSchedulerService
                    argument as JobParameters
                    // Passing false to jobFinished tells JobScheduler not to reschedule this job.
                    target.jobFinished(argument, false)
                }
                2 -> {
                    target as WebView
                    argument as G
                    G.b(target, argument)
                }
                3 -> {
                    target as l
                    argument as Activity
                    l.a(target, argument)
                }
                4 -> {
                    target as AssetVisibilityHandler
                    argument as LifecycleOwner
                    target.a()
                    val task = target.c[argument] as PeriodicalTask?
                    task?.b()
                }
                5 -> {
                    target as WakeLockManager
                    argument as AtomicBoolean
                    val wakeLockInternal = target.a
                    // The flag is read once, when this task runs. If it is false, no thread
                    // starts, and a later change to the flag is not picked up here.
                    if (argument.get()) {
                        Thread(androidx.media3.common.util.a_2(3, wakeLockInternal, argument), "ExoPlayer:WakeLockManager").start()
                    }
                }
                6 -> {
                    MetadataViewObserver.a(target as View, argument as MetadataViewObserver)
                }
                7 -> {
                    target as MaterialButton
                    argument as Runnable
                    // The argument runs before the saved layout params are restored. requestLayout
                    // is called even when no params were saved.
                    argument.run()
                    // Restore the layout params saved before the icon animation
                    val params = target.C
                    if (params != null) {
                        target.layoutParams = params
                        target.C = null
                        target.z = -2.1474836E9f
                    }
                    target.requestLayout()
                }
                8 -> {
                    target as UserDishesFragment
                    argument as Throwable
                    // Requires binding and activityClassName to be non-null; otherwise the !!
                    // throws before any error is posted.
                    target.binding!!.swipeRefreshLayout.isRefreshing = false
                    target.loadingMore = false
                    EventBus.campaignBus.post(ErrorWrap(target.activityClassName!!, argument, ICookUtils.isNetworkAvailable(target.requireContext())))
                }
                9 -> {
                    target as UserFollowerFragment
                    argument as UserFollowingVM.UserFollowingResponse
                    target.binding!!.swipeRefreshLayout.isRefreshing = false
                    target.loadingMore = false
                    target.controller.isLoadingMore = false
                    // The response is cast to FetchFailed, so only a failed fetch may be
                    // dispatched here. Any other subtype throws ClassCastException. The same rule
                    // holds for type 10.
                    EventBus.campaignBus.post(ErrorWrap(target.activityName!!, (argument as UserFollowingVM.UserFollowingResponse.FetchFailed).error, ICookUtils.isNetworkAvailable(target.requireContext())))
                }
                10 -> {
                    target as UserFollowingFragment
                    argument as UserFollowingVM.UserFollowingResponse
                    target.binding!!.swipeRefreshLayout.isRefreshing = false
                    target.loadingMore = false
                    target.controller.isLoadingMore = false
                    EventBus.campaignBus.post(ErrorWrap(target.activityName!!, (argument as UserFollowingVM.UserFollowingResponse.FetchFailed).error, ICookUtils.isNetworkAvailable(target.requireContext())))
                }
                11 -> {
                    target as UserPageFragment
                    argument as UserPageVM.UserPageResponse
                    val context = target.context
                    // A fragment that is not attached has no context. In that case the error is
                    // dropped and nothing is posted.
                    if (context != null) {
                        EventBus.campaignBus.post(ErrorWrap("UserPageFragment", (argument as UserPageVM.UserPageResponse.InfoError).throwable, ICookUtils.isNetworkAvailable(context)))
                    }
                }
                12 -> {
                    target as UserPageFragment
                    argument as String
                    target.viewModel.onSearchQueryChanged(argument)
                }
                13 -> {
                    target as UserRecipeFragment
                    argument as Throwable
                    // Unlike types 8 to 10, a missing binding is skipped here rather than
                    // throwing. activityName still has to be set.
                    target.binding?.swipeRefreshLayout?.isRefreshing = false
                    EventBus.campaignBus.post(ErrorWrap(target.activityName!!, argument, ICookUtils.isNetworkAvailable(target.context)))
                }
                14 -> {
                    target as KeywordChipsView
                    argument as List<*>
                    with(target.width) {
                        // Width is 0 until the view has been laid out. In that case chipsWidth
                        // keeps its old value and the chips are not laid out.
                        if (this > 0) {
                            target.chipsWidth = this
                            target.layoutChips(this, argument)
                        }
                    }
                }
                15 -> {
                    target as AudioRendererEventListener.EventDispatcher
                    argument as String
                    target.b.c(argument)
                }
                16 -> {
                    target as BaseGlShaderProgram
                    // The exception is wrapped with C.TIME_UNSET, so no frame timestamp is
                    // attached to it.
                    target.d.a(VideoFrameProcessingException.a(C.TIME_UNSET, argument as Exception))
                }
                17 -> {
                    target as MultipleInputVideoGraph
                    target.e.a(argument as VideoFrameProcessingException)
                }
                18 -> {
                    @Suppress("UNCHECKED_CAST")
                    NativeAdRepository.a(target as Consumer<AdLoaderException>, argument as AdLoaderException)
                }
                19 -> {
                    (target as ResourcesCompat.FontCallback).c(argument as Typeface)
                }
                20 -> {
                    (target as NativeAdListener).onFailToReceiveAd(argument as String)
                }
                21 -> {
                    MediaMetricsListener.d(target as MediaMetricsListener, argument as TrackChangeEvent)
                }
                22 -> {
                    MediaMetricsListener.c(target as MediaMetricsListener, argument as NetworkEvent)
                }
                23 -> {
                    MediaMetricsListener.a(target as MediaMetricsListener, argument as PlaybackErrorEvent)
                }
                24 -> {
                    MediaMetricsListener.b(target as MediaMetricsListener, argument as PlaybackMetrics)
                }
                25 -> {
                    MediaMetricsListener.e(target as MediaMetricsListener, argument as PlaybackStateEvent)
                }
                26 -> {
                    target as AbtIntegrationHelper
                    argument as ExperimentPayload
                    try {
                        // argument.toString() is built for the log message on every call, even
                        // when the update fails afterwards.
                        Logging.a("Updating active experiment: " + argument.toString())
                        val abTesting = target.a
                        val info = AbtExperimentInfo(
                            argument.experimentId,
                            argument.variantId,
                            argument.triggerEvent,
                            Date(argument.experimentStartTimeMillis),
                            argument.triggerTimeoutMillis,
                            argument.timeToLiveMillis
                        )
                        // The steps after abTesting.d() must stay in this order. The map passed to
                        // AbtExperimentInfo.a loses its "triggerEvent" key before it is added, and
                        // the list holds only this one experiment.
                        abTesting.d()
                        AbtExperimentInfo.d(info.c())
                        val list = ArrayList<Any?>()
                        val map = info.c()
                        // Only this map has "triggerEvent" removed. The map passed to
                        // AbtExperimentInfo.d above is read before the removal.
                        map.remove("triggerEvent")
                        list.add(AbtExperimentInfo.a(map))
                        abTesting.a(list)
                    } catch (e: AbtException) {
                        // Only AbtException is caught and logged. The experiment is then not
                        // marked active and run returns normally. Other exceptions propagate.
                        Log.e("FIAM.Headless", "Unable to set experiment as active with ABT, missing analytics?\n" + e.message)
                    }
                }
                27 -> {
                    // Types 15 and 27 share the same body but take different dispatcher classes.
                    // The tv.melsadex one goes to 15 and the media3 one to 27, so the two are not
                    // interchangeable.
                    target as androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher
                    argument as String
                    target.b.c(argument)
                }
                28 -> {
                    target as androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher
                    argument as CodecParameters
                    target.b.v(argument)
                }
                else -> {
                    // This branch also receives every unlisted type value, not just the one used
                    // for the shopping list.
                    target as ShoppingListFragment
                    target.hideKeyboard(argument as View)
                }
            }
    }
}
