/*
 * Holds a presigned upload URL and the key that names the uploaded video, both read from JSON.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VideoUploadUrlResult(
    @Expose
    @SerializedName("presigned_url")
    var presignedUrl: String,

    @Expose
    @SerializedName("key")
    val remoteVideoKey: String
) : Serializable {
    /**
     * Prints both fields in the usual data-class form, Name(field=value).
     */
    override fun toString(): String =
        "VideoUploadUrlResult(presignedUrl=$presignedUrl, remoteVideoKey=$remoteVideoKey)"
}
