package com.dalnorix.icook.dish

import android.view.View
import com.dalnorix.icook.daemons.PrefDaemon

/**
 * A dish comment's more listener (ClickDispatcher case 16): opens the comment's action menu, edit
 * and delete for one's own comment, report for another's. (Missing class, written from its callers.)
 */
class DishControllerBuildModels212(val dishVM: DishVM, val prefDaemon: PrefDaemon) : OnCommentMoreActionClickListener {
    override fun onMoreActionClick(view: View, index: Int) {
        // The comment counts as the user's own only when the stored username equals the author's
        // username exactly.
        val isOwnComment = prefDaemon.getUsername == dishVM.comments[index].user?.username
        dishVM.responses.value = DishVM.DishResponse.ShowActionMenu(isOwnComment, false, index)
    }
}
