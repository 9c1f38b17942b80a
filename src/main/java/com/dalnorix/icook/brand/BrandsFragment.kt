/*
 * Shows a paged, pull-to-refresh list of brands fetched from ICookService. resetState puts the
 * screen into a loading state at page 1, the first request is then started from onResume because
 * the progress bar is visible, and later pages are requested by the scroll listener as the list
 * nears its end. Each successful load appends the brands to the controller and advances page, and
 * an empty page stops further paging. The loadingMore flag keeps requests from overlapping, and
 * pending subscriptions are disposed when the view is destroyed.
 */
package com.dalnorix.icook.brand

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.databinding.FragmentBrandsBinding
import com.dalnorix.icook.fragments.BaseFragment
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.network.retry.RetryConditionFactor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject

class BrandsFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentBrandsBinding? = null
    private var layoutManager: LinearLayoutManager? = null
    private var parentName: String? = null
    private var controller: BrandsController? = null
    /**
     * True while a request is in flight or the loading row is shown; it blocks onResume, refresh
     * and scroll from starting another request.
     */
    private var loadingMore = false
    private val loadedItems = ArrayList<Any>()
    /**
     * Page number of the next request; incremented only after a successful load.
     */
    private var page = 1
    private var hasMore = true
    override fun getScreenName(): String = BrandsFragment::class.java.simpleName
    override fun getEventParams(): String = pageName
    private var pageName: String = ""
    /**
     * Resolved on the first call to loadBrands.
     */
    private val service: Lazy<ICookService> = inject()
    private val disposables = ArrayList<Disposable>()
    private val analyticsDaemon: AnalyticsDaemon by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.pageName = tracker.eventParams()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBrandsBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding!!.brandsRecyclerView.clearOnScrollListeners()
        binding!!.swipeRefreshLayout.setOnRefreshListener(null)
        // Disposing here stops callbacks from running against a destroyed view.
        disposables.forEach { it.dispose() }
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // After resetState the progress bar stays visible until a page succeeds, so this starts
        // the first load and, after a failed first load, retries it on the next resume.
        if (binding!!.progressBar.visibility == View.VISIBLE && !loadingMore) {
            loadingMore = true
            loadBrands()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.swipeRefreshLayout.setColorSchemeColors(requireContext().getColor(R.color.ic_red_color))
        binding!!.swipeRefreshLayout.setOnRefreshListener {
            resetState()
            // Set before loading so the scroll listener and onResume do not start a second request
            // for page 1.
            loadingMore = true
            loadBrands()
        }
        parentName = parentFragment?.javaClass?.simpleName
        layoutManager = LinearLayoutManager(activity).also {
            it.orientation = LinearLayoutManager.VERTICAL
        }
        binding!!.brandsRecyclerView.setHasFixedSize(true)
        binding!!.brandsRecyclerView.layoutManager = layoutManager
        this.controller = BrandsController(requireActivity())
        binding!!.brandsRecyclerView.adapter = this.controller?.adapter
        // Requests the next page once the list is scrolled near its end
        binding!!.brandsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!hasMore) {
                    return
                }
                if (loadingMore) {
                    return
                }
                val manager = layoutManager ?: return
                val totalItemCount = manager.itemCount
                val lastVisibleItem = manager.findLastVisibleItemPosition()
                // With 20 items, reaching item 16 (20 - 4) triggers the next page.
                val visibleThreshold = 4
                if (lastVisibleItem >= totalItemCount - visibleThreshold) {
                    loadingMore = true
                    // Shows the loading row before the request starts.
                    controller?.isLoadingMore = true
                    controller?.requestModelBuild()
                    // Page 1 is requested only from onResume or refresh.
                    if (page != 1) {
                        loadBrands()
                    }
                }
            }
        }
        )
        resetState()
    }

    private fun loadBrands() {
        service.value.getBrands(page)
            .map { it.brands }
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryConditionFactor.whenConnectionError(3, 500L))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ brands ->
                binding?.let {
                    // Hides the first-load spinner and the refresh indicator once data arrives.
                    it.swipeRefreshLayout.isRefreshing = false
                    it.progressBar.visibility = View.GONE
                    it.brandsRecyclerView.visibility = View.VISIBLE
                }
                // An empty page means the end, so the scroll listener stops requesting.
                hasMore = brands.isNotEmpty()
                loadingMore = false
                controller?.isLoadingMore = false
                loadedItems.addAll(brands)
                controller?.addBrands(brands)
                page++
            }, {
                // Clears the loading row; page is unchanged, so the next attempt asks for the same
                // page.
                loadingMore = false
                controller?.isLoadingMore = false
                controller?.requestModelBuild()
                binding?.swipeRefreshLayout?.isRefreshing = false
            })
            .also {
                disposables.add(it)
            }
    }

    private fun resetState() {
        // Stays false until the first page succeeds, so scrolling cannot start paging before that.
        hasMore = false
        loadingMore = false
        controller?.isLoadingMore = false
        loadedItems.clear()
        controller?.clear()
        // Visible progress bar is what makes onResume start the first load.
        binding!!.progressBar.visibility = View.VISIBLE
        binding!!.brandsRecyclerView.visibility = View.GONE
        page = 1
    }
}
