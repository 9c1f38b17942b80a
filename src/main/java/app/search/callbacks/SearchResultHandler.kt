/*
 * Dispatches events for the recipe search result screen, with caseIndex fixed per instance to pick
 * which kind of argument invoke expects and casts. The cases cover a new query, account and VIP
 * changes, error retry, filter and sort display, list model updates, result events from the view
 * model, and entry points to popular sort, the VIP page and login. Most cases read the fragment's
 * viewModel, binding and controllers, and binding is read with !!, so events must arrive while the
 * view exists. The child fragment tagged "error" is shared: case 5 adds it on failure and case 2
 * removes it to retry.
 */
package app.search.callbacks

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.view.View
import com.dalnorix.icook.R
import com.dalnorix.icook.account.AccountPreferences
import com.dalnorix.icook.error.errorpage.ErrorFragment
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.recipe.RecipeDetailActivity
import com.dalnorix.icook.search.SearchRecipeFragment
import com.dalnorix.icook.search.SearchResultFragment
import com.dalnorix.icook.search.SearchResultPagerActivity
import com.dalnorix.icook.search.filter.FilterDialogFragment
import com.dalnorix.icook.search.filter.FilterEvent
import com.dalnorix.icook.search.filter.SortFilter
import com.dalnorix.icook.search.result.SearchResultEvent
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.vip.VIPLandingActivity

