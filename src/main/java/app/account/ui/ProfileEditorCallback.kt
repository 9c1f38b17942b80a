/*
 * Applies profile-editor results to UserPageProfileEditorVM, with the type code fixing how the
 * untyped value is read. Code 0 stores the loaded user and posts SetView, 2 posts FinishActivity,
 * and every other code treats the value as a Throwable to log and show.
 */
package app.account.ui

import com.dalnorix.icook.account.UserPageProfileEditorVM
import com.dalnorix.icook.network.SimpleResult
import com.dalnorix.icook.network.SocialProfileResult
import com.dalnorix.icook.network.UserResult
import timber.log.Timber

class ProfileEditorCallback(
    viewModel: UserPageProfileEditorVM,
    type: Int,
) : Function1<Any?, Unit> {
    val viewModel: UserPageProfileEditorVM
    val type: Int
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val user = (value as UserResult).user
                viewModel.user = user
                viewModel.responses.setValue(UserPageProfileEditorVM.UserPageProfileEditorResponse.SetView)
            }

            1 -> {
                val t = value as Throwable
                Timber.Forest.d(t)
                viewModel.showError(t)
            }

            2 -> {
                // The value must be a Pair of SimpleResult and SocialProfileResult, or the casts
                // below throw before FinishActivity is posted.
                val pair = value as Pair<*, *>
                (pair.first as SimpleResult).code
                (pair.second as SocialProfileResult).userProfile
                viewModel.responses.setValue(UserPageProfileEditorVM.UserPageProfileEditorResponse.FinishActivity)
            }

            else -> {
                // Any code other than 0 and 2 gets the same handling as code 1.
                val t = value as Throwable
                Timber.Forest.d(t)
                viewModel.showError(t)
            }
        }
    }

    init {
        this.viewModel = viewModel
        this.type = type
    }
}
