/*
 * Wraps one of many static calls, with three captured arguments, in a Runnable so that it runs
 * later on whatever thread calls run. The id picks the target. run casts each argument to the type
 * that target expects and passes them on. The three values and the id are fixed at construction
 * and are the only state.
 */
package app.scheduling

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.net.Network
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.browser.customtabs.CustomTabsSession
import com.minevel.aistra.internal.collector.NetworkCollector
import com.minevel.internal.ads.video.b_2
import com.minevel.internal.ads.video.l
import com.applovin.impl.a1_2
import com.applovin.impl.g1
import com.applovin.impl.g3_2
import com.applovin.impl.h1
import com.applovin.impl.h2_2
import com.applovin.impl.h5_2
import com.applovin.impl.i
import com.applovin.impl.i2_2
import com.applovin.impl.i5
import com.applovin.impl.k4
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.q7
import com.applovin.impl.q8
import com.applovin.impl.s8
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.impl.sdk.AppLovinError
import com.applovin.impl.sdk.network.e_2
import com.applovin.impl.sdk.o_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.u5
import com.applovin.impl.w0_2
import com.applovin.impl.x2_2
import com.applovin.impl.x4
import com.applovin.impl.y1
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdReviewListener
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinPostbackListener
import com.appsflyer.internal.AFf1dSDK
import com.appsflyer.internal.AFh1zSDK
import com.appsflyer.internal.AFi1lSDK
import com.appsflyer.internal.AFi1sSDK
import com.microsoft.clarity.ClarityConfig
import com.microsoft.clarity.g.b0_2
import com.microsoft.clarity.k.d_2
import com.smaato.sdk.image.ad.ImageAdInteractor
import kotlin.jvm.internal.Ref
import java.util.concurrent.Executor

// Each id forwards the three captured values to a different target.
class DispatchRunnable(
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val id: Int
) : Runnable {
    /**
     * Any id not listed, including negatives and every value above 28, goes to the last branch. A
     * captured value of the wrong type throws ClassCastException when run is called, not when the
     * object is built, and a null cast to a non-null type throws NullPointerException.
     */
    override fun run() {
        when (id) {
            // Ids 0 and 3 reach Clarity classes, 1 reaches the Smaato image ad interactor, 5
            // through 27 reach AppLovin classes, and 28 and the fallback reach AppsFlyer classes.
            0 -> com.microsoft.clarity.a.I.a((arg1 as Application), arg2 as ClarityConfig, arg3 as d_2)
            1 -> ImageAdInteractor.g(arg1 as ImageAdInteractor, arg2 as Runnable, arg3 as Runnable)
            2 -> b_2.a(arg1 as b_2.b_3, arg2 as l.a_2, arg3 as String)
            3 -> b0_2.b(arg1 as Function0<*>, arg2 as Function1<*, *>, arg3 as Function0<*>)
            // The LongRef is passed as the same mutable box, so a value the callee writes into it
            // stays visible through that box.
            4 -> NetworkCollector.b(arg1 as NetworkCollector, arg2 as Ref.LongRef, arg3 as Network)
            5 -> a1_2.b(arg1 as a1_2, arg2 as w0_2, arg3 as Activity)
            6 -> com.applovin.impl.adview.a_2.n((arg1 as com.applovin.impl.adview.a_2), (arg2 as String), arg3 as String)
            7 -> g1.b((arg1 as g1), arg2 as h1, arg3 as CustomTabsSession)
            8 -> g1.a(arg1 as g1, arg2 as List<*>, arg3 as CustomTabsSession)
            9 -> i2_2.b((arg1 as i2_2), (arg2 as h2_2), (arg3 as List<*>))
            10 -> k4.f(arg1 as k4, arg2 as View, arg3 as List<*>)
            11 -> k4.a(arg1 as k4, arg2 as String, arg3 as Runnable)
            12 -> MaxAdViewImpl.l(arg1 as MaxAdViewImpl, arg2 as com.applovin.impl.mediation.ads.a_2.a_3, arg3 as i)
            // Ids 13 and 14 share a receiver type; 13 passes a g3_2 and a MaxAd, and 14 passes a
            // String and a MaxError.
            13 -> MaxFullscreenAdImpl.b_2.b(arg1 as MaxFullscreenAdImpl.b_2, arg2 as g3_2, arg3 as MaxAd)
            14 -> MaxFullscreenAdImpl.b_2.a(arg1 as MaxFullscreenAdImpl.b_2, arg2 as String, arg3 as MaxError)
            15 -> q7.b((arg1 as com.applovin.impl.sdk.l), (arg2 as String), arg3 as com.applovin.impl.sdk.ad.b_2)
            16 -> q8.d(arg1 as q8, arg2 as e_2, arg3 as AppLovinPostbackListener)
            17 -> s8.b((arg1 as WebView), arg2 as String, arg3 as x4)
            18 -> {
                val service = arg1 as AppLovinAdServiceImpl
                val listener = arg2 as AppLovinAdLoadListener
                // The captured order is service, listener, ad, but the call takes service, ad,
                // listener, so arg3 moves to the middle.
                AppLovinAdServiceImpl.f(service, arg3 as AppLovinAd, listener)
            }
            19 -> AppLovinAdServiceImpl.b((arg1 as AppLovinAdServiceImpl), (arg2 as AppLovinError), (arg3 as AppLovinAdLoadListener))
            20 -> com.applovin.impl.sdk.d_2.a(arg1 as com.applovin.impl.sdk.d_2, arg2 as com.applovin.impl.sdk.ad.b_2, arg3 as com.applovin.impl.sdk.d_2.b_2)
            21 -> com.applovin.impl.sdk.network.b_2.e((arg1 as com.applovin.impl.sdk.network.b_2), arg2 as com.applovin.impl.sdk.network.d_2, arg3 as AppLovinPostbackListener)
            // arg3 goes through without a cast, so any value, including null, is accepted here;
            // arg2 must be a Long.
            22 -> o_2.a((arg1 as o_2), arg2 as Long, arg3)
            23 -> ImageViewUtils.f(arg1 as com.applovin.impl.sdk.l, arg2 as Bitmap, arg3 as ImageView)
            24 -> u5.e(arg1 as u5, arg2 as i5, arg3 as h5_2.a_2)
            25 -> x2_2.I((arg1 as MaxAdReviewListener), (arg2 as String), arg3 as MaxAd)
            26 -> x4.e((arg1 as x4), (arg2 as Executor), arg3 as x4.b_2)
            27 -> y1.a((arg1 as y1), arg2 as com.applovin.impl.b_2, arg3 as x4)
            28 -> AFf1dSDK.a(arg1 as AFf1dSDK, arg2 as AFh1zSDK, arg3 as Context)
            else -> AFi1lSDK.b(arg1 as AFi1lSDK, arg2 as AFi1sSDK, arg3 as Runnable)
        }
    }
}
