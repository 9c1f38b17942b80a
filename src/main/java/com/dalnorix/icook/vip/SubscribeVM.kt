/*
 * Loads the subscription through SubscribeRepository, caches it in AccountPreferences and reports
 * outcomes and user choices as SubscribeEvent values on a SingleLiveEvent the activity observes;
 * click handlers only choose an event and leave navigation and dialogs to the observer. Each
 * fetch's Disposable is kept so disposeAll can cancel it.
 */
package com.dalnorix.icook.vip

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import com.dalnorix.icook.R
import com.dalnorix.icook.account.AccountPreferences
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.mvvm.SingleLiveEvent
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class SubscribeVM : ViewModel(), KoinComponent {

    private val disposables = mutableListOf<Disposable>()

    private val events = SingleLiveEvent<SubscribeEvent>()

    private val repository: SubscribeRepository by inject()
    private val prefDaemon: PrefDaemon by inject()
    private val accountPreferences: AccountPreferences by inject()

    fun disposeAll() {
        disposables.forEach { it.dispose() }
    }

    fun showContactUs() {
        events.m(SubscribeEvent.ShowContactUs)
    }

    fun onSubscriptionSettingsClicked() {
        val subscription = accountPreferences.subscriptionResult
        val settingUrl = subscription?.subscriptionSettingUrl
        // A missing subscription or a blank URL emits nothing; otherwise an "apple" channel yields
        // the alert event and any other channel yields ParseSettingUrl carrying the URL.
        if (!settingUrl.isNullOrBlank()) {
            when (subscription?.subscriptionChannel!!) {
                "apple" -> {
                    events.m(SubscribeEvent.ShowAppleAlertDialog)
                }
                else -> {
                    events.m(SubscribeEvent.ParseSettingUrl(settingUrl))
                }
            }
        }
    }

    fun onUpgradeClicked() {
        events.m(SubscribeEvent.OpenUpgradePage)
    }

    fun fetchSubscription() {
        repository.fetchSubscription()
                .subscribe({
                    // Stored before SubscriptionDataChanged, so anything reading
                    // subscriptionResult in response, such as onSubscriptionSettingsClicked, sees
                    // the new value.
                    accountPreferences.subscriptionResult = it
                    events.m(SubscribeEvent.SubscriptionDataChanged)
                }, {
                    Timber.d(it)
                    // The activity attaches a retry action to this error that calls
                    // fetchSubscription again.
                    events.m(SubscribeEvent.OnError(R.string.on_error_retry))
                })
                .let(disposables::add)
    }

    fun getEvents(): SingleLiveEvent<SubscribeEvent> = events

    fun isInGracePeriod(): Boolean {
        // Comparing with true makes a null loginResult or a null flag count as not in the grace
        // period.
        return prefDaemon.loginResult?.isInGracePeriod == true
    }

    sealed class SubscribeEvent {
        object ShowAppleAlertDialog : SubscribeEvent()
        data class ParseSettingUrl(val urlString: String) : SubscribeEvent()
        data class OnError(@StringRes val stringRes: Int) : SubscribeEvent()
        object SubscriptionDataChanged : SubscribeEvent()
        object ShowContactUs : SubscribeEvent()
        object OpenUpgradePage : SubscribeEvent()
    }
}
