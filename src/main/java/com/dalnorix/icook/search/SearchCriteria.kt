/*
 * Carries recipe search settings between screens as Intent extras or a Bundle. toBundle writes
 * each field that is set under its own key, applyToIntent merges that bundle into an intent, and
 * fromIntent reads the same keys back. A round trip keeps every value, except that unset fields
 * come back as null or false.
 */
package com.dalnorix.icook.search

import android.content.Intent
import android.os.Bundle

import java.util.ArrayList

data class SearchCriteria(
        val recipeQuery: String?,
        val ingredientsQuery: String?,
        val cookingTimeFilter: String?,
        val sortFilter: String?,
        val videoPriority: Boolean,
        val vegetarianFilter: String?,
        val excludedIngredients: String?,
        val cookingMethods: ArrayList<String>?,
        val cookingTools: ArrayList<String>?
) {
    /**
     * Returns the same intent it was given, so the call can be chained, as SearchEditActivity does
     * with addFlags.
     */
    fun applyToIntent(intent: Intent): Intent = intent.putExtras(toBundle())

    fun toBundle() = Bundle().apply {
        recipeQuery?.let { putString("recipeQuery", it) }
        ingredientsQuery?.let { putString("ingredientsQuery", it) }
        cookingTimeFilter?.let { putString("cookingTimeFilter", it) }
        sortFilter?.let { putString("sortFilter", it) }
        // Only true is written. fromIntent defaults a missing key to false, so false still
        // survives a round trip.
        if (videoPriority) { putBoolean("videoPriority", true) }
        vegetarianFilter?.let { putString("vegetarianFilter", it) }
        excludedIngredients?.let { putString("excludedIngredients", it) }
        // Empty lists are skipped, so an empty list comes back from fromIntent as null rather than
        // as an empty list.
        cookingMethods?.takeIf{ it.isNotEmpty() }?.let{ putStringArrayList("cookingMethods", it) }
        cookingTools?.takeIf{ it.isNotEmpty() }?.let{ putStringArrayList("cookingTools", it) }
    }

    companion object {
        /**
         * Reads the keys that toBundle writes. Any absent string or list becomes null.
         */
        fun fromIntent(intent: Intent) = SearchCriteria(
                intent.getStringExtra("recipeQuery"),
                intent.getStringExtra("ingredientsQuery"),
                intent.getStringExtra("cookingTimeFilter"),
                intent.getStringExtra("sortFilter"),
                intent.getBooleanExtra("videoPriority", false),
                intent.getStringExtra("vegetarianFilter"),
                intent.getStringExtra("excludedIngredients"),
                intent.getStringArrayListExtra("cookingMethods"),
                intent.getStringArrayListExtra("cookingTools")
        )
    }
}
