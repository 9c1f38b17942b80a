/*
 * Turns two Rx service calls that register a Play subscription purchase into suspend functions
 * that return a SubscriptionResponse. Each call reads price and currency from the product's first
 * pricing phase and subscribes to the service. It then hands success or error to a callback
 * object, which resumes the suspended coroutine with one response case. Cancelling the coroutine
 * disposes the Rx subscription.
 */
package com.dalnorix.icook.billing

import com.android.billingclient.api.ProductDetails
import com.dalnorix.icook.network.GuestCreateResult
import com.dalnorix.icook.network.LoginResult
import com.dalnorix.icook.subscription.SubscriptionUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import kotlinx.coroutines.suspendCancellableCoroutine

class BillingRepository: KoinComponent {


    /**
     * Resolved from Koin on first use; SYNCHRONIZED makes concurrent first callers run the
     * initializer once and share its result.
     */
    private val subscriptionUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        this.get<SubscriptionUtils>()
    }
    /** The first offer's first pricing phase: what the purchase was made at. */
    private fun firstPhase(productDetails: ProductDetails) =
        productDetails.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()

    /** Attaches a Play purchase to the logged-in account (POST accounts/subscription). */
    suspend fun uploadPurchaseToken(productDetails: ProductDetails, purchaseToken: String): SubscriptionResponse =
        suspendCancellableCoroutine { continuation ->
            val phase = firstPhase(productDetails)
            // Dividing micros by 10_000 gives hundredths of the currency unit, truncated:
            // 4_990_000 micros becomes 499. A missing phase sends a null price and a null
            // currency.
            val disposable = subscriptionUtils.iCookService
                .purchase(phase?.let { (it.priceAmountMicros / 10_000).toInt() }, phase?.priceCurrencyCode,
                    purchaseToken, productDetails.productId, null)
                .subscribe(FunctionConsumer { UploadTokenSuccessCallback(continuation)(it as LoginResult) },
                    FunctionConsumer { UploadTokenFailureCallback(continuation)(it as Throwable) })
            // Disposing stops the Rx chain, so its consumers no longer receive values after the
            // coroutine is cancelled.
            continuation.invokeOnCancellation { disposable.dispose() }
        }

    /** Creates an account from a guest's Play purchase (POST accounts/subscription/guest_create). */
    suspend fun guestCreate(productDetails: ProductDetails, purchaseToken: String, deviceName: String): SubscriptionResponse =
        suspendCancellableCoroutine { continuation ->
            val phase = firstPhase(productDetails)
            val disposable = subscriptionUtils.iCookService
                .guestCreate(deviceName, phase?.let { (it.priceAmountMicros / 10_000).toInt() }, phase?.priceCurrencyCode,
                    purchaseToken, productDetails.productId)
                .subscribe(FunctionConsumer { GuestCreateSuccessCallback(continuation)(it as GuestCreateResult) },
                    FunctionConsumer { GuestCreateFailureCallback(continuation)(it as Throwable) })
            continuation.invokeOnCancellation { disposable.dispose() }
        }

    /**
     * The upload path maps HTTP 403 to ErrorAlreadyVIP and 409 to ChangeAccountAlert; both paths
     * report other failures as UploadTokenFail.
     */
    sealed class SubscriptionResponse {
        data class UploadTokenSuccess(val loginResult: LoginResult): SubscriptionResponse()
        data class UploadTokenFail(val t: Throwable): SubscriptionResponse()
        data class GuestCreateSuccess(val guestCreateResult: GuestCreateResult): SubscriptionResponse()
        object ChangeAccountAlert: SubscriptionResponse()
        object ErrorAlreadyVIP: SubscriptionResponse()
    }
}
