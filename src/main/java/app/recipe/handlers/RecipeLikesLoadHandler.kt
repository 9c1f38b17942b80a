/*
 * Applies the outcome of a likes page request to RecipeLikesVM. A failure is logged and handed to
 * handleError. A page clears loading, advances page, stores the recipe name in nextCursor, appends
 * users and posts NotifyDataChanged.
 */
package app.recipe.handlers

import com.dalnorix.icook.network.LikesResult
import com.dalnorix.icook.recipe.RecipeLikesVM
import com.dalnorix.icook.recipe.RecipeLikesVM.LikeUserListResponse.NotifyDataChanged
import timber.log.Timber

// kinds 0 to 2 handle a request failure, any other kind a loaded page of likes
class RecipeLikesLoadHandler(val vm: RecipeLikesVM, val kind: Int) : (Any?) -> Unit {
  override fun invoke(t: Any?) {
    when (kind) {
      0, 1, 2 -> {
        val `object` = t as Throwable
        Timber.d(`object`)
        vm.handleError(`object`)
        return
      }
      else -> {
        val result = t as LikesResult
        vm.loading.set(false)
        vm.page++
        vm.nextCursor = result.recipe.name
        vm.likeUsers.addAll(result.users)
        // With userCount 45, the page that brings likeUsers to 45 ends the list. An empty page
        // ends it even below the count.
        val finished = result.users.isEmpty() || result.userCount <= vm.likeUsers.size
        vm.responseEvent
            .setValue(NotifyDataChanged(finished))
        return
      }
    }
  }
}
