/*
 * Card view for one comment and its reply, which builds its ViewCommentBinding by hand once
 * inflation finishes and lets callers attach click listeners to the commenter and the reply user.
 * binding is lateinit, so onFinishInflate must have run before the click setters are called;
 * recipe and comment are lateinit too and must be assigned before they are read. PrefDaemon,
 * ICookManager and ICookService are injected lazily through Koin, so each is first resolved when
 * it is first read.
 */
package com.dalnorix.icook.comment.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.ViewCommentBinding
import com.dalnorix.icook.models.Comment
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.network.ICookManager
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.views.CustomDraweeView
import com.dalnorix.icook.views.IconTextView
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

class CommentItemView(context: Context, attrs: AttributeSet?) : CardView(context, attrs, 0), KoinComponent {
    lateinit var binding: ViewCommentBinding
    var popupMenu: PopupMenu? = null
    lateinit var recipe: Recipe
    lateinit var comment: Comment

    /**
     * Resolves from the global Koin context, so Koin must be started before any injected property
     * of this view is read.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Each lookup throws NullPointerException naming the missing id, so a layout lacking any
        // of these children fails as soon as inflation finishes.
        val imageCommentAvatar = requireChildView<CustomDraweeView>(R.id.image_comment_avatar)
        val imageReplyAvatar = requireChildView<CustomDraweeView>(R.id.image_reply_avatar)
        val layoutReply = requireChildView<LinearLayout>(R.id.layout_reply)
        val layoutReplybutton = requireChildView<LinearLayout>(R.id.layout_replybutton)
        val moreButton = requireChildView<IconTextView>(R.id.more_button)
        val moreButtonReplyUser = requireChildView<IconTextView>(R.id.more_button_reply_user)
        val replycomment = requireChildView<TextView>(R.id.replycomment)
        requireChildView<TextView>(R.id.text_author_badge)
        val textCommentMessage = requireChildView<TextView>(R.id.text_comment_message)
        val textCommentTimestamp = requireChildView<TextView>(R.id.text_comment_timestamp)
        val textCommentUser = requireChildView<TextView>(R.id.text_comment_user)
        val textReplyMessage = requireChildView<TextView>(R.id.text_reply_message)
        val textReplyTimestamp = requireChildView<TextView>(R.id.text_reply_timestamp)
        val textReplyUser = requireChildView<TextView>(R.id.text_reply_user)
        // Arguments are passed by position and many share the TextView type, so their order must
        // match the ViewCommentBinding constructor; a swap would still compile but bind the wrong
        // views.
        binding = ViewCommentBinding(this,
            imageCommentAvatar, imageReplyAvatar, layoutReply, layoutReplybutton, moreButton,
            moreButtonReplyUser, replycomment, textCommentMessage, textCommentTimestamp,
            textCommentUser, textReplyMessage, textReplyTimestamp, textReplyUser
        )
    }

    // Fails the same way a generated binding does when a required child view is missing
    private fun <T : View> requireChildView(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * Puts the same listener on the reply avatar and the reply user name; passing null removes it
     * from both.
     */
    fun setBtnAuthorClick(clickListener: View.OnClickListener?) {
        binding.imageReplyAvatar.setOnClickListener(clickListener)
        binding.textReplyUser.setOnClickListener(clickListener)
    }

    /**
     * Puts the same listener on the comment avatar and the comment user name, so a tap on either
     * runs the same handler.
     */
    fun setBtnUserClick(clickListener: View.OnClickListener?) {
        binding.imageCommentAvatar.setOnClickListener(clickListener)
        binding.textCommentUser.setOnClickListener(clickListener)
    }

    val prefDaemon: PrefDaemon by inject()
    val iCookManager: ICookManager by inject()
    val service: ICookService by inject()

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
