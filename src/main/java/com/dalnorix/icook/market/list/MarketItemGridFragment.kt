/*
 * Shows a paged grid of market products for one category, loading each page through MarketService.
 * onCreate reads the category id from the arguments. onViewCreated builds the grid, the controller
 * and the scroll listener, then calls reload. reload resets paging to page 1 and calls fetchItems,
 * whose successful response hands the products to the controller and advances page. Scrolling near
 * the end of the grid calls fetchItems for the next page. The fields page, hasMorePages,
 * loadingMore, isFetching and disposable are shared by these paths, and the request's callbacks
 * update them on the main thread.
 */
package com.dalnorix.icook.market.list

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.MarketGridFragmentBinding
import com.dalnorix.icook.fragments.BaseFragment
import com.dalnorix.icook.market.MarketCategory
import com.dalnorix.icook.market.MarketItemGridController
import com.dalnorix.icook.market.view.MarketItemDecoration
import com.dalnorix.icook.network.MarketService
import com.dalnorix.icook.network.retry.RetryConditionFactor
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.utils.WoWoUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

class MarketItemGridFragment : BaseFragment() {
    /**
     * Market Service caller
     */
    private val marketService: MarketService by lazy {
        // Resolved from Koin on first access, so a fragment that never fetches never looks it up.
        get<MarketService>()
    }

    /**
     * Simple name of the hosting fragment
     */
    private var parentFragmentName: String? = null

    /**
     * Product category
     */
    private var category: MarketCategory? = null

    /**
     * Product category id
     */
    private var categoryId = 0

    /**
     * Grid layout manager
     */
    private var layoutManager: GridLayoutManager? = null

    /**
     * Current grid span size
     */
    private var spanCount: Int = 2

    /**
     * Preference storage
     */
    private val prefDaemon: PrefDaemon by lazy {
        get<PrefDaemon>()
    }

    /**
     * Login status seen at the last check
     */
    private var prefEnabled = false

    /**
     * Request page index
     */
    private var page = 1

    /**
     * Has more products waiting to be load
     */
    private var hasMorePages = true

    /**
     * Are we currently loading more pages?
     */
    private var loadingMore = false

    /**
     * Guard to prevent duplicate network requests
     */
    @JvmField internal val isFetching = AtomicBoolean(false)

    /**
     * Subscription of the current product request
     */
    private var disposable: Disposable? = null

    /**
     * Epoxy controller of the product grid
     */
    private var controller: MarketItemGridController? = null

    /**
     * Data view binding
     */
    private var binding: MarketGridFragmentBinding? = null

    /**
     * Analytics handler
     */
    private val analyticsDaemon by inject<AnalyticsDaemon>()

    /**
     * Empty until onCreate fills it from tracker.eventParams(), and reported back through
     * getEventParams.
     */
    private var screenName = ""

    override fun getScreenName(): String = javaClass.simpleName

    override fun getEventParams(): String = screenName

