/*
 * Reacts to homepage events, with [branch] choosing whether the value is an account status, a
 * wrapped recipe item event, a model position, a login prompt string, a handled error, a homepage
 * response or a bare rebuild request. Every branch works on state reached through [fragment]: its
 * Epoxy controller, its child fragment manager, its views and its homepage view model.
 */
package app.homepage

import com.dalnorix.icook.vip.VIPLandingActivity
import android.content.Intent
import android.view.View
import com.dalnorix.icook.EventWraper
import com.dalnorix.icook.R
import com.dalnorix.icook.account.AccountPreferences
import com.dalnorix.icook.error.errorpage.ErrorFragment
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.recipelist.HomepageFragment
import com.dalnorix.icook.recipelist.HomepageVM
import com.dalnorix.icook.recipelist.RecipeItemMgr
import com.dalnorix.icook.utils.ICookUtils
import timber.log.Timber

// Homepage fragment callbacks; [branch] selects which callback this instance handles.
class HomepageEventHandler(val fragment: HomepageFragment, val branch: Int) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (branch) {
            1 -> {
                val status = p as AccountPreferences.AccountStatus
                // Only a login status change rebuilds the models; any other status is just logged.
                if (status is AccountPreferences.AccountStatus.LoginStatus) fragment.controller.requestModelBuild() else Timber.d("Unhandled event: " + status)
            }
            5 -> {
                val consumed = (p as EventWraper<RecipeItemMgr.RecipeItemViewEvent>).consume()
                // A null from consume() means there is nothing to hand on.
                if (consumed != null) fragment.recipeItemLiveDataHandler.handleViewEvent(consumed, null)
            }
            2 -> fragment.controller.requestModelBuild()
            3 -> fragment.controller.notifyModelChanged((p as Int))
            4 -> {
                val t = p as String
                // Shows the login screen with the given string, then pushes an event to the login
                // relay.
                SignInUpUtils.showLogin(fragment.requireContext(), fragment.getChildFragmentManager(), t)
                SignInUpUtils.loginEventRelay.accept("")
            }
            // Runs only for an error marked handled: the shown error page is removed and the view
            // model's paging state is reset before the homepage is reloaded.
            0 -> if ((p as ErrorWrap).handled) {
                val existing = fragment.getChildFragmentManager().findFragmentByTag(fragment.frontErrorTag)
                if (existing != null) {
                    val tx = fragment.getChildFragmentManager().beginTransaction()
                    tx.remove(existing)
                    tx.commit()
                }
                val vm = fragment.homepageViewModel
                vm.isRefreshing.set(false)
                // Clearing the ad pool, cursor and items before the reload leaves no old items or
                // ads for the next model build.
                vm.adModelPool?.clear()
                vm.pageCursor = null
                vm.items.clear()
                vm.loadHomepage(true)
            }
            else -> {
                val response = p as HomepageVM.HomepageResponse
                when (response) {
                    is HomepageVM.HomepageResponse.NotifyRecipesChanged -> {
                        // More pages may be requested only until the response reports the end;
                        // both loading flags are cleared so the next page can be asked for.
                        fragment.canLoadMore = !response.isEnd
                        fragment.loadingMore = false
                        fragment.controller.isLoadingMore = false
                        fragment.binding.swipeRefreshLayout.setRefreshing(false)
                        // The list is shown in place of any empty view.
                        fragment.emptyView?.setVisibility(View.GONE)
                        fragment.binding.recipeRecyclerView.setVisibility(View.VISIBLE)
                        fragment.controller.requestModelBuild()
                    }
                    is HomepageVM.HomepageResponse.Error -> {
                        val frontErrorTag = fragment.frontErrorTag
                        fragment.binding.swipeRefreshLayout.setRefreshing(false)
                        fragment.loadingMore = false
                        fragment.controller.isLoadingMore = false
                        // One transaction removes any error page under the same tag and adds a new
                        // one, so repeated errors do not stack pages.
                        val tx2 = fragment.getChildFragmentManager().beginTransaction()
                        val errorFragment = fragment.getChildFragmentManager().findFragmentByTag(frontErrorTag)
                        if (errorFragment != null) tx2.remove(errorFragment)
                        // The new page gets the error tag, the throwable and whether the network
                        // is available at this moment.
                        tx2.add(R.id.recipe_grid_root_view, ErrorFragment.newInstance(ErrorWrap(frontErrorTag, response.throwable, ICookUtils.isNetworkAvailable(fragment.requireContext()))), frontErrorTag)
                        tx2.commit()
                    }
                    is HomepageVM.HomepageResponse.LaunchVIPLanding -> {
                        // The extra records the front page as where the VIP landing screen was
                        // opened from.
                        val intent = Intent(fragment.requireContext(), VIPLandingActivity::class.java).putExtra("VIPEntry", "frontpage")
                        fragment.startActivity(intent)
                    }
                }
            }
        }
    }
}
