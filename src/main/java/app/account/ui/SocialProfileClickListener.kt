/*
 * Routes clicks in the social profile editor by the integer type. Type 0 sends a cancel response
 * through the fragment's view model. Type 1 copies the name and URL inputs into the view model's
 * user and then sends an update response. Any other type empties both inputs. The save path edits
 * viewModel.user in place, creating any missing SocialProfiles or SocialProfile holder before
 * writing, and it needs binding to be non-null when the click arrives.
 */
package app.account.ui

import android.view.View
import com.dalnorix.icook.account.UserPageProfileEditorVM
import com.dalnorix.icook.account.UserPageSocialProfileEditorFragment
import com.dalnorix.icook.models.SocialProfile
import com.dalnorix.icook.models.SocialProfiles

/** Click handling of the social profile editor; [type] selects cancel, save or clear. */
class SocialProfileClickListener(
    val fragment: UserPageSocialProfileEditorFragment,
    val type: Int
) : View.OnClickListener {
  override fun onClick(view: View) {
    when (type) {
      // Only a response is emitted here; the listener does not close or change any view itself.
      0 -> fragment.viewModel.responses.setValue(UserPageProfileEditorVM.UserPageProfileEditorResponse.CancelSocialProfileEditor)
      1 -> {
        fragment.apply {
          val name = binding!!.editTextName.text.toString()
          val url = binding!!.editTextUrl.text.toString()
          with(viewModel) {
            this.removable = true
            // If user is null, every safe call below does nothing, but the UpdateSocialProfile
            // response at the end is still sent.
            if (user?.socialProfiles == null) {
              user?.socialProfiles = SocialProfiles(null, null, null, null)
            }
            // 0: Instagram, 1: Facebook, 2: YouTube, 3: blog
            when (socialType) {
              0 -> {
                if (user?.socialProfiles?.instagram == null) {
                  user?.socialProfiles?.instagram = SocialProfile(null, null, null, null)
                }
                // Instagram keeps only the name, stored as handle; the URL input is ignored for
                // this type.
                user?.socialProfiles?.instagram?.handle = name
              }
              1 -> {
                if (user?.socialProfiles?.facebook == null) {
                  user?.socialProfiles?.facebook = SocialProfile(null, null, null, null)
                }
                user?.socialProfiles?.facebook?.name = name
                user?.socialProfiles?.facebook?.url = url
              }
              2 -> {
                if (user?.socialProfiles?.youtube == null) {
                  user?.socialProfiles?.youtube = SocialProfile(null, null, null, null)
                }
                user?.socialProfiles?.youtube?.name = name
                user?.socialProfiles?.youtube?.url = url
              }
              3 -> {
                if (user?.socialProfiles?.blog == null) {
                  user?.socialProfiles?.blog = SocialProfile(null, null, null, null)
                }
                user?.socialProfiles?.blog?.name = name
                user?.socialProfiles?.blog?.url = url
              }
            }
            // This is sent after the writes, so observers see the updated profiles; it is also
            // sent when socialType matches no branch.
            responses.setValue(UserPageProfileEditorVM.UserPageProfileEditorResponse.UpdateSocialProfile)
          }
        }
      }
      else -> {
        fragment.apply {
          // This branch handles every type other than 0 and 1, so type 2 or 7 both clear the two
          // inputs.
          binding!!.editTextName.setText("")
          binding!!.editTextUrl.setText("")
        }
      }
    }
  }
}
