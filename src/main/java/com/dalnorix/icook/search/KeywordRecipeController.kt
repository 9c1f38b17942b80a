/*
 * Builds the recipe-keyword search list: an optional filter summary row, an advance-filter promo
 * row, a titled header with a clear-history button, then either one row per stored keyword with
 * select and remove actions or an empty-history message. The filter summary and the filter
 * callback are plain properties that the host sets, and both are read only during a build. The
 * companion handlers pass row clicks to the shared view model and ask it to fetch the stored
 * keywords again.
 */
package com.dalnorix.icook.search

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.R
import com.dalnorix.icook.search.modelview.AutoCompleteItemViewModel_
import com.dalnorix.icook.search.modelview.AutoCompletePromoItemViewModel_
import com.dalnorix.icook.search.modelview.FullHeightMessageViewModel_
import com.dalnorix.icook.search.modelview.SearchFilterSummaryViewModel_
import com.dalnorix.icook.search.modelview.TitleViewModel_
import livedata.postEmptyEvent

class KeywordRecipeController(
    private val searchRecipeVM: SearchRecipeVM,
) : EpoxyController() {
    init {
        setFilterDuplicates(true)
    }

    /**
     * Set by the host; while it is null, the promo row still appears but a click on it does
     * nothing.
     */
    var onAdvanceFilterClick: (() -> Unit)? = null
    /**
     * Null and empty are treated alike: neither adds a summary row.
     */
    var filterSummary: String? = null

    override fun buildModels() {
        val vm = searchRecipeVM
        // The callback is captured once per build, so a callback assigned later takes effect only
        // after another model build.
        val onFilterClick = onAdvanceFilterClick

        val filter = filterSummary?.takeIf { it.isNotEmpty() }
        if (filter != null) {
            SearchFilterSummaryViewModel_()
                .setFilterSummaryId()
                .summary(filter)
                .addTo(this)
        }

        // This promo row is added on every build, and its fixed key gives it the same id each
        // time.
        AutoCompletePromoItemViewModel_()
            .key("promo_advance_filter")
            .result("")
            .promoType(AutoCompletePromoType.ADVANCE_FILTER)
            .isVip(false)
            .onItemClick(View.OnClickListener { invokeAdvanceFilterClick(onFilterClick, it) })
            .addTo(this)

        TitleViewModel_()
            .setTitleId()
            .title(R.string.keyword_recipe)
            .buttonTitle(R.string.clear_history)
            .onButtonClick(View.OnClickListener { onClearHistoryClick(vm, it) })
            .addTo(this)

        // Unlike the ingredient list, stored keywords are shown in the order the view model holds
        // them, taken from a copy made here.
        if (vm.storedRecipeKeywords.isNotEmpty()) {
            vm.storedRecipeKeywords.toList().forEach { keywordRecipe ->
                AutoCompleteItemViewModel_()
                    .id(keywordRecipe.hashCode().toLong())
                    .result(keywordRecipe.title)
                    .iconResource(R.string.icon_arrow_upright_regular)
                    .onItemClickListener(View.OnClickListener { onRecipeClick(vm, keywordRecipe, it) })
                    .onButtonClickListener(
                        View.OnClickListener {
                            onRecipeRemoveClick(
                                vm,
                                keywordRecipe,
                                it,
                            )
                        },
                    )
                    .addTo(this)
            }
        } else {
            FullHeightMessageViewModel_()
                .withEmptyId()
                .title(R.string.empty_history_recipe)
                .addTo(this)
        }
    }

    companion object {
        @JvmStatic
        fun onRecipeClick(
            viewModel: SearchRecipeVM,
            keywordRecipe: KeywordRecipe,
            @Suppress("UNUSED_PARAMETER")
            view: View,
        ) {
            // A click posts the title as a non-delete selection, asks for the stored keywords
            // again, and then posts an empty event on keywordRecipeEvents for its observers.
            viewModel.postKeywordSelection(keywordRecipe.title, isDelete = false)
            viewModel.fetchStoredRecipeKeywords()
            viewModel.keywordRecipeEvents.postEmptyEvent()
        }

        @JvmStatic
        fun onRecipeRemoveClick(
            viewModel: SearchRecipeVM,
            keywordRecipe: KeywordRecipe,
            @Suppress("UNUSED_PARAMETER") view: View,
        ) {
            // Removal posts the same title with isDelete set to true and fetches again, but unlike
            // a click it posts no event.
            viewModel.postKeywordSelection(keywordRecipe.title, isDelete = true)
            viewModel.fetchStoredRecipeKeywords()
        }

        @JvmStatic
        fun invokeAdvanceFilterClick(
            onFilterClick: (() -> Unit)?,
            @Suppress("UNUSED_PARAMETER") view: View,
        ) {
            // Does nothing when no callback was set.
            onFilterClick?.invoke()
        }

        @JvmStatic
        fun onClearHistoryClick(
            viewModel: SearchRecipeVM,
            @Suppress("UNUSED_PARAMETER") view: View,
        ) {
            viewModel.keywordRecipeResponse.setValue(
                SearchRecipeVM.KeywordRecipeResponse.ShowClearHistoryDialog,
            )
        }
    }
}
