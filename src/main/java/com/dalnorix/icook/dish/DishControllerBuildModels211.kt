package com.dalnorix.icook.dish

/**
 * A dish comment's avatar listener (ClickDispatcher case 17): opens the commenter's page with the
 * commenter's avatar, username and nickname. (Missing class, written from its callers.)
 */
class DishControllerBuildModels211(val dishVM: DishVM) : OnAvatarClickListener {
    override fun onAvatarClick(username: String) {
        // The row hands on the username; the avatar and nickname are the commenter's of that name.
        val user = dishVM.comments.first { it.user?.username == username }.user!!
        dishVM.responses.value = DishVM.DishResponse.LaunchUserProfile(user.avatarImageUrl, user.username, user.nickname)
    }
}
