/*
 * Applies a category load to the item grid fragment. Kind 0 adds the products to the controller
 * and, on the first page only, header data; it then updates the refresh and progress views and the
 * paging flags. Other kinds log the failure, stop loading and post an ErrorWrap on the EventBus
 * under the parent fragment's name. The page counter advances once per result, so later pages skip
 * the header step.
 */
package app.market.binding

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.market.list.MarketItemGridActivity
import com.dalnorix.icook.market.list.MarketItemGridFragment
import com.dalnorix.icook.network.MarketCategoryResult
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.ICookUtils
import timber.log.Timber

// kind 0 handles a loaded page of a category, any other kind a failed load
class MarketItemGridResultHandler (val fragment: MarketItemGridFragment, val kind: Int)
	: (Any?) -> Unit
{
	override fun invoke(value: Any?) {
		when (kind) {
			0 -> {
				value as MarketCategoryResult
				// A result that arrives after the view or controller is gone is dropped.
				if (fragment.view != null) {
					if (fragment.controller != null) {
						if (fragment.page == 1) {
							// Title, name and count from the result are used only when the
							// fragment sits in a MarketItemGridActivity.
							if (fragment.activity != null && fragment.activity is MarketItemGridActivity) {
								val activity = fragment.activity as AppCompatActivity
								val supportActionBar = activity.supportActionBar
								if (supportActionBar != null) {
									supportActionBar.title = value.getCategoryName()
								}
								fragment.controller?.setName(value.getCategoryName())
								fragment.controller?.setItemCount(value.getCount())
							}
							fragment.controller?.setType(value.getCategoryType())
							// When the fragment holds its own category, its name replaces the name
							// set above.
							val category = fragment.category
							if (category != null) {
								fragment.controller?.setName(category.getName())
								fragment.controller?.setItemCount(value.getCount())
							}
							if (value.getSliders() != null && !value.getSliders().isEmpty()) {
								fragment.controller?.setSliders(value.getSliders())
							}
							if (value.getBanner() != null) {
								fragment.controller?.setBanner(value.getBanner())
							}
						}
						fragment.page++
						fragment.controller?.addItems(value.getProducts())
						if (fragment.binding != null) {
							if(fragment.binding?.refreshLayout != null)
								fragment.binding?.refreshLayout?.isRefreshing = false
							if(fragment.binding?.progressIndicator != null)
								fragment.binding?.progressIndicator?.visibility = View.GONE
							if(fragment.binding?.recyclerView != null)
								fragment.binding?.recyclerView?.visibility = View.VISIBLE
						}
						// The check uses the controller's size after the add: a count of 50 with
						// 30 items shown leaves more pages, and an empty page ends paging even
						// when the count is higher.
						if (!value.getProducts().isEmpty() && value.getCount() > fragment.controller!!.size()) {
							fragment.hasMorePages = true
							fragment.loadingMore = false
						} else {
							// With no items at all, the empty view is shown and a model build is
							// requested.
							if (fragment.controller!!.size() <= 0) {
								fragment.controller?.showEmptyView(true)
								fragment.controller?.requestModelBuild()
							}
							fragment.hasMorePages = false
						}
						fragment.controller?.setLoadingMore(false)
					}
				}
				return
			}
			else -> {
				value as Throwable
				Timber.d(value)
				if (fragment.binding != null) {
					fragment.binding?.refreshLayout?.isRefreshing = false
				}
				fragment.loadingMore = false
				fragment.controller?.setLoadingMore(false)
				// The error is posted only while the fragment has a context, because the network
				// check needs one.
				if (fragment.context != null) {
					EventBus.post(ErrorWrap(fragment.parentFragmentName!!, value, ICookUtils.isNetworkAvailable(
						fragment.requireContext()
					)))
				}
				return
			}
		}
	}
}
