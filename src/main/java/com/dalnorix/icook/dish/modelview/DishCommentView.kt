/*
 * A ConstraintLayout for one dish comment row that holds the comment's data in plain properties.
 * binding is only set in onFinishInflate, so the click setters work only after inflation. Avatar
 * and more-button clicks forward commentAuthorUsername and index, and both are read when the click
 * happens, not when the listener is set.
 */
package com.dalnorix.icook.dish.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelDishCommentBinding
import com.dalnorix.icook.dish.OnAvatarClickListener
import com.dalnorix.icook.dish.OnCommentMoreActionClickListener
import java.util.Date

class DishCommentView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    lateinit var binding: ModelDishCommentBinding

    /**
     * -1 until a caller assigns the row's position. This value is what the more-action listener
     * receives.
     */
    var index = -1
    var isRecipeAuthor: Boolean = false
    var isHighlight = false

    lateinit var message: String
    lateinit var createdAt: Date
    lateinit var commentAuthorAvatarUrl: String
    lateinit var commentAuthorNickname: String
    lateinit var commentAuthorUsername: String

    /**
     * The child views exist only after inflation, so binding cannot be created before this point.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelDishCommentBinding.bind(this)
    }

    fun setIsHighlight(isHighlight: Boolean) {
        this.isHighlight = isHighlight
    }

    fun setIsRecipeAuthor(isRecipeAuthor: Boolean) {
        this.isRecipeAuthor = isRecipeAuthor
    }

    /**
     * Reading commentAuthorUsername during a click throws if it was never assigned.
     */
    fun setOnAvatarClick(listener: OnAvatarClickListener?) {
        binding.imgAuthor.setOnClickListener {
            listener?.onAvatarClick(commentAuthorUsername)
        }
    }

    fun setOnItemClick(listener: OnClickListener?) {
        binding.root.setOnClickListener(listener)
    }

    /**
     * The clicked view is passed on with index so the listener can anchor its menu and find the
     * comment.
     */
    fun setOnMoreClick(listener: OnCommentMoreActionClickListener?) {
        binding.btnMore.setOnClickListener { view ->
            listener?.onMoreActionClick(view, index)
        }
    }

    companion object {
        const val UNSET = 0
    }
}
