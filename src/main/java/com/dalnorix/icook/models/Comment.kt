/*
 * A comment whose replies nest as further Comment objects; createdAt, user and commentReplies
 * default to epoch zero, an empty User and an empty list rather than null.
 */
package com.dalnorix.icook.models

import com.google.gson.annotations.Expose
import java.io.Serializable
import java.util.Date

data class Comment(
    @Expose
    var id: Int? = null,

    @Expose
    var message: String? = null,

    @Expose
    var createdAt: Date = Date(0),

    @Expose
    var user: User = User(),

    @Expose
    var commentReplies: ArrayList<Comment> = ArrayList(),
) : Serializable
