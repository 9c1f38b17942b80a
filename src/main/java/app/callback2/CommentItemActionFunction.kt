/*
 * Runs one of several comment actions, picked by the action code given at construction, on the
 * comment, its first reply and the recipe held by the CommentItemView. Codes 2, 5 and any code
 * outside 0 to 8 build a network Single and return it, so they belong in flatMapSingle steps. The
 * other codes do side effects and return Unit. Menu codes 1 and 8 open dialogs or start requests
 * and chain new instances of this class with other codes as follow-up steps, so one click can pass
 * through several codes. Success handlers update commentsCount and post ctx.comment on
 * EventBus.recipeBus.
 */
package app.callback2

import android.os.Bundle
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.activities.BaseActivity.Companion.showPermissionDialog
import com.dalnorix.icook.comment.CommentDialogFragment
import com.dalnorix.icook.comment.modelview.CommentItemView
import com.dalnorix.icook.network.CommentResult
import com.dalnorix.icook.notification.permission.NotificationPermissionEntry
import com.dalnorix.icook.utils.EventBus
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.observers.EmptyCompletableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import app.rx.mappers.DatabaseBlock

/**
 * action picks the branch in invoke; the same itemView is handed to every instance this class
 * creates, so each follow-up step acts on the same comment and recipe.
 */
