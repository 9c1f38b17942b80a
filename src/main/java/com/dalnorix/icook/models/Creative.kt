/*
 * Pairs a creative's uuid with an optional sponsor User, both nullable.
 */
package com.dalnorix.icook.models

import com.google.gson.annotations.Expose
import java.io.Serializable

data class Creative(
    @Expose
    var uuid: String? = null,

    @Expose
    var sponsor: User? = null,
) : Serializable
