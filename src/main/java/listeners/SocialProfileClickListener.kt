package listeners

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.dalnorix.icook.account.modelview.UserPageSocialProfileView
import com.dalnorix.icook.models.SocialProfiles

/**
 * Opens one of the user page's social profile entries in a browser or app; [index] is the
 * entry as UserPageSocialProfileView numbers them: 0 Instagram, 1 Facebook, 2 YouTube, 3 blog.
 * Instagram keeps a handle, so its address is built from it when no url is stored.
 */
class SocialProfileClickListener(
    val socialProfiles: SocialProfiles?,
    val view: UserPageSocialProfileView,
    val index: Int
) : View.OnClickListener {
  override fun onClick(v: View) {
    val url = when (index) {
      0 -> socialProfiles?.instagram?.let { it.url ?: it.handle?.let { handle -> "https://www.instagram.com/$handle" } }
      1 -> socialProfiles?.facebook?.url
      2 -> socialProfiles?.youtube?.url
      else -> socialProfiles?.blog?.url
    }
    if (url.isNullOrBlank()) return
    try {
      view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: ActivityNotFoundException) {
      // No installed app can open this address.
    }
  }
}
