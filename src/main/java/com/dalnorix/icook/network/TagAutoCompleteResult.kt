/*
 * Gson target for a tag search reply, with the reported result count and the Tag list. It is
 * Serializable, so Java serialization can store it.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.models.Tag
import java.io.Serializable
import java.util.ArrayList

data class TagAutoCompleteResult(
    @Expose
    @SerializedName("results_count")
    var resultsCount: Int,

    @Expose
    @SerializedName("results")
    var results: ArrayList<Tag>) : Serializable {
}
