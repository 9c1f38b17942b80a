/*
 * Implements a function object for DishesFragment, where kind picks one of four bodies: upload
 * events, the add-dish action, a loaded page of dishes, or a load error. Paging state lives on the
 * fragment (dishes, page, hasMore, loadingMore), and the page-result branch updates it after each
 * fetch. Each branch casts p1 to its expected type.
 */
package app.dish

import android.content.Intent
import android.view.View
import com.dalnorix.icook.dish.DishEditorActivity
import com.dalnorix.icook.dish.DishesActivity
import com.dalnorix.icook.dish.DishesFragment
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.network.DishesResult
import com.dalnorix.icook.upload.DishUploadEvent
import app.dispatch7.DispatchRunnable
import timber.log.Timber

// Shared callback for DishesFragment; kind selects which body runs.
class DishesFragmentHandler(
    val fragment: DishesFragment,
    val kind: Int
) : (Any?) -> Unit {

    /**
     * Every kind returns Unit; kind 1 ignores p1.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val it = p1 as DishUploadEvent
                if (it is DishUploadEvent.Success) {
                    // State is reset after a successful upload, and a new fetch starts only while
                    // the fragment is resumed.
                    fragment.resetState()
                    if (fragment.isResumed) {
                        fragment.fetchMore()
                    }
                }
            }
            1 -> {
                // Logged-in users open the editor directly. Others get the login screen with
                // source "dish_add", shown through the child fragment manager.
                if (fragment.prefDaemonLazy.value.isLoggedIn) {
                    val activity = fragment.activity as DishesActivity
                    val intent = Intent(
                        activity,
                        DishEditorActivity::class.java
                    )
                    intent.apply {
                        putExtra("isEditMode", false)
                        putExtra("referencedRecipe", activity.recipe)
                    }
                    activity.startActivity(intent)
                } else {
                    SignInUpUtils
                        .showLogin(
                            fragment.requireContext(),
                            fragment.childFragmentManager,
                            "dish_add"
                        )
                }
            }
            2 -> {
                val t = p1 as DishesResult
                t.recipe
                // The page is appended to both the fragment's list and the controller before page
                // is incremented.
                fragment.dishes.addAll(t.dishes)
                fragment.dishesController?.addDishes(t.dishes)
                ++fragment.page
                fragment.binding?.progressIndicator?.visibility = View.GONE
                fragment.binding?.recyclerView?.visibility = View.VISIBLE

                if (t.dishes.isNotEmpty()) {
                    // A null dishesCount counts as 0. Example: a total of 25 with 20 dishes loaded
                    // sets hasMore true and clears loadingMore. With 25 of 25 loaded, or an empty
                    // page, hasMore becomes false and loadingMore is left unchanged.
                    if ((t.dishesCount ?: 0) > fragment.dishes.size) {
                        fragment.hasMore = true
                        fragment.loadingMore = false
                    } else {
                        fragment.hasMore = false
                    }
                } else {
                    fragment.hasMore = false
                }
            }
            else -> {
                // The error is logged at debug level, then a DispatchRunnable built with 7, the
                // fragment and the error runs 2000 ms later; nothing is scheduled if the binding
                // or recyclerView is null.
                val t = p1 as Throwable
                Timber.d(t)
                fragment.binding?.recyclerView?.postDelayed(
                    DispatchRunnable(7, fragment, t),
                    2000L
                )
            }
        }
    }
}
