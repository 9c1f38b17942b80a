/*
 * Declares the contract for an ad controller over ad data of type T: request data with
 * AdRequestParams and a callback, then show it, load URLs and report errors. AdCallback is a
 * Retrofit callback that receives a raw ResponseBody.
 */
package pelvarix

import android.app.Activity
import android.content.Context
import android.view.View
import com.evrerio.ads.VponAdListener
import com.evrerio.ads.VponAdRequest
import okhttp3.ResponseBody
import retrofit2.Callback

/**
 * @param T type of the ad data
 */
interface AdController<T> : AdLifecycle {
    fun requestAd(vponRequestParams: AdRequestParams, callback: AdCallback<T>)
    fun showAd(vponAdData: T)
    fun isReady(): Boolean
    fun reportError(error: VponAdRequest.VponErrorCode)
    fun loadUrl(url: String?)
    fun onAdLoaded(vponAdData: T)

    fun setAdListener(adListener: VponAdListener?)
    fun getAdView(): View?
    fun getAdData(): T?
    fun bindActivity(activity: Activity?)
    fun getContext(): Context?

    interface AdCallback<T> : Callback<ResponseBody>
}
