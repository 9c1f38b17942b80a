/*
 * Sets one BlurHashDrawable of the given size as both the placeholder and the failure image, and
 * returns the same hierarchy.
 */
package com.dalnorix.icook.utils

import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.dalnorix.icook.views.BlurHashDrawable

fun GenericDraweeHierarchy.applyBlurHash(blurHash: String?, width: Int, height: Int): GenericDraweeHierarchy =  this.apply {
    // blurHash must be non-null.
    BlurHashDrawable(blurHash!!, width, height).also {
        setPlaceholderImage(it)
        setFailureImage(it)
    }
}
