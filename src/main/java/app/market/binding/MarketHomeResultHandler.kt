/*
 * Routes market home results by kind: kind 0 page data either puts an error page into the child
 * container or rebuilds the list, and kind 1 events open a link or a recipe screen. Other kinds
 * take a handled error-page result, remove that page and reload from the start. The error page is
 * added and removed under the fragment's own tag, so the retry branch finds the page the error
 * branch added.
 */
package app.market.binding

import android.content.Intent
import android.view.View
import com.dalnorix.icook.R
import com.dalnorix.icook.error.errorpage.ErrorFragment
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.market.MarketData
import com.dalnorix.icook.market.MarketEvent
import com.dalnorix.icook.market.list.MarketHomeItemGridFragment
import com.dalnorix.icook.recipe.RecipeDetailActivity
import com.dalnorix.icook.utils.ICookUtils

// kind 0 handles page data, kind 1 market events, any other kind a retry from the error page
class MarketHomeResultHandler (val fragment: MarketHomeItemGridFragment, val kind: Int)
	: (Any?) -> Unit
{
	override fun invoke(value: Any?) {
		when (kind) {
			0 -> {
				value as MarketData
				fragment.binding!!.refreshLayout.isRefreshing = false
				val tag = fragment.fragmentTag
				if (value is MarketData.Error) {
					fragment.loadingView?.setVisibility(View.GONE)
					val transaction = fragment.childFragmentManager.beginTransaction()
					// Any earlier error page under this tag is removed in the same transaction, so
					// repeated failures leave only one in place.
					val existing = fragment.childFragmentManager.findFragmentByTag(tag)
					if (existing != null) {
						transaction.remove(existing)
					}
					transaction.add(R.id.front_page_root, ErrorFragment.newInstance(ErrorWrap(tag, value.throwable, ICookUtils.isNetworkAvailable(fragment.requireContext()))), tag)
					transaction.commit()
				} else if (value == MarketData.NotifyDataSetChanged) {
					fragment.loadingView?.setVisibility(View.GONE)
					fragment.binding!!.emptyStub.visibility = View.VISIBLE
					fragment.marketHomePageController.requestModelBuild()
				}
				return
			}
			1 -> {
				value as MarketEvent
				if (value !is MarketEvent.OpenLink) {
					if (value is MarketEvent.OpenRecipePage) {
						fragment.startActivity(
							Intent().addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).setClass(
								fragment.requireContext(),
								RecipeDetailActivity::class.java
							).putExtra("recipe_id", value.recipe.id)
						)
					}
				} else {
					ICookUtils.openUrl(fragment.requireActivity(), value.url)
				}
				return
			}
		}
		value as ErrorWrap
		// Nothing changes unless the error page marked the result as handled.
		if (value.isHandled) {
			val existing = fragment.childFragmentManager.findFragmentByTag(fragment.fragmentTag)
			if (existing != null) {
				val transaction = fragment.childFragmentManager.beginTransaction()
				transaction.remove(existing)
				transaction.commit()
			}
			val viewModel = fragment.viewModel
			// The saved cursor is cleared before the initial page is requested, so loading does
			// not continue from an old position.
			viewModel.pageCursor = null
			viewModel.setInitialPage(true)
		}
	}
}
