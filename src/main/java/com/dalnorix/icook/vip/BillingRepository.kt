/*
 * Turns the purchase calls of PurchaseUtils into suspend functions that always return an
 * UploadTokenResponse instead of throwing. Each function subscribes to the PurchaseUtils result
 * and resumes its coroutine from the success or the error callback. Dependencies come from Koin
 * and are looked up lazily.
 */
package com.dalnorix.icook.vip

import com.android.billingclient.api.ProductDetails
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.network.GuestCreateResult
import com.dalnorix.icook.network.LoginResult
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.utils.PurchaseUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import retrofit2.HttpException
import kotlin.coroutines.resume

@Suppress("JoinDeclarationAndAssignment")
class BillingRepository : KoinComponent{
    /**
     * Koin is queried only when the delegated property is first read, so constructing the
     * repository does not touch the container.
     */
    private val purchaseUtilsLazy: Lazy<PurchaseUtils> = lazy {
        get<PurchaseUtils>()
    }
    private val purchaseUtils by purchaseUtilsLazy

    private val prefDaemonLazy: Lazy<PrefDaemon> = lazy {
        get<PrefDaemon>()
    }
    private val prefDaemon by prefDaemonLazy

    private val analyticsDaemonLazy: Lazy<AnalyticsDaemon> = lazy {
        get<AnalyticsDaemon>()
    }
    private val analyticsDaemon by analyticsDaemonLazy

    /**
     * Every error becomes UploadTokenFail here, with no HTTP code check or logging, unlike
     * uploadPurchaseToken.
     */
    suspend fun guestCreate(deviceName: String, purchaseToken: String, productDetails: ProductDetails): UploadTokenResponse {
        return suspendCancellableCoroutine<UploadTokenResponse> { cont->
            purchaseUtils.guestCreate2(deviceName, purchaseToken, productDetails).subscribe(
                {guestThenUploadTokenResult->
                    cont.resume(UploadTokenResponse.GuestCreateSuccess(guestThenUploadTokenResult))
                },{
                    cont.resume(UploadTokenResponse.UploadTokenFail(it))
                }
            )
        }
    }

    /**
     * deviceId is used only in the analytics log for HTTP failures; it is not sent with the
     * upload.
     */
    suspend fun uploadPurchaseToken(purchaseToken: String, productDetails: ProductDetails, deviceId: String):UploadTokenResponse {
        return suspendCancellableCoroutine<UploadTokenResponse> { cont ->
            purchaseUtils.uploadPurchaseToken(purchaseToken, productDetails).subscribe(
                { loginResult ->
                    cont.resume(UploadTokenResponse.UploadTokenSuccess(loginResult))
                },
                { error ->
                    if (error is HttpException){
                        // Logging runs for every HTTP error before the outcome is chosen, so a 403
                        // is logged too.
                        ICookUtils.logPurchaseError(analyticsDaemon, error.code().toString(), prefDaemon.userId, purchaseToken, deviceId)

                        // For example, HTTP 403 resumes with ErrorAlreadyVIP, while HTTP 500
                        // resumes with UploadTokenFail carrying that HttpException.
                        if (error.code() == 403){
                            cont.resume(UploadTokenResponse.ErrorAlreadyVIP)
                        }else{
                            cont.resume(UploadTokenResponse.UploadTokenFail(error))
                        }
                    }else{
                        // Non-HTTP errors such as network failures are not logged.
                        cont.resume(UploadTokenResponse.UploadTokenFail(error))
                    }
                }
            )
        }
    }

    /**
     * Being sealed, callers can use an exhaustive when over these four outcomes.
     */
    sealed class UploadTokenResponse{
        object ErrorAlreadyVIP: UploadTokenResponse()
        data class GuestCreateSuccess(val guestCreateResult: GuestCreateResult): UploadTokenResponse()
        data class UploadTokenSuccess(val loginResult: LoginResult): UploadTokenResponse()
        data class UploadTokenFail(val t: Throwable): UploadTokenResponse()
    }

}
