package com.dalnorix.icook.search.filter

import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.search.result.SearchResultVM

class SortController(
    private val searchResultVM: SearchResultVM,
    private val listener: FilterListener
) : EpoxyController() {
    /**
     * Sets the row order in the list, with LATEST first.
     */
    private val order = listOf(
        SortFilter.LATEST,
        SortFilter.POPULAR,
        SortFilter.VIEWS_COUNT,
        SortFilter.FAVORITES_COUNT,
        SortFilter.DISHES_COUNT,
        SortFilter.SAVES_COUNT
    )

    /**
     * Each sort item is followed by a divider, giving two rows per option. The dividers take
     * numeric ids 0 to 5.
     */
    override fun buildModels() {
        val localSearchResultVM = searchResultVM
        var id = 0L
        order.forEach { filter ->
            FilterItemViewModel_()
                .title(filter.nameRes)
                .isVipFeature(filter != SortFilter.LATEST)
                .isTrial(
                    filter == SortFilter.POPULAR &&
                        (
                            localSearchResultVM.popularSortTrialManager.isWithinTrialPeriod() ||
                                localSearchResultVM.popularSortTrialManager.isEligible()
                            )
                )
                .onItemClick {
                    localSearchResultVM.appliedSortFilter = filter
                    // The search reads sortFilter: the chosen sort becomes it, and the results
                    // start again from page 1 in the new order.
                    localSearchResultVM.sortFilter = filter
                    val fragment = listener.fragment
                    // The applied filter is stored on the view model before the search restarts.
                    // The dialog is then dismissed.
                    fragment.searchResultVM.resetSearch()
                    fragment.dismiss()
                }
                .id(filter.name)
                .addTo(this)

            FilterItemDividerViewModel_()
                .id(id++)
                .addTo(this)
        }
    }

    interface FilterListener {
        val fragment: FilterDialogFragment
    }
}
