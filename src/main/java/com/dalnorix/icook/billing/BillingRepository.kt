package com.dalnorix.icook.billing

import com.dalnorix.icook.network.GuestCreateResult
import com.dalnorix.icook.network.LoginResult
import com.dalnorix.icook.subscription.SubscriptionUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class BillingRepository: KoinComponent {


    /**
     * Resolved through Koin on first access. SYNCHRONIZED makes concurrent first reads share one
     * instance.
     */
    private val subscriptionUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        this.get<SubscriptionUtils>()
    }



    /**
     * Results handed to the billing callbacks. ErrorAlreadyVIP and ChangeAccountAlert come only
     * from HTTP 403 and 409.
     */
    sealed class SubscriptionResponse {
        data class UploadTokenSuccess(val loginResult: LoginResult): SubscriptionResponse()
        data class UploadTokenFail(val t: Throwable): SubscriptionResponse()
        data class GuestCreateSuccess(val guestCreateResult: GuestCreateResult): SubscriptionResponse()
        object ChangeAccountAlert: SubscriptionResponse()
        object ErrorAlreadyVIP: SubscriptionResponse()
    }
}
