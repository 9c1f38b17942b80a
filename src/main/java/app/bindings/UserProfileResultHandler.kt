/*
 * Turns profile network results into UserProfileVM events, with kind deciding how p1 is read. Kind
 * 0 stores a fetched profile and kind 1 handles a contact update. Kind 2 turns an error into a
 * toast, and any other kind handles an email confirmation. Every branch reports only through
 * viewModel.events.
 */
package app.bindings

import com.dalnorix.icook.R
import com.dalnorix.icook.error.ApiError
import com.dalnorix.icook.identity.UserProfileVM
import com.dalnorix.icook.network.ConfirmationResult
import com.dalnorix.icook.network.ProfileResult
import com.dalnorix.icook.network.SimpleResult
import timber.log.Timber

class UserProfileResultHandler(private val viewModel: UserProfileVM, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The profile is stored before SetProfile is sent, so observers reacting to the
                // event read the new value.
                viewModel.profile = (p1 as ProfileResult).profile
                viewModel.events.setValue(UserProfileVM.UserProfileResponse.SetProfile)
            }
            1 -> {
                // A null result sends no event at all: no toast, no campaign step and no finish.
                if (p1 as SimpleResult? != null) {
                    viewModel.events.setValue(UserProfileVM.UserProfileResponse.ShowToastWithStrRes(R.string.user_contact_update_success))
                    // With a campaign flow present, the current profile is copied onto it and
                    // fbShare picks sharing over applying. The campaign and its fbShare must be
                    // non-null here.
                    if (viewModel.campaignFlow != null) {
                        viewModel.campaignFlow!!.profile = viewModel.profile
                        if (viewModel.campaignFlow?.campaign?.fbShare!!) {
                            viewModel.events.setValue(UserProfileVM.UserProfileResponse.ShareCampaign)
                        } else {
                            viewModel.events.setValue(UserProfileVM.UserProfileResponse.ApplyCampaign)
                        }
                    } else {
                        viewModel.events.setValue(UserProfileVM.UserProfileResponse.FinishActivity)
                    }
                }
            }
            2 -> {
                p1 as Throwable
                Timber.d(p1)
                val error = ApiError.fromThrowable(p1)
                val message = error.message
                // The server's message is shown only for HTTP errors with a non-empty message;
                // otherwise the fixed failure string is used.
                if (error.isHttpError && !message.isNullOrEmpty()) {
                    viewModel.events.setValue(UserProfileVM.UserProfileResponse.ShowToastWithStr(error.message.toString()))
                } else {
                    viewModel.events.setValue(UserProfileVM.UserProfileResponse.ShowToastWithStrRes(R.string.user_contact_update_fail))
                }
            }
            else -> {
                p1 as ConfirmationResult
                // Two events are sent in order: first the success toast, then the countdown start.
                viewModel.events.setValue(UserProfileVM.UserProfileResponse.ShowToastWithStrRes(R.string.user_contact_email_send_validation_success))
                viewModel.events.setValue(UserProfileVM.UserProfileResponse.ShowEmailValidationCountDown)
            }
        }
    }
}
