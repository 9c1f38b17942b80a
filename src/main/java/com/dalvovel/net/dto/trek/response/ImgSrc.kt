/*
 * Serializable image source with size, label and src; image gets a default when absent.
 */
package com.dalvovel.net.dto.trek.response

import kotlinx.serialization.Serializable

@Serializable
data class ImgSrc(
    val height: Int,
    val label: String,
    val src: String,
    val width: Int,
    var image: TrekNativeAdImage = TrekNativeAdImage()
)
