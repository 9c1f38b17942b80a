/*
 * Hosts the recipe-keyword list inside the search screen, wiring a KeywordRecipeController to the
 * search view model that Koin shares with the activity. When the view is created, it sets up the
 * recycler, gives the controller the parent's filter summary and an advance-filter action, and
 * observes clear-history responses. It fetches the stored keywords once on creation and again
 * whenever a search is submitted.
 */
package com.dalnorix.icook.search

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.eventhandler.UiEventHandler
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.databinding.SearchListFragmentBinding
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class KeywordRecipeFragment : RxFragment(), KoinComponent {
    /**
     * The binding exists only between onCreateView and onDestroyView; every !! below assumes the
     * view is alive.
     */
    var binding: SearchListFragmentBinding? = null
    lateinit var controller: KeywordRecipeController

    val searchRecipeVM: SearchRecipeVM by sharedViewModel()

    private val analyticsDaemon: AnalyticsDaemon by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = SearchListFragmentBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.searchRecyclerView.layoutManager = LinearLayoutManager(activity)
        binding!!.swipeRefreshLayout.isEnabled = false

        controller = KeywordRecipeController(searchRecipeVM)
        // The summary is read once, here, from a SearchRecipeFragment parent; any other parent
        // leaves it null and no summary row is shown.
        controller.filterSummary = (parentFragment as? SearchRecipeFragment)?.buildFilterSummary()
        controller.onAdvanceFilterClick = { openAdvanceFilter() }
        binding!!.searchRecyclerView.adapter = controller.adapter
        // This first build uses whatever keywords the view model already holds, before the fetch
        // at the end of this method.
        controller.requestModelBuild()

        searchRecipeVM.keywordRecipeResponse.observe(viewLifecycleOwner) {
            UiEventHandler(this, 10)(it)
        }

        // bindUntilEvent disposes the subscription when the view is destroyed, so the relay cannot
        // call back into a fragment that has no view.
        SearchRecipeFragment.searchSubmittedRelay
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe({ onSearchSubmitted() })

        searchRecipeVM.fetchStoredRecipeKeywords()
    }

    private fun openAdvanceFilter() {
        // The analytics event is sent even when the fragment is detached and no activity is
        // started.
        analyticsDaemon.searchPageFilterEntranceClick()
        activity?.let { it.startActivity(Intent(it, FilterActivity::class.java)) }
    }

    private fun onSearchSubmitted() {
        searchRecipeVM.fetchStoredRecipeKeywords()
    }

    companion object {
        fun newInstance(): KeywordRecipeFragment = KeywordRecipeFragment()
    }
}
