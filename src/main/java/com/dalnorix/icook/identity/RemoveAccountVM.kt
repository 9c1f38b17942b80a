/*
 * Holds the state of the remove-account screen and runs the removal request. removeAccount calls
 * the server on an IO thread and delivers the reply on the main thread, where RemoveAccountHandler
 * deals with success or failure. handleError turns a failure into a RemoveAccountResponse set on
 * singleEvent for the screen to react to. Every subscription is kept in disposables and disposed
 * when the view model is cleared.
 */
package com.dalnorix.icook.identity

import androidx.lifecycle.ViewModel
import app.bindings.RemoveAccountHandler
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.error.ApiError
import com.dalnorix.icook.mvvm.SingleLiveEvent
import com.dalnorix.icook.network.ICookDaemon
import com.dalnorix.icook.network.LoginResult
import com.dalnorix.icook.network.SubscriptionResult
import com.dalnorix.icook.subscription.SubscriptionUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RemoveAccountVM : ViewModel(), KoinComponent {
    val subscriptionUtils: SubscriptionUtils by inject()
    val iCookDaemon: ICookDaemon by inject()
    val identityRepository: IdentityRepository by inject()
    val prefDaemon: PrefDaemon by inject()
    var isLoading: Boolean = false
    val singleEvent = SingleLiveEvent<RemoveAccountResponse>()
    /**
     * All are disposed together in onCleared, so a reply arriving later does not reach a cleared
     * view model.
     */
    val disposables = mutableListOf<Disposable>()
    var inputText = ""
    var isRemoved = false
    var isDeleting = false
    lateinit var loginResult: LoginResult
    var subscriptionResult: SubscriptionResult? = null
    var isConfirmed = false

    /** Set when the server has removed the account. */
    var removedAtServer = false

    /**
     * Removes the account at the server with the chosen reason; its answer goes to
     * RemoveAccountHandler (0 posts RemoveAccount, 1 shows the error).
     */
    fun removeAccount() {
        // inputText is sent as the reason. On success, removedAtServer is set first, so it is
        // already true when the success handler runs.
        identityRepository.cookService.removeAccount(inputText)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ removedAtServer = true; RemoveAccountHandler(this, 0)(it) }, RemoveAccountHandler(this, 1))
            .let { disposables.add(it) }
    }

    fun handleError(err: Throwable) {
        val error = ApiError.fromThrowable(err)
        // Only an HTTP error with a non-empty message is shown word for word. Any other failure,
        // or an empty message, falls back to the default retry string resource.
        if (error.isHttpError && !error.message.isNullOrEmpty()) {
            singleEvent.value =
                RemoveAccountResponse.ShowSnackbarWithStr(error.message.toString())
        } else {
            singleEvent.value = RemoveAccountResponse.ShowSnackbarWithStrRes()
        }
    }

    override fun onCleared() {
        disposables.forEach { it.dispose() }
        super.onCleared()
    }

    sealed class RemoveAccountResponse {
        object SetView : RemoveAccountResponse()
        object ShowConfirmDialog : RemoveAccountResponse()
        /**
         * res defaults to R.string.on_error_retry, which handleError relies on for its fallback.
         */
        data class ShowSnackbarWithStrRes(val res: Int = R.string.on_error_retry) : RemoveAccountResponse()

        data class ShowSnackbarWithStr(val message: String) : RemoveAccountResponse()
        object ShowSubscriptionLauncherSnackbar : RemoveAccountResponse()
        object RemoveAccount : RemoveAccountResponse()
    }
}
