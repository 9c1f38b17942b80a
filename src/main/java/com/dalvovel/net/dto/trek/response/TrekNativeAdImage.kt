/*
 * Image holder whose Uri and Drawable fields are @Contextual, so the Json serializers module must
 * register serializers for both types or encoding and decoding throw.
 */
package com.dalvovel.net.dto.trek.response

import android.graphics.drawable.Drawable
import android.net.Uri
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class TrekNativeAdImage(
    @Contextual val uri: Uri? = null,
    @Contextual val drawable: Drawable? = null,

    )
