/*
 * Gson-parsed page of recipe comments, with the page number, total comment count and the recipe
 * itself.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.models.Comment
import com.dalnorix.icook.models.Recipe

/**
 * The comments list stays empty, not null, when the response has no comments key.
 */
data class CommentsResult(

    @Expose
    @SerializedName("page")
    val page: Int? = null,

    @Expose
    @SerializedName("comments_count")
    val commentsCount: Int? = null,

    @Expose
    @SerializedName("recipe")
    val recipe: Recipe? = null,

    @Expose
    @SerializedName("comments")
    val comments: ArrayList<Comment> = ArrayList()

)
