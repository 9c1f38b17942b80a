/*
 * Describes one recipe comment row for an Epoxy list and pushes its data into a
 * RecipeDetailCommentView. Builder setters store values, mark the required ones in setFlags and
 * call onMutation; addTo then refuses the model unless both comment and username were set. bind
 * copies the fields onto the view, or, when given a previous model, only the fields that differ.
 * handlePostBind fills avatars, names, timestamps and reply visibility from the view's comment,
 * and wires the more buttons to the view's static menu helpers. equals and hashCode treat
 * listeners by presence alone, so diffing sees a new listener instance as no change.
 */
package com.dalnorix.icook.recipe.modelview

import android.text.format.DateUtils
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.models.Comment
import com.dalnorix.icook.utils.FrescoUtils
import java.util.BitSet

/**
 * A Recipe Detail Comment Section
 */
open class RecipeDetailCommentViewModel_ : EpoxyModel<RecipeDetailCommentView>(), GeneratedModel<RecipeDetailCommentView> {
    /**
     * Bit 0 records that username was set and bit 1 that comment was.
     */
    @JvmField val setFlags = BitSet(5)
    @JvmField var username: String? = null
    @JvmField var comment: Comment? = null
    @JvmField var replyClick: View.OnClickListener? = null
    @JvmField var btnUserClick: View.OnClickListener? = null
    @JvmField var btnAuthorClick: View.OnClickListener? = null

    /**
     * The checks run after the model has been added to the controller; a missing comment is
     * reported before a missing username.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!setFlags.get(1)) {
            throw IllegalStateException("A value is required for comment")
        }
        if (!setFlags.get(0)) {
            throw IllegalStateException("A value is required for username")
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.model_recipe_comment
    }

    /**
     * The !! throws if comment or username is still null, which addTo rules out for models that
     * were added.
     */
    override fun bind(`object`: RecipeDetailCommentView) {
        `object`.setBtnAuthorClick(btnAuthorClick)
        `object`.comment = comment!!
        `object`.setReplyClick(replyClick)
        `object`.setBtnUserClick(btnUserClick)
        `object`.username = username!!
    }

    /**
     * A previous model of another type forces a full bind. Otherwise only the changed fields are
     * pushed, so when two listeners are both non-null but are different instances, the view keeps
     * the earlier one.
     */
    override fun bind(`object`: RecipeDetailCommentView, previousModel: EpoxyModel<*>) {
        if (previousModel !is RecipeDetailCommentViewModel_) {
            `object`.setBtnAuthorClick(btnAuthorClick)
            `object`.comment = comment!!
            `object`.setReplyClick(replyClick)
            `object`.setBtnUserClick(btnUserClick)
            `object`.username = username!!
            return
        }
        val that = previousModel
        // Listeners are compared by presence only; the comment is compared by value
        if ((btnAuthorClick == null) != (that.btnAuthorClick == null)) {
            `object`.setBtnAuthorClick(btnAuthorClick)
        }
        if (comment != that.comment) {
            `object`.comment = comment!!
        }
        if ((replyClick == null) != (that.replyClick == null)) {
            `object`.setReplyClick(replyClick)
        }
        if ((btnUserClick == null) != (that.btnUserClick == null)) {
            `object`.setBtnUserClick(btnUserClick)
        }
        // Null-safe comparison: two nulls count as equal, and a null against a value counts as a
        // change.
        if (if (username != null) username != that.username else that.username != null) {
            `object`.username = username!!
        }
    }

    /**
     * Throws with this message if the model's state changed after it was added to the controller.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, `object`: RecipeDetailCommentView, i: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i)
    }

    override fun handlePostBind(view: RecipeDetailCommentView, i: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i)
        // Reads from view.comment rather than this model's field, so it shows whatever bind last
        // left on the view.
        FrescoUtils.loadImage(view.binding.imgUser, view.comment.user.avatarImageUrl)
        // Trimming characters <= ' ' removes spaces and ASCII control characters from both ends of
        // the nickname.
        view.binding.textUserName.text = view.comment.user.nickname.trim { it <= ' ' }
        // DateUtils formats the creation time relative to now, giving text such as "5 minutes
        // ago".
        view.binding.textUserCommentTimestamp.text =
            DateUtils.getRelativeTimeSpanString(view.comment.createdAt.time)
        view.binding.textUserComment.text = view.comment.message
        // Reply starts hidden and shows again only when there are no replies and the row's
        // username equals the signed-in one.
        view.binding.btnReply.visibility = View.GONE
        if (view.comment.commentReplies != null && !view.comment.commentReplies.isEmpty()) {
            view.binding.btnReply.visibility = View.GONE
            view.binding.layoutAuthorReply.visibility = View.VISIBLE
            // Only the first reply is displayed; any later replies are not shown.
            val reply: Comment = view.comment.commentReplies[0]
            FrescoUtils.loadImage(view.binding.imgAuthor, reply.user.avatarImageUrl)
            view.binding.textAuthorName.text = reply.user.nickname.trim { it <= ' ' }
            view.binding.textAuthorReplyTimestamp.text =
                DateUtils.getRelativeTimeSpanString(reply.createdAt.time)
            view.binding.textAuthorReply.text = reply.message
        } else {
            view.binding.layoutAuthorReply.visibility = View.GONE
            // Only the recipe's owner can reply to a comment
            if (view.username == view.prefDaemon.getUsername) {
                view.binding.btnReply.visibility = View.VISIBLE
            }
        }
        // These listeners are set on every post-bind, replacing the earlier ones. The user button
        // opens the menu with the commenter's rules, the author button with the first reply's.
        view.binding.btnUserMore.setOnClickListener { RecipeDetailCommentView.showUserMoreMenu(view) }
        view.binding.btnAuthorMore.setOnClickListener { RecipeDetailCommentView.showAuthorMoreMenu(view) }
    }

    /**
     * Clears the three listeners set in bind; the more-button listeners set in handlePostBind stay
     * in place.
     */
    override fun unbind(view: RecipeDetailCommentView) {
        val commentView = view
        commentView.setReplyClick(null)
        commentView.setBtnUserClick(null)
        commentView.setBtnAuthorClick(null)
    }

