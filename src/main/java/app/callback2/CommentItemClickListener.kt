/*
 * Handles taps on a comment row, with the flow chosen by kind at construction. Kind 0 opens a
 * reply dialog whose text is posted through CommentItemActionFunction code 9 and handled by code
 * 0. Kind 1 builds an options popup on the comment's more button and sends item clicks to code 1.
 * Other kinds do the same for the first reply via moreButtonReplyUser and code 8. The popup is
 * stored in itemView.popupMenu and read back to show it and to subscribe to its clicks, so it must
 * be assigned before those steps.
 */
package app.callback2

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.jakewharton.rxbinding3.appcompat.dismisses
import com.jakewharton.rxbinding3.appcompat.itemClicks
import com.dalnorix.icook.R
import com.dalnorix.icook.comment.CommentDialogFragment
import com.dalnorix.icook.comment.modelview.CommentItemView
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import app.rx.consumers.FunctionAdapter
import app.rx.mappers.DatabaseBlock

class CommentItemClickListener(
        val itemView: CommentItemView,
        val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val kindCode = kind
        val ctx = itemView
        when(kindCode) {
            0 -> run {
                var dialog: CommentDialogFragment
                dialog = CommentDialogFragment()
                var args = Bundle()
                args.putString("recipeId", ctx.recipe.id.toString())
                // The type "reply" with empty content opens the dialog blank for a new reply,
                // unlike the "modify" dialogs in CommentItemActionFunction, which prefill the
                // current message.
                args.putString("type", "reply")
                args.putString("content", "")
                dialog.setArguments(args)
                // The chain is disposed when the dialog fragment is destroyed, so closing the
                // dialog stops listening.
                var newObs = dialog.relay.compose(RxLifecycle
                    .bindUntilEvent(dialog.lifecycle(), FragmentEvent.DESTROY))
                var firstStep = newObs.observeOn(AndroidSchedulers
                    .mainThread())
                // Each text the dialog emits becomes a commentRecipe request through code 9, and
                // the request's result is then passed to code 0.
                var secondStep = firstStep.flatMapSingle(FunctionAdapter(CommentItemActionFunction(ctx, 9),
                        28))
                secondStep.subscribe(FunctionAdapter(CommentItemActionFunction(ctx, 0), 29), CallbackAdapter(DatabaseBlock(8), 0))
                // Throws ClassCastException if context is not an RxAppCompatActivity.
                dialog.show((ctx.context as RxAppCompatActivity).supportFragmentManager, ctx.context.getString(R.string.leave_comment))
            }
            1 -> run {
                var popupMenu = PopupMenu(ctx.context, ctx.binding.moreButton, 0)
                // Stored on the item view so the show and subscribe steps below read this popup;
                // each click replaces the previous one.
                ctx.popupMenu = popupMenu
                popupMenu.inflate(R.menu.menu_comment_options)
                var myMenu = popupMenu.menu
                myMenu?.let { MenuObj -> run {
                    // Report is made visible first and then overridden by the owner check below.
                    var foundItem = MenuObj.findItem(R.id.action_report)
                    foundItem?.let { item -> run {
                        item.setVisible(true)
                    } }
                } }
                // TextUtils.equals treats two nulls as equal, so a missing stored username and a
                // missing author name count as ownership. For example, the owner sees delete and
                // modify without report, while anyone else sees only report.
                if (TextUtils.equals(ctx.prefDaemon.getUsername, ctx.comment.user.username)) {
                    myMenu?.let { MenuObj -> run {
                        var foundItem = MenuObj.findItem(R.id.action_delete)
                        foundItem?.let { item -> run {
                            item.setVisible(true)
                        } }
                    } }
                    myMenu?.let { MenuObj -> run {
                        var foundItem = MenuObj.findItem(R.id.action_modify)
                        foundItem?.let { item -> run {
                            item.setVisible(true)
                        } }
                    } }
                    myMenu?.let { MenuObj -> run {
                        var foundItem = MenuObj.findItem(R.id.action_report)
                        foundItem?.let { item -> run {
                            item.setVisible(false)
                        } }
                    } }
                } else {
                    myMenu?.let { obj -> run {
                        var tmp = obj.findItem(R.id.action_delete)
                        if (tmp != null) tmp.setVisible(false)
                    } }
                    myMenu?.let { obj -> run {
                        var tmp = obj.findItem(R.id.action_modify)
                        if (tmp != null) tmp.setVisible(false)
                    } }
                    myMenu?.let { obj -> run {
                        var tmp = obj.findItem(R.id.action_report)
                        tmp?.let { value -> run {
                            value.setVisible(true)
                        } }
                    } }
                }
                // shows the popup unless it is already showing; throws when there is no anchor
                (ctx.popupMenu)?.let { p -> run {
                    p.show()
                } }
                // The !! relies on popupMenu having been set just above. Each click builds a new
                // popup and a new subscription, which lasts until the popup is dismissed or the
                // activity is destroyed.
                ctx.popupMenu!!.itemClicks()
                    .takeUntil(ctx.popupMenu!!.dismisses())
                    .compose((ctx.context as RxAppCompatActivity).bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(CallbackAdapter(DatabaseBlock(9), 1))
                    .subscribe(CallbackAdapter(CommentItemActionFunction(ctx, 1), 2),
                     CallbackAdapter(DatabaseBlock(10), 3))
            }
            else -> run {
                // Same menu as kind 1, but anchored to the reply's more button and judged against
                // the first reply's author, so commentReplies must not be empty.
                var menuFactory = PopupMenu(ctx.context, ctx.binding.moreButtonReplyUser, 0)
                ctx.popupMenu = menuFactory
                menuFactory.inflate(R.menu.menu_comment_options)
                var mm = menuFactory.menu
                mm?.let { theMenu -> run {
                    theMenu.findItem(R.id.action_report)?.let { it.setVisible(true) }
                } }

                // Owner check for the reply, with the same null handling as the comment case.
                if (TextUtils.equals(ctx.prefDaemon.getUsername,
                    ctx.comment.commentReplies.get(0).user.username)) {
                    mm?.let { k -> k.findItem(R.id.action_delete)?.let { it.setVisible(true) } }
                    mm?.let { k -> k.findItem(R.id.action_modify)?.let { it.setVisible(true) } }
                    mm?.let { k -> k.findItem(R.id.action_report)?.let { it.setVisible(false) } }
                } else {
                    mm?.findItem(R.id.action_delete)?.setVisible(false)
                    mm?.findItem(R.id.action_modify)?.setVisible(false)
                    mm?.let { k -> k.findItem(R.id.action_report)?.let { x -> x.setVisible(true) } }
                }
                // shows the popup unless it is already showing; throws when there is no anchor
                ctx.popupMenu?.let { q -> run {
                    q.show()
                } }
                // Clicks go to code 8, which acts on the first reply; the subscription ends when
                // the popup is dismissed or the activity is destroyed.
                ctx.popupMenu!!.itemClicks()
                    .takeUntil(ctx.popupMenu!!.dismisses())
                    .compose((ctx.context as RxAppCompatActivity).bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(CallbackAdapter(DatabaseBlock(15), 14))
                    .subscribe(CallbackAdapter(CommentItemActionFunction(ctx, 8), 15),
                     CallbackAdapter(DatabaseBlock(16), 16))
            }
        }
    }
}
