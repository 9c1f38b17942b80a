/*
 * Models one page of comments for a dish, with a comment count and the page number.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.models.DishComment

/**
 * commentCount reads the JSON key comments_count, and error and code are nullable, so they may be
 * missing.
 */
data class DishCommentsResult(@SerializedName("dish_id") @Expose var dishId: Int,
                              @SerializedName("comments_count") @Expose var commentCount: Int,
                              @SerializedName("comments") @Expose var comments: ArrayList<DishComment>,
                              @SerializedName("page") @Expose var page: Int,
                              @SerializedName("error") @Expose var error: String?,
                              @SerializedName("code") @Expose var code: String?)
