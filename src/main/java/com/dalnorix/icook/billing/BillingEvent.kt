package com.dalnorix.icook.billing

import androidx.annotation.StringRes
import com.dalnorix.icook.identity.IAPResult
import com.android.billingclient.api.ProductDetails
import com.dalnorix.icook.network.LoginResult

/**
 * Because the class is sealed, every exhaustive when over BillingEvent must handle a newly added
 * subclass. HasFreeTrail is also posted through trialState, not only through billingEvents.
 */
sealed class BillingEvent {
    /**
     * Setup billing client successfully.
     */
    object SetupFinished : BillingEvent()

    /**
     * Setup billing client failed.
     */
    object SetupFailed : BillingEvent()

    /**
     * Upload token success
     */
    data class UploadTokenSuccess(
        val purchaseType: String,
        val loginResult: LoginResult,
        val productDetails: ProductDetails,
        val token: String,
        val orderId: String?
    ) : BillingEvent(), IAPResult.ProductPurchased

    /**
     * Upload token fail
     */
    data class UploadTokenFail(val exception: Throwable, val token: String) : BillingEvent()

    /**
     * Auto login
     */
    object AutoLogin : BillingEvent()

    /**
     * Redirect to login screen
     */
    object RedirectToLogin : BillingEvent()

    /**
     * Create the guest account failed
     */
    data class GuestCreateError(val error: String) : BillingEvent()

    /**
     * Show toast
     */
    data class ShowToast(@StringRes val message: Int) : BillingEvent()

    /**
     * Error already vip
     */
    object ErrorAlreadyVIP : BillingEvent()

    /**
     * Change account alert
     */
    object ChangeAccountAlert : BillingEvent()

    /**
     * HasFreeTrail
     */
    data class HasFreeTrail(val hasFreeTrail: Boolean) : BillingEvent()
}
