/*
 * Takes the result of a product search page request for SearchProductFragment. Kind 0 gets a
 * SearchProductResult: it appends the SKUs to both the fragment's list and its controller,
 * advances the page and decides whether more pages remain. Any other kind gets a Throwable and
 * posts it as an ErrorWrap on the campaign bus, where the activity's handler turns it into an
 * error page.
 */
package app.search.callbacks

import android.view.View
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.network.SearchProductResult
import com.dalnorix.icook.search.SearchProductFragment
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.ICookUtils
import timber.log.Timber

class SearchProductFragmentHandler(
    private val fragment: SearchProductFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val result = p1 as SearchProductResult

                // The page advances on every successful response, so the next request asks for the
                // page after this one.
                fragment.page++

                fragment.skus.addAll(result.skus!!)
                fragment.controller?.addSkus(result.skus!!)

                fragment.binding!!.refreshLayout.isRefreshing = false
                fragment.binding!!.progressIndicator.visibility = View.GONE
                fragment.binding!!.recyclerView.visibility = View.VISIBLE

                // Example: skusCount 45 with 40 items now in the controller gives true. An empty
                // page always gives false, even when skusCount is higher.
                fragment.canLoadMore = !result.skus!!.isEmpty() && result.skusCount!! > fragment.controller!!.size()
                // Nothing more to load and nothing loaded: show the empty view
                if (!fragment.canLoadMore && fragment.controller!!.size() <= 0) {
                    fragment.controller?.showEmptyView(true)
                    fragment.controller?.requestModelBuild()
                }
            }
            else -> {
                val throwable = p1 as Throwable
                Timber.d(throwable)

                // A null context means the fragment is detached, so the binding and the bus are
                // left alone.
                if (fragment.context != null) {
                    fragment.binding!!.refreshLayout.isRefreshing = false
                    // The posted ErrorWrap holds the query, the error and whether the network is
                    // currently available.
                    EventBus.campaignBus.post(ErrorWrap(fragment.query!!, throwable, ICookUtils.isNetworkAvailable(fragment.requireContext())))
                }
            }
        }
    }
}