    /**
     * Has an empty body, so the argument has no effect.
     */
    fun p(`object`: Any) {}

    override fun id(id: Long): RecipeDetailCommentViewModel_ {
        super.id(id)
        return this
    }

    /**
     * Has the same effect as id(Long), and returns this for chaining.
     */
    fun withId(id: Long): RecipeDetailCommentViewModel_ {
        super.id(id)
        return this
    }

    /**
     * Each setter calls onMutation before storing and returns this so calls chain; only username
     * and comment also set a flag.
     */
    fun username(username: String): RecipeDetailCommentViewModel_ {
        setFlags.set(0)
        onMutation()
        this.username = username
        return this
    }

    fun comment(comment: Comment): RecipeDetailCommentViewModel_ {
        setFlags.set(1)
        onMutation()
        this.comment = comment
        return this
    }

    /**
     * Optional fields set no flag, so leaving them null still passes addTo.
     */
    fun replyClick(replyClick: View.OnClickListener?): RecipeDetailCommentViewModel_ {
        onMutation()
        this.replyClick = replyClick
        return this
    }

    fun btnUserClick(btnUserClick: View.OnClickListener?): RecipeDetailCommentViewModel_ {
        onMutation()
        this.btnUserClick = btnUserClick
        return this
    }

    fun btnAuthorClick(btnAuthorClick: View.OnClickListener?): RecipeDetailCommentViewModel_ {
        onMutation()
        this.btnAuthorClick = btnAuthorClick
        return this
    }

    override fun getSpanSize(layout: Int, position: Int, itemCount: Int): Int {
        return layout
    }

    /**
     * The base model's own string is appended after the closing brace.
     */
    override fun toString(): String {
        return "RecipeDetailCommentViewModel_{" +
                "username_String=" + username +
                ", comment_Comment=" + comment +
                ", replyClick_OnClickListener=" + replyClick +
                ", btnUserClick_OnClickListener=" + btnUserClick +
                ", btnAuthorClick_OnClickListener=" + btnAuthorClick +
                "}" +
                super.toString()
    }

    /**
     * Like f(...), listeners match on presence alone, so models differing only in
     * those instances compare equal.
     */
    override fun equals(other: Any?): Boolean {
        // Identity, type and base-model state are checked first; then username is compared
        // null-safely and comment through its own equals.
        if (this === other) {
            return true
        }
        if (other !is RecipeDetailCommentViewModel_) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        val that = other
        if (if (username != null) username != that.username else that.username != null) {
            return false
        }
        return if (comment != that.comment) {
            false
        } else if ((replyClick == null) != (that.replyClick == null)) {
            false
        } else if ((btnUserClick == null) != (that.btnUserClick == null)) {
            false
        } else if ((btnAuthorClick == null) != (that.btnAuthorClick == null)) {
            false
        } else {
            true
        }
    }

    /**
     * Matches equals: each non-null listener adds 1 before the next multiply by 31, so
     * only its presence affects the hash.
     */
    override fun hashCode(): Int {
        // 28629151 == 31^5
        var result: Int = super.hashCode() * 28629151
        // Username is added, not multiplied, and every later field first multiplies the total by
        // 31. Example: base hash h, username "a" (hash 97), comment null and no listeners give
        // (28629151·h + 97)·31^4 = (28629151·h + 97)·923521, wrapping on Int overflow.
        result += if (username != null) username.hashCode() else 0
        result = 31 * result + if (comment != null) comment.hashCode() else 0
        result = 31 * result + if (replyClick != null) 1 else 0
        result = 31 * result + if (btnUserClick != null) 1 else 0
        result = 31 * result + if (btnAuthorClick != null) 1 else 0
        return result
    }
}
