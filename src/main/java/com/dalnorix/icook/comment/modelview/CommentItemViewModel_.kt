/*
 * Epoxy model that carries a recipe and a comment into a CommentItemView and fills the comment row
 * from them. Its setters record which required fields were given and call onMutation, and addTo
 * rejects the model if recipe or comment is missing. Epoxy calls handlePreBind, then bind, which
 * pushes fields and listeners to the view, then handlePostBind, which reads them back from the
 * view to fill text, avatars, the first reply and click handlers. equals, hashCode and the diffing
 * bind all compare listeners only by whether they are set.
 */
package com.dalnorix.icook.comment.modelview

import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import app.callback2.CommentItemClickListener
import com.dalnorix.icook.R
import com.dalnorix.icook.models.Comment
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.utils.FrescoUtils
import java.util.BitSet

class CommentItemViewModel_ : EpoxyModel<CommentItemView>(), GeneratedModel<CommentItemView> {

    var recipe_Recipe: Recipe? = null

    var comment_Comment: Comment? = null

    /**
     * Bit 0 is set by recipe() and bit 1 by comment(); addTo checks both.
     */
    val assignedFields = BitSet(4)

    var btnUserClick_OnClickListener: View.OnClickListener? = null

    var btnAuthorClick_OnClickListener: View.OnClickListener? = null

    /**
     * Runs the base add and debug validation first, then throws IllegalStateException if recipe()
     * or comment() was never called.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedFields.get(0)) {
            throw IllegalStateException("A value is required for recipe")
        }
        if (!assignedFields.get(1)) {
            throw IllegalStateException("A value is required for comment")
        }
    }

    /**
     * Reads comment, recipe and prefDaemon from the view, not from this model's fields, so it
     * relies on bind having run first.
     */
    override fun handlePostBind(target: CommentItemView, index: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index)
        val binding = target.binding
        FrescoUtils.loadImage(binding.imageCommentAvatar, target.comment.user.avatarImageUrl)
        // Trimming chars up to ' ' strips leading and trailing spaces and control characters from
        // the nickname.
        binding.textCommentUser.text = target.comment.user.nickname.trim { it <= ' ' }
        binding.textCommentTimestamp.text = DateUtils.getRelativeTimeSpanString(target.comment.createdAt.time)
        binding.textCommentMessage.text = target.comment.message

        // Hidden on every bind so a recycled view keeps no button from an earlier comment; the
        // branch below shows it again only for the author.
        binding.layoutReplybutton.visibility = View.GONE

        val replyList = target.comment.commentReplies
        if (replyList != null && !replyList.isEmpty()) {
            binding.layoutReplybutton.visibility = View.GONE
            binding.layoutReply.visibility = View.VISIBLE
            // Only the first reply is shown, however many the list holds.
            val reply = replyList[0]
            FrescoUtils.loadImage(binding.imageReplyAvatar, reply.user.avatarImageUrl)
            binding.textReplyUser.text = reply.user.nickname.trim { it <= ' ' }
            binding.textReplyTimestamp.text = DateUtils.getRelativeTimeSpanString(reply.createdAt.time)
            binding.textReplyMessage.text = reply.message
        } else {
            binding.layoutReply.visibility = View.GONE
            // Only the recipe's author may reply
            if (TextUtils.equals(target.prefDaemon.getUsername, target.recipe.user.username)) {
                // TextUtils.equals is also true when both usernames are null.
                binding.layoutReplybutton.visibility = View.VISIBLE
            }
        }

