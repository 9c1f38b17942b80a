package com.dalnorix.icook.search

/**
 * The shortcut rows under the search box's suggestions: each opens the search with one filter, or
 * the advance filter.
 */
enum class AutoCompletePromoType {
    COOKING_TIME,
    POPULAR,
    VIDEO,
    VEGETARIAN,
    ADVANCE_FILTER,
}
