/*
 * One page of users who liked a recipe, with the recipe, a user count and the page number. Every
 * field is marked @Expose, so a Gson instance that requires that annotation still reads all of
 * them.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.models.User
import com.dalnorix.icook.recipe.model.LikeUserListRecipe
import java.io.Serializable
import java.util.ArrayList

data class LikesResult(
    @Expose
    @SerializedName("recipe")
    val recipe: LikeUserListRecipe,
    @Expose
    @SerializedName("users")
    val users: ArrayList<User>,
    @Expose
    @SerializedName("users_count")
    val userCount: Int,
    @Expose
    @SerializedName("page")
    val page: Int
) : Serializable
