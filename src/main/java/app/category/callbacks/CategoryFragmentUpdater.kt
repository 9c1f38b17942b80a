/*
 * Applies a value to a CategoryFragment according to the fixed mode. Mode 0 forwards a position to
 * the controller. Mode 1 turns a CategoryVM.CategoryData state into changes to the progress bar,
 * list, swipe-refresh and paging flags, and rebuilds the models; InfoData also sets the action bar
 * title from categoryVM.sortOrder. The retry mode removes the error page and reloads the category.
 * The InfoError branch and the retry branch both use the child fragment tag fromCategoryInfo, so
 * the retry finds and removes the page that InfoError added.
 */
package app.category.callbacks

import android.view.View
import androidx.fragment.app.Fragment
import com.dalnorix.icook.R
import com.dalnorix.icook.category.CategoryFragment
import com.dalnorix.icook.category.CategoryVM
import com.dalnorix.icook.error.errorpage.ErrorFragment
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.utils.ICookUtils
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

// mode 0: model position changed, 1: category data update, otherwise: retry after an error page
class CategoryFragmentUpdater(private val fragment: CategoryFragment, private val mode: Int) : (Any?) -> Unit {

    /**
     * p1 is cast to the type that the mode expects, and a value of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (mode) {
            // A null or non-Int value makes this cast throw.
            0 -> fragment.controller.notifyModelChanged(p1 as Int)
            1 -> {
                p1 as CategoryVM.CategoryData
                when (p1) {
                    is CategoryVM.CategoryData.InfoData -> {
                        (fragment.activity as? RxAppCompatActivity)
                                ?.supportActionBar
                                ?.title = fragment.categoryVM.sortOrder
                        // Swaps the spinner for the list and stops the pull-to-refresh animation.
                        fragment.binding!!.progressBar.visibility = View.GONE
                        fragment.binding!!.categoryRecyclerView.visibility = View.VISIBLE
                        fragment.binding!!.swipeRefreshLayout.isRefreshing = false
                        // dataEnd true means the last page has arrived, so hasMore false stops
                        // further load-more requests; both branches clear isLoadingMore so the
                        // next load can start.
                        if (p1.dataEnd) {
                            fragment.isLoadingMore = false
                            fragment.hasMore = false
                        } else {
                            fragment.hasMore = true
                            fragment.isLoadingMore = false
                        }
                        // The controller keeps its own isLoadingMore flag, which is cleared before
                        // requestModelBuild rebuilds from the current data.
                        fragment.controller.isLoadingMore = false
                        fragment.controller.requestModelBuild()
                    }
                    is CategoryVM.CategoryData.RecipeData -> {
                        // Same view and paging handling as InfoData, but the action bar title is
                        // left as it is.
                        fragment.binding!!.progressBar.visibility = View.GONE
                        fragment.binding!!.categoryRecyclerView.visibility = View.VISIBLE
                        fragment.binding!!.swipeRefreshLayout.isRefreshing = false
                        if (p1.dataEnd) {
                            fragment.isLoadingMore = false
                            fragment.hasMore = false
                        } else {
                            fragment.hasMore = true
                            fragment.isLoadingMore = false
                        }
                        fragment.controller.isLoadingMore = false
                        fragment.controller.requestModelBuild()
                    }
                    is CategoryVM.CategoryData.RecipeError -> {
                        // The list stays visible with the recipes already loaded; hasMore is not
                        // changed and no model rebuild is requested.
                        fragment.binding!!.progressBar.visibility = View.GONE
                        fragment.binding!!.categoryRecyclerView.visibility = View.VISIBLE
                        fragment.binding!!.swipeRefreshLayout.isRefreshing = false
                        fragment.isLoadingMore = false
                        fragment.controller.isLoadingMore = false
                    }
                    is CategoryVM.CategoryData.InfoError -> {
                        // Any earlier error page under this tag is removed in the same transaction
                        // before the new one is added, so repeated failures do not stack pages.
                        val transaction = fragment.childFragmentManager.beginTransaction()
                        val errorFragment = fragment.childFragmentManager
                                .findFragmentByTag(fragment.fromCategoryInfo)
                        errorFragment?.let {
                            transaction.remove(it)
                        }
                        // The ErrorWrap records the tag, the failure, and whether the network was
                        // reachable at this moment.
                        transaction.add(R.id.category_root_view,
                                ErrorFragment.newInstance(ErrorWrap(fragment.fromCategoryInfo,
                                        p1.throwable,
                                        ICookUtils.isNetworkAvailable(fragment.requireContext()))),
                                fragment.fromCategoryInfo)
                        // This commits even after the fragment's state was saved, but then the
                        // change can be lost when that state is restored.
                        transaction.commitAllowingStateLoss()
                        fragment.isLoadingMore = false
                    }
                    is CategoryVM.CategoryData.Refreshing -> {
                        // The list stays hidden behind the spinner, and load-more is off until new
                        // data arrives.
                        fragment.hasMore = false
                        fragment.isLoadingMore = false
                        fragment.binding!!.progressBar.visibility = View.VISIBLE
                        fragment.binding!!.categoryRecyclerView.visibility = View.GONE
                    }
                    is CategoryVM.CategoryData.Error403 -> {
                        // Only the list is hidden; the progress bar and paging flags keep their
                        // current values.
                        fragment.binding!!.categoryRecyclerView.visibility = View.GONE
                    }
                }
            }
            else -> {
                // The ErrorWrap contents are not read; the cast only checks the type.
                p1 as ErrorWrap
                val errorFragment: Fragment? = fragment.childFragmentManager
                        .findFragmentByTag(fragment.fromCategoryInfo)
                errorFragment?.let {
                    val transaction = fragment.childFragmentManager.beginTransaction()
                    transaction.remove(it)
                    transaction.commitAllowingStateLoss()
                }
                // The reload runs whether or not an error page was found.
                fragment.categoryVM.loadCategory()
            }
        }
    }
}
