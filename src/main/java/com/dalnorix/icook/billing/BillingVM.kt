/*
 * Turns a chosen subscription product into Play Billing flow parameters and registers completed
 * purchases with the backend, reporting every outcome through LiveData. buy checks login and
 * product details, logs analytics, picks an offer token and publishes BillingFlowParams for an
 * observer to launch. registerPurchase either uploads the token to the logged-in account or
 * creates a guest account, inside viewModelScope, and maps each repository response to a
 * BillingEvent. For an upgrade to replace the current subscription, oldPurchaseToken must be set
 * before buy is called.
 */
package com.dalnorix.icook.billing

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bundle.MiscUtils
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.mvvm.SingleLiveEvent
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class BillingVM: ViewModel(), KoinComponent {

    /**
     * Dependencies are resolved through Koin only on the first access to each value.
     */
    private val analyticsDaemonLazy = inject<AnalyticsDaemon>()
    private val prefDaemonLazy = inject<PrefDaemon>()
    private val billingRepositoryLazy = inject<BillingRepository>()
    private val billingClientLifecycleLazy = inject<BillingClientLifecycle>()

    val disposables = ArrayList<Disposable>()
    /**
     * buy publishes the finished params here instead of launching the flow itself, because
     * launching a billing flow needs an Activity.
     */
    val billingFlowParams = SingleLiveEvent<BillingFlowParams>()
    /**
     * Assigned through value, which LiveData only allows on the main thread, so the coroutine
     * below switches to Dispatchers.Main before each assignment.
     */
    val events = MutableLiveData<BillingEvent>()
    /** True while a purchase is being registered with the server. */
    val loading = MutableLiveData<Boolean>()

    val prefDaemon get() = prefDaemonLazy.value

    /** User original subscription's google play generated token */
    var oldPurchaseToken: String? = null

    val extras = HashMap<Any?, Any?>()
    /** Product details by product id, for registering restored purchases (MainActivity). */
    val productDetailsMap = HashMap<String, ProductDetails>()

    /**
     * Each failed precondition ends the call with a single event. On success nothing is sent to
     * events, only billingFlowParams.
     */
    fun buy(productId: String, productDetails: ProductDetails?, isUpgrade: Boolean = false,
            isReactivated: Boolean = false, vipEntry: String = "unknown",
            offerToken: String? = null) {

        if (!prefDaemon.isLoggedIn) {
            events.value = BillingEvent.RedirectToLogin
            return
        }

        if (productDetails == null) {
            Timber.e("buy: Product: $productId, could not find ProductDetails to make purchase.")
            events.value = BillingEvent.ShowToast(R.string.error_generic_message)
            return
        }

        // The same bundle feeds both analytics events. The upgrade event is sent before entry and
        // status are added, so it carries only content_id.
        val bundle: Bundle = MiscUtils.createStringBundle("content_id", productId)
        if (isUpgrade) {
            (analyticsDaemonLazy.value as AnalyticDaemonImp).trackEvent(bundle, "add_payment_info")
        }
        bundle.putString("entry", vipEntry)
        if (isReactivated) {
            bundle.putString("status", "reactivated")
        } else {
            bundle.putString("status", "started")
        }
        (analyticsDaemonLazy.value as AnalyticDaemonImp).trackEvent(bundle, "vip_add_payment_info")

        // An explicit offerToken takes priority. Otherwise the first subscription offer is used,
        // which gives null for a product without subscription offers.
        val validOfferToken = offerToken ?: productDetails.subscriptionOfferDetails?.get(0)?.offerToken
        if (validOfferToken == null) {
            Timber.e("buy: Product: $productId, could not find offer token to make purchase.")
            events.value = BillingEvent.ShowToast(R.string.error_generic_message)
            return
        }

        val productDetailsParamsList =
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(validOfferToken)
                    .build()
            )
        // The `!!` on loadLoginResult depends on the isLoggedIn check at the top of buy.
        val builder = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).setObfuscatedAccountId(prefDaemon.loadLoginResult()!!.id.toString()).setObfuscatedProfileId(
            prefDaemon.instanceId
        )

        // Without a stored old token, an upgrade goes through as a plain new purchase. With
        // DEFERRED, the switch takes effect when the current subscription renews.
        if (isUpgrade && !oldPurchaseToken.isNullOrEmpty()) {
            builder.setSubscriptionUpdateParams(
                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setSubscriptionReplacementMode(
                        BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.DEFERRED)
                    .setOldPurchaseToken(oldPurchaseToken!!)
                    .build())
        }

        val flowParams = builder.build()
        billingFlowParams.value = flowParams

    }

    /** Asks the store for the account's purchases; they arrive on [BillingClientLifecycle.purchases]. */
    fun queryPurchases() = billingClientLifecycleLazy.value.queryPurchases()

    /**
     * type and orderId are only passed through to the UploadTokenSuccess event. deviceName is used
     * only on the guest path.
     */
    fun registerPurchase(productId: String, purchaseToken: String,
                         productDetails: ProductDetails?, type: String,
                         deviceName: String, orderId: String?) {

        if (productDetails == null) {
            Timber.e("registerPurchase: Product: $productId," +
                    " could not find ProductDetails to register purchase. ")
            events.value = BillingEvent.ShowToast(R.string.error_generic_message)
            return
        }

        // Set synchronously on the main thread before the coroutine starts, and cleared with
        // postValue from inside it.
        loading.value = true
        viewModelScope.launch {
            // A logged-in user gets the token attached to their account. A logged-out buyer gets a
            // guest account created from the purchase.
            val response = if (prefDaemon.isLoggedIn) {
                billingRepositoryLazy.value.uploadPurchaseToken(productDetails, purchaseToken)
            } else {
                billingRepositoryLazy.value.guestCreate(productDetails, purchaseToken, deviceName)
            }
            // Cleared before the when, so loading ends for every response type, including
            // failures.
            loading.postValue(false)

            when (response) {
                is BillingRepository.SubscriptionResponse.UploadTokenSuccess -> {
                    Timber.i("registerPurchase: upload purchase token succeeded")
                    // Both VIP flags are stored before the event is delivered, so observers
                    // already see the updated preferences.
                    prefDaemon.setCheckVipFlag(true)
                    prefDaemon.setVip(true)
                    withContext(Dispatchers.Main) {
                        events.value = BillingEvent.UploadTokenSuccess(type, response.loginResult,
                            productDetails, purchaseToken, orderId)
                    }
                }

                is BillingRepository.SubscriptionResponse.GuestCreateSuccess -> {
                    val guestCreateResult = response.guestCreateResult

                    // A guest purchase counts as success only when a user exists and the auth
                    // token is non-blank. The token is stored globally before AutoLogin is
                    // emitted.
                    if (guestCreateResult.hasUser && !guestCreateResult.authToken.isNullOrBlank()) {
                        prefDaemon.setVip(true)
                        prefDaemon.setCheckVipFlag(true)
                        ICook.authToken = guestCreateResult.authToken
                        withContext(Dispatchers.Main) {
                            events.value = BillingEvent.AutoLogin
                        }
                    } else {
                        // When there is neither a usable token nor an error message, no event is
                        // emitted and only loading changes.
                        if (!guestCreateResult.error.isNullOrBlank()) {
                            withContext(Dispatchers.Main) {
                                events.value = BillingEvent.GuestCreateError(guestCreateResult.error!!)
                            }
                        }
                    }
                }

                is BillingRepository.SubscriptionResponse.UploadTokenFail -> {
                    Timber.e("registerPurchase: upload purchase token failed")
                    withContext(Dispatchers.Main) {
                        events.value = BillingEvent.UploadTokenFail(response.t, purchaseToken)
                    }
                }

                is BillingRepository.SubscriptionResponse.ErrorAlreadyVIP -> {
                    Timber.e("registerPurchase: already vip")
                    withContext(Dispatchers.Main) {
                        events.value = BillingEvent.ErrorAlreadyVIP
                    }
                }

                is BillingRepository.SubscriptionResponse.ChangeAccountAlert -> {
                    Timber.e("registerPurchase: change account alert")
                    withContext(Dispatchers.Main) {
                        events.value = BillingEvent.ChangeAccountAlert
                    }
                }
            }
        }
    }

    /**
     * Disposes every subscription held in disposables before the ViewModel is torn down.
     */
    override fun onCleared() {
        disposables.forEach { it.dispose() }
        super.onCleared()
    }

}
