/*
 * Models the JSON body that carries one collection, its user, its recipes, and order and code
 * strings, for Gson to fill.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.models.Collection
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.models.User

/**
 * Gson skips this constructor, so any key missing from the JSON leaves its non-null property null
 * at runtime.
 */
data class CollectionShareListRecipesResult(@SerializedName("order") @Expose var order: String,
                                            @SerializedName("collection") @Expose var collection: Collection,
                                            @SerializedName("user") @Expose var user: User,
                                            @SerializedName("recipes") @Expose var recipes: java.util.ArrayList<Recipe>,
                                            @SerializedName("code") @Expose var code: String)
