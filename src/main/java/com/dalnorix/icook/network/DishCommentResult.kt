/*
 * Models the reply for a single dish comment, alongside error and code strings.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.models.DishComment

/**
 * comment is typed non-null, yet Gson leaves it null when the key is absent.
 */
data class DishCommentResult(@SerializedName("comment") @Expose var comment: DishComment,
                             @SerializedName("error") @Expose var error: String?,
                             @SerializedName("code") @Expose var code: String?)
