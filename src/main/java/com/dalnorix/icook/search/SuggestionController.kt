package com.dalnorix.icook.search

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.search.modelview.SuggestionViewModel_
import com.dalnorix.icook.search.result.SearchResultVM

/**
 * Builds the suggested keywords of a recipe search (SearchResultVM.items, the server's
 * search_suggestions) for the carousel above the results; a tap searches the keyword.
 */
class SuggestionController(private val viewModel: SearchResultVM) : EpoxyController() {

    override fun buildModels() {
        viewModel.items.forEach { suggestion ->
            SuggestionViewModel_()
                .setSuggestionId(suggestion.keyword)
                .title(suggestion.text())
                .onItemClick(View.OnClickListener { onSuggestionClick(this, suggestion, it) })
                .addTo(this)
        }
    }

    companion object {
        @JvmStatic
        fun onSuggestionClick(controller: SuggestionController, suggestion: SearchSuggestion, view: View?) {
            controller.viewModel.onSuggestionClick(suggestion)
        }
    }
}
