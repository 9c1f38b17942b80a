/*
 * Sealed set of search result screen events; the objects carry no data, while the data classes
 * carry an error with its page, a recipe, or list-end and trial flags.
 */
package com.dalnorix.icook.search.result

import com.dalnorix.icook.models.Recipe

sealed class SearchResultEvent {
    object ShowMemberOnly : SearchResultEvent()
    data class ShowErrorView(val throwable: Throwable, val currentPage: Int) : SearchResultEvent()
    object DisableLoadMoreAndScrollToTopShowProgress : SearchResultEvent()
    data class OpenRecipePage(val recipe: Recipe) : SearchResultEvent()
    data class NotifyDataChanged(val isEnd: Boolean, val isTrialCurrentlyActive: Boolean) :
        SearchResultEvent()
}
