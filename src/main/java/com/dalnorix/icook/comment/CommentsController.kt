/*
 * Keeps a growing list of comments for one recipe and turns it into Epoxy rows, one per comment,
 * keyed by the comment id. The fragment adds pages with addComments, binds the recipe with
 * bindRecipe and empties the list with clear. Both addComments and clear ask Epoxy to rebuild. No
 * rows are built until a recipe has been bound. Row buttons start UserPageActivity with a user's
 * image URL, username and nickname as extras.
 */
package com.dalnorix.icook.comment

import android.content.Context
import android.content.Intent
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.account.UserPageActivity
import com.dalnorix.icook.comment.modelview.CommentItemViewModel_
import com.dalnorix.icook.models.Comment
import com.dalnorix.icook.models.Recipe

class CommentsController(
    private val context: Context
) : EpoxyController() {

    /**
     * Accumulates every page added since the last clear, and rows follow this order.
     */
    private var comments: MutableList<Comment> = arrayListOf()
    private var recipe: Recipe? = null

    init {
        // Models with the same id are dropped, so a comment id that arrives twice is shown once.
        setFilterDuplicates(true)
    }

    fun addComments(comments: List<Comment>) {
        this.comments.addAll(comments)
        requestModelBuild()
    }

    /**
     * Does not request a build, so the recipe is used from the next build on, such as the one
     * addComments triggers.
     */
    fun bindRecipe(recipe: Recipe) {
        this.recipe = recipe
    }

    fun launchUserProfile(imageUrl: String?, username: String?, nickname: String?) {
        val intent = Intent()
        intent.setClass(context, UserPageActivity::class.java)
            .putExtra("imageUrl", imageUrl)
            .putExtra("username", username)
            .putExtra("nickname", nickname)
        context.startActivity(intent)
    }

    override fun buildModels() {

        // Without a bound recipe no rows are built, even when comments are held.
        this.recipe?.also {
            comments.forEach { comment ->
                add(CommentItemViewModel_()
                    .id(comment.id)
                    .recipe(recipe!!)
                    .comment(comment)
                    .btnUserClick(View.OnClickListener {
                        val avatarImageUrl: String? = comment.user.avatarImageUrl
                        val username: String? = comment.user.username
                        val nickname: String? = comment.user.nickname
                        launchUserProfile(avatarImageUrl, username, nickname)
                    })
                    .btnAuthorClick(View.OnClickListener {
                        // Opens the profile of the first reply's author, if there is a reply
                        val commentReplies = comment.commentReplies
                        if (commentReplies != null && commentReplies.isNotEmpty()) {
                            val avatarImageUrl: String? = comment.commentReplies[0].user.avatarImageUrl
                            val username: String? = comment.commentReplies[0].user.username
                            val nickname: String? = comment.commentReplies[0].user.nickname
                            launchUserProfile(avatarImageUrl, username, nickname)
                        }
                    })
                )
            }
        }
    }

    /**
     * The bound recipe is kept, so rows come back as soon as comments are added again.
     */
    fun clear() {
        comments.clear()
        requestModelBuild()
    }
}
