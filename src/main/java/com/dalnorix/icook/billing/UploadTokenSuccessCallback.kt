/*
 * Resumes the suspended uploadPurchaseToken call with UploadTokenSuccess wrapping the returned
 * LoginResult; one instance is built per request around its continuation.
 */
package com.dalnorix.icook.billing

import com.dalnorix.icook.billing.BillingRepository.SubscriptionResponse
import com.dalnorix.icook.network.LoginResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class UploadTokenSuccessCallback(
        val continuation: CancellableContinuation<SubscriptionResponse>
) : (LoginResult) -> Unit {
    override fun invoke(result: LoginResult) {
        continuation.resume(SubscriptionResponse.UploadTokenSuccess(result))
    }
}
