/*
 * Holds three image URLs, defaulting empty, and nullable cover size and blurhash, all marked
 * @Expose for Gson.
 */
package com.dalnorix.icook.models

import com.google.gson.annotations.Expose
import java.io.Serializable

data class Photos(
    @Expose var squareURL: String = "",
    @Expose var mediumURL: String = "",
    @Expose var largeURL: String = "",
    @Expose var coverSize: String? = null,
    @Expose var blurhash: String? = null
): Serializable
