/*
 * Holds one deserialized ad media entry with its placeholder, size, VAST and widget sources, and
 * derives a Uri for the ad tag from whichever VAST source srcShowField selects.
 */
package com.dalvovel.net.dto.trek.response

import android.net.Uri
import android.util.Base64
import com.dalvovel.net.trek.sealed.SrcShowField
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MediaSrc(
    @SerialName("bg_placeholder")
    val backgroundPlaceHolder: String,
    val height: Int,
    val width: Int,
    val vastTag: String? = null,
    val vastXml: String? = null,
    @SerialName("widget_url")
    val widgetUrl: String? = null,
    @SerialName("widget_html")
    var widgetHtml: String? = null,
    val adm: String? = null,
    val srcShowField:String? = null,
) {
    /**
     * Recomputed on each read, and null when the selected source field is null.
     */
    val adTagUri:Uri?
        get() {
            when(srcShowField){
                SrcShowField.VAST_URL.type->{
                    vastTag?.let {
                        return Uri.parse(it)
                    }
                    return null
                }
                SrcShowField.VAST_XML.type->{
                    vastXml?.let {
                        // NO_WRAP keeps the base64 on one line, so the data URI has no breaks.
                        return Uri.parse("data:text/xml;base64," + Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP))
                    }
                    return null
                }
                else->{
                    vastTag?.let {
                        return Uri.parse(it)
                    }
                    return null
                }
            }
        }

}
