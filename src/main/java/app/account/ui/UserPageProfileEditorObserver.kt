/*
 * Implements every observer of the profile editor screen as one function object, and the actionId
 * fixed at construction selects what it does with the value it receives. Actions 0 and 3 take
 * typed nickname and description text, store it in the view model's user, mark the view model
 * updated and return an Optional error message. That result has the same shape that actions 1 and
 * 2 take to paint or clear the error on the matching field. Action 4 reacts to view model
 * responses, and any other id enables or disables the update button.
 */
package app.account.ui

import android.net.Uri
import android.text.format.Formatter
import android.view.View
import android.widget.TextView
import com.facebook.drawee.backends.pipeline.Fresco
import com.fernandocejas.arrow.optional.Optional
import com.google.android.material.snackbar.Snackbar
import com.dalnorix.icook.R
import com.dalnorix.icook.account.UserPageProfileEditorActivity
import com.dalnorix.icook.account.UserPageProfileEditorVM
import com.dalnorix.icook.utils.FrescoUtils

/**
 * The input is cast to the type each action expects, so passing a value of the wrong type for the
 * actionId throws a ClassCastException.
 */
class UserPageProfileEditorObserver(val activity: UserPageProfileEditorActivity, val actionId: Int) : Function1<Any, Any?> {
    override fun invoke(option: Any): Any? {
        when (actionId) {
            0 -> {
                val text: CharSequence = option as CharSequence
                val viewModel = activity.viewModel
                val nickname = text.toString()
                // Every edit, whether valid or not, marks the profile as updated and is written to
                // the user before it is validated.
                viewModel.isUpdated = true
                viewModel.user?.nickname = nickname
                val nameLimit = 16
                val remaining = nameLimit.minus(text.length)
                // With a limit of 16, a 20-character name leaves -4 and gets the too-long error,
                // and an empty name leaves 16 and gets the missing-name error. Names of 1 to 16
                // characters pass with an absent error.
                val errorMessage: Optional<String> = when {
                    remaining < 0 -> Optional.of(activity.getString(R.string.error_long_nickname_signup))
                    remaining == nameLimit -> Optional.of(activity.getString(R.string.error_no_nickname_signup))
                    else -> Optional.absent()
                }
                return errorMessage
            }
            1 -> {
                val option = option as Optional<String>
                val error = option.orNull()
                // An empty message is treated like an absent one, so the field returns to its
                // normal color and its error is cleared.
                if (!error.isNullOrEmpty()) {
                    activity.binding.editTextNickname.setTextColor(activity.getColor(R.color.ic_error_color))
                    activity.binding.editTextNickname.error = error
                } else {
                    activity.binding.editTextNickname.setTextColor(activity.getColor(R.color.ic_black_color))
                    activity.binding.editTextNickname.error = null
                }
            }
            2 -> {
                val option = option as Optional<String>
                val error = option.orNull()
                // The description field follows the same rule as the nickname field: an empty or
                // absent message restores the normal color and clears the error.
                if (!error.isNullOrEmpty()) {
                    activity.binding.editTextDescription.setTextColor(activity.getColor(R.color.ic_error_color))
                    activity.binding.editTextDescription.error = error
                } else {
                    activity.binding.editTextDescription.setTextColor(activity.getColor(R.color.ic_black_color))
                    activity.binding.editTextDescription.error = null
                }
            }
            3 -> {
                val text: CharSequence = option as CharSequence
                val viewModel = activity.viewModel
                val description = text.toString()
                viewModel.isUpdated = true
                viewModel.user?.description = description
                // The description may be empty, and only more than 200 characters yields an error;
                // for example, 205 characters leave -5.
                val descriptionLimit = 200
                val remaining = descriptionLimit.minus(text.length)
                val errorMessage: Optional<String> = when {
                    remaining < 0 -> Optional.of(activity.getString(R.string.text_user_page_profile_description_error))
                    else -> Optional.absent()
                }
                return errorMessage
            }
            4 -> {
                val response = option as UserPageProfileEditorVM.UserPageProfileEditorResponse
                // SetView ends loading: it shows the content, hides the progress bar, and fills
                // the images, text fields and social profiles from the view model's user.
                if (response is UserPageProfileEditorVM.UserPageProfileEditorResponse.SetView) {
                    activity.binding.layoutContent.visibility = View.VISIBLE
                    activity.binding.progressBar.visibility = View.GONE
                    FrescoUtils.loadImage(activity.binding.imgCover, activity.viewModel.user?.coverUrl)
                    FrescoUtils.loadImage(activity.binding.imgAvatar, activity.viewModel.user?.avatarImageUrl)
                    activity.binding.editTextNickname.setText(activity.viewModel.user?.nickname)
                    activity.binding.editTextDescription.setText(activity.viewModel.user?.description)
                    activity.bindSocialProfiles()
                } else if (response is UserPageProfileEditorVM.UserPageProfileEditorResponse.CancelSocialProfileEditor) {
                    activity.binding.layoutContent.visibility = View.VISIBLE
                    activity.binding.container.visibility = View.GONE
                    // The social profile fragment is removed, and the transaction committed, only
                    // when the activity holds such a fragment.
                    activity.supportFragmentManager.beginTransaction().apply {
                        activity.socialProfileFragment?.let {
                            this.remove(it)
                            this.commit()
                        }
                    }
                } else if (response is UserPageProfileEditorVM.UserPageProfileEditorResponse.UpdateSocialProfile) {
                    activity.binding.layoutContent.visibility = View.VISIBLE
                    activity.binding.container.visibility = View.GONE
                    activity.supportFragmentManager.beginTransaction().apply {
                        activity.socialProfileFragment?.let {
                            this.remove(it)
                            this.commit()
                        }
                    }
                    // After an update the social profiles are bound again so the edited values
                    // appear.
                    activity.bindSocialProfiles()
                } else if (response is UserPageProfileEditorVM.UserPageProfileEditorResponse.UpdateCover) {
                    val uri = Uri.parse(activity.viewModel.coverUrl)
                    uri?.let {
                        // Evicting the URL from the image cache makes the reload below fetch the
                        // image again rather than reuse the cached copy.
                        Fresco.getImagePipeline().evictFromCache(it)
                    }
                    FrescoUtils.loadImage(activity.binding.imgCover, activity.viewModel.coverUrl)
                } else if (response is UserPageProfileEditorVM.UserPageProfileEditorResponse.UpdateAvatar) {
                    val uri = Uri.parse(activity.viewModel.avatarUrl)
                    uri?.let {
                        Fresco.getImagePipeline().evictFromCache(it)
                    }
                    FrescoUtils.loadImage(activity.binding.imgAvatar, activity.viewModel.avatarUrl)
                } else if (response is UserPageProfileEditorVM.UserPageProfileEditorResponse.ShowFileSizeTooSmallError) {
                    // The minimum size from the response is shown as a short human-readable file
                    // size inside the message.
                    Snackbar.make(activity.binding.root, activity
                            .getString(R.string.min_image_zie,
                                    Formatter.formatShortFileSize(activity, response.length)), Snackbar.LENGTH_SHORT).show()
                } else if (response is UserPageProfileEditorVM.UserPageProfileEditorResponse.FinishActivity) {
                    activity.finish()
                }
            }
            else -> {
                val option = option as Boolean
                activity.binding.actionUpdate.isEnabled = option
                // An enabled button gets the plain white text color, and a disabled one gets the
                // dimmed white color resource.
                if (option) {
                    (activity.binding.actionUpdate as TextView).setTextColor(activity.getColor(R.color.ic_white_color))
                } else {
                    (activity.binding.actionUpdate as TextView).setTextColor(activity.getColor(R.color.ic_white_color_a25))
                }
            }
        }
        // The branches that only change the screen return Unit, and only actions 0 and 3 return a
        // value of their own.
        return Unit
    }
}