class CommentItemActionFunction(
        val itemView: CommentItemView,
        val action: Int) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        val p_1 = p1
        val ctx = itemView
        val actionCode = action
        // Stays Unit unless a branch builds a request; callers that cast the result to
        // SingleSource must only use codes 2, 5 or the else branch.
        var fallback: Any = Unit
        when (actionCode) {
            0 -> run {
                // Runs after a reply is posted. A null result, or one with a null comment, skips
                // the update (a count of 4 stays 4), while a result carrying a comment makes it 5;
                // a value of another type throws ClassCastException.
                if ((p_1 as CommentResult?)?.comment != null) {
                    ctx.recipe.commentsCount = ctx.recipe.commentsCount + 1
                    EventBus.recipeBus.post(ctx.comment)
                    (ctx.context as? BaseActivity)?.run {
                        // The notification prompt is only requested when the host is a
                        // BaseActivity; other hosts skip it.
                        showPermissionDialog(NotificationPermissionEntry.REPLY_COMMENT)
                    }
                }
            }
            1 -> run {
                // Expects a menu item id; null or any id other than report, modify or delete does
                // nothing.
                val menuItem = p_1 as Int?
                if (menuItem == R.id.action_report) {
                    var jar = ctx.iCookManager
                    // A null comment id is sent as 0, and the returned Completable is subscribed
                    // with an observer that ignores its outcome.
                    var adv = jar.reportComment(ctx.context, ctx.comment.id ?: 0)
                    adv.subscribe(EmptyCompletableObserver())
                } else if (menuItem == R.id.action_modify) {
                    // Opens the edit dialog prefilled with the current message; text from its
                    // relay goes to code 5 (modifyComment) and the result to code 6, and the chain
                    // ends when the fragment is destroyed.
                    val dialog = CommentDialogFragment()
                    val args = Bundle()
                    args.putString("recipeId", ctx.recipe.id.toString())
                    args.putString("type", "modify")
                    args.putString("content", ctx.comment.message)
                    dialog.setArguments(args)

                    (dialog.relay.compose(RxLifecycle.bindUntilEvent(dialog.lifecycle(), FragmentEvent.DESTROY)))
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMapSingle(Function<Any, SingleSource<CommentResult>> { CallbackAdapter(CommentItemActionFunction(ctx, 5), 9).apply(it) as SingleSource<CommentResult> })
                            .subscribe(CallbackAdapter(CommentItemActionFunction(ctx, 6), 10),
                                 CallbackAdapter(DatabaseBlock(13), 11))
                    // Throws ClassCastException if the item view's context is not an
                    // RxAppCompatActivity.
                    dialog.show((ctx.context as RxAppCompatActivity).supportFragmentManager, ctx.context.getString(R.string.leave_comment))
                } else if (menuItem == R.id.action_delete) {
                    // Deletes on the io scheduler and handles the result on the main thread
                    // through code 7, which lowers the count.
                    ctx.service.deleteComment(ctx.comment.id)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ConsumerSingleObserver(
                    CallbackAdapter(CommentItemActionFunction(ctx, 7), 12),
                    CallbackAdapter(DatabaseBlock(14), 13)
                    ))
                }
            }
            2 -> run {
                // Edits the first reply, so commentReplies must not be empty; p_1 must be the new
                // text as a String.
                fallback = ctx.service.modifyComment(ctx.comment.commentReplies.get(0).id, p_1 as String)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers
                                .mainThread())
            }
            3 -> run {
                // Reached from the reply edit flow; only a result that carries a comment posts the
                // refresh.
                var myRes = (p_1 as CommentResult?)?.comment
                if (myRes != null) {
                    EventBus.recipeBus.post(ctx.comment)
                }
            }
            4 -> run {
                // Counts the deleted reply, so a count of 3 becomes 2 before the refresh event.
                ctx.recipe.commentsCount--
                EventBus.recipeBus.post(ctx.comment)
            }
            5 -> run {
                // Edits the top-level comment by its own id; code 1's edit dialog feeds this step.
                fallback = ctx.service.modifyComment(ctx.comment.id, p_1 as String)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
            }
            6 -> run {
                var c = (p_1 as CommentResult?)?.comment
                if (c != null) {
                    EventBus.recipeBus.post(ctx.comment)
                }
            }
            7 -> run {
                // Deleting the top-level comment lowers the recipe count by one, as code 4 does
                // for a reply.
                ctx.recipe.commentsCount = ctx.recipe.commentsCount - 1
                EventBus.recipeBus.post(ctx.comment)
            }
            8 -> run {
                // Reply-popup counterpart of code 1, with the same three menu ids, but each acts
                // on the first reply instead of the comment.
                val option = p_1 as Int?
                if (option == R.id.action_modify) {
                    val dialog = CommentDialogFragment().apply {
                        val b = Bundle()
                        b.putString("recipeId", ctx.recipe.id.toString())
                        b.putString("type", "modify")
                        b.putString("content", ctx.comment.commentReplies.get(0).message)
                        setArguments(b)
                    }

                    // Edited reply text goes to code 2 and its result to code 3, bound to the
                    // dialog's lifecycle.
                    dialog.let { fragRef ->
                        (fragRef.relay.compose(RxLifecycle.bindUntilEvent(fragRef.lifecycle(), FragmentEvent.DESTROY)))
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMapSingle(Function<Any, SingleSource<CommentResult>> { CallbackAdapter(CommentItemActionFunction(ctx, 2), 4).apply(it) as SingleSource<CommentResult> })
                            .subscribe(CallbackAdapter(CommentItemActionFunction(ctx, 3), 5),
                                CallbackAdapter(DatabaseBlock(11), 6)
                            )
                    }
                    dialog.show(
                        (ctx.context as RxAppCompatActivity).supportFragmentManager,
                        ctx.context.getString(R.string.leave_comment)
                    )
                } else if (option == R.id.action_delete) {
                    // The result is handled by code 4 on the main thread.
                    ctx.service.deleteComment(
                        ctx.comment.commentReplies.get(0).id
                    ).subscribeOn(Schedulers.io())
                     .observeOn(AndroidSchedulers.mainThread())
                     .subscribe(ConsumerSingleObserver(
                         CallbackAdapter(CommentItemActionFunction(ctx, 4), 7),
                         CallbackAdapter(DatabaseBlock(12), 8)
                     ))
                } else if (option == R.id.action_report) {
                    val manager = ctx.iCookManager
                    // Reports the first reply; a null id becomes 0.
                    val report = manager.reportComment(ctx.context, ctx.comment.commentReplies.get(0).id ?: 0)
                    report.subscribe(EmptyCompletableObserver())
                }
            }
            else -> run {
                // Posts p_1 as a new comment on the recipe, passing the current comment's id as
                // the third argument; code 9 from the reply dialog in CommentItemClickListener
                // lands here, as does any other unmatched code.
                fallback = ctx.service.commentRecipe(ctx.recipe.id, p_1 as String, ctx.comment.id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers
                                .mainThread())
            }
        }
        return fallback
    }
}
