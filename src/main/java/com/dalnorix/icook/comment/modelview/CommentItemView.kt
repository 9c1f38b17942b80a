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

/**
 * binding is set only in onFinishInflate. Calling setBtnAuthorClick or setBtnUserClick earlier
 * throws UninitializedPropertyAccessException.
 */
class CommentItemView(context: Context, attrs: AttributeSet?) : CardView(context, attrs, 0), KoinComponent {
    lateinit var binding: ViewCommentBinding
    var popupMenu: PopupMenu? = null
    lateinit var recipe: Recipe
    lateinit var comment: Comment

    /**
     * Dependencies come from the global Koin context, so the injected properties resolve only
     * after Koin has been started.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ViewCommentBinding.bind(this)
    }

    /**
     * The reply avatar and the reply user name share one listener. Passing null clears both.
     */
    fun setBtnAuthorClick(clickListener: View.OnClickListener?) {
        binding.imageReplyAvatar.setOnClickListener(clickListener)
        binding.textReplyUser.setOnClickListener(clickListener)
    }

    fun setBtnUserClick(clickListener: View.OnClickListener?) {
        binding.imageCommentAvatar.setOnClickListener(clickListener)
        binding.textCommentUser.setOnClickListener(clickListener)
    }

    /**
     * These are resolved lazily, on first access, not at construction.
     */
    val prefDaemon: PrefDaemon by inject()
    val iCookManager: ICookManager by inject()
    val service: ICookService by inject()

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
