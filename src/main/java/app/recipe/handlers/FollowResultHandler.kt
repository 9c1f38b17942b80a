/*
 * Applies the server's answer to a follow or unfollow request for one user in the likes list to
 * that user and to RecipeLikesVM. Constructor argument order alone sets the mode. On success it
 * updates the user's flags and posts UpdateFollowingStatus. Any other code posts an error message.
 */
package app.recipe.handlers

import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.models.User
import com.dalnorix.icook.network.UserResult
import com.dalnorix.icook.recipe.RecipeLikesVM
import com.dalnorix.icook.recipe.RecipeLikesVM.LikeUserListResponse

// kind 0 handles an unfollow result, kind 1 a follow result
class FollowResultHandler : (Any?) -> Unit {
  val kind: Int
  val user: User
  val vm: RecipeLikesVM

  /**
   * Putting the user first gives kind 0. Swapping the arguments at a call site turns an unfollow
   * into a follow.
   */
  constructor(user: User, vm: RecipeLikesVM) {
    kind = 0
    this.user = user
    this.vm = vm
  }

  constructor(vm: RecipeLikesVM, user: User) {
    kind = 1
    this.vm = vm
    this.user = user
  }

  override fun invoke(t: Any?) {
    when (kind) {
      0 -> {
        val code = (t as UserResult).code
        // Only these two codes count as a successful unfollow. Every other value takes the error
        // message below.
        if (code == "120" || code == "018") {
          user.followedByLoginUser = false
          vm.responseEvent.setValue(
              LikeUserListResponse.UpdateFollowingStatus(user.username, false))
          return
        }
        vm.responseEvent.setValue(
            LikeUserListResponse.ShowMessage(R.string.unsubscribe_error_please_retry))
        return
      }
      else -> {
        val responseEvent = vm.responseEvent
        val code = (t as UserResult).code
        // Analytics are tracked only on a successful follow. A follow also switches notifications
        // on for that user.
        if (code == "119" || code == "017") {
          (vm.analyticsDaemon as AnalyticDaemonImp).trackEvent(null, "user_click_add_follow")
          user.followedByLoginUser = true
          user.enableNotification = true
          responseEvent.setValue(
              LikeUserListResponse.UpdateFollowingStatus(user.username, true))
          return
        }
        responseEvent.setValue(
            LikeUserListResponse.ShowMessage(R.string.subscribe_error_please_retry))
        return
      }
    }
  }
}
