package com.dalnorix.icook.dish

/**
 * DishCommentView calls onAvatarClick with the comment author's username; the member has an empty
 * default, so implementing it adds nothing that must be overridden.
 */
interface OnAvatarClickListener {
    fun onAvatarClick(username: String) {}
}
