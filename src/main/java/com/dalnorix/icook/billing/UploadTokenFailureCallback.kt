/*
 * Turns an upload failure into a SubscriptionResponse. HTTP 403 becomes ErrorAlreadyVIP and 409
 * becomes ChangeAccountAlert. Any other status, or any throwable that is not an HttpException,
 * becomes UploadTokenFail carrying the original throwable, so callers can branch on the response
 * case without inspecting exceptions.
 */
package com.dalnorix.icook.billing

import com.dalnorix.icook.billing.BillingRepository.SubscriptionResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import retrofit2.HttpException

internal class UploadTokenFailureCallback(
        val continuation: CancellableContinuation<SubscriptionResponse>
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        if (e is HttpException) {
            when (e.code()) {
                403  -> {
                    continuation.resume(SubscriptionResponse.ErrorAlreadyVIP)
                }
                409 -> {
                    continuation.resume(SubscriptionResponse.ChangeAccountAlert)
                }
                else -> {
                    continuation.resume(SubscriptionResponse.UploadTokenFail(e))
                }
            }
        } else {
            continuation.resume(SubscriptionResponse.UploadTokenFail(e))
        }
    }
}
