/*
 * Lists the authors matching one query, page by page. onViewCreated wires the controller,
 * pull-to-refresh and the scroll listener, then calls resetList, which shows the progress view;
 * onResume sees that view and calls loadData for the first page. Near the end of the list, the
 * scroll listener shows the controller's loading footer before asking for the next page. Each
 * request is resubscribed up to three more times on error and runs on an io thread. Its page or
 * error goes to SearchAuthorFragmentHandler on the main thread, and SearchAuthorRefreshListener
 * runs once it ends.
 */
package com.dalnorix.icook.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.search.callbacks.SearchAuthorFragmentHandler
import app.search.callbacks.SearchAuthorRefreshListener
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.UserListFragmentBinding
import com.dalnorix.icook.fragments.BaseFragment
import com.dalnorix.icook.models.User
import com.dalnorix.icook.network.ICookService
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.core.component.inject

/**
 * Pages through the authors matching the query (arguments "query", set by SearchAuthorActivity).
 * users mirrors the controller's rows, and its size is what the server total is compared against
 * (SearchAuthorFragmentHandler).
 */
class SearchAuthorFragment : BaseFragment() {
    private val service: ICookService by inject()

    /**
     * Set only between onCreateView and onDestroyView, so calls outside that span must go through
     * the null-safe form.
     */
    var binding: UserListFragmentBinding? = null
    @JvmField
    var controller: SearchAuthorController? = null
    var query: String? = null

    /** The next page to request; advanced only when a page arrives. */
    var page = 1
    val users = ArrayList<User>()
    /**
     * While false, the scroll listener starts no request; resetList puts it back to false.
     */
    var hasMore = false
    /**
     * compareAndSet lets only one of many scroll callbacks start a load while it is true.
     */
    @JvmField
    val isLoadingMore = AtomicBoolean(false)
    /**
     * The latest page request, kept so resetList can drop it.
     */
    private var loadRequest: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        query = arguments?.getString("query")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = UserListFragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val controller = SearchAuthorController(requireContext()).also { controller = it }
        val layoutManager = LinearLayoutManager(requireContext())
        binding!!.followerRecyclerView.layoutManager = layoutManager
        binding!!.followerRecyclerView.adapter = controller.adapter
        binding!!.swipeRefreshLayout.setColorSchemeColors(requireContext().getColor(R.color.ic_red_color))
        binding!!.swipeRefreshLayout.setOnRefreshListener(SearchAuthorRefreshListener(this))
        binding!!.followerRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The next page is asked for once the last four rows come into view.
                if (!hasMore || layoutManager.findLastVisibleItemPosition() < layoutManager.itemCount - 4) return
                if (!isLoadingMore.compareAndSet(false, true)) return
                this@SearchAuthorFragment.controller?.isLoadingMore = true
                this@SearchAuthorFragment.controller?.requestModelBuild()
                loadData()
            }
        })
        // The progress view this shows is the cue onResume uses to request page 1.
        resetList()
    }

    override fun onResume() {
        super.onResume()
        // The first page is requested on resume while the progress view still shows.
        if (binding?.progressBar?.visibility == View.VISIBLE) {
            // Coming back to a list already shown finds the progress view gone, so nothing
            // reloads.
            loadData()
        }
    }

    override fun onDestroyView() {
        // The listener holds the layout manager and this fragment, so it is removed with the view.
        binding?.followerRecyclerView?.clearOnScrollListeners()
        binding = null
        controller = null
        super.onDestroyView()
    }

    fun resetList() {
        // A page still in flight belongs to the dropped list.
        loadRequest?.dispose()
        users.clear()
        controller?.clearUsers()
        page = 1
        hasMore = false
        binding?.swipeRefreshLayout?.isRefreshing = false
        binding?.progressBar?.visibility = View.VISIBLE
        binding?.followerRecyclerView?.visibility = View.GONE
    }

    fun loadData() {
        // The subscription ends when the fragment detaches; doFinally runs after success, after
        // the last failed retry, or on disposal.
        loadRequest = service.searchAuthor(query, page)
            .compose(bindUntilEvent(FragmentEvent.DETACH))
            .retry(3)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(SearchAuthorRefreshListener(this))
            .subscribe({ SearchAuthorFragmentHandler(this, 0)(it) }, { SearchAuthorFragmentHandler(this, 1)(it) })
    }
}