    /**
     * Triggered by configuration change
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The span count is four times the value from calculateSpanCount; for example, a result of
        // 2 gives 8 columns.
        spanCount = ICookUtils.decimalFormat.let {
            ICookUtils.calculateSpanCount(requireActivity()) * 4
        }
        // Relies on onViewCreated having created the layout manager. The controller gets the same
        // count so that its spanSizeLookup agrees with the grid.
        layoutManager!!.spanCount = spanCount
        controller?.setSpanCount(spanCount)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = tracker.eventParams()
        parentFragmentName = parentFragment?.javaClass?.simpleName
        // An id taken from a "category" argument takes precedence over a plain "id" argument.
        if (arguments != null && requireArguments().containsKey("category")) {
            category = requireArguments().getSerializable("category") as MarketCategory
            categoryId = category!!.id
        }
        // "id" is read only while categoryId is still 0. If neither argument supplies an id, 0 is
        // sent to the service as is.
        if (arguments != null && categoryId == 0) {
            if (requireArguments().containsKey("id")) {
                categoryId = requireArguments().getInt("id")
            }
        }
        // Snapshot of the login state, which onResume compares against the current value.
        prefEnabled = prefDaemon.isLoggedIn
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // itself.
        val view = layoutInflater.inflate(R.layout.market_grid_fragment, container, false)
        binding = MarketGridFragmentBinding.bind(view)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding?.run { recipeRecyclerView.clearOnScrollListeners() }
        // The request is disposed and isFetching is cleared here because doAfterTerminate does not
        // run on dispose. Without this, a fetch after the view is recreated would be blocked by
        // compareAndSet.
        disposable?.dispose()
        isFetching.set(false)
        // Once binding is null, any late callback's binding?. calls do nothing.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads when the login state changed while the fragment was paused, then records the new
        // state so the reload happens once.
        if (prefEnabled != prefDaemon.isLoggedIn) {
            reload()
            prefEnabled = prefDaemon.isLoggedIn
        }
    }

    /**
     * Sets up the product grid and starts loading
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        spanCount = ICookUtils.decimalFormat.let {
            ICookUtils.calculateSpanCount(requireActivity()) * 4
        }

        binding?.recipeRecyclerView?.setBackgroundResource(R.color.ic_white_color)

        layoutManager = GridLayoutManager(activity, spanCount)

        binding?.recipeRecyclerView?.setHasFixedSize(true)
        binding?.recipeRecyclerView?.setLayoutManager(layoutManager)
        binding?.recipeRecyclerView?.addItemDecoration(
            MarketItemDecoration(
                WoWoUtil.dpToPx(4, view.context),
                WoWoUtil.dpToPx(16, view.context)
            )
        )

        controller = MarketItemGridController(requireActivity())
        // Must use the same span count as the layout manager for the controller's span lookup to
        // fit the grid.
        controller?.setSpanCount(spanCount)

        binding?.recipeRecyclerView?.setAdapter(controller?.adapter)

        // Lets the controller decide how many columns each item takes, for example a full-width
        // loading row.
        layoutManager?.spanSizeLookup = controller?.spanSizeLookup

        binding?.swipeRefreshLayout?.setColorSchemeColors(requireContext().getColor(R.color.ic_red_color))
        // Pull-to-refresh goes through the same reset as the first load. The spinner is cleared in
        // doAfterTerminate.
        binding?.swipeRefreshLayout?.setOnRefreshListener { reload() }

        binding?.recipeRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // load more if we have others pages and we aren't loading one and next page != 1
                if (hasMorePages && !loadingMore) {
                    layoutManager?.also { gridLayoutManager ->
                        val totalItemCount: Int = gridLayoutManager.itemCount
                        val visibleThreshold = 4
                        // With 20 items and a threshold of 4, loading starts once the last visible position reaches 16.
                        if (gridLayoutManager.findLastVisibleItemPosition() >= totalItemCount - visibleThreshold) {
                            // Setting this stops each later scroll event from triggering again
                            // until the response or the error clears it.
                            loadingMore = true
                            controller?.setLoadingMore(true)
                            controller?.requestModelBuild()
                            // reload already requests page 1, so the listener only fetches from
                            // page 2 onwards, which is the value page has after the first success.
                            if (page != 1) {
                                fetchItems()
                            }
                        }
                    }
                }
            }
        })

        // Requests the first page as soon as the view is ready.
        reload()
    }

    /**
     * Fetches the current page of products
     */
    fun fetchItems() {
        Timber.tag("fetchItems()").let {
            // A call made while a request is active does nothing. The flag is cleared in
            // doAfterTerminate, reload or onDestroyView.
            if (isFetching.compareAndSet(false, true))
                disposable = marketService.getProductsByCategoryId(categoryId, page)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(RetryConditionFactor.whenConnectionError(3, 500L))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate {
                        // Runs on the main thread after success or error, so the next fetch is
                        // allowed and the refresh spinner stops.
                        isFetching.set(false)
                        binding?.swipeRefreshLayout?.isRefreshing = false
                    }
                    .subscribe(
                        { products ->
                            binding?.progressBar?.visibility = View.GONE
                            binding?.recipeRecyclerView?.visibility = View.VISIBLE
                            // An empty page turns off scroll loading until the next reload.
                            hasMorePages = products.products.isNotEmpty()
                            loadingMore = false
                            controller?.setLoadingMore(false)
                            // Passes whether this response is for the first page.
                            controller?.addProducts(products, page == 1)
                            // page advances only on success. After an error, the next near-end
                            // scroll asks for the same page again.
                            page++
                        },
                        { throwable ->
                            Timber.e(throwable)
                            binding?.progressBar?.visibility = View.GONE
                            binding?.recipeRecyclerView?.visibility = View.VISIBLE
                            loadingMore = false
                            controller?.setLoadingMore(false)
                            // Rebuilds the models so that the loading state set to false is shown
                            // even though no products were added.
                            controller?.requestModelBuild()
                        }
                    )
        }
    }

    /**
     * Reloads products from the first page and resets the paging state
     */
    fun reload() {
        // Keeps scroll loading off until the first page arrives with products.
        hasMorePages = false
        loadingMore = false
        controller?.setLoadingMore(loadingMore)
        binding?.run {
            progressBar?.visibility = View.VISIBLE
            recipeRecyclerView?.visibility = View.GONE
        }
        // A fetch still in flight is cancelled so that the reset page is requested.
        disposable?.dispose()
        isFetching.set(false)
        // Reset before fetchItems so that it requests page 1 and addProducts receives true for the
        // first page.
        page = 1
        fetchItems()
    }
}