class SearchResultHandler(val fragment: SearchResultFragment, val caseIndex: Int) : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		when (caseIndex) {
			0 -> {
				val text = p1 as String
				// The new text goes out on the page-reset relay before the pager activity is
				// reopened with it.
				SearchRecipeFragment.pageResetRelay.accept(text)
				val tempIntent = Intent()
				// CLEAR_TOP with SINGLE_TOP reuses an existing SearchResultPagerActivity in the
				// task, clearing what sits above it and handing it the new intent rather than
				// stacking another copy.
				tempIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or
					Intent.FLAG_ACTIVITY_SINGLE_TOP or
					Intent.FLAG_ACTIVITY_NO_ANIMATION)
				tempIntent.setClass(fragment.requireContext(), SearchResultPagerActivity::class.java)
					.putExtra("recipeQuery", text)
				fragment.startActivity(tempIntent)
			}
			1 -> {
				val accountStatus = p1 as AccountPreferences.AccountStatus
				if (accountStatus is AccountPreferences.AccountStatus.LoginStatus) {
					val viewModel = fragment.viewModel
					val loggedIn = accountStatus.user != null
					// When paging had reached its end and the user is now signed in, the end flag
					// is cleared and the search runs again.
					if (viewModel.endReached && loggedIn) {
						viewModel.endReached = false
						viewModel.search()
					}
					// Start the popular-sort trial for a signed-in user who is eligible and has no saved sort
					if (loggedIn && viewModel.popularSortTrialManager.isEligible() &&
						!viewModel.prefDaemon.hasSortKey() &&
						!viewModel.popularSortTrialManager.isTrialActive()
					) {
						// Enabling the trial, setting the filter and saving "popular" all happen
						// before resetSearch, so the restarted search uses the popular sort.
						viewModel.popularSortTrialManager.enabled = true
						viewModel.sortFilter = SortFilter.POPULAR
						viewModel.prefDaemon.setSortFilter("popular")
						viewModel.resetSearch()
					}
				} else if (accountStatus is AccountPreferences.AccountStatus.VipStatus) {
					val viewModel = fragment.viewModel
					// Becoming VIP restarts the search only when popular sort is selected; other
					// sorts keep their current results.
					if (viewModel.sortFilter == SortFilter.POPULAR && accountStatus.isVip) {
						viewModel.resetSearch()
					}
				}
			}
			2 -> {
				p1 as ErrorWrap
				val tag =
					fragment.childFragmentManager.findFragmentByTag("error")
				// Retry happens only when an error fragment is showing; without one the event is
				// ignored and no second search starts.
				if (tag != null) {
					val transaction = fragment.childFragmentManager.beginTransaction()
					transaction.remove(tag)
					transaction.commit()
					fragment.viewModel.search()
				}
			}
			3 -> {
				val event = p1 as FilterEvent
				when (event) {
					is FilterEvent.ShowFilter -> {
						val dialog = FilterDialogFragment()
						dialog.show(fragment.childFragmentManager, "filter")
					}
					is FilterEvent.FilterChanged -> {
						val binding = fragment.binding!!
						binding.btnSort.setDisplayText(
							fragment.getString(fragment.viewModel.sortFilter.nameRes))
						// Here eligibility alone decides the animated trial badge, whereas the
						// NotifyDataChanged branch uses whether the trial is active.
						if (fragment.viewModel.popularSortTrialManager.isEligible()) {
							binding.textBadgeTrail.visibility = View.VISIBLE
							// The background is set before the cast so the animation started is
							// the new drawable; the safe casts make start and stop no-ops when the
							// background is not an AnimationDrawable.
							binding.btnSort.setBackgroundResource(R.drawable.background_search_trail_filter_animated)
							(binding.btnSort.background as? AnimationDrawable)?.start()
						} else {
							binding.textBadgeTrail.visibility = View.GONE
							(binding.btnSort.background as? AnimationDrawable)?.stop()
							binding.btnSort.setBackgroundResource(android.R.color.transparent)
						}
					}
				}
			}
			4 -> {
				val toInt = p1 as Int
				// The Int is handed to the controller as the index of the changed model.
				fragment.controller.notifyModelChanged(toInt)
			}
			5 -> {
				val searchResultEvent = p1 as SearchResultEvent
				when (searchResultEvent) {
					is SearchResultEvent.NotifyDataChanged -> {
						val binding = fragment.binding!!
						binding.swipeRefreshLayout.isRefreshing = false
						// Load-more stays possible only while isEnd is false, and the loading flag
						// is cleared on both fragment and controller together.
						fragment.canLoadMore = !searchResultEvent.isEnd
						fragment.isLoadingMore = false
						fragment.controller.isLoadingMore = false
						fragment.hideEmptyView()
						fragment.controller.requestModelBuild()
						binding.textSearchResultCount.text = fragment.getString(R.string.search_result_count, fragment.viewModel.recipesCount)
						// Suggestions are rebuilt only when there are result items.
						if (fragment.viewModel.items.isNotEmpty()) fragment.suggestionController.requestModelBuild()
						binding.btnSort.setDisplayText(
							fragment.getString(fragment.viewModel.sortFilter.nameRes))
						if (searchResultEvent.isTrialCurrentlyActive) {
							binding.textBadgeTrail.visibility = View.VISIBLE
							binding.btnSort.setBackgroundResource(R.drawable.background_search_trail_filter_animated)
							(binding.btnSort.background as? AnimationDrawable)?.start()
						} else {
							binding.textBadgeTrail.visibility = View.GONE
							(binding.btnSort.background as? AnimationDrawable)?.stop()
							binding.btnSort.setBackgroundResource(android.R.color.transparent)
						}
					}
					is SearchResultEvent.OpenRecipePage -> {
						val tempIntent =
							Intent().setClass(fragment.requireContext(), RecipeDetailActivity::class.java)
						val recipe = searchResultEvent.recipe
						val putExtra =
							tempIntent.putExtra("recipe_name", recipe.name).putExtra("recipe_id", recipe.id)
								.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
						// The dc extra is added only when the recipe has a creative, carrying its
						// uuid.
						recipe.creative?.let {
							putExtra.putExtra("dc", it.uuid)
						}
						fragment.requireContext().startActivity(putExtra)
					}
					is SearchResultEvent.ShowErrorView -> {
						val binding = fragment.binding!!
						binding.swipeRefreshLayout.isRefreshing = false
						val tmp =
							fragment.childFragmentManager.beginTransaction()

						val view =
							fragment.childFragmentManager.findFragmentByTag("error")
						// Removing any earlier error fragment in the same transaction means
						// repeated failures replace rather than stack error fragments.
						if (view != null) tmp.remove(view)
				
						tmp.add(
							R.id.list_fragment,
							ErrorFragment.newInstance(
								ErrorWrap(fragment.fetchAction,
									searchResultEvent.throwable,
									ICookUtils.isNetworkAvailable(fragment.context?.applicationContext))
							), "error"
						)
						tmp.commit()
					}
					SearchResultEvent.ShowMemberOnly -> {
						val binding = fragment.binding!!
						binding.swipeRefreshLayout.isRefreshing = false
						fragment.hideEmptyView()
						fragment.controller.requestModelBuild()
						fragment.suggestionController.requestModelBuild()
					}
					SearchResultEvent.DisableLoadMoreAndScrollToTopShowProgress -> {
						// Load-more is switched off, the empty view shown and the list scrolled
						// back to its first item.
						fragment.canLoadMore = false
						fragment.isLoadingMore = false
						fragment.controller.isLoadingMore = false
						fragment.showEmptyView()
						val binding = fragment.binding!!
						binding.searchRecyclerView.scrollToPosition(0)
					}
				}
			}
			6 -> {
				val entry = p1 as String
				// Popular sort is switched on in the view model, then an empty string is pushed to
				// the sign-in entry-point relay.
				fragment.viewModel.enablePopularSort()
				SignInUpUtils.entryPointRelay.accept("")
			}
			7 -> {
				val entry = p1 as String
				fragment.hideEmptyView()
				// The entry string reaches the VIP landing page as the VIPEntry extra.
				fragment.requireContext().startActivity(Intent(fragment.context, VIPLandingActivity::class.java).apply {
					putExtra("VIPEntry", entry)
				})
			}
			else ->
				SignInUpUtils.showLogin(
					fragment.requireContext(),
					fragment.childFragmentManager,
					p1 as String
				)
		}
	}
}
