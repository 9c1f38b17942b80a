package com.dalnorix.icook.models

import com.google.gson.annotations.Expose
import java.io.Serializable
import java.util.Date

/** A comment on a dish, as dishes/{id}/comments returns it. */
data class DishComment(
    @Expose
    var id: Int = 0,

    @Expose
    var message: String? = null,

    @Expose
    var createdAt: Date? = null,

    @Expose
    var user: User? = null,
) : Serializable
