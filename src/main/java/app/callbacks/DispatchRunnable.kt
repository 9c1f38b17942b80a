package app.callbacks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher

import com.minevel.aistra.internal.collector.AppSetIdCollector
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.r2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.ProgressOutputStream
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.AppEventsLoggerImpl
import com.facebook.appevents.SessionEventsState
import com.facebook.appevents.codeless.CodelessLoggingEventListener
import com.facebook.appevents.codeless.ViewIndexer
import com.facebook.appevents.codeless.`ViewIndexer$schedule$indexingTask$1`
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
import com.facebook.imagepipeline.core.PriorityThreadFactory
import com.facebook.internal.FetchedAppSettings
import com.facebook.login.widget.LoginButton
import com.microsoft.clarity.i.q_2
import com.dalnorix.icook.comment.CommentsFragment
import com.dalnorix.icook.databinding.RecipeGridFragmentBinding
import com.dalnorix.icook.editor.EditorRecipeDetailActivity
import com.dalnorix.icook.editor.EditorRecipeDetailVM.EditorRecipeDetailResponse
import com.dalnorix.icook.editor.EditorRecipeDetailVM.EditorRecipeDetailResponse.ScrollToInformationWithOffset
import com.dalnorix.icook.editor.EditorRecipeDetailVM.EditorRecipeDetailResponse.ShowIngredientQuantityKeyboard
import com.dalnorix.icook.editor.EditorRecipeListFragment
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.ICookUtils
import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler
import com.smaato.sdk.core.util.Intents
import com.smaato.sdk.video.vast.widget.element.VastElementView

import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledFuture

// Runs one of several deferred calls, selected by kind, with the two captured values.
class DispatchRunnable(
    val kind: Int,
    val target: Any,
    val argument: Any
) : Runnable {
    /**
     * Each kind casts target and argument to fixed types, so a wrong pair fails with
     * ClassCastException only when run, not when this object is built.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as ComponentActivity
                val dispatcher = argument as OnBackPressedDispatcher
                // ActivityInitializer posts kind 0 to the main looper when it creates the
                // dispatcher off the main thread on API 33+, so this is the same call its
                // main-thread branch makes directly.
                activity.lifecycle.a(LifecycleObserverAdapter(0, dispatcher, activity))
            }
            1 -> {
                val activity = target as EditorRecipeDetailActivity
                val response = argument as EditorRecipeDetailResponse
                // Only a ScrollToInformationWithOffset response works here; any other response
                // throws. The offset is negated, so an offset of 120 passes -120.
                activity.layoutManager
                    .J1(0, -(response as ScrollToInformationWithOffset).offset)
            }
            2 -> {
                val activity = target as EditorRecipeDetailActivity
                val keyboard =
                    argument as ShowIngredientQuantityKeyboard
                activity.hideKeyboardAndDismissSnackbar(keyboard.view)
            }
            3 -> {
                val view = target as AutoCompleteTextView
                val context = argument as EditorRecipeDetailActivity
                // Focus is requested before showSoftInput, because the input method only opens for
                // the focused view. Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                view.requestFocus()
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, 1)
            }
            4 -> {
                val fragment =
                    target as EditorRecipeListFragment
                val e = argument as Throwable
                val dataBinding: RecipeGridFragmentBinding? = fragment.binding
                // The binding is null once the fragment's view is gone, so the refresh indicator
                // is only reset while the view exists.
                if (dataBinding != null) dataBinding.recipeGrid.setRefreshing(false)
                // A detached fragment has no context, so the error is dropped and not posted. A
                // null activityName throws here.
                if (fragment.context != null) {
                    EventBus.campaignBus.post(
                        ErrorWrap(
                            EditorRecipeListFragment.activityName!!,
                            e,
                            ICookUtils.isNetworkAvailable(fragment.context)
                        )
                    )
                }
            }
            // The kinds from here on pass the pair straight to a static helper. The order differs
            // per kind: 12, 17 and 26 pass a Context first, and 18, 20 and 24 take a String as
            // target.
            5 -> VastElementView.g(target as VastElementView, argument as String)
            6 -> AppSetIdCollector.a(target as AppSetIdCollector, argument as ExecutorService)
            7 -> AppLovinFullscreenActivity.e(target as AppLovinFullscreenActivity, argument as Long)
            8 -> AppLovinFullscreenActivity.f(target as AppLovinFullscreenActivity, argument as r2)
            9 -> com.applovin.impl.sdk.nativeAd.b_2.e(target as com.applovin.impl.sdk.nativeAd.b_2, argument as AppLovinNativeAdImpl)
            10 -> AppLovinAdapterAdViewListener.a(target as AppLovinAdapterAdViewListener, argument as AppLovinAd)
            11 -> AccessTokenManager.e(target as AccessTokenManager, argument as AccessToken.AccessTokenRefreshCallback)
            12 -> FacebookSdk.d(target as Context, argument as String)
            13 -> GraphRequest.Companion.a(target as ArrayList<GraphRequest>, argument as GraphRequestBatch)
            14 -> ProgressOutputStream.b(target as GraphRequestBatch.OnProgressCallback, argument as ProgressOutputStream)
            15 -> AppEventQueue.d(target as AccessTokenAppIdPair, argument as AppEvent)
            16 -> AppEventQueue.a(target as AccessTokenAppIdPair, argument as SessionEventsState)
            17 -> AppEventsLoggerImpl.b(target as Context, argument as AppEventsLoggerImpl)
            18 -> {
                val s = target as String
                // The argument is passed before the target here, unlike the other kinds.
                CodelessLoggingEventListener.a(argument as Bundle, s)
            }
            19 -> ViewIndexer.b(target as ViewIndexer, argument as `ViewIndexer$schedule$indexingTask$1`)
            20 -> ViewIndexer.a(target as String, argument as ViewIndexer)
            21 -> Task.Companion.b(target as ScheduledFuture<*>, argument as TaskCompletionSource<*>)
            22 -> PriorityThreadFactory.a(target as PriorityThreadFactory, argument as Runnable)
            23 -> LoginButton.b(target as LoginButton, argument as FetchedAppSettings)
            24 -> LoginButton.c(target as String, argument as LoginButton)
            25 -> {
                val fragment =
                    target as CommentsFragment
                val e = argument as Throwable
                // Same as kind 4, but with no refresh indicator to reset.
                if (fragment.context != null) {
                    EventBus.campaignBus.post(
                        ErrorWrap(
                            fragment.activityName!!,
                            e,
                            ICookUtils.isNetworkAvailable(fragment.context)
                        )
                    )
                }
            }
            26 -> Intents.a(target as Context, argument as Intent)
            27 -> q_2.a(target as q_2, argument as Activity)
            // The Function1 cast is unchecked, so a lambda of another shape only fails when it is
            // called.
            28 -> q_2.a(target as q_2, argument as Function1<Any?, Unit>)
            else -> AppBackgroundAwareHandler.a(target as AppBackgroundAwareHandler, argument as Runnable)
        }
    }
}
