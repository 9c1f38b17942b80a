/*
 * Pairs a title with an image Uri. @Expose without @SerializedName makes Gson use the property
 * names as the JSON keys.
 */
package com.dalnorix.icook.models

import android.net.Uri
import com.google.gson.annotations.Expose

data class ShareItem(
    @Expose
    var title: String,
    @Expose
    var imgUri: Uri
) {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ShareItem) return false
        val shareItem = o
        if (title != shareItem.title) return false
        // android.net.Uri compares by its string form, so two items with the same title and the
        // same Uri text are equal.
        return if (imgUri != shareItem.imgUri) false else true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + imgUri.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShareItem(title=$title, imgUri=$imgUri)"
    }
}
