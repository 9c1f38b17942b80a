/*
 * Runs the subscription purchase flow and reports its outcomes as BillingEvent values wrapped in
 * EventWraper. startPurchase checks login and product details, logs analytics and builds
 * BillingFlowParams, which it hands to purchaseFlowEvent. When hasOldPurchase is set, the params
 * also carry subscription update parameters built from a token stored earlier through
 * setOldPurchaseToken. After a purchase, registerPurchase sends the token through
 * BillingRepository in a viewModelScope coroutine, updates PrefDaemon flags on success and
 * switches to the main dispatcher before passing each outcome to events.
 */
package com.dalnorix.icook.vip

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.dalnorix.icook.EventWraper
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.mvvm.SingleLiveEvent
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class BillingVM : ViewModel(), KoinComponent {
  private val analyticsDaemon: AnalyticsDaemon by inject()
  private val prefDaemon: PrefDaemon by inject()

  private val disposables = ArrayList<Disposable>()

  private val billingRepository: BillingRepository by inject()

  /**
   * Fed only by startPurchase, once both of its guards have passed.
   */
  val purchaseFlowEvent = SingleLiveEvent<BillingFlowParams>()
  /**
   * Shared by both public flows, covering guard failures in startPurchase and registerPurchase and
   * every registration outcome.
   */
  val events = MutableLiveData<EventWraper<BillingEvent>>()

  /**
   * Read only by startPurchase, and only when hasOldPurchase is true, so setOldPurchaseToken has
   * to be called before startPurchase for an upgrade to use it.
   */
  private var oldPurchaseToken: String? = null

  /**
   * Disposes every entry in disposables before the ViewModel is torn down.
   */
  override fun onCleared() {
    disposables.forEach { it.dispose() }
    super.onCleared()
  }

  fun startPurchase(
    productId: String,
    productDetails: ProductDetails?,
    hasOldPurchase: Boolean = false,
    isSubscribedBefore: Boolean = false,
  ) {
    // Login is checked before productDetails, so a logged-out user is redirected to login even
    // when productDetails is null.
    if (!prefDaemon.userLoggedIn) {
      events.m(EventWraper(BillingEvent.RedirectToLogin))
      return
    }

    if (productDetails == null) {
      Timber.c(
        "buy: Product: $productId, could not find ProductDetails to make purchase.",
      )
      events.m(EventWraper(BillingEvent.ShowToast(R.string.error_generic_message)))
      return
    }

    // The same bundle is logged as add_payment_info before subscription_type is added, so that
    // event carries only product_name.
    val bundle =
      Bundle().apply {
        putString("product_name", productId)
      }
    if (hasOldPurchase) {
      analyticsDaemon.logEvent("add_payment_info", bundle)
    }

    // For example, a product bought again after an earlier subscription is logged with
    // subscription_type reactivated rather than started.
    if (isSubscribedBefore) {
      bundle.putString("subscription_type", "reactivated")
    } else {
      bundle.putString("subscription_type", "started")
    }
    analyticsDaemon.logEvent("c3_add_payment_info", bundle)

    // Offer token of the first subscription offer of the product
    val offerToken = productDetails.subscriptionOfferDetails?.get(0)?.offerToken

    val productDetailsParamsList =
      listOf(
        BillingFlowParams.ProductDetailsParams.newBuilder()
          .setProductDetails(productDetails)
          .setOfferToken(offerToken!!)
          .build(),
      )

    // The non-null assertion on loginResult relies on it being set whenever userLoggedIn is true.
    val billingBuilder =
      BillingFlowParams.newBuilder()
        .setProductDetailsParamsList(productDetailsParamsList)
        .b(prefDaemon.loginResult!!.id.toString())
        .c(prefDaemon.instanceId)

    // If old purchase exists
    if (hasOldPurchase) {
      // Check if there is saved purchase token
      if (!oldPurchaseToken.isNullOrEmpty()) {
        // Add SubscriptionUpdateParams and mode
        val subscriptionUpdateParams =
          BillingFlowParams.SubscriptionUpdateParams.newBuilder()
            .e(4)
        // Update params are attached only when hasOldPurchase is true and the stored token is
        // non-empty; otherwise the flow is built as a plain new purchase.
        billingBuilder.setSubscriptionUpdateParams(subscriptionUpdateParams.b(oldPurchaseToken!!).build())
      }
    }

    // Hand the params over for launching the billing flow
    val billingFlowParams = billingBuilder.build()

    purchaseFlowEvent.m(billingFlowParams)
  }

  fun setOldPurchaseToken(token: String?) {
    oldPurchaseToken = token
  }

  fun registerPurchase(
    productId: String,
    purchaseToken: String,
    productDetails: ProductDetails?,
    type: String,
    deviceName: String,
    orderId: String?,
  ) {
    // With no ProductDetails, no coroutine is launched and nothing is sent to the repository.
    if (productDetails == null) {
      Timber.c(
        "registerPurchase: Product: $productId," +
          " could not find ProductDetails to register purchase. ",
      )
      events.m(EventWraper(BillingEvent.ShowToast(R.string.error_generic_message)))
      return
    }
    viewModelScope.launch {
      // Login state picks the route. Logged-in users upload the token together with its type,
      // while guests go through guestCreate with deviceName, and type is not passed on that path.
      val result: BillingRepository.UploadTokenResponse =
        if (prefDaemon.userLoggedIn) {
          billingRepository.uploadPurchaseToken(purchaseToken, productDetails, type)
        } else {
          billingRepository.guestCreate(deviceName, purchaseToken, productDetails)
        }
      when (result) {
        is BillingRepository.UploadTokenResponse.UploadTokenSuccess -> {
          Timber.a("registerPurchase: upload purchase token succeeded")
          // Flags are written before the switch to Main, so they are already set when observers
          // receive the success event.
          prefDaemon.isVip = true
          prefDaemon.vipRefreshed = true
          withContext(Dispatchers.Main) {
            events.m(
              EventWraper(
                BillingEvent.UploadTokenSuccess(
                  type = type,
                  loginResult = result.loginResult,
                  productDetails = productDetails,
                  purchaseToken = purchaseToken,
                  orderId = orderId,
                ),
              ),
            )
          }
        }
        is BillingRepository.UploadTokenResponse.GuestCreateSuccess -> {
          val data = result.guestCreateResult
          // Auto-login needs both hasUser and a non-blank authToken. If that fails and error is
          // also blank, no event is emitted for this result.
          if (data.hasUser && !data.authToken.isNullOrBlank()) {
            prefDaemon.vipRefreshed = true
            prefDaemon.isVip = true
            ICook.updateAuthToken(data.authToken)
            withContext(Dispatchers.Main) {
              events.m(EventWraper(BillingEvent.AutoLogin))
            }
          } else if (!data.error.isNullOrBlank()) {
            withContext(Dispatchers.Main) {
              events.m(EventWraper(BillingEvent.GuestCreateError(data.error!!)))
            }
          }
        }
        is BillingRepository.UploadTokenResponse.UploadTokenFail -> {
          // On failure the VIP flags are left untouched, and the purchase token travels with the
          // event.
          Timber.c("registerPurchase: upload purchase token failed")
          withContext(Dispatchers.Main) {
            events.m(
              EventWraper(
                BillingEvent.UploadTokenFail(
                  throwable = result.throwable,
                  purchaseToken = purchaseToken,
                ),
              ),
            )
          }
        }
        is BillingRepository.UploadTokenResponse.ErrorAlreadyVIP -> {
          // No PrefDaemon flag is changed here; only the ErrorAlreadyVIP event follows.
          Timber.c("registerPurchase: already vip")
          withContext(Dispatchers.Main) {
            events.m(EventWraper(BillingEvent.ErrorAlreadyVIP))
          }
        }
      }
    }
  }
}
