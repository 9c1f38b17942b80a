/*
 * Shows the user's favorite products page by page in a recycler view fed by
 * CollectionProductController. fetchProducts asks MarketService for the current page,
 * onProductsLoaded appends the result to items, advances page and decides whether more pages
 * remain, and onMoreAsked requests later pages. reload disposes any pending request, clears items
 * and restarts at page 1, and onResume starts the first fetch. The fetching flag allows only one
 * request at a time, and failures are reported through EventBus.
 */
package com.dalnorix.icook.collections

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.malinskiy.superrecyclerview.OnMoreListener
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.analytic.TrackScreenView
import com.dalnorix.icook.databinding.FragmentCollectionBinding
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.models.Product
import com.dalnorix.icook.network.MarketService
import com.dalnorix.icook.network.ProductsResult
import com.dalnorix.icook.network.retry.RetryConditionFactor
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.ICookUtils
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class CollectionProductTabFragment : RxFragment(), OnMoreListener, TrackScreenView, KoinComponent {
    private var controller: CollectionProductController? = null
    private var activityName: String? = null
    private var binding: FragmentCollectionBinding? = null
    /**
     * Set when a request starts and cleared in doFinally, which runs on success, error or
     * disposal.
     */
    private val fetching = AtomicBoolean(false)
    private var request: Disposable? = null
    private val items = ArrayList<Product>()
    /**
     * Next page to request; starts at 1 and advances only after a successful load.
     */
    private var page: Int = 1
    private var layoutManager: LinearLayoutManager? = null
    val analyticsDaemon: AnalyticsDaemon by inject()
    val marketService: MarketService by inject()
    companion object {
        fun newInstance(): CollectionProductTabFragment {
            return CollectionProductTabFragment()
        }
    }



    override fun getScreenName(): String = "v2_favorite_product"

    private fun fetchProducts() {
        // Rejects a second call while one is in flight, such as onResume and onMoreAsked firing
        // close together.
        if (!fetching.compareAndSet(false, true)) {
            return
        }
        // The stream ends when the view is destroyed, connection errors are retried first, the
        // flag is cleared, and results are delivered on the main thread for the UI calls.
        request = marketService
                .getFavProducts(page)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryConditionFactor.whenConnectionError(3, 500))
                .doFinally { fetching.set(false) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onProductsLoaded(it) }, { e ->
                    Timber.d(e)
                    // The error is reported 2000 ms later; if the view is already gone, binding is
                    // null and nothing is posted.
                    binding?.collectionRecyclerView?.postDelayed({ notifyError(e) }, 2000L)
                })
    }

    private fun onProductsLoaded(result: ProductsResult) {
        page++
        items.addAll(result.products!!)
        controller?.setData(items)
        binding?.collectionRecyclerView?.setRefreshing(false)
        binding?.collectionRecyclerView?.s()
        val productsCount = result.productsCount
        // More pages remain only while the server total exceeds what is loaded, e.g. productsCount
        // 25 with 20 items installs the more listener and returns; a null count is treated as no
        // more pages.
        if (productsCount != null && productsCount > items.size) {
            binding?.collectionRecyclerView?.setupMoreListener(this, 4)
            return
        }
        binding?.collectionRecyclerView?.n()
        // Reached only once the last page is loaded; the empty view is shown when nothing came
        // back at all.
        if (items.size <= 0) {
            controller?.showEmptyView(true)
            controller?.setData(items)
        }
    }

    private fun notifyError(e: Throwable) {
        binding?.collectionRecyclerView?.setRefreshing(false)
        binding?.collectionRecyclerView?.setLoadingMore(false)
        this.context?.let {
            // The event carries the error, whether a network is currently available, and the
            // activity name captured in onViewCreated; nothing is posted without a context.
            EventBus.post(
                ErrorWrap(e, ICookUtils.isNetworkAvailable(it), activityName!!)
            )
        }
    }

    private fun resetList() {
        binding?.collectionRecyclerView?.n()
        items.clear()
        // The cleared list is pushed only when the controller already holds data.
        if (controller?.currentData != null) {
            controller?.setData(items)
        }
        binding?.collectionRecyclerView?.r()
        page = 1
    }

    fun reload() {
        // Disposing first stops a stale page from being appended after the reset, and its
        // doFinally clears the fetching flag so the next fetch is not rejected.
        request?.dispose()
        resetList()
        // When not resumed, onResume starts the fetch instead, since page is back at 1.
        if (isResumed) {
            fetchProducts()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCollectionBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Cleared so later callbacks, such as the delayed error report, find no view to touch.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        analyticsDaemon.trackScreenView(this)
        // Fetches only while the first page has not loaded yet, so returning to a loaded list does
        // not fetch again.
        if (binding?.collectionRecyclerView?.progressView?.visibility == View.VISIBLE && page == 1) {
            fetchProducts()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityName = activity?.javaClass?.simpleName
        binding?.layoutSort?.visibility = View.GONE
        layoutManager = LinearLayoutManager(activity)
        binding?.collectionRecyclerView?.setLayoutManager(layoutManager)
        controller = CollectionProductController(requireContext())
        binding?.collectionRecyclerView?.setAdapter(controller?.adapter)
        val decoration = DividerItemDecoration(context, layoutManager!!.orientation).apply {
            setDrawable(
                    ColorDrawable(
                            ContextCompat.getColor(
                                    requireContext(),
                                    R.color.ic_light_gray_color_a50
                            )
                    )
            )
        }
        binding?.collectionRecyclerView?.addItemDecoration(decoration)
        binding?.collectionRecyclerView?.swipeToRefresh?.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.ic_red_color))
        binding?.collectionRecyclerView?.setRefreshListener { reload() }
        analyticsDaemon.trackPageView(activity, "/favorite", null)
        // Leaves the list empty at page 1; the first request is started from onResume.
        resetList()
    }

    override fun onMoreAsked(overallItemsCount: Int, itemsBeforeMore: Int, maxLastVisiblePosition: Int) {
        // Page 1 is loaded by onResume or reload, so the more listener only handles later pages,
        // and only while the fragment is resumed.
        if (page != 1 && isResumed) {
            fetchProducts()
        }
    }
}
