package app.recipe.handlers

import com.dalnorix.icook.R
import com.dalnorix.icook.recipe.RecipeLikesVM
import timber.log.Timber

// Failure of a follow (kind 1) or unfollow (kind 2) from the likes list.
class FollowStatusHandler(val vm: RecipeLikesVM, val kind: Int) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        Timber.d(t as Throwable)
        vm.responseEvent.setValue(
            RecipeLikesVM.LikeUserListResponse.ShowMessage(
                if (kind == 2) R.string.unsubscribe_error_please_retry else R.string.subscribe_error_please_retry
            )
        )
    }
}
