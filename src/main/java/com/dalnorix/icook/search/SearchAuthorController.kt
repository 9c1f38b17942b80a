package com.dalnorix.icook.search

import android.content.Context
import android.content.Intent
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.models.User
import com.dalnorix.icook.recipelist.modelview.LoadingMoreViewModel_
import com.dalnorix.icook.search.modelview.AuthorItemViewModel_

/**
 * The author results of SearchAuthorFragment: one row per user in the order the pages arrived,
 * and the loading footer while the next page is on its way.
 */
class SearchAuthorController(private val context: Context) : EpoxyController() {
    private val users = ArrayList<User>()

    /** Read only while models are built; setting it does not rebuild by itself. */
    var isLoadingMore = false

    fun addUsers(newUsers: List<User>) {
        users.addAll(newUsers)
        requestModelBuild()
    }

    fun clearUsers() {
        users.clear()
        requestModelBuild()
    }

    override fun buildModels() {
        users.forEachIndexed { index, user ->
            AuthorItemViewModel_()
                .id("author", index.toLong())
                .user(user)
                .onItemClick { view -> openUserPage(context, user, view) }
                .addTo(this)
        }
        if (isLoadingMore) {
            LoadingMoreViewModel_()
                .idLoadingMore()
                .addTo(this)
        }
    }

    companion object {
        @JvmStatic
        fun openUserPage(context: Context, user: User, view: View) {
            // UserPageActivity is named, not referenced: it builds only once BaseActivity does.
            // Replace with setClass(context, UserPageActivity::class.java) when it is in the build.
            val intent = Intent().setClass(context, com.dalnorix.icook.account.UserPageActivity::class.java)
                .putExtra("imageUrl", user.avatarImageUrl.trim { it <= ' ' })
                .putExtra("username", user.username.trim { it <= ' ' })
                .putExtra("nickname", user.nickname.trim { it <= ' ' })
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            context.startActivity(intent)
        }
    }
}
