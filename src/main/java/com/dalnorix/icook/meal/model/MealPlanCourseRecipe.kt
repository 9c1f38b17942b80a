/*
 * Gson-mapped recipe summary nested in a course, with its name, favorite and dish counts, cover
 * and user objects, and a vip flag.
 */
package com.dalnorix.icook.meal.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.models.Cover
import com.dalnorix.icook.models.User

import java.io.Serializable

/**
 * videoId is the only nullable field, so callers must handle a recipe that has no video.
 */
data class MealPlanCourseRecipe(
    @SerializedName("id") @Expose val id: Int,
    @SerializedName("name") @Expose val name: String,
    @SerializedName("favorites_count") @Expose val favoritesCount: Int,
    @SerializedName("dishes_count") @Expose val dishesCount: Int,
    @SerializedName("cover") @Expose val cover: Cover,
    @SerializedName("user") @Expose val user: User,
    @SerializedName("vip") @Expose val vip: Boolean,
    @SerializedName("video_id") @Expose val videoId: Int?
) : Serializable
