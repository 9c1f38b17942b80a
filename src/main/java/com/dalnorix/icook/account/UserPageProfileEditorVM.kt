package com.dalnorix.icook.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalnorix.icook.error.ApiError
import com.dalnorix.icook.models.User
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UserPageProfileEditorVM : ViewModel(), KoinComponent {

    var name: String? = null

    var user: User? = null
    var sectionCount: Int = 0
    var avatarUrl: String? = null
    var coverUrl: String? = null
    var removable: Boolean = false

    /**
     * Single LiveData stream for all one-shot UI commands; its value must be set on the main
     * thread, and a value no observer has seen yet is replaced by the next one.
     */
    val responses = MutableLiveData<UserPageProfileEditorResponse>()

    sealed class UserPageProfileEditorResponse {
        data class UpdateSocialProfileInputFields(val isRemovable: Boolean, val name: String?, val url: String?): UserPageProfileEditorResponse()
        data class UpdateRemovableStatus(val isRemovable: Boolean): UserPageProfileEditorResponse()
        object CancelSocialProfileEditor: UserPageProfileEditorResponse()
        object UpdateSocialProfile: UserPageProfileEditorResponse()
        data class ShowFileSizeTooSmallError(val length: Long): UserPageProfileEditorResponse()
        object FinishActivity: UserPageProfileEditorResponse()
        object UpdateAvatar: UserPageProfileEditorResponse()
        object UpdateCover: UserPageProfileEditorResponse()
        data class ShowSnackbar(val message: String?): UserPageProfileEditorResponse()
        object SetView: UserPageProfileEditorResponse()
    }

    /**
     * Must be called on the main thread because it assigns responses.value directly rather than
     * posting it.
     */
    fun showError(e: Throwable) {
        // Only HTTP errors carry a message worth showing; others fall back to a default snackbar
        val message = ApiError.fromThrowable(e).takeIf { it?.isHttpError == true }?.message
        responses.value = UserPageProfileEditorResponse.ShowSnackbar(message)
    }

    private val userRepository: UserRepository by inject()
    private val disposables = mutableListOf<Disposable>()
}
