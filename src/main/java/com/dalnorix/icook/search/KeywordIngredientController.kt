/*
 * Builds the ingredient search list from the shared search view model. It shows a tag row of the
 * current ingredient results when there are any, then a titled header whose button asks for the
 * clear-history dialog, then one row per saved keyword ingredient or an empty-history message. The
 * view model's lists are read only inside buildModels, so new data appears only after another
 * model build is requested. The companion click handlers do not act directly: they write to the
 * view model's observable fields, and whoever observes those fields shows the dialog or runs the
 * search.
 */
package com.dalnorix.icook.search

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.R
import com.dalnorix.icook.search.modelview.AutoCompleteItemViewModel_
import com.dalnorix.icook.search.modelview.FullHeightMessageViewModel_
import com.dalnorix.icook.search.modelview.TagViewModel_
import com.dalnorix.icook.search.modelview.TitleViewModel_

class KeywordIngredientController(
    private val searchRecipeVM: SearchRecipeVM,
) : EpoxyController() {
    init {
        // Duplicate filtering drops models whose id was already added in the same build. Keyword
        // rows use the title hash as their id, so two titles with equal hash codes would show only
        // the first row.
        setFilterDuplicates(true)
    }

    override fun buildModels() {
        val vm = searchRecipeVM
        val ingredients = vm.ingredientResults
        val keywordIngredients = vm.keywordIngredientList

        if (ingredients.isNotEmpty()) {
            TagViewModel_()
                .setKeywordId()
                .apply {
                    // The results are passed as a copy, so the tag row does not share the view
                    // model's collection.
                    keys(ingredients.toList())
                }
                .addTo(this)
        }

        TitleViewModel_()
            .setTitleId()
            .title(R.string.keyword_ingredient)
            .buttonTitle(R.string.clear_history)
            .onButtonClick(View.OnClickListener { onClearHistoryClick(vm, it) })
            .addTo(this)

        if (keywordIngredients.isNotEmpty()) {
            // The list is iterated as a copy, so changes to the view model's list during this
            // build do not affect it; the newest keyword comes first.
            keywordIngredients.toList().reversed().forEach { keywordIngredient ->
                AutoCompleteItemViewModel_()
                    .id(keywordIngredient.title.hashCode().toLong())
                    .result(keywordIngredient.title)
                    .iconResource(0)
                    .onItemClickListener(
                        View.OnClickListener {
                            onIngredientClick(
                                vm,
                                keywordIngredient,
                                it,
                            )
                        },
                    )
                    .addTo(this)
            }
        } else {
            FullHeightMessageViewModel_()
                .withEmptyId()
                .title(R.string.empty_history_ingredient)
                .addTo(this)
        }
    }

    companion object {
        fun onIngredientClick(
            viewModel: SearchRecipeVM,
            ingredient: KeywordIngredient,
            @Suppress("UNUSED_PARAMETER") view: View,
        ) {
            // Selecting a saved ingredient only sets the ingredient query to its title, and the
            // view argument is ignored.
            viewModel.ingredientQuery.setValue(ingredient.title)
        }

        @JvmStatic
        fun onClearHistoryClick(
            viewModel: SearchRecipeVM,
            @Suppress("UNUSED_PARAMETER") view: View,
        ) {
            // No dialog is shown here; the ShowClearHistoryDialog value is set for an observer to
            // act on.
            viewModel.keywordIngredientResponse.setValue(
                SearchRecipeVM.KeywordIngredientResponse.ShowClearHistoryDialog,
            )
        }
    }
}
