package com.dalnorix.icook.dish

import android.view.View

/**
 * DishCommentView calls onMoreActionClick with the clicked view and the comment's index; the member
 * has an empty default, so implementing it adds nothing that must be overridden.
 */
interface OnCommentMoreActionClickListener {
    fun onMoreActionClick(view: View, index: Int) {}
}
