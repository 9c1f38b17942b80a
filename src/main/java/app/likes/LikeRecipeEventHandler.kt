/*
 * Routes LiveData-style messages for LikeRecipeFragment to one handler chosen by mode. Mode 0
 * reacts to view-model responses by updating paging flags and the refresh UI. Mode 1 shows an
 * ErrorFragment for a Throwable. Mode 2 removes that error page and reloads. Mode 3 forwards
 * one-shot item events. Any other mode removes a recipe from the view model's list. Each message
 * is cast to the type its mode expects, so a mismatched message throws ClassCastException.
 */
package app.likes

import android.view.View
import com.dalnorix.icook.EventWraper
import com.dalnorix.icook.R
import com.dalnorix.icook.error.errorpage.ErrorFragment
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.likes.LikeRecipeFragment
import com.dalnorix.icook.likes.LikeRecipeVM
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.recipelist.RecipeItemMgr
import com.dalnorix.icook.utils.ICookUtils

class LikeRecipeEventHandler(val fragment: LikeRecipeFragment, val mode: Int) : (Any?) -> Unit {
  override fun invoke(message: Any?) {
    when (mode) {
      0 -> {
        when (val response = message as LikeRecipeVM.RecipeResponse) {
          LikeRecipeVM.RecipeResponse.Notify -> {
            fragment.controller.requestModelBuild()
          }
          is LikeRecipeVM.RecipeResponse.NotifyDataChanged -> {
            // At the end of the list paging stops. Otherwise loadingMore is reset so the next
            // page can be requested. The refresh spinner clears either way.
            if (response.isEnd) {
              fragment.hasMore = false
              // binding!! throws if this runs after the fragment's view binding has been cleared.
              fragment.binding!!.swipeRefreshLayout.isRefreshing = false
            } else {
              fragment.hasMore = true
              fragment.loadingMore = false
              fragment.binding!!.swipeRefreshLayout.isRefreshing = false
            }
            // These resets run for both branches, so the footer loader and progress bar are hidden
            // once any page arrives.
            fragment.controller.isLoadingMore = false
            fragment.progressBar?.visibility = View.GONE
            fragment.binding!!.swipeRefreshLayout.visibility = View.VISIBLE
            fragment.controller.requestModelBuild()
          }
          is LikeRecipeVM.RecipeResponse.ShowLoginDialog -> {
            // The login dialog is shown with the save_show source tag.
            SignInUpUtils.showLogin(fragment.requireContext(), fragment.childFragmentManager, "save_show")
          }
        }
      }
      1 -> {
        val simpleInfo = message as Throwable
        with(fragment.childFragmentManager) {
          run {
            with(beginTransaction()) {
              // Any fragment already stored under pageName is removed in the same transaction, so
              // at most one error page is kept.
              findFragmentByTag(fragment.pageName)?.apply {
                remove(this)
              }
              add(R.id.simple_fragment,
                ErrorFragment.newInstance(
                  ErrorWrap(fragment.pageName, simpleInfo,
                    ICookUtils.isNetworkAvailable(fragment.requireContext()))),
                fragment.pageName)
              commit()
            }
          }
        }
      }
      2 -> {
        (message as ErrorWrap).run {
          // The reload runs even when no error fragment is found under the tag.
          fragment.childFragmentManager.findFragmentByTag(fragment.pageName)?.let {
            fragment.childFragmentManager.run {
              beginTransaction().run {
                remove(it)
                commit()
              }
            }
          }
          fragment.viewModel.reload()
        }
      }
      3 -> {
        @Suppress("UNCHECKED_CAST")
        (message as EventWraper<RecipeItemMgr.RecipeItemViewEvent>).consume()?.also {
          fragment.recipeItemLiveDataHandler.handleViewEvent(it, null)
        }
      }
      else -> {
        val recipe = message as Recipe
        fragment.viewModel.run {
          recipes.remove(recipe)
          // Posting Notify after the removal lets observers of responseEvent rebuild the list
          // without the recipe.
          responseEvent.setValue(LikeRecipeVM.RecipeResponse.Notify)
        }
      }
    }
  }
}
