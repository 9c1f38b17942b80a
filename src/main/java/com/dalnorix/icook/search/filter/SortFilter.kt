/*
 * Lists the sort choices, each pairing a label resource with a parameter string. Every entry sets
 * a non-null string, though the type allows null.
 */
package com.dalnorix.icook.search.filter

import androidx.annotation.StringRes
import com.dalnorix.icook.R

/**
 * The parameters strings match the constant names in lowercase, for example VIEWS_COUNT gives
 * "views_count".
 */
enum class SortFilter(
        @StringRes val nameRes: Int,
        val parameters: String?) {
    LATEST(R.string.sort_by_date, "latest"),
    POPULAR(R.string.sort_by_popularity, "popular"),
    VIEWS_COUNT(R.string.sort_by_view_count, "views_count"),
    FAVORITES_COUNT(R.string.sort_by_favorite_count, "favorites_count"),
    DISHES_COUNT(R.string.sort_by_dish_count, "dishes_count"),
    SAVES_COUNT(R.string.sort_by_save_count, "saves_count")
}
