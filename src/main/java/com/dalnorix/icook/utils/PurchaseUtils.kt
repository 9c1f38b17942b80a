/*
 * Wraps ICookService account and purchase calls in Single streams that run on the IO scheduler and
 * log errors through Timber before passing them on downstream. Both purchase methods read price
 * and currency from the first pricing phase of the first subscription offer of the Play product,
 * and send them with the purchase token and product id.
 */
package com.dalnorix.icook.utils

import com.android.billingclient.api.ProductDetails
import com.dalnorix.icook.network.GuestCreateResult
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.network.LoginResult
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class PurchaseUtils : KoinComponent {
    /**
     * Resolved lazily from Koin on first access, so ICookService must be bound in a module before
     * any method here runs.
     */
    val cookService by inject<ICookService>()

    fun getMe(): Single<LoginResult> {
        return cookService.getMe()
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.d(it)
            }
    }

    fun guestCreate(deviceName: String, purchaseToken: String, productDetails: ProductDetails): Single<GuestCreateResult> {
        // Micros divided by 10000 gives hundredths of the currency unit, truncated: 4990000 micros
        // becomes 499. A null offer or phase yields 0, and the currency stays null.
        val price =
            (productDetails.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.priceAmountMicros
                ?: 0L) / 10000
        val currency =
            productDetails.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.priceCurrencyCode

        return cookService.guestCreate(deviceName, price.toInt(), currency, purchaseToken, productDetails.productId)
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.d(it)
            }
    }

    fun uploadPurchaseToken(purchaseToken: String, productDetails: ProductDetails): Single<LoginResult> {
        val price =
            (productDetails.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.priceAmountMicros
                ?: 0L) / 10000
        val currency =
            productDetails.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.priceCurrencyCode

        return cookService.purchase(price.toInt(), currency, purchaseToken, productDetails.productId, null)
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.d(it)
            }
    }
}
