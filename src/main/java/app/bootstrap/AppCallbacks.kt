/*
 * Handles three SDK callbacks for the ICook application object. Once the Facebook SDK finishes
 * starting, it turns on app-event logging. When AppsFlyer returns a deep-link result, it opens the
 * link value in the current activity. When Fresco signals memory pressure, it empties Fresco's
 * in-memory image caches. The only state is the cook reference, and each callback works on its
 * own.
 */
package app.bootstrap

import com.appsflyer.share.deeplink.DeepLinkListener
import com.appsflyer.share.deeplink.DeepLinkResult
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.facebook.common.memory.MemoryTrimType
import com.facebook.common.memory.MemoryTrimmable
import com.facebook.drawee.backends.pipeline.Fresco
import com.dalnorix.icook.ICook
import com.dalnorix.icook.utils.ICookUtils

import timber.log.Timber

class AppCallbacks(val cook: ICook) : FacebookSdk.InitializeCallback, DeepLinkListener,
    MemoryTrimmable {

    override fun onInitialized() {
        // Runs only from the Facebook initialization callback, so activation happens after the SDK
        // is ready.
        AppEventsLogger.activateApp(cook)
    }

    // AppsFlyer Deep Links
    override fun onDeepLinking(result: DeepLinkResult) {
        when (result.status) {
            DeepLinkResult.Status.FOUND -> {
                Timber.d("AppsFlyer deep link result: Found")
                val deepLinkValue = result.deepLink.deepLinkValue
                // A found link with a null or empty value is only logged and never opened.
                if (deepLinkValue.isNullOrEmpty()) {
                    Timber.d("Deeplink value returned null")
                } else {
                    // If no activity is current, the link is dropped without notice;
                    // with(ICookUtils) brings the openUrl extension into scope.
                    cook.currentActivity?.let { with(ICookUtils) { it.openUrl(deepLinkValue) } }
                }
            }
            DeepLinkResult.Status.NOT_FOUND -> Timber.d("AppsFlyer deep link status: Not Found")
            DeepLinkResult.Status.ERROR -> Timber.e(
                "There was an AppsFlyer error getting: %s",
                result.error
            )
        }
    }

    override fun trim(trimType: MemoryTrimType) {
        // Types are matched by their suggested trim ratio, so any type whose ratio equals one of
        // the five listed clears the caches, and every other ratio does nothing.
        when (trimType.suggestedTrimRatio) {
            MemoryTrimType.OnCloseToDalvikHeapLimit.suggestedTrimRatio,
            MemoryTrimType.OnSystemMemoryCriticallyLowWhileAppInForeground.suggestedTrimRatio,
            MemoryTrimType.OnSystemLowMemoryWhileAppInBackgroundLowSeverity.suggestedTrimRatio,
            MemoryTrimType.OnSystemLowMemoryWhileAppInForeground.suggestedTrimRatio,
            MemoryTrimType.OnAppBackgrounded.suggestedTrimRatio -> {
                Fresco.getImagePipeline().clearMemoryCaches()
            }
        }
    }
}
