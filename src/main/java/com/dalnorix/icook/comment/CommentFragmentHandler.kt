/*
 * Chooses by caseIndex among the callbacks a CommentFragment uses to show a comment thread, open
 * its recipe and post a reply. Case 0 renders a loaded CommentResult and wires the recipe link to
 * case 4, and case 3 handles a load error. Case 1 opens a reply dialog and returns its relay,
 * which carries the submitted text. Case 6 turns that text into a commentRecipe call, case 7
 * reacts to a new CommentResult, and the default case reacts to a Throwable. Cases 2 and 5 filter
 * recipe events down to the shown recipe and reload for it, all of them sharing the fragment's
 * recipe, binding and controller fields.
 */
package com.dalnorix.icook.comment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import app.callbacks4.CallbackDispatcher
import com.jakewharton.rxbinding3.view.clicks
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.activities.BaseActivity.Companion.showPermissionDialog
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.network.CommentResult
import com.dalnorix.icook.notification.permission.NotificationPermissionEntry
import com.dalnorix.icook.recipe.RecipeDetailActivity
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.ICookUtils
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class CommentFragmentHandler(
  private val fragment: CommentFragment,
  private val caseIndex: Int,
) : (Any?) -> Any? {

  override operator fun invoke(value: Any?): Any? {
    when (caseIndex) {
      0 -> {
        val it = value as CommentResult?
        fragment.emptyView?.visibility = View.GONE
        // The list is made visible before the null check, so a null result still swaps out the
        // empty view but fills nothing.
        fragment.binding!!.commentRecyclerView.visibility = View.VISIBLE
        val prefDaemon = fragment.prefDaemon
        if (it != null) {
          fragment.recipe = it.recipe
          // The controller is rebuilt for each result and its adapter replaces the old one; the
          // result's comment must not be null.
          fragment.controller = fragment.CommentController(fragment.requireContext(), fragment.recipe!!, it.comment!!)
          fragment.binding!!.commentRecyclerView.adapter = fragment.controller!!.adapter
          fragment.binding!!.recipeName.text = String.format(fragment.getString(R.string.comment_recipe_name), fragment.recipe!!.name)
          // Opening the recipe page from the link row, until the fragment detaches
          fragment.disposables.add(fragment.binding!!.recipeLinkLayout.clicks().compose(
            RxLifecycle.bindUntilEvent<Unit, FragmentEvent>(fragment.lifecycle(), FragmentEvent.DETACH)
          ).observeOn(AndroidSchedulers.mainThread()).subscribe(RxCallbackWrapper(
            CommentFragmentHandler(fragment, 4), 8
          ), RxCallbackWrapper(
            CallbackDispatcher(27), 9
          )))
          // The add button stays visible only when the user is logged in, the comment has no
          // replies and the logged-in username equals the recipe author's; every other combination
          // hides it.
          if (prefDaemon.isLoggedIn) {
            if (it.comment!!.commentReplies.isEmpty()) {
              if (TextUtils.equals(prefDaemon.getUsername, fragment.recipe!!.user.username)) {
                fragment.binding!!.buttonAddCommentOrDish.visibility = View.VISIBLE
              } else {
                fragment.binding!!.buttonAddCommentOrDish.visibility = View.GONE
              }
            } else {
              fragment.binding!!.buttonAddCommentOrDish.visibility = View.GONE
            }
          } else {
            fragment.binding!!.buttonAddCommentOrDish.visibility = View.GONE
          }
        }
        return Unit
      }
      1 -> {
        val bundle = Bundle()
        // A missing recipe or id stores the literal text "null" rather than leaving the key out.
        bundle.putString("recipeId", fragment.recipe?.id?.toString() ?: "null")
        bundle.putString("type", "reply")
        bundle.putString("content", "")
        val commentDialogFragment = CommentDialogFragment()
        commentDialogFragment.arguments = bundle
        commentDialogFragment.show(fragment.requireActivity().supportFragmentManager, "reply")
        // The dialog is shown before its relay is returned, so subscribers get the text the user
        // submits later, delivered on the main thread.
        return commentDialogFragment.relay.observeOn(AndroidSchedulers.mainThread())
      }
      2 -> {
        val it = value as Recipe
        // Lets through only events for the recipe on screen; needs recipe to be set already.
        return it.id == fragment.recipe!!.id
      }
      3 -> {
        val it = value as Throwable
        fragment.emptyView?.visibility = View.GONE
        fragment.binding!!.commentRecyclerView.visibility = View.VISIBLE
        Timber.d(it)
        // Posts the error under the source "CommentActivity" along with whether the network is
        // reachable.
        EventBus.errorBus.post(ErrorWrap("CommentActivity", it, ICookUtils.isNetworkAvailable(fragment.requireContext())))
        return Unit
      }
      4 -> {
        val context = fragment.context
        val intent = Intent(context, RecipeDetailActivity::class.java)
        intent.putExtra("recipe_id", fragment.recipe!!.id).putExtra("recipe_name", fragment.recipe!!.name)
        fragment.requireContext().startActivity(intent)
        return Unit
      }
      5 -> {
        // The received recipe replaces the stored one before reloading, so loadComments reads the
        // new value.
        fragment.recipe = value as Recipe
        fragment.loadComments()
        return Unit
      }
      6 -> {
        val it = value as String
        // Posts the text against the current recipe's id together with the fragment's own recipeId
        // field, and returns whatever commentRecipe gives back.
        return fragment.cookDaemon.commentRecipe(fragment.recipe!!.id, it, fragment.recipeId)
      }
      7 -> {
        val it = value as CommentResult
        fragment.loadComments()
        // Hidden right away after a successful reply, matching case 0, which hides it once replies
        // exist.
        fragment.binding!!.buttonAddCommentOrDish.visibility = View.GONE
        val activity = fragment.activity
        // The notification permission prompt is shown only when the hosting activity is a
        // BaseActivity; otherwise nothing more happens.
        val baseActivity: BaseActivity? = when (activity is BaseActivity) {
          true  -> activity
          false -> null
        }
        if (baseActivity != null) {
          activity as BaseActivity
          activity.showPermissionDialog(NotificationPermissionEntry.REPLY_COMMENT)
        }
        return Unit
      }
      else -> {
        val it = value as Throwable
        Timber.d(it)
        // Any Throwable reaching this case is logged and shown to the user as a short toast.
        Toast.makeText(fragment.getContext(), "回覆失敗，請稍後再試", Toast.LENGTH_SHORT).show()
        return Unit
      }
    }
  }
}
