/*
 * Handles results for the note list fragment, with mode choosing among three behaviours. Mode 0
 * takes a NoteListResponse and, on NotifyDataChanged, clears the loading state, pushes the view
 * model's notes into the controller and rebuilds its models. Mode 1 handles a load failure by
 * clearing the same loading indicators. Any other mode treats the input as a Recipe and opens its
 * detail screen. Every path returns Unit.
 */
package app.note

import android.content.Intent
import android.view.View
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.note.NoteListController
import com.dalnorix.icook.note.NoteListFragment
import com.dalnorix.icook.note.NoteListVM
import com.dalnorix.icook.recipe.RecipeDetailActivity

class NoteListResultHandler(val fragment: NoteListFragment, val mode: Int) :
    (Any) -> Any {

    override fun invoke(p1: Any): Any {
        when (mode) {
            0 -> {
                val response = p1 as NoteListVM.NoteListResponse
                return when (response) {
                    is NoteListVM.NoteListResponse.NotifyDataChanged -> {
                        fragment.isLoadingMore = false
                        fragment.binding!!.swipeRefreshLayout.setRefreshing(false)
                        // Once isEnd is reported, paging stays off until a swipe refresh sets
                        // canLoadMore back to true.
                        if (response.isEnd) {
                            fragment.canLoadMore = false
                        }
                        val controller: NoteListController = fragment.controller
                        // The controller's rows follow the view model's notes list, and
                        // requestModelBuild rebuilds them from it.
                        controller.recipes = fragment.viewModel.notes
                        controller.requestModelBuild()
                        fragment.progressBar?.visibility = View.GONE
                        fragment.binding!!.swipeRefreshLayout.visibility = View.VISIBLE
                        fragment.binding!!.swipeRefreshLayout.visibility = View.VISIBLE
                        Unit
                    }
                    else -> {
                        // Mode 0 throws on any other response subtype instead of ignoring it.
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
            // Unlike mode 0, a failure leaves canLoadMore and the controller's data unchanged.
            1 -> {
                // loading failed
                fragment.isLoadingMore = false
                fragment.binding!!.swipeRefreshLayout.setRefreshing(false)
                fragment.progressBar?.visibility = View.GONE
                fragment.binding!!.swipeRefreshLayout.visibility = View.VISIBLE
                return Unit
            }
            else -> {
                // open the recipe's detail page
                val recipe = p1 as Recipe
                val intent = Intent(fragment.requireContext(), RecipeDetailActivity::class.java)
                intent.putExtra("recipe_id", recipe.id)
                intent.putExtra("recipe_name", recipe.name)
                fragment.startActivity(intent)
                return Unit
            }
        }
    }
}
