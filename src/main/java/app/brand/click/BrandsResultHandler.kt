/*
 * Applies a brand load result to the fragment: kind 0 appends a page to the loaded list, shows the
 * list and sets the paging flags, and other kinds log the error and pass it to the fragment two
 * seconds later.
 */
package app.brand.click

import android.view.View
import com.dalnorix.icook.brand.BrandsFragment
import com.dalnorix.icook.network.BrandsResult
import timber.log.Timber

// kind 0 handles a loaded page of brands, any other kind a failed load
class BrandsResultHandler (val fragment: BrandsFragment, val kind: Int)
	: (Any?) -> Unit
{
	override fun invoke(value: Any?) {
		when (kind) {
			0 -> {
				value as BrandsResult
				val items = fragment.loadedItems
				items.addAll(value.brands)
				fragment.controller?.addBrands(items)
				fragment.binding!!.progressIndicator.visibility = View.GONE
				fragment.binding!!.recyclerView.visibility = View.VISIBLE
				// More pages remain only if this page was non-empty and the reported total exceeds
				// the items held, e.g. a total of 40 after 20 loaded; a null count counts as 0.
				if (value.brands.isNotEmpty() && (value.brandsCount ?: 0) > items.size) {
					fragment.hasMore = true
					fragment.loadingMore = false
				} else {
					fragment.hasMore = false
				}
				fragment.controller?.setLoadingMore(false)
				return
			}
			else -> {
				value as Throwable
				Timber.d(value)
				fragment.binding!!.recyclerView.postDelayed({
					fragment.onInfoLiveData(value)
				}, 2000L)
				return
			}
		}
	}
}
