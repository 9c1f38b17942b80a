/*
 * Wraps a GuestCreateResult in GuestCreateSuccess and resumes the suspended guestCreate call with
 * it. BillingRepository builds one instance per request around that request's continuation.
 */
package com.dalnorix.icook.billing

import com.dalnorix.icook.billing.BillingRepository.SubscriptionResponse
import com.dalnorix.icook.network.GuestCreateResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class GuestCreateSuccessCallback(
        val continuation: CancellableContinuation<SubscriptionResponse>
) : (GuestCreateResult) -> Unit {
    override fun invoke(result: GuestCreateResult) {
        continuation.resume(SubscriptionResponse.GuestCreateSuccess(result))
    }
}
