/*
 * Drives SearchFavoritesFragment from its view model: kind 0 renders each SearchFavoriteLiveData
 * state, and any other kind retries after an error page. Both kinds share the fragment's
 * fragmentTag. Kind 0 adds the ErrorFragment to the child fragment manager under that tag, and the
 * retry finds and removes it by the same tag. Every branch sets the fragment's isLoadingMore and
 * the recipeController's isLoadingMore to the same value. Most branches end with
 * requestModelBuild, so the controller rebuilds its models with the new flags.
 */
package app.search.callbacks

import android.widget.Toast
import com.dalnorix.icook.R
import com.dalnorix.icook.error.errorpage.ErrorFragment
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.search.SearchFavoritesFragment
import com.dalnorix.icook.search.SearchFavoritesVM
import com.dalnorix.icook.utils.ICookUtils

/**
 * Callbacks of [SearchFavoritesFragment]: rendering the view model state and
 * retrying after an error page, selected by [kind].
 */
class FavoritesFragmentCallback(val target: SearchFavoritesFragment, val kind: Int) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val target = target
        when (kind) {
            0 -> {
                val liveData = p1 as SearchFavoritesVM.SearchFavoriteLiveData

                liveData.run {
                    when (this) {
                        SearchFavoritesVM.SearchFavoriteLiveData.Empty -> {
                            // Empty clears the loading state and rebuilds the models; canLoadMore
                            // is left as it is.
                            target.isLoadingMore = false
                            target.recipeController.isLoadingMore = false
                            target.recipeController.requestModelBuild()
                        }
                        is SearchFavoritesVM.SearchFavoriteLiveData.ErrorToast -> {
                            target.isLoadingMore = false
                            target.recipeController.isLoadingMore = false
                            target.recipeController.requestModelBuild()
                            Toast.makeText(
                                target.requireContext(),
                                R.string.error_generic_message,
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                        is SearchFavoritesVM.SearchFavoriteLiveData.ErrorView -> {
                            val fm = target.childFragmentManager
                            val tag = target.fragmentTag
                            val transaction = fm.beginTransaction()
                            // Any earlier fragment under the same tag is removed first, so
                            // repeated errors leave a single ErrorFragment in list_fragment.
                            fm.findFragmentByTag(tag)?.run {
                                transaction.remove(this)
                            }
                            // The ErrorWrap carries the tag, the state's throwable and whether the
                            // network is available at this moment, read through the fragment's
                            // context.
                            transaction.add(
                                R.id.list_fragment,
                                ErrorFragment.newInstance(
                                    ErrorWrap(
                                        tag,
                                        throwable,
                                        ICookUtils.isNetworkAvailable(target.requireContext())
                                    )
                                ),
                                tag
                            )

                            // commitAllowingStateLoss does not throw if the fragment's state is
                            // already saved, though the change may then be lost on restore. Unlike
                            // the other states, this one requests no model build.
                            transaction.commitAllowingStateLoss()
                            target.isLoadingMore = false
                            target.recipeController.isLoadingMore = false
                        }
                        is SearchFavoritesVM.SearchFavoriteLiveData.Recipes -> {
                            // For example, isEnd true gives canLoadMore false, and isEnd false
                            // gives true.
                            target.canLoadMore = isEnd.not()
                            target.isLoadingMore = false
                            target.recipeController.isLoadingMore = false
                            target.recipeController.requestModelBuild()
                        }
                    }
                }
            }
            else -> {
                // The cast only checks the argument type; the ErrorWrap itself is not read.
                p1 as ErrorWrap

                val fm = target.childFragmentManager
                // This is the same tag the ErrorView branch adds under, so it finds the error page
                // that branch added.
                val fragment = fm.findFragmentByTag(target.fragmentTag)
                fragment?.let {
                    fm.beginTransaction()
                        .apply {
                            remove(it)
                            commit()
                        }
                }

                // The error page removal is queued with commit before a new search starts on the
                // view model from viewModelLazy.
                target.viewModelLazy.value.searchRecipes()

                // The loading flag set here is cleared again by kind 0 for every state.
                target.isLoadingMore = true
                target.recipeController.isLoadingMore = true
                target.recipeController.requestModelBuild()
            }
        }

        return Unit
    }
}
