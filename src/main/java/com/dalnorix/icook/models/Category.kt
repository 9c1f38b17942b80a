/*
 * One category record parsed by Gson; the snake_case keys parent_id and recipes_count fill
 * parentId and recipesCount, and every field may stay null.
 */
package com.dalnorix.icook.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Category(
    @Expose
    var id: Int? = null,

    @Expose
    var name: String? = null,

    @Expose
    @SerializedName("parent_id")
    var parentId: Int? = null,

    @Expose
    var subtitle: String? = null,

    @Expose
    @SerializedName("recipes_count")
    var recipesCount: Int? = null,

    @Expose
    var url: String? = null,
) : Serializable
