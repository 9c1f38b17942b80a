/*
 * Builds the Epoxy list for the search suggestion screen: an optional filter summary row, then
 * five promo rows when a recipe query has text, then one row per entry in
 * searchRecipeVM.autoCompleteOptions. Callers set currentQuery, onPromoClick and filterSummary
 * before asking for a model build, because buildModels reads them only while it builds. Suggestion
 * clicks go straight to SearchRecipeVM, while promo clicks are handed to onPromoClick.
 */
package com.dalnorix.icook.search

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.R
import com.dalnorix.icook.search.modelview.AutoCompleteItemViewModel_
import com.dalnorix.icook.search.modelview.AutoCompletePromoItemViewModel_
import com.dalnorix.icook.search.modelview.SearchFilterSummaryViewModel_
import events.trigger

class AutoCompleteController(private val searchRecipeVM: SearchRecipeVM, private val type: String) : EpoxyController() {

  var currentQuery = ""
  var onPromoClick: ((AutoCompletePromoType) -> Unit)? = null
  var filterSummary: String? = null

  init {
    // Epoxy drops any model whose id repeats an earlier one in the same build, so two options with
    // equal hash codes show as a single row.
    setFilterDuplicates(true)
  }

  private fun buildPromoItems() {
    val query = currentQuery
    // The callback is read once per build. A callback assigned later only reaches the promo rows
    // after the next build, and a null one leaves the rows inert.
    val listener = onPromoClick
    AutoCompletePromoItemViewModel_()
      .id("promo_cooking_time")
      .result(query)
      .promoType(AutoCompletePromoType.COOKING_TIME)
      .isVip(true)
      .onItemClick(View.OnClickListener { listener?.invoke(AutoCompletePromoType.COOKING_TIME) })
      .addTo(this)
    AutoCompletePromoItemViewModel_()
      .id("promo_popular")
      .result(query)
      .promoType(AutoCompletePromoType.POPULAR)
      .isVip(true)
      .onItemClick(View.OnClickListener { listener?.invoke(AutoCompletePromoType.POPULAR) })
      .addTo(this)
    AutoCompletePromoItemViewModel_()
      .id("promo_video")
      .result(query)
      .promoType(AutoCompletePromoType.VIDEO)
      .isVip(true)
      .onItemClick(View.OnClickListener { listener?.invoke(AutoCompletePromoType.VIDEO) })
      .addTo(this)
    AutoCompletePromoItemViewModel_()
      .id("promo_vegetarian")
      .result(query)
      .promoType(AutoCompletePromoType.VEGETARIAN)
      .isVip(false)
      .onItemClick(View.OnClickListener { listener?.invoke(AutoCompletePromoType.VEGETARIAN) })
      .addTo(this)
    AutoCompletePromoItemViewModel_()
      .id("promo_advance_filter")
      .result(query)
      .promoType(AutoCompletePromoType.ADVANCE_FILTER)
      .isVip(false)
      .onItemClick(View.OnClickListener { listener?.invoke(AutoCompletePromoType.ADVANCE_FILTER) })
      .addTo(this)
  }

  override fun buildModels() {
    val searchRecipeVM = searchRecipeVM
    val type = type
    filterSummary?.takeIf { it.isNotEmpty() }?.let { summary ->
      SearchFilterSummaryViewModel_()
        .setFilterSummaryId()
        .summary(summary)
        .addTo(this)
    }
    // Promos appear only for recipe searches with text; an ingredient controller or an empty query
    // lists plain suggestions.
    if (type == "recipe" && currentQuery.isNotEmpty()) {
      buildPromoItems()
    }
    searchRecipeVM.autoCompleteOptions.forEach { option ->
      AutoCompleteItemViewModel_().apply {
        // The id comes from the option's hash code, so equal options keep the same row identity
        // across builds.
        id(option.hashCode().toLong())
        result(option)
        // Any type other than "recipe" takes the else branch. There a click only sets
        // ingredientQuery and nothing is submitted.
        if (type == "recipe") {
          iconResource(R.string.icon_arrow_upright_regular)
          onItemClickListener(
            View.OnClickListener {
              searchRecipeVM.updateQuery(option, true)
              trigger(searchRecipeVM.submitQueryEvent)
            },
          )
          // The side button fills in the query without submitting, unlike a click on the row
          // itself.
          onButtonClickListener(View.OnClickListener { searchRecipeVM.updateQuery(option, true) })
        } else {
          onItemClickListener(View.OnClickListener { searchRecipeVM.ingredientQuery.value = option })
        }
      }.addTo(this)
    }
  }

  companion object {
    /**
     * These static helpers repeat the three click behaviours built above. Their view argument is
     * ignored.
     */
    @JvmStatic
    fun onRecipeSearchClick(viewModel: SearchRecipeVM, keyword: String, @Suppress("UNUSED_PARAMETER") view: View) {
      viewModel.updateQuery(keyword, true)
      trigger(viewModel.submitQueryEvent)
    }

    @JvmStatic
    fun onRecipeQueryClick(viewModel: SearchRecipeVM, keyword: String, @Suppress("UNUSED_PARAMETER") view: View) {
      viewModel.updateQuery(keyword, true)
    }

    @JvmStatic
    fun onIngredientClick(viewModel: SearchRecipeVM, keyword: String, @Suppress("UNUSED_PARAMETER") view: View) {
      viewModel.ingredientQuery.value = keyword
    }
  }
}
