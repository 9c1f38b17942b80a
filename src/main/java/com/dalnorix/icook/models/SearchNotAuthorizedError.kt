/*
 * Holds the values of a search error response: the "code" and "error" strings plus q, ingredients,
 * time, vego, video, order, page and recipes_count. Gson fills each field from its @SerializedName
 * key. equals and hashCode both cover all ten fields, so two objects are unequal if any single
 * field differs.
 */
package com.dalnorix.icook.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SearchNotAuthorizedError(
    @Expose
    @SerializedName("code")
    val code: String,
    @Expose
    @SerializedName("error")
    val error: String,
    @Expose
    @SerializedName("q")
    val q: String,
    @Expose
    @SerializedName("ingredients")
    val ingredients: String,
    @Expose
    @SerializedName("time")
    val time: Int?,
    @Expose
    @SerializedName("vego")
    val vego: String?,
    @Expose
    @SerializedName("video")
    val video: Int?,
    @Expose
    @SerializedName("order")
    val order: String?,
    @Expose
    @SerializedName("page")
    val page: Int,
    @Expose
    @SerializedName("recipes_count")
    val recipesCount: Int
): Serializable {
    /**
     * The nullable fields (time, vego, video and order) count as equal when both sides are null,
     * and the Int fields compare by value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchNotAuthorizedError) return false
        if (code != other.code) return false
        if (error != other.error) return false
        if (q != other.q) return false
        if (ingredients != other.ingredients) return false
        if (time != other.time) return false
        if (vego != other.vego) return false
        if (video != other.video) return false
        if (order != other.order) return false
        if (page != other.page) return false
        return recipesCount == other.recipesCount
    }

    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + error.hashCode()
        result = 31 * result + q.hashCode()
        result = 31 * result + ingredients.hashCode()
        // A null optional field adds 0, so time = null and time = 0 give the same hash even though
        // equals tells them apart.
        result = 31 * result + (time?.hashCode() ?: 0)
        result = 31 * result + (vego?.hashCode() ?: 0)
        result = 31 * result + (video?.hashCode() ?: 0)
        result = 31 * result + (order?.hashCode() ?: 0)
        // page and recipesCount are added unchanged because an Int's hash is its own value, and
        // any overflow simply wraps.
        result = 31 * result + page
        result = 31 * result + recipesCount
        return result
    }

    override fun toString(): String {
        return "SearchNotAuthorizedError(code=$code, error=$error, q=$q, ingredients=$ingredients, time=$time, vego=$vego, video=$video, order=$order, page=$page, recipesCount=$recipesCount)"
    }
}
