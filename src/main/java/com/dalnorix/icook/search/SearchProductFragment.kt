/*
 * Lists the market skus matching one query, page by page. onViewCreated wires the controller,
 * pull-to-refresh and the scroll listener, then calls resetList, whose progress view makes
 * onResume request page 1. Near the end of the list, the scroll listener turns on the controller's
 * loading footer and asks for the next page. Each request runs on an io thread and is resubscribed
 * up to three more times on error. SearchProductFragmentHandler gets the page (kind 0) or error
 * (kind 1) on the main thread, and SearchProductRefreshListener runs once the request ends.
 */
package com.dalnorix.icook.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.search.callbacks.SearchProductFragmentHandler
import app.search.callbacks.SearchProductRefreshListener
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ProductListFragmentBinding
import com.dalnorix.icook.fragments.BaseFragment
import com.dalnorix.icook.models.Sku
import com.dalnorix.icook.network.MarketService
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.core.component.inject

/**
 * Pages through the market skus matching the query (arguments "query", set by
 * SearchProductActivity); SearchProductFragmentHandler takes each page or error.
 */
class SearchProductFragment : BaseFragment() {
    private val marketService: MarketService by inject()

    /**
     * Non-null only while the view exists; onDestroyView clears it along with the controller.
     */
    var binding: ProductListFragmentBinding? = null
    @JvmField
    var controller: SearchProductController? = null
    var query: String? = null

    /** The next page to request; advanced only when a page arrives. */
    var page = 1
    val skus = ArrayList<Sku>()
    /**
     * While false, scrolling loads nothing further; resetList clears it.
     */
    var canLoadMore = false
    /**
     * Because of compareAndSet, only one scroll callback starts a load while this flag is true.
     */
    @JvmField
    val isLoadingMore = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        query = arguments?.getString("query")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ProductListFragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val controller = SearchProductController(requireContext()).also { controller = it }
        val layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.layoutManager = layoutManager
        binding!!.recyclerView.adapter = controller.adapter
        binding!!.refreshLayout.setColorSchemeColors(requireContext().getColor(R.color.ic_red_color))
        binding!!.refreshLayout.setOnRefreshListener(SearchProductRefreshListener(this))
        binding!!.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The next page is asked for once the last four rows come into view.
                if (!canLoadMore || layoutManager.findLastVisibleItemPosition() < layoutManager.itemCount - 4) return
                if (!isLoadingMore.compareAndSet(false, true)) return
                this@SearchProductFragment.controller?.isLoadingMore = true
                this@SearchProductFragment.controller?.requestModelBuild()
                loadData()
            }
        })
        // The reset leaves the progress view showing, and onResume takes that as the cue for the
        // first request.
        resetList()
    }

    override fun onResume() {
        super.onResume()
        // The first page is requested on resume while the progress view still shows.
        if (binding?.progressIndicator?.visibility == View.VISIBLE) {
            // A list already shown has hidden the progress view, so a resume does not request
            // again.
            loadData()
        }
    }

    override fun onDestroyView() {
        // The scroll listener captures the layout manager and this fragment, so it goes with the
        // view.
        binding?.recyclerView?.clearOnScrollListeners()
        binding = null
        controller = null
        super.onDestroyView()
    }

    fun resetList() {
        skus.clear()
        // This also hides the controller's empty view until a search ends with nothing again.
        controller?.clearSkus()
        page = 1
        canLoadMore = false
        binding?.refreshLayout?.isRefreshing = false
        binding?.progressIndicator?.visibility = View.VISIBLE
        binding?.recyclerView?.visibility = View.GONE
    }

    fun loadData() {
        // A null query is sent as an empty string. The subscription ends on detach, and doFinally
        // runs after success, after the final failed retry, or on disposal.
        marketService.searchProduct(query ?: "", page)
            .compose(bindUntilEvent(FragmentEvent.DETACH))
            .retry(3)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(SearchProductRefreshListener(this))
            .subscribe({ SearchProductFragmentHandler(this, 0)(it) }, { SearchProductFragmentHandler(this, 1)(it) })
    }
}
