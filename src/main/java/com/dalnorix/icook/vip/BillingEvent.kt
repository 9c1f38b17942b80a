/*
 * Defines the one-off billing messages for the UI as a sealed class, so observers can match every
 * case exhaustively.
 */
package com.dalnorix.icook.vip

import androidx.annotation.StringRes
import com.android.billingclient.api.ProductDetails
import com.dalnorix.icook.network.LoginResult

/**
 * Of these cases, BillingClientLifecycle posts only SetupFailed and ShowToast.
 */
sealed class BillingEvent {
    object SetupFailed : BillingEvent()
    data class ShowToast(@StringRes val message: Int) : BillingEvent()
    object ErrorAlreadyVIP : BillingEvent()
    object AutoLogin : BillingEvent()
    object RedirectToLogin : BillingEvent()
    data class GuestCreateError(val error: String) : BillingEvent()
    /**
     * Carries the login result, product and order ID together with the uploaded token.
     */
    data class UploadTokenSuccess(
        val purchaseType: String,
        val loginResult: LoginResult,
        val productDetails: ProductDetails,
        val token: String,
        val orderId: String?,
    ) : BillingEvent()

    /**
     * Pairs the thrown error with the token it concerns.
     */
    data class UploadTokenFail(val exception: Throwable, val token: String) :
        BillingEvent()
}
