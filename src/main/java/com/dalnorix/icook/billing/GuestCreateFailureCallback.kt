/*
 * Resumes the guestCreate coroutine on any error with UploadTokenFail wrapping the throwable;
 * unlike the upload path, HTTP status codes are not inspected.
 */
package com.dalnorix.icook.billing

import com.dalnorix.icook.billing.BillingRepository.SubscriptionResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class GuestCreateFailureCallback(
        val continuation: CancellableContinuation<SubscriptionResponse>
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        continuation.resume(SubscriptionResponse.UploadTokenFail(e))
    }
}
