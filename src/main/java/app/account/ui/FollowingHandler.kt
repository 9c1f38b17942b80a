/*
 * Handles the results and errors of follow-list requests for a UserFollowingVM, with the branch
 * chosen by kind. Kinds 0 and 2 handle the followings and followers results. Both clear the
 * loading flag, advance the page and append to the same viewModel.items list. They then post a
 * NotifyDataChanged that says whether the list has ended. The other kinds log the Throwable. They
 * then post FetchFailed or a toast for an unsubscribe or subscribe failure.
 */
package app.account.ui

import com.dalnorix.icook.R
import com.dalnorix.icook.account.UserFollowingVM
import com.dalnorix.icook.network.FollowersResult
import com.dalnorix.icook.network.FollowingsResult
import timber.log.Timber

class FollowingHandler(val viewModel: UserFollowingVM, val kind: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        return when (kind) {
            0 -> {
                viewModel.loading.set(false)
                // The page advances on every successful response, even one that returns no
                // followings.
                viewModel.page++
                val following = viewModel.items
                it as FollowingsResult
                following.addAll(it.followings)
                // Example: a page of 20 followings, followingsCount 45 and 40 items after addAll
                // gives hasMore true. An empty page, or a null count read as 0, gives false.
                val hasMore = !it.followings.isEmpty() && (it.followingsCount
                    ?: 0) > following.size

                // The flag is the negation of hasMore, so true means the whole list has been
                // loaded.
                viewModel.responses.setValue(
                    UserFollowingVM.UserFollowingResponse.NotifyDataChanged(
                        !hasMore
                    )
                )
            }
            // Kinds 1 and 3 treat the value as a Throwable and report it as a fetch failure, not
            // as a toast.
            1, 3 -> {
                Timber.d(it as Throwable)
                viewModel.responses.setValue(
                    UserFollowingVM.UserFollowingResponse.FetchFailed(
                        it
                    )
                )
            }
            2 -> {
                viewModel.loading.set(false)
                viewModel.page++
                val follower = viewModel.items
                it as FollowersResult
                follower.addAll(it.followers)
                val hasMore = !it.followers.isEmpty() && (it.followersCount
                    ?: 0) > follower.size

                viewModel.responses.setValue(
                    UserFollowingVM.UserFollowingResponse.NotifyDataChanged(
                        !hasMore
                    )
                )
            }
            // Kind 4 shows the unsubscribe error, and every kind from 5 upward falls to the
            // subscribe error below.
            4 -> {
                Timber.d(it as Throwable)
                viewModel.responses.setValue(
                    UserFollowingVM.UserFollowingResponse.ShowToast(
                        R.string.unsubscribe_error_please_retry
                    )
                )
            }
            else -> {
                Timber.d(it as Throwable)
                viewModel.responses.setValue(
                    UserFollowingVM.UserFollowingResponse.ShowToast(
                        R.string.subscribe_error_please_retry
                    )
                )
            }
        }
    }
}
