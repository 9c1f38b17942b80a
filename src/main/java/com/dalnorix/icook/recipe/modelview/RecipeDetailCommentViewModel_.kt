package com.dalnorix.icook.recipe.modelview

import android.text.format.DateUtils
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.models.Comment
import com.dalnorix.icook.utils.FrescoUtils
import java.util.BitSet

/**
 * A Recipe Detail Comment Section
 */
open class RecipeDetailCommentViewModel_ : EpoxyModel<RecipeDetailCommentView?>(), GeneratedModel<RecipeDetailCommentView?> {
    /**
     * Bit 0 stands for username and bit 1 for comment; c(...) throws if either is clear.
     */
    @JvmField val setFlags = BitSet(5)
    @JvmField var username: String? = null
    @JvmField var comment: Comment? = null
    @JvmField var replyClick: View.OnClickListener? = null
    @JvmField var btnUserClick: View.OnClickListener? = null
    @JvmField var btnAuthorClick: View.OnClickListener? = null

    /**
     * The required-value checks run after the model has been passed to addInternal and d(...).
     */
    override fun c(controller: EpoxyController) {
        controller.addInternal(this)
        d(controller)
        if (!setFlags.get(1)) {
            throw IllegalStateException("A value is required for comment")
        }
        if (!setFlags.get(0)) {
            throw IllegalStateException("A value is required for username")
        }
    }

    override fun h(): Int {
        return R.layout.model_recipe_comment
    }

    /**
     * Applies all five values unconditionally; a null comment or username throws
     * NullPointerException here.
     */
    override fun e(`object`: Any) {
        val `object`: RecipeDetailCommentView = `object` as RecipeDetailCommentView
        `object`.setBtnAuthorClick(btnAuthorClick)
        `object`.comment = comment!!
        `object`.setReplyClick(replyClick)
        `object`.setBtnUserClick(btnUserClick)
        `object`.username = username!!
    }

    /**
     * A previous model of another type gives nothing to compare, so every value is reapplied.
     */
    override fun f(`object`: Any, previousModel: EpoxyModel<*>) {
        if (previousModel !is RecipeDetailCommentViewModel_) {
            val `object`: RecipeDetailCommentView = `object` as RecipeDetailCommentView
            `object`.setBtnAuthorClick(btnAuthorClick)
            `object`.comment = comment!!
            `object`.setReplyClick(replyClick)
            `object`.setBtnUserClick(btnUserClick)
            `object`.username = username!!
            return
        }
        val that = previousModel
        val `object`: RecipeDetailCommentView = `object` as RecipeDetailCommentView
        // Listeners and the comment are compared by presence only
        if ((btnAuthorClick == null) != (that.btnAuthorClick == null)) {
            `object`.setBtnAuthorClick(btnAuthorClick)
        }
        if ((comment == null) != (that.comment == null)) {
            `object`.comment = comment!!
        }
        if ((replyClick == null) != (that.replyClick == null)) {
            `object`.setReplyClick(replyClick)
        }
        if ((btnUserClick == null) != (that.btnUserClick == null)) {
            `object`.setBtnUserClick(btnUserClick)
        }
        // Null-safe value comparison: two nulls count as equal, and any other difference reapplies
        // the username.
        if (if (username != null) username != that.username else that.username != null) {
            `object`.username = username!!
        }
    }

    override fun b(i: Int, `object`: Any) {
        t(i, "The model was changed between being added to the controller and being bound.")
    }

    override fun a(i: Int, `object`: Any) {
        val view: RecipeDetailCommentView = `object` as RecipeDetailCommentView
        t(i, "The model was changed during the bind call.")
        // Trimming drops leading and trailing characters up to ' ', which covers spaces and
        // control characters.
        FrescoUtils.loadImage(view.binding.imgUser, view.comment.user.avatarImageUrl)
        view.binding.textUserName.text = view.comment.user.nickname.trim { it <= ' ' }
        view.binding.textUserCommentTimestamp.text =
            DateUtils.getRelativeTimeSpanString(view.comment.createdAt.time)
        view.binding.textUserComment.text = view.comment.message
        // Reset first so a recycled view does not keep the button; it reappears only when there is
        // no reply and the usernames match.
        view.binding.btnReply.visibility = View.GONE
        // Only the first reply is displayed; any others are ignored.
        if (view.comment.commentReplies != null && !view.comment.commentReplies.isEmpty()) {
            view.binding.btnReply.visibility = View.GONE
            view.binding.layoutAuthorReply.visibility = View.VISIBLE
            val reply: Comment = view.comment.commentReplies[0]
            FrescoUtils.loadImage(view.binding.imgAuthor, reply.user.avatarImageUrl)
            view.binding.textAuthorName.text = reply.user.nickname.trim { it <= ' ' }
            view.binding.textAuthorReplyTimestamp.text =
                DateUtils.getRelativeTimeSpanString(reply.createdAt.time)
            view.binding.textAuthorReply.text = reply.message
        } else {
            view.binding.layoutAuthorReply.visibility = View.GONE
            // Only the recipe's owner can reply to a comment
            if (view.username == view.prefDaemon.username) {
                view.binding.btnReply.visibility = View.VISIBLE
            }
        }
        // New listeners are attached on every call, each capturing this view.
        view.binding.btnUserMore.setOnClickListener { RecipeDetailCommentView.showUserMoreMenu(view) }
        view.binding.btnAuthorMore.setOnClickListener { RecipeDetailCommentView.showAuthorMoreMenu(view) }
    }

    /**
     * Clearing the three listeners stops a recycled view from firing callbacks of the model it
     * held before.
     */
    override fun s(view: View) {
        val commentView = view as RecipeDetailCommentView
        commentView.setReplyClick(null)
        commentView.setBtnUserClick(null)
        commentView.setBtnAuthorClick(null)
    }

    override fun p(`object`: Any) {}
    override fun q(position: Int, `object`: Any) {}
    override fun k(id: Long): EpoxyModel<RecipeDetailCommentView?> {
        super.k(id)
        return this
    }

    /**
     * Returns the concrete type so calls can be chained; k(...) returns the base type.
     */
    fun id(id: Long): RecipeDetailCommentViewModel_ {
        super.k(id)
        return this
    }

    override fun i(layout: Int): Int {
        return layout
    }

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
     * Like f(...), listeners and comment match on presence alone, so models differing only in
     * those instances compare equal.
     */
    override fun equals(other: Any?): Boolean {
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
        return if ((comment == null) != (that.comment == null)) {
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
     * Matches equals: each non-null comment or listener adds 1 before the next multiply by 31, so
     * only presence affects the hash.
     */
    override fun hashCode(): Int {
        // 28629151 == 31^5
        var result: Int = super.hashCode() * 28629151
        result += if (username != null) username.hashCode() else 0
        result = 31 * result + if (comment != null) 1 else 0
        result = 31 * result + if (replyClick != null) 1 else 0
        result = 31 * result + if (btnUserClick != null) 1 else 0
        result = 31 * result + if (btnAuthorClick != null) 1 else 0
        return result
    }
}
