/*
 * Models a dish record read from JSON by Gson. Each property maps to a snake_case key through
 * @SerializedName, and @Expose marks it for Gson setups that only handle exposed fields. Photos,
 * User, Reply and DishRecipe values are nested inside it, and the class is marked Serializable.
 * Equality is generated by the data class over every constructor property, while hashCode is
 * written by hand over a smaller set.
 */
package com.dalnorix.icook.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class Dish(@SerializedName("id") @Expose var id: Int,
                @SerializedName("name") @Expose var name: String? = null,
                @SerializedName("description") @Expose var description: String? = null,
                @SerializedName("comments_count") @Expose var commentsCount: Int? = 0,
                @SerializedName("views_count") @Expose var viewsCount: Int = 0,
                @SerializedName("favorites_count") @Expose var favoritesCount: Int? = 0,
                @SerializedName("recipes_count")@Expose var recipesCount: Int = 0,
                @SerializedName("created_at") @Expose var createdAt: Date,
                @SerializedName("updated_at") @Expose var updatedAt: Date,
                @SerializedName("photos") @Expose var photos: Photos,
                @SerializedName("favorited_by_login_user") @Expose var favoritedByLoginUser: Boolean,
                @SerializedName("user") @Expose var user: User?,
                @SerializedName("reply") @Expose var reply: Reply? = null,
                @SerializedName("applied_campaign") @Expose var appliedCampaign: Boolean = false,
                @SerializedName("have_advice_campaign") @Expose var haveAdviceCampaign: Boolean = false,
                @SerializedName("hashtag_list") @Expose var hashtags: ArrayList<String> = arrayListOf(),
                @SerializedName("recipe") @Expose var recipe: DishRecipe? = null) : Serializable {

    // Hashes only the scalar fields and dates; empty name/description count as absent
    override fun hashCode(): Int {
        // Seeds with id, then each step multiplies the running value by 31 before adding a field's
        // hash, so reordering these lines changes every result; for example, id 2 followed by an
        // absent name gives 31*2+0 = 62.
        var result = id
        result = 31 * result + if (!name.isNullOrEmpty()) name!!.hashCode() else 0
        result = 31 * result + if (!description.isNullOrEmpty()) description!!.hashCode() else 0
        // A null count adds 0, the same as a count of 0, so null and 0 hash alike.
        result = 31 * result + if (commentsCount != null) commentsCount!! else 0
        result = 31 * result + viewsCount
        result = 31 * result + if (favoritesCount != null) favoritesCount!! else 0
        result = 31 * result + recipesCount
        // The dates are non-null types and are dereferenced directly.
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + updatedAt.hashCode()
        return result
    }
}
