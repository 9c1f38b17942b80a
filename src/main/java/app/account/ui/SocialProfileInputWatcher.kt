/*
 * Validates the social profile editor's inputs and applies the view model's responses, with the
 * role fixed by the integer type. Type 0 handles name text changes and type 1 handles URL text
 * changes. Any other type receives a response object and updates the remove button or the input
 * fields. What each validation does depends on viewModel.socialType: the name is checked only for
 * Instagram (0), and the URL only for types 1 to 3. Each check sends an UpdateRemovableStatus
 * response, which is a kind the response branch applies. It then colours the field, sets or clears
 * its error, and toggles the done button.
 */
package app.account.ui

import android.util.Patterns
import android.webkit.URLUtil
import com.dalnorix.icook.R
import com.dalnorix.icook.account.UserPageProfileEditorVM
import com.dalnorix.icook.account.UserPageSocialProfileEditorFragment
import timber.log.Timber

/**
 * Validates the social profile editor's inputs and applies the view model's responses;
 * [type] selects name input, URL input or responses.
 */
class SocialProfileInputWatcher (
    val fragment: UserPageSocialProfileEditorFragment,
    val type: Int
) : Function1<Any, Unit> {
  override fun invoke(p1: Any) {
    when (type) {
      // Name input changed; only validated for Instagram (0)
      0 -> {
        // The cast throws if anything other than a CharSequence arrives, so a type 0 instance must
        // be wired only to text changes.
        val text = p1 as CharSequence
        fragment.apply {
          val input = text.toString()
          with(viewModel) {
            // The removable status follows whether the field holds any text: "a" gives true and ""
            // gives false.
            if (socialType == 0) {
              responses.setValue(UserPageProfileEditorVM.UserPageProfileEditorResponse.UpdateRemovableStatus(input.isNotEmpty()))
            }
          }
          // The empty check runs before the regex, so empty text shows the empty-account message
          // rather than the incorrect-account one.
          val error = if (socialType == 0) {
            when {
              text.isEmpty() -> {
                Timber.d("IG Handle is empty")
                requireContext().getString(com.dalnorix.icook.R.string.text_user_page_social_profile_error_empty_account)
              }
              // Regex.matches needs the whole text to match, not just a part of it.
              !usernameRegex.matches(text) -> {
                Timber.d("IG Handle is not match REGEX")
                requireContext().getString(com.dalnorix.icook.R.string.text_user_page_social_profile_error_incorrect_account)
              }
              else -> {
                null
              }
            }
          } else {
            null
          }
          binding!!.apply {
            // A null error and an empty error both count as valid, which restores black text and
            // removes the error marker.
            if (error != null && error.isNotEmpty()) {
              editTextName.setTextColor(requireContext().getColor(R.color.ic_red_color))
              editTextName.error = error
            } else {
              editTextName.setTextColor(requireContext().getColor(R.color.ic_black_color))
              editTextName.error = null
            }
          }
          // Only the watcher that validates the current social type sets the done button, so the
          // name and URL watchers never overwrite each other's result.
          if (socialType == 0) {
            setDoneEnabled(error == null || error.isEmpty())
          }
        }
      }
      // URL input changed; validated for Facebook (1), YouTube (2) and blog (3)
      1 -> {
        val text = p1 as CharSequence
        fragment.apply {
          val input = text.toString()
          with(viewModel) {
            if (socialType == 1 || socialType == 2 || socialType == 3) {
              responses.setValue(UserPageProfileEditorVM.UserPageProfileEditorResponse.UpdateRemovableStatus(input.isNotEmpty()))
            }
          }
          val error = if (socialType == 1 || socialType == 2 || socialType == 3) {
            if (text.isEmpty()) {
              Timber.d("Field is empty")
              requireContext().getString(com.dalnorix.icook.R.string.text_user_page_social_profile_error_empty_url)
            } else {
              val url = text.toString()
              // The URL must pass URLUtil.isValidUrl and also match Patterns.WEB_URL in full; for
              // example, "example.com" fails the first check because it has no scheme.
              if (!URLUtil.isValidUrl(url) || !Patterns.WEB_URL.matcher(url).matches()) {
                Timber.d("Url is invalid")
                requireContext().getString(com.dalnorix.icook.R.string.text_user_page_social_profile_error_incorrect_url)
              } else if (socialType == 1) {
                if (!facebookUrlRegex.matches(text)) {
                  Timber.d("FB Url is not match REGEX")
                  requireContext().getString(com.dalnorix.icook.R.string.text_user_page_social_profile_error_incorrect_fb_url)
                } else {
                  null
                }
              } else if (socialType == 2 && !youtubeUrlRegex.matches(text)) {
                Timber.d("YT Url is not match REGEX")
                requireContext().getString(com.dalnorix.icook.R.string.text_user_page_social_profile_error_incorrect_yt_url)
              } else {
                null
              }
            }
          } else {
            null
          }
          binding!!.apply {
            if (error != null && error.isNotEmpty()) {
              editTextUrl.setTextColor(requireContext().getColor(R.color.ic_red_color))
              editTextUrl.error = error
            } else {
              editTextUrl.setTextColor(requireContext().getColor(R.color.ic_black_color))
              editTextUrl.error = null
            }
          }
          // The condition allows every type other than 0, but only types 1 to 3 can produce an
          // error here.
          if (socialType != 0) {
            setDoneEnabled(error == null || error.isEmpty())
          }
        }
      }
      else -> {
        val response = p1 as UserPageProfileEditorVM.UserPageProfileEditorResponse
        fragment.apply {
          // Each handled response kind returns at once, so a response never falls through to the
          // log line below.
          if (response is UserPageProfileEditorVM.UserPageProfileEditorResponse.UpdateSocialProfileInputFields) {
            binding!!.editTextName.setText(response.name)
            binding!!.editTextUrl.setText(response.url)
            setRemoveEnabled(response.isRemovable)
            return
          }
          if (response is UserPageProfileEditorVM.UserPageProfileEditorResponse.UpdateRemovableStatus) {
            setRemoveEnabled(response.isRemovable)
            return
          }
          // Any other kind of response is only logged and changes nothing on screen.
          Timber.d("Unhandled event: " + response)
        }
      }
    }
  }
}
