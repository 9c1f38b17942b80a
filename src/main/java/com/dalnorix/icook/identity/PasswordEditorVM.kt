/*
 * Holds the state of the password editor: the submit flag, a one-shot channel of responses for the
 * activity, and the subscriptions that the activity adds, which are disposed when the view model
 * is cleared.
 */
package com.dalnorix.icook.identity

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import com.dalnorix.icook.R
import com.dalnorix.icook.mvvm.SingleLiveEvent
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PasswordEditorVM : ViewModel(), KoinComponent {
    val repository: IdentityRepository by inject()
    val responses: SingleLiveEvent<PasswordEditorResponse> = SingleLiveEvent()
    val disposables = ArrayList<Disposable>()
    var canSubmit = false

    sealed class PasswordEditorResponse {
        data class ShowToastWithStr(val message: String) : PasswordEditorResponse()
        /**
         * Defaults to the common error message when no resource is given.
         */
        data class ShowToastWithStrRes(@StringRes val res: Int = R.string.text_password_editor_error_common) : PasswordEditorResponse()
        object FinishActivity : PasswordEditorResponse()
    }

    override fun onCleared() {
        disposables.forEach { it.dispose() }
        super.onCleared()
    }
}
