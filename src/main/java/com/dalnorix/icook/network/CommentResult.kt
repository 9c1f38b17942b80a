/*
 * Gson-mapped reply carrying an optional recipe, comment and error string, each of which may be
 * null.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.dalnorix.icook.models.Comment
import com.dalnorix.icook.models.Recipe

data class CommentResult(
        @Expose val recipe: Recipe? = null,
        @Expose val comment: Comment? = null,
        @Expose val error: String? = null
)
