package handlers

import com.dalnorix.icook.R
import com.dalnorix.icook.recipe.RecipeLikesVM
import timber.log.Timber

// Failure of a liker's notification toggle (kind 0, the likes list): the message names the
// state that was asked for.
class NotificationErrorHandler(val turnOn: Boolean, val vm: RecipeLikesVM, val kind: Int) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        Timber.d(t as Throwable)
        vm.responseEvent.setValue(
            RecipeLikesVM.LikeUserListResponse.ShowMessage(
                if (turnOn) R.string.following_notification_turn_on_fail else R.string.following_notification_turn_off_fail
            )
        )
    }
}
