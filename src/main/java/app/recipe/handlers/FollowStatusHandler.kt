package app.recipe.handlers

import com.dalnorix.icook.R
import com.dalnorix.icook.recipe.RecipeLikesVM
import com.dalnorix.icook.recipe.modelview.RecipeDetailCommentView
import io.reactivex.functions.Consumer
import timber.log.Timber

// Failure of a follow (kind 1) or unfollow (kind 2) from the likes list; with a comment view, the
// item chosen in that comment's menu.
class FollowStatusHandler(val vm: RecipeLikesVM?, val kind: Int) : (Any?) -> Unit, Consumer<Any?> {
    private var commentView: RecipeDetailCommentView? = null
    private var isAuthorMoreBtn = false

    constructor(isAuthorMoreBtn: Boolean, commentView: RecipeDetailCommentView, kind: Int) : this(null, kind) {
        this.isAuthorMoreBtn = isAuthorMoreBtn
        this.commentView = commentView
    }

    override fun accept(t: Any?) = invoke(t)

    override fun invoke(t: Any?) {
        commentView?.let {
            it.onMoreOptionSelected(isAuthorMoreBtn, t as Int)
            return
        }
        Timber.d(t as Throwable)
        vm!!.responseEvent.setValue(
            RecipeLikesVM.LikeUserListResponse.ShowMessage(
                if (kind == 2) R.string.unsubscribe_error_please_retry else R.string.subscribe_error_please_retry
            )
        )
    }
}
