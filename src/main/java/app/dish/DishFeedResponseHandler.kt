/*
 * Carries out on DishFeedFragment what the feed view model asks for. Kind 0 opens sign-in for a
 * String entry point. Kind 1 handles each DishFeedResponse by setting the fragment's paging flags,
 * views and controller, or by opening screens, dialogs and snackbars. Any other kind takes an
 * ErrorWrap and, on retry, removes the error page and reloads. The AttachErrorFragment and retry
 * branches share the "error_fragment" tag, one adding that page and the other removing it.
 * Branches that use binding need the fragment's view to exist, because binding!! throws otherwise.
 */
package app.dish

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.dalnorix.icook.R
import com.dalnorix.icook.dish.DishActivity
import com.dalnorix.icook.dish.DishCommentDialogFragment
import com.dalnorix.icook.dish.DishFeedFragment
import com.dalnorix.icook.dish.DishFeedVM
import com.dalnorix.icook.dish.ShowShareBottomSheetListener
import com.dalnorix.icook.error.errorpage.ErrorFragment
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.models.ShareEventParams
import com.dalnorix.icook.recipe.RecipeDetailActivity
import com.dalnorix.icook.share.ShareBottomSheetDialogFragment
import com.dalnorix.icook.utils.ICookUtils

class DishFeedResponseHandler(
    val fragment: DishFeedFragment,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // A value that is not a String throws ClassCastException here, before sign-in is
                // opened.
                p1 as String
                SignInUpUtils.signIn(fragment.requireContext(), fragment.childFragmentManager, p1)
                SignInUpUtils.loginResponse.accept("")
            }
            1 -> {
                val response = p1 as DishFeedVM.DishFeedResponse
                when (response) {
                    is DishFeedVM.DishFeedResponse.NotifyDataChanged -> {
                        // On the last page canLoadMore turns false and loadingMore is left as it
                        // was, so no further page is requested. Otherwise both flags are reset,
                        // and the next scroll to the end can ask for another page.
                        if (response.isEnd) {
                            fragment.canLoadMore = false
                        } else {
                            fragment.canLoadMore = true
                            fragment.loadingMore = false
                        }
                        // Clears all three loading indicators (list footer, full-screen progress
                        // and pull-to-refresh), then shows the list and rebuilds its models from
                        // the updated data.
                        fragment.controller.setLoadingMore(false)
                        fragment.binding!!.progressIndicator.visibility = View.GONE
                        fragment.binding!!.swipeRefreshLayout.isRefreshing = false
                        fragment.binding!!.recyclerView.visibility = View.VISIBLE
                        fragment.controller.requestModelBuild()
                    }
                    is DishFeedVM.DishFeedResponse.ResetData -> {
                        // The list stays hidden behind the progress indicator until a later
                        // NotifyDataChanged makes it visible again.
                        fragment.binding!!.progressIndicator.visibility = View.VISIBLE
                        fragment.binding!!.recyclerView.visibility = View.GONE
                        fragment.controller.requestModelBuild()
                    }
                    is DishFeedVM.DishFeedResponse.LaunchDishActivity -> {
                        // The dish screen gets only the dish id under "id", not the whole dish.
                        fragment.startActivity(
                            Intent(fragment.context, DishActivity::class.java).putExtra(
                                "id",
                                response.dish.id
                            )
                        )
                    }
                    is DishFeedVM.DishFeedResponse.LaunchRecipeDetailActivity -> {
                        // Passes both the recipe name and id, under "recipe_name" and "recipe_id".
                        fragment.startActivity(
                            Intent(fragment.context, RecipeDetailActivity::class.java).putExtra(
                                "recipe_name",
                                response.recipeName
                            ).putExtra(
                                "recipe_id",
                                response.recipeId
                            ).addFlags(65536)
                        )
                    }
                    is DishFeedVM.DishFeedResponse.ShowCommentDialog -> {
                        val BUNDLE_KEY_DISH = response.dish
                        val dialogFragment = DishCommentDialogFragment()
                        val arguments = Bundle()
                        // putSerializable needs a Serializable value, so the Dish type must stay
                        // Serializable for this call to compile.
                        arguments.putSerializable("dish", BUNDLE_KEY_DISH)

                        dialogFragment.arguments = arguments
                        // Shown on the child fragment manager, so the dialog belongs to this
                        // fragment rather than to the activity.
                        dialogFragment.show(
                            fragment.childFragmentManager, "dialog"
                        )
                    }
                    is DishFeedVM.DishFeedResponse.ShowShareBottomSheet -> {
                        val dish = response.dish
                        val id = dish.id
                        val source = "dish"
                        val url_prefix = "https://cooking.example/dishes/"
                        // The dish id is appended straight after the fixed prefix, with no
                        // separator or encoding added.
                        val url = url_prefix + id

                        val shareEventParams = ShareEventParams(source, id, url)

                        val args = Bundle()
                        args.putString("cover_url", dish.photos.largeURL)

                        // The "title" key is set only when the recipe and its name are both
                        // present and non-empty. "subtitle" below is always put, and it is null
                        // when the dish has no user.
                        if (!dish.recipe?.name.isNullOrEmpty()) {
                            args.putString("title", dish.recipe?.name)
                        }
                        args.putString("subtitle", dish.user?.nickname)
                        args.putSerializable("share_event_param", shareEventParams)
                        val sheet = ShareBottomSheetDialogFragment.newInstance(args)
                            .also {
                                // The listener gets the same ShareEventParams object that goes
                                // into the sheet's arguments, so both see one source, id and url.
                                it.listener = ShowShareBottomSheetListener(fragment, shareEventParams)
                            }
                        sheet.show(
                            fragment.childFragmentManager, "share"
                        )
                    }
                    is DishFeedVM.DishFeedResponse.ShowCommonError -> {
                        val s: Snackbar =
                            Snackbar.make(fragment.binding!!.container, R.string.network_error_retry, -1)
                        s.show()
                    }
                    is DishFeedVM.DishFeedResponse.ShowHttpError -> {
                        val s2: Snackbar = Snackbar.make(
                            fragment.binding!!.container,
                            response.message,
                            -1
                        )
                        s2.show()
                    }
                    is DishFeedVM.DishFeedResponse.AttachErrorFragment -> {
                        // The retry branch below looks up the error page by this same tag, so the
                        // two must stay equal.
                        val tag = "error_fragment"
                        val beginTransaction = fragment.childFragmentManager.beginTransaction()
                        // Drop an error page that is still shown before adding the new one
                        val existing = fragment.childFragmentManager.findFragmentByTag(tag)
                        if (existing != null) {
                            beginTransaction.remove(existing)
                        }

                        // The ErrorWrap records whether the network was available when the error
                        // page was built.
                        beginTransaction.add(
                            R.id.content_frame,
                            ErrorFragment.newInstance(
                                ErrorWrap(
                                    "errorFragment",
                                    response.throwable,
                                    ICookUtils.isNetworkAvailable(fragment.requireContext())
                                )
                            ), tag
                        )
                        // commit() only schedules the transaction, so the remove and the add run
                        // later, together and in that order.
                        beginTransaction.commit()
                        // canLoadMore is left unchanged here, so after a reload the feed can page
                        // again only if the last NotifyDataChanged allowed it.
                        fragment.loadingMore = false
                        fragment.controller.setLoadingMore(false)
                        fragment.binding!!.progressIndicator.visibility = View.GONE
                    }
                    is DishFeedVM.DishFeedResponse.ShowLoginDialog -> {
                        // Unlike kind 0, this path opens sign-in without emitting on
                        // loginResponse.
                        SignInUpUtils.signIn(
                            fragment.requireContext(),
                            fragment.childFragmentManager,
                            response.entryPoint
                        )
                    }
                }
            }
            else -> {
                // Nothing happens unless shouldRetry is set.
                val errorWrap = p1 as ErrorWrap
                if (errorWrap.shouldRetry) {
                    val errorFragment = fragment.childFragmentManager.findFragmentByTag("error_fragment")
                    if (errorFragment != null) {
                        val transaction = fragment.childFragmentManager.beginTransaction()
                        transaction.remove(errorFragment)
                        transaction.commit()
                    }
                    // The reload runs whether or not an error page was found and removed.
                    fragment.viewModel.reload()
                }
            }
        }
    }
}
