/*
 * Holds the state of the profile editor screen and reports outcomes to the view as events on a
 * LiveData stream. The screen sets and reads the edited user, image URLs and flags as plain
 * mutable fields. The social-profile methods change the user's SocialProfiles in place, mark the
 * edit as changed through isUpdated, then post UpdateSocialProfile so the view can redraw.
 * showError turns a failure into a snackbar event.
 */
package com.dalnorix.icook.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalnorix.icook.error.ApiError
import com.dalnorix.icook.models.SocialProfile
import com.dalnorix.icook.models.SocialProfiles
import com.dalnorix.icook.models.User
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UserPageProfileEditorVM : ViewModel(), KoinComponent {

    var name: String? = null

    /**
     * The user being edited; social-profile changes are written straight into it, and both
     * social-profile methods do nothing while it is null.
     */
    var user: User? = null
    var sectionCount: Int = 0
    var avatarUrl: String? = null
    var coverUrl: String? = null
    var removable: Boolean = false
    /**
     * Set to true by each successful add, change or removal of a social profile; nothing in this
     * class resets it.
     */
    var isUpdated: Boolean = false

    /**
     * Events are set with value rather than posted, so the methods that emit them must run on the
     * main thread, and an observer only sees the latest event.
     */
    val responses = MutableLiveData<UserPageProfileEditorResponse>()

    /**
     * Every message the screen can receive from this view model: objects carry no data, while data
     * classes carry what the view needs.
     */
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
        object ShowLoading: UserPageProfileEditorResponse()
        object ShowError: UserPageProfileEditorResponse()
        object ShowError2: UserPageProfileEditorResponse()
        object ShowError3: UserPageProfileEditorResponse()
        object UpdateViews: UserPageProfileEditorResponse()
    }

    fun showError(e: Throwable) {
        // Only HTTP errors carry a message worth showing; others fall back to a default snackbar
        val message = ApiError.fromThrowable(e).takeIf { it?.isHttpError == true }?.message
        responses.value = UserPageProfileEditorResponse.ShowSnackbar(message)
    }

    /**
     * Keeps the social profile of [type] (0 Instagram handle, 1 Facebook, 2 YouTube, 3 blog) on
     * the edited user; it is sent with the profile when saved.
     */
    fun updateSocialProfile(type: Int?, name: String?, url: String?) {
        val user = user ?: return
        // When the user has no profiles yet, a new container with all four entries empty is made
        // and assigned back to the user below, so the first added profile creates it.
        val profiles = user.socialProfiles ?: SocialProfiles(null, null, null, null)
        // A null or unknown type returns before isUpdated is set or any event is posted.
        when (type) {
            // The whole entry is replaced, not edited, keeping only the existing id (null for a
            // new entry). This type puts name in the last constructor slot and passes no url,
            // while the other types pass url and name in the second and third slots.
            0 -> profiles.instagram = SocialProfile(profiles.instagram?.id, null, null, name)
            1 -> profiles.facebook = SocialProfile(profiles.facebook?.id, url, name, null)
            2 -> profiles.youtube = SocialProfile(profiles.youtube?.id, url, name, null)
            3 -> profiles.blog = SocialProfile(profiles.blog?.id, url, name, null)
            else -> return
        }
        user.socialProfiles = profiles
        isUpdated = true
        responses.value = UserPageProfileEditorResponse.UpdateSocialProfile
    }

    /** Clears the social profile of [type] from the edited user. */
    fun removeSocialProfile(type: Int?) {
        // There is nothing to clear when the user or its profiles are missing, so the call returns
        // without marking the edit or posting an event.
        val profiles = user?.socialProfiles ?: return
        when (type) {
            0 -> profiles.instagram = null
            1 -> profiles.facebook = null
            2 -> profiles.youtube = null
            3 -> profiles.blog = null
            else -> return
        }
        isUpdated = true
        responses.value = UserPageProfileEditorResponse.UpdateSocialProfile
    }

    val userRepository: UserRepository by inject()
    /**
     * Callers add the subscriptions they open to this list; this class only holds it and never
     * disposes it.
     */
    val disposables = mutableListOf<Disposable>()
}
