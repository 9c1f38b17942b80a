/*
 * Adapts one wrapped object to many callback interfaces, so a single class can fill Rx, AndroidX,
 * image-pipeline, login and other listener slots. Each interface method casts target to the type
 * it expects and forwards the call to it. Only the Any-to-Any apply also reads kind. A target
 * whose type doesn't match the interface it is called through throws ClassCastException on the
 * first call.
 */
package app.callbacks3

import android.net.Uri
import com.minevel.aistra.internal.collector.RealRefreshScheduler
import com.minevel.aistra.internal.collector.RefreshHandle
import com.applovin.impl.m5_2
import com.facebook.cache.common.CacheKey
import com.facebook.imagepipeline.core.ImagePipeline
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.util.concurrent.ScheduledFuture

class CallbackAdapter(val target: Any, val kind: Int) : Predicate<Any>, Function<Any, Any?>, Consumer<Any>,
    RefreshHandle, androidx.arch.core.util.Function<Any, Any?>, com.applovin.impl.sdk.d_2.b_2,
    com.facebook.common.internal.Predicate<CacheKey>, LoginClient.OnCompletedListener {

    override fun a(item: com.applovin.impl.sdk.d_2.a_2) {
        com.applovin.impl.sdk.e_2.d(target as com.applovin.impl.sdk.e_2, item)
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any) {
        // Every consumer kind forwards the value to the wrapped lambda.
        (target as (Any) -> Any?).invoke(t)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any? {
        // One override serves both the Rx and AndroidX Function interfaces. Kinds 3, 12, 15, 21
        // and 24 call target as a lambda and cast its result, so a null result passes through and
        // a wrong type throws. Every other kind goes to the static call below.
        return when (kind) {
            3 -> (target as (Any) -> Any?).invoke(t) as String?
            12 -> (target as (Any) -> Any?).invoke(t) as String?
            15 -> (target as (Any) -> Any?).invoke(t) as CharSequence?
            21 -> (target as (Any) -> Any?).invoke(t) as Int?
            24 -> (target as (Any) -> Any?).invoke(t) as SingleSource<*>?
            else -> com.applovin.impl.sdk.ad.b_2.A(
                target as com.applovin.impl.sdk.ad.e_2,
                t as m5_2
            )
        }
    }

    override fun cancel() {
        RealRefreshScheduler.a(target as ScheduledFuture<*>)
    }

    override fun onCompleted(result: LoginClient.Result) {
        LoginFragment.l(target as LoginFragment, result)
    }

    @Suppress("UNCHECKED_CAST")
    override fun test(t: Any): Boolean {
        // Every predicate kind asks the wrapped lambda.
        return (target as (Any) -> Any?).invoke(t) as Boolean
    }

    override fun apply(input: CacheKey): Boolean {
        return ImagePipeline.a(target as Uri, input)
    }

}
