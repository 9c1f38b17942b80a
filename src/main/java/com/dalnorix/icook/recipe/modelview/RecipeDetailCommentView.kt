/*
 * Shows one comment row of a recipe detail screen and, from its two more buttons, opens a popup
 * menu whose visible actions depend on whether the signed-in user wrote the targeted comment. The
 * binding is attached in onFinishInflate, so the click setters and menu code only work after
 * inflation, and comment must be assigned before a menu opens. Item clicks travel through an Rx
 * stream to a handler built with this view and the button flag. onMoreOptionSelected turns an item
 * id into a delete, modify or report call on the injected services.
 */
package com.dalnorix.icook.recipe.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import app.callbacks4.CallbackDispatcher
import com.jakewharton.rxbinding3.appcompat.dismisses
import com.jakewharton.rxbinding3.appcompat.itemClicks
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.ModelRecipeCommentBinding
import com.dalnorix.icook.models.Comment
import com.dalnorix.icook.network.ICookManager
import com.dalnorix.icook.network.ICookService
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.dalnorix.icook.recipe.RecipeDetailActivity
import app.recipe.handlers.FollowStatusHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RecipeDetailCommentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                        defStyleAttr: Int = DEFAULT_FLAGS
) : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent {
    companion object {
        private const val DEFAULT_FLAGS = 0

        /**
         * These helpers are static so the model's click lambdas can open a menu on a given view;
         * false selects the commenter's button and true the reply author's.
         */
        @JvmStatic
        fun showUserMoreMenu(view: RecipeDetailCommentView) {
            view.setClickMoreOption(false)
        }

        @JvmStatic
        fun showAuthorMoreMenu(view: RecipeDetailCommentView) {
            view.setClickMoreOption(true)
        }
    }

    /**
     * Koin resolves these lazily on first access; prefDaemon supplies the signed-in username that
     * menu visibility and the model's reply rule compare against.
     */
    val prefDaemon: PrefDaemon by inject()
    val iCookManager: ICookManager by inject()
    val service: ICookService by inject()

    /**
     * Assigned in onFinishInflate. Reading it earlier throws UninitializedPropertyAccessException,
     * as does reading username or comment before the model binds them.
     */
    lateinit var binding : ModelRecipeCommentBinding
    lateinit var username : String
    lateinit var comment: Comment
        set

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelRecipeCommentBinding.bind(this)
    }

    /**
     * Passing null clears the listener, which the model's unbind does for all three of these
     * setters.
     */
    fun setReplyClick(clickListener: View.OnClickListener?) {
        binding.btnReply.setOnClickListener(clickListener)
    }

    /**
     * Avatar and name share one listener, so a tap on either behaves the same.
     */
    fun setBtnUserClick(clickListener: View.OnClickListener?) {
        binding.imgUser.setOnClickListener(clickListener)
        binding.textUserName.setOnClickListener(clickListener)
    }

    fun setBtnAuthorClick(clickListener: View.OnClickListener?) {
        binding.imgAuthor.setOnClickListener(clickListener)
        binding.textAuthorName.setOnClickListener(clickListener)
    }

    // The comment's owner may delete or modify it; anyone else may only report it.
    private fun setClickMoreOption(isAuthorMoreBtn: Boolean) {
        // The menu anchors to the button that was tapped, so it opens beside the commenter's row
        // or the reply row.
        val menu: PopupMenu = when(isAuthorMoreBtn) {
            true -> {
                PopupMenu(context, binding.btnAuthorMore)
            }
            else -> {
                PopupMenu(context, binding.btnUserMore)
            }
        }

        menu.inflate(R.menu.menu_comment_options)
        val menuItem = menu.menu
        when(isAuthorMoreBtn) {
            true -> {
                // Example: if the signed-in user wrote the first reply, Delete and Modify show and
                // Report hides; otherwise only Report shows. The index read needs commentReplies
                // to be non-empty here.
                if (prefDaemon.getUsername == comment.commentReplies[0].user.username) {
                    menuItem.findItem(R.id.action_delete).isVisible = true
                    menuItem.findItem(R.id.action_modify).isVisible = true
                    menuItem.findItem(R.id.action_report).isVisible = false
                } else {
                    menuItem.findItem(R.id.action_delete).isVisible = false
                    menuItem.findItem(R.id.action_modify).isVisible = false
                    menuItem.findItem(R.id.action_report).isVisible = true
                }
            }
            else -> {
                // The same rule, applied to the comment's own writer rather than to the first
                // reply.
                if (prefDaemon.getUsername == comment.user.username) {
                    menuItem.findItem(R.id.action_delete).isVisible = true
                    menuItem.findItem(R.id.action_modify).isVisible = true
                    menuItem.findItem(R.id.action_report).isVisible = false
                } else {
                    menuItem.findItem(R.id.action_delete).isVisible = false
                    menuItem.findItem(R.id.action_modify).isVisible = false
                    menuItem.findItem(R.id.action_report).isVisible = true
                }
            }
        }
        menu.show()
        // Each menu opening adds its own subscription, ended when the menu is dismissed or the
        // activity is destroyed; the cast fails unless the context is an RxAppCompatActivity.
        menu.itemClicks()
            .takeUntil(menu.dismisses())
            .compose((context as RxAppCompatActivity).bindUntilEvent(ActivityEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.itemId }
            .subscribe(
                FollowStatusHandler(isAuthorMoreBtn, this, 1),
                CallbackDispatcher(4)::invoke
            )
    }

    // The author's menu acts on the first reply, the commenter's on the comment. Modify opens the
    // recipe's comments, where comments are edited; a delete tells the recipe screen to reload.
    fun onMoreOptionSelected(isAuthorMoreBtn: Boolean, itemId: Int) {
        val target = if (isAuthorMoreBtn) comment.commentReplies[0] else comment
        when (itemId) {
            // Delete runs on the IO scheduler, and on success pushes true into the activity's
            // relay on the main thread; failures are only logged.
            R.id.action_delete -> service.deleteComment(target.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ RecipeDetailActivity.commentChangedRelay.accept(true) }, { Timber.d(it) })
            // The safe cast means Modify does nothing in any other host. From either menu it
            // passes the parent comment's id.
            R.id.action_modify -> (context as? RecipeDetailActivity)?.openComments(comment.id)
            // A null id is reported as 0. Errors are logged, and success needs no handling.
            R.id.action_report -> iCookManager.reportComment(context, target.id ?: 0)
                .subscribe({}, { Timber.d(it) })
        }
    }

}