        // Codes 0, 1 and 2 tell apart the reply button, the comment's options and the reply's
        // options. They share one listener type.
        binding.replycomment.setOnClickListener(CommentItemClickListener(target, 0))
        binding.moreButton.setOnClickListener(CommentItemClickListener(target, 1))
        binding.moreButtonReplyUser.setOnClickListener(CommentItemClickListener(target, 2))
    }

    override fun handlePreBind(holder: EpoxyViewHolder, target: CommentItemView, index: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index)
    }

    override fun bind(target: CommentItemView) {
        super.bind(target)
        target.setBtnAuthorClick(btnAuthorClick_OnClickListener)
        // The !! throws if recipe() or comment() was never called; addTo rejects such a model
        // before it is bound.
        target.recipe = recipe_Recipe!!
        target.comment = comment_Comment!!
        target.setBtnUserClick(btnUserClick_OnClickListener)
    }

    /**
     * Clears only the two click listeners; recipe and comment stay on the view until the next bind
     * replaces them.
     */
    override fun unbind(target: CommentItemView) {
        super.unbind(target)
        target.setBtnUserClick(null)
        target.setBtnAuthorClick(null)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, target: CommentItemView) {
        super.onVisibilityStateChanged(visibilityState, target)
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        target: CommentItemView
    ) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, target)
    }

    override fun toString(): String {
        return "CommentItemViewModel_{" +
                "recipe_Recipe=" + recipe_Recipe +
                ", comment_Comment=" + comment_Comment +
                ", btnUserClick_OnClickListener=" + btnUserClick_OnClickListener +
                ", btnAuthorClick_OnClickListener=" + btnAuthorClick_OnClickListener +
                "}" +
                super.toString()
    }

    override fun getDefaultLayout(): Int {
        return R.layout.view_comment
    }

    /**
     * Setters run only when a field differs from the previous model. This matches equals(), which
     * compares fields the same way.
     */
    override fun bind(target: CommentItemView, previousModel: EpoxyModel<*>) {
        // With a model of another type there is nothing to diff against, so every field is pushed
        // as in bind(target).
        if (previousModel !is CommentItemViewModel_) {
            target.setBtnAuthorClick(btnAuthorClick_OnClickListener)
            target.recipe = recipe_Recipe!!
            target.comment = comment_Comment!!
            target.setBtnUserClick(btnUserClick_OnClickListener)
            return
        }

        // Replacing one non-null listener with another changes nothing here, so the view keeps its
        // old listener, matching equals.
        if ((btnAuthorClick_OnClickListener == null) != (previousModel.btnAuthorClick_OnClickListener == null)) {
            target.setBtnAuthorClick(btnAuthorClick_OnClickListener)
        }
        // recipe and comment use equals(), so an equal but distinct instance is not pushed again.
        if (recipe_Recipe != previousModel.recipe_Recipe) {
            target.recipe = recipe_Recipe!!
        }
        if (comment_Comment != previousModel.comment_Comment) {
            target.comment = comment_Comment!!
        }
        if ((btnUserClick_OnClickListener == null) != (previousModel.btnUserClick_OnClickListener == null)) {
            target.setBtnUserClick(btnUserClick_OnClickListener)
        }
    }

    /**
     * Takes every span, so in a grid the row spans the full width.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CommentItemViewModel_) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (recipe_Recipe != other.recipe_Recipe) {
            return false
        }
        if (comment_Comment != other.comment_Comment) {
            return false
        }
        // Listeners count as equal when both are null or both are set.
        if ((btnUserClick_OnClickListener == null) != (other.btnUserClick_OnClickListener == null)) {
            return false
        }
        return if ((btnAuthorClick_OnClickListener == null) != (other.btnAuthorClick_OnClickListener == null)) {
            false
        } else true

    }

    /**
     * Consistent with equals(). Each field contributes only whether it is set, so equal models hash alike.
     */
    override fun hashCode(): Int {
        // With base hash h and all four fields set, this yields (((h·31^5+1)·31+1)·31+1)·31+1.
        var result = super.hashCode()
        // 28629151 == 31^5
        result = 28629151 * result + if (recipe_Recipe != null) 1 else 0
        result = 31 * result + if (comment_Comment != null) 1 else 0
        result = 31 * result + if (btnUserClick_OnClickListener != null) 1 else 0
        result = 31 * result + if (btnAuthorClick_OnClickListener != null) 1 else 0
        return result
    }

    /**
     * Only narrows the return type so calls chain on this class.
     */
    override fun id(id: Long): CommentItemViewModel_ {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): CommentItemViewModel_ {
        super.id(*ids)
        return this
    }

    /**
     * onMutation runs before each change so Epoxy can detect edits made after the model was added.
     */
    fun recipe(recipe: Recipe) = apply { assignedFields.set(0); onMutation(); recipe_Recipe = recipe }

    fun comment(comment: Comment) = apply { assignedFields.set(1); onMutation(); comment_Comment = comment }

    /**
     * Optional field: it sets no bit, and null is accepted.
     */
    fun btnUserClick(listener: View.OnClickListener?) = apply { onMutation(); btnUserClick_OnClickListener = listener }

    fun btnAuthorClick(listener: View.OnClickListener?) = apply { onMutation(); btnAuthorClick_OnClickListener = listener }
}
