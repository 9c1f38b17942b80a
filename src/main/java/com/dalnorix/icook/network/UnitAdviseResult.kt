/*
 * Gson target for suggested unit strings. resultCount is read from the JSON and is not checked
 * against results.size.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class UnitAdviseResult(
    @SerializedName("results")
    @Expose
    var results: ArrayList<String>,

    @SerializedName("results_count")
    @Expose
    var resultCount: Int) {

}
