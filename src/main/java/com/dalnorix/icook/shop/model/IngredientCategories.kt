/*
 * Gson wrapper for a JSON object whose "categories" array holds Category entries.
 */
package com.dalnorix.icook.shop.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class IngredientCategories(@SerializedName("categories") @Expose var categories:List<Category>)
