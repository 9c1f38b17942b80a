/*
 * Loads the user's subscription on an IO thread and passes the outcome to the screen as events on
 * the main thread. A successful load writes the premium flag into account preferences and stores
 * the subscription on the preference daemon. Only then does it emit SubscriptionDataChanged. A
 * failure is logged and emitted as OnError. Each request's Disposable is kept in a public list
 * that the owning activity disposes.
 */
package com.dalnorix.icook.subscription

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import com.dalnorix.icook.R
import com.dalnorix.icook.account.AccountPreferences
import com.dalnorix.icook.billing.BillingEvent
import com.dalnorix.icook.billing.VipStatus
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.mvvm.SingleLiveEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class SubscribeVM : ViewModel(), KoinComponent {

    /**
     * Grows by one entry per fetch and is never cleared here; disposal is left to the screen.
     */
    val disposables = ArrayList<Disposable>()

    val events = SingleLiveEvent<SubscribeEvent>()

    private val subscriptionUtils: SubscriptionUtils by inject()
    val prefDaemon: PrefDaemon by inject()
    val accountPreferences: AccountPreferences by inject()

    fun fetchSubscription() {
        subscriptionUtils.iCookService.getSubscription()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ subscription ->
                accountPreferences.premiumStatus = subscription.isPremiumUser
                prefDaemon.subscription = subscription
                // Emitted after both stores are written, so a screen reacting to this event reads
                // the new data.
                events.value = SubscribeEvent.SubscriptionDataChanged
            }, { throwable ->
                Timber.e(throwable)
                // Uses the default retry message; the string resource can be overridden per event.
                events.value = SubscribeEvent.OnError()
            })
            .also { disposables.add(it) }
    }

    /**
     * Fetches the subscription again. The main screen calls it on each change of the account's state and of
     * the store's trial or VIP answer, since the subscription (trial, premium) may have changed with them.
     */
    fun refresh() = fetchSubscription()

    /**
     * The trial value itself is not used; any change triggers a full refetch.
     */
    fun onTrialStateChanged(isTrial: BillingEvent.HasFreeTrail?) = refresh()

    fun onVipStatusChanged(vipStatus: VipStatus?) = refresh()

    sealed class SubscribeEvent {
        object SubscriptionDataChanged : SubscribeEvent()
        data class OpenCancelSurvey(val surveyUrl: String) : SubscribeEvent()

        // failure
        data class OnError(@StringRes val stringRes: Int = R.string.on_error_retry): SubscribeEvent()
        object OpenUpgradePage : SubscribeEvent()
        object ShowContactUs : SubscribeEvent()

    }
}
