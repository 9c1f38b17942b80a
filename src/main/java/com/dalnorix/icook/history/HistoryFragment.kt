/*
 * Shows the user's recipe history as a paged list driven by the shared HistoryVM. onViewCreated
 * shows a progress bar and starts a full reload. Every view-model event ends a load: it clears the
 * loading flags, rebuilds the controller's models and passes the event to UiEventHandler.
 * Scrolling near the end asks for the next page. onResume reloads only when the login state has
 * changed.
 */
package com.dalnorix.icook.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.eventhandler.UiEventHandler
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.FragmentHistoryBinding
import com.dalnorix.icook.fragments.BaseFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class HistoryFragment : BaseFragment() {
    companion object {
        fun newInstance() = HistoryFragment()
    }

    lateinit var controller: HistoryController
    val viewModel by sharedViewModel<HistoryVM>()
    /**
     * Set when a next page is requested and cleared by the next view-model event, so repeated
     * scroll callbacks don't request the same page twice.
     */
    var loadingMore = false
    private var layoutManager: LinearLayoutManager? = null
    var binding: FragmentHistoryBinding? = null
    var progressBar: View? = null
    /**
     * While false, the scroll listener never asks for more pages.
     */
    var hasMore = true
    private var source = ""
    override fun getScreenName(): String = "HistoryFragment"
    override fun getEventParams(): String {
        return source
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Captures the tracker's screen name as it stands when this fragment is created, which
        // getEventParams then reports.
        source = tracker.getCurrentScreenName()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept until onDestroyView; inflation uses the fragment's own
        // layoutInflater rather than the inflater parameter.
        return FragmentHistoryBinding.inflate(layoutInflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onDestroyView() {
        // Removes the scroll listener before the binding is dropped, and clears progressBar so the
        // next onViewCreated inflates the stub from the new binding.
        binding!!.historyRecyclerView.clearOnScrollListeners()
        binding = null
        progressBar = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reload the list when the login state changed while the screen was away
        if (viewModel.loggedIn != viewModel.prefDaemon.isLoggedIn) {
            viewModel.loggedIn = viewModel.prefDaemon.isLoggedIn
            viewModel.refreshHistory()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each event, whether data or error, means a load finished: hide the spinner, show the
        // list, stop the pull-to-refresh indicator and drop the loading-more footer before the
        // event is handled.
        viewModel.events.observe(viewLifecycleOwner) {
            loadingMore = false
            progressBar?.visibility = View.GONE
            binding!!.swipeRefreshLayout.visibility = View.VISIBLE
            binding!!.swipeRefreshLayout.isRefreshing = false
            controller.isLoadingMore = false
            controller.requestModelBuild()
            UiEventHandler(this, 13)(it)
        }
        controller = HistoryController(viewModel)
        layoutManager = LinearLayoutManager(requireContext())
        binding!!.historyRecyclerView.setHasFixedSize(true)
        binding!!.historyRecyclerView.layoutManager = layoutManager
        binding!!.historyRecyclerView.adapter = controller.adapter
        binding!!.swipeRefreshLayout.setColorSchemeColors(requireContext().getColor(R.color.ic_red_color))
        binding!!.swipeRefreshLayout.setOnRefreshListener {
            viewModel.refreshHistory()
        }
        // Example: with 20 items, the threshold is 20 - 4 = 16, so once index 16 is the last
        // visible item the next page is requested.
        binding!!.historyRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!hasMore || loadingMore) {
                    return
                }
                layoutManager?.apply {
                    val totalItemCount = itemCount
                    val lastVisibleItem = findLastVisibleItemPosition()
                    // Load the next page once the last four items come into view
                    if (lastVisibleItem >= totalItemCount - 4) {
                        loadingMore = true
                        controller.isLoadingMore = true
                        controller.requestModelBuild()
                        // The loading-more footer is shown either way, but a fetch is started only
                        // when pageState isn't 1.
                        if (viewModel.pageState != 1) {
                            viewModel.fetchHistory()
                        }
                    }
                }
            }
        })
        // The stub can be inflated only once per view, so the inflated view is reused while it
        // exists.
        if (progressBar == null) {
            progressBar = binding!!.progressBarStub.inflate()
        }
        progressBar?.visibility = View.VISIBLE
        binding!!.swipeRefreshLayout.visibility = View.GONE
        // Every new view starts with a full reload rather than reusing earlier data.
        viewModel.refreshHistory()
    }
}
