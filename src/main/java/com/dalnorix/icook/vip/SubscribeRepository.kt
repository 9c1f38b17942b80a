/*
 * Wraps the injected ICookService subscription calls as RxJava streams that start on the io
 * scheduler, retry under a RetryConditionFactor connection-error condition, and deliver their
 * final result or error on the Android main thread, so callers can update UI state directly in
 * their callbacks.
 */
package com.dalnorix.icook.vip

import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.network.SubscriptionResult
import com.dalnorix.icook.network.retry.RetryConditionFactor
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SubscribeRepository : KoinComponent {

    private val service: ICookService by inject()

    fun fetchSubscription(): Single<SubscriptionResult> {
        return service.getSubscription()
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryConditionFactor.whenConnectionError(3, 500))
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun purchaseSubscription(
        oldPurchaseToken: String,
        oldSubscriptionId: String,
        pendingRenewalSubscriptionId: String
    ) = service.purchase(
        null,
        null,
        oldPurchaseToken,
        oldSubscriptionId,
        pendingRenewalSubscriptionId
    )
        .subscribeOn(Schedulers.io())
        .retryWhen(RetryConditionFactor.whenConnectionError(3, 500))
        .observeOn(AndroidSchedulers.mainThread())
}
