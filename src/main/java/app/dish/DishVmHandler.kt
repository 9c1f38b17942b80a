/*
 * Updates DishVM from results on the dish screen, with kind choosing the branch. Kind 12 loads the
 * dish and related data, 0 appends a page of comments, 2 adds a new comment, 4 and 6 unfavourite
 * and favourite, and 8 confirms a deletion. Any other kind treats the input as a Throwable. Every
 * branch ends by posting one DishResponse on vm.responses for the view to act on.
 */
package app.dish

import com.dalnorix.icook.dish.DishVM
import com.dalnorix.icook.network.DishCommentResult
import com.dalnorix.icook.network.DishCommentsResult
import com.dalnorix.icook.network.DishResult
import com.dalnorix.icook.network.SimpleResult

typealias DishVmCallback = DishVmHandler

class DishVmHandler(
    val vm: DishVM,
    val kind: Int
) : (Any?) -> Unit {


    override fun invoke(p1: Any?) {
        when (kind) {
            12 -> {
                p1 as DishResult
                vm.dish = p1.dish
                vm.recipe = p1.recipe
                vm.campaign = p1.campaign
                vm.user = p1.user
                vm.responses.setValue(DishVM.DishResponse.SetDish)
            }
            0 -> {
                p1 as DishCommentsResult
                vm.isLoadingComments.set(false)
                // commentPage moves forward on every page, even an empty or final one. Example: 15
                // comments loaded with commentCount 15 gives endOfComment true; a null count
                // counts as 0, so any page ends the list.
                vm.commentPage += 1
                vm.comments.addAll(p1.comments)
                val endOfComment =
                    p1.comments.isEmpty() || vm.comments.size >= (p1.commentCount ?: 0)
                vm.responses.setValue(DishVM.DishResponse.NotifyCommentChanged(endOfComment))
            }
            2 -> {
                p1 as DishCommentResult
                // Index 0 puts the new comment first. The server's comment count is not touched.
                vm.comments.add(0, p1.comment)
                vm.responses.setValue(DishVM.DishResponse.PostCommentChanged)
            }
            4 -> {
                p1 as SimpleResult
                vm.dish?.favoritedByLoginUser = false
                // These updates are skipped when vm.dish is null; a null favouritesCount counts as
                // 0.
                vm.dish?.let { it.favoritesCount = (it.favoritesCount ?: 0).minus(1) }
                vm.responses.setValue(DishVM.DishResponse.SetLayoutActionLike)
            }
            6 -> {
                p1 as DishResult
                // The favourite flag comes from the server's dish, while the count is raised
                // locally. p1.dish!! throws when the result carries no dish.
                vm.dish?.favoritedByLoginUser = p1.dish!!.favoritedByLoginUser
                vm.dish?.let { it.favoritesCount = (it.favoritesCount ?: 0).plus(1) }
                vm.responses.setValue(DishVM.DishResponse.SetLayoutActionLike)
            }
            8 -> {
                p1 as SimpleResult
                vm.responses.setValue(DishVM.DishResponse.DeleteDish)
            }
            else -> {
                p1 as Throwable
                vm.handleError(p1)
            }
        }
    }
}
