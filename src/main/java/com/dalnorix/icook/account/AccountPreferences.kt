package com.dalnorix.icook.account

import androidx.lifecycle.MutableLiveData
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.network.LoginResult
import com.dalnorix.icook.network.SubscriptionResult
import com.jakewharton.rxrelay2.PublishRelay
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The account's state changes as PrefDaemon posts them: to [vipStatus] (LiveData, the latest one kept) and
 * to [vipPubStatus] (a relay for Rx subscribers).
 */
class AccountPreferences : KoinComponent {

    private val prefDaemon: PrefDaemon by inject()

    /** Whether the account is a VIP, as PrefDaemon keeps it (the upgrade page picks its yearly plan by it). */
    val isVip: Boolean get() = prefDaemon.isVip

    /** Whether someone is logged in, as PrefDaemon keeps it. */
    fun isLoggedIn(): Boolean = prefDaemon.isLoggedIn

    /** The account's subscription as last fetched (SubscribeVM keeps it in PrefDaemon); the subscription page is built from it. */
    var subscription: SubscriptionResult?
        get() = prefDaemon.subscription
        set(value) { prefDaemon.subscription = value }

    /**
     * The subscription page's banner offers the yearly plan to a Google monthly (base-plan)
     * subscriber with no plan change pending.
     */
    fun shouldShowupgradeBanner(): Boolean = subscription?.let {
        it.subscriptionChannel == "google" && it.pendingSubscriptionPlanId == null &&
            it.subscriptionPlanId == "com.dalnorix.icook.vip"
    } ?: false

    /** Whether that subscription is a premium one. */
    var premiumStatus: Boolean = false

    /**
     * Whether the menus show the month-to-year upgrade banner (UserMenuController, SubscriptionController): a
     * subscription is known (SubscribeVM fetched it) and it is not a premium one yet.
     */
    fun shouldShowVipPromo(): Boolean = subscription != null && !premiumStatus

    /** A change of the account's state. */
    sealed class AccountStatus {
        /** Login or logout; [user] is null after logout. */
        data class LoginStatus(val user: LoginResult?) : AccountStatus() {
            val loginResult: LoginResult? get() = user
        }

        data class VipStatus(val isVip: Boolean) : AccountStatus()

        data class UnreadNotificationsStatus(val hasUnreadNotifications: Boolean) : AccountStatus()

        /** A VIP's subscription is to be fetched again. */
        object FetchSubscription : AccountStatus()
    }

    companion object {
        @JvmStatic
        val vipStatus = MutableLiveData<AccountStatus>()

        @JvmStatic
        val vipPubStatus: PublishRelay<AccountStatus> = PublishRelay.create()

        /** The LiveData of the account's state, as screens observe it. */
        @JvmStatic
        val accountLiveData: MutableLiveData<AccountStatus> get() = vipStatus
    }
}
