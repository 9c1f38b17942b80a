/*
 * Holds the state of the user-profile screen. It keeps the current profile and campaign flow,
 * emits one-shot UI commands through a SingleLiveEvent, and disposes every collected Rx
 * subscription when the ViewModel is cleared.
 */
package com.dalnorix.icook.identity

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import com.dalnorix.icook.models.CampaignFlow
import com.dalnorix.icook.models.Profile
import com.dalnorix.icook.mvvm.SingleLiveEvent
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UserProfileVM : ViewModel(), KoinComponent {
    /**
     * Callers add their subscriptions here. onCleared disposes each one before the ViewModel is
     * cleared.
     */
    val disposables: MutableList<Disposable> = mutableListOf()

    override fun onCleared() {
        disposables.forEach(Disposable::dispose)
        super.onCleared()
    }

    /**
     * Resolved lazily from Koin on first access. accountModule registers it as a single.
     */
    val identityRepository: IdentityRepository by inject()

    val events = SingleLiveEvent<UserProfileResponse>()

    /**
     * UserProfileActivity compares the form's contents against this value to decide whether
     * leaving needs confirmation.
     */
    var profile: Profile? = null

    var campaignFlow: CampaignFlow? = null

    sealed class UserProfileResponse {
        data class ShowToastWithStrRes(@StringRes val message: Int) : UserProfileResponse()
        data class ShowToastWithStr(val message: String) : UserProfileResponse()
        object FinishActivity : UserProfileResponse()
        object SetProfile : UserProfileResponse()
        object ShowEmailValidationCountDown : UserProfileResponse()
        object ApplyCampaign : UserProfileResponse()
        object ShareCampaign : UserProfileResponse()
    }
}
