/*
 * Holds a cover image's URLs and metadata; every field is nullable and starts null until set.
 */
package com.dalnorix.icook.models

import com.google.gson.annotations.Expose
import java.io.Serializable

data class Cover(
    @Expose var url: String? = null,
    @Expose var smallURL: String? = null,
    @Expose var mediumURL: String? = null,
    @Expose var largeURL: String? = null,
    @Expose var coverSize: String? = null,
    @Expose var blurhash: String? = null

): Serializable
