/*
 * Runs one callback body per caseId for the comments screen, reading and changing the fragment's
 * paging state (page, pendingItems, hasMore, isLoadingMore) and its views. Case 1 takes a loaded
 * page of comments, and cases 2 and 5 follow a posted comment by resetting the list, reloading it
 * only while the fragment is resumed. Case 4 alone returns a value, the commentRecipe request set
 * to subscribe on io and observe on the main thread, which the caller must subscribe to; every
 * other case returns Unit. Each case casts input to its expected type, so a mismatched input
 * throws ClassCastException.
 */
package com.dalnorix.icook.comment

import android.view.View
import app.callbacks.DispatchRunnable
import app.listeners.SwitchLambda
import com.jakewharton.rxbinding3.view.clicks
import com.dalnorix.icook.R
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.models.Comment
import com.dalnorix.icook.network.CommentResult
import com.dalnorix.icook.network.CommentsResult
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class CommentsCallback(
    private val fragment: CommentsFragment,
    private val caseId: Int
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        when (caseId) {
            0 -> {
                input as String
                SignInUpUtils.showLogin(
                    fragment.requireContext(),
                    fragment.childFragmentManager,
                    input
                )
                // Emits on loginEventRelay only after the login UI has been requested.
                SignInUpUtils.loginEventRelay.accept("")
            }
            1 -> {
                input as CommentsResult
                val isDeepLink = fragment.isDeepLink
                val comments = fragment.pendingItems
                // In deep-link mode the recipe header is filled in, and its clicks go to
                // SwitchLambda until the fragment detaches; errors from the click stream go to the
                // second adapter. input.recipe must be non-null here, or the !! throws.
                if (isDeepLink) {
                    fragment.binding?.recipeLinkLayout?.findViewById<android.widget.TextView>(R.id.text_recipe_name)?.text =
                        String.format(fragment.getString(R.string.comment_recipe_name), input.recipe!!.name)
                    fragment.binding?.recipeLinkLayout?.apply {
                        clicks()
                            .compose(
                                RxLifecycle.bindUntilEvent<Unit, FragmentEvent>(
                                    fragment.lifecycle(),
                                    FragmentEvent.DETACH
                                )
                            )
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                CallbackAdapter(SwitchLambda(11, fragment, input), 0),
                                CallbackAdapter(RxEventHandler(2), 1)
                            )
                    }
                }

                // Incremented for every delivered result, even one with no comments.
                fragment.page++
                fragment.controller?.bindRecipe(input.recipe!!)
                // pendingItems keeps the running total that the hasMore check below compares
                // against, so it must grow before that check.
                comments.addAll(input.comments)
                fragment.controller?.addComments(input.comments)
                fragment.binding?.progressBar?.visibility = View.GONE
                fragment.binding?.commentRecyclerView?.visibility = View.VISIBLE
                // Example: commentsCount 25 with 20 items so far gives hasMore true and clears
                // isLoadingMore; after 5 more, 25 <= 25 gives hasMore false. A null count is
                // treated as 0, which also ends paging. isLoadingMore is left unchanged when
                // paging ends.
                if ((input.commentsCount ?: 0) <= comments.size) {
                    fragment.hasMore = false
                } else {
                    fragment.hasMore = true
                    fragment.isLoadingMore = false
                }
            }
            2 -> {
                input as Comment
                fragment.resetComments()
                // When not resumed the list stays reset and is not refetched here.
                if (fragment.isResumed) {
                    fragment.loadComments()
                }
            }
            3 -> {
                input as Throwable
                Timber.Forest.d(input)
                // Logs the error, then posts the DispatchRunnable to run after 2000 ms. Nothing is
                // posted when the binding or the list is gone.
                fragment.binding?.commentRecyclerView?.postDelayed(DispatchRunnable(25, fragment, input), 2000L)
            }
            4 -> {
                input as String
                return fragment.cookService.commentRecipe(
                    fragment.recipeId,
                    input, null
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
            5 -> {
                input as CommentResult
                fragment.resetComments()
                if (fragment.isResumed) {
                    fragment.loadComments()
                }
            }
            6 -> {
                input as Unit
                // Logged-in users get the comment dialog directly; others are sent to login with
                // "recipe_add_comment" as the third argument.
                if (fragment.prefDaemon.isLoggedIn) {
                    fragment.showCommentDialog()
                } else {
                    SignInUpUtils.showLogin(
                        fragment.requireContext(),
                        fragment.childFragmentManager,
                        "recipe_add_comment"
                    )
                }
            }
            else -> {
                // Every caseId above 6 lands here and expects a String input.
                input as String
                fragment.showCommentDialog()
                SignInUpUtils.entryPointRelay.accept("")
            }
        }
        return Unit
    }
}
