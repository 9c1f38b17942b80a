package com.dalnorix.icook.identity

import androidx.lifecycle.ViewModel
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.error.ApiError
import com.dalnorix.icook.mvvm.SingleLiveEvent
import com.dalnorix.icook.network.ICookDaemon
import com.dalnorix.icook.network.LoginResult
import com.dalnorix.icook.network.SubscriptionResult
import com.dalnorix.icook.subscription.SubscriptionUtils
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RemoveAccountVM : ViewModel(), KoinComponent {
    val subscriptionUtils: SubscriptionUtils by inject()
    val iCookDaemon: ICookDaemon by inject()
    val identityRepository: IdentityRepository by inject()
    val prefDaemon: PrefDaemon by inject()
    var isLoading: Boolean = false
    val singleEvent = SingleLiveEvent<RemoveAccountResponse>()
    val disposables = mutableListOf<Disposable>()
    var inputText = ""
    var isRemoved = false
    var isDeleting = false
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var loginResult: LoginResult
    var subscriptionResult: SubscriptionResult? = null
    var isConfirmed = false

    fun handleError(err: Throwable) {
        val error = ApiError.fromThrowable(err)
        // An HTTP error carrying a non-empty message is shown verbatim. Network, parse and
        // message-less errors fall back to the generic retry string.
        if (error.isHttpError && !error.message.isNullOrEmpty()) {
            singleEvent.value =
                RemoveAccountResponse.ShowSnackbarWithStr(error.message.toString())
        } else {
            singleEvent.value = RemoveAccountResponse.ShowSnackbarWithStrRes()
        }
    }

    override fun onCleared() {
        // Only subscriptions added to this list are cancelled when the ViewModel is cleared.
        disposables.forEach { it.dispose() }
        super.onCleared()
    }

    sealed class RemoveAccountResponse {
        object SetView : RemoveAccountResponse()
        object ShowConfirmDialog : RemoveAccountResponse()
        data class ShowSnackbarWithStrRes(val res: Int = R.string.on_error_retry) : RemoveAccountResponse()

        data class ShowSnackbarWithStr(val message: String) : RemoveAccountResponse()
        object ShowSubscriptionLauncherSnackbar : RemoveAccountResponse()
        object RemoveAccount : RemoveAccountResponse()
    }
}
