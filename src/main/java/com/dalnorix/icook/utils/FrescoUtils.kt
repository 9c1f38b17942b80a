/*
 * Static helpers that forward Drawee view loads to FrescoImageLoader and choose which of its
 * setters to call; evictFromCache is the only one that goes to Fresco's image pipeline instead.
 */
package com.dalnorix.icook.utils

import android.net.Uri
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.dalnorix.icook.utils.image.FrescoImageLoader

abstract class FrescoUtils {
    companion object {
        /**
         * The uri must be non-null; the !! turns a null into a NullPointerException.
         */
        fun evictFromCache(uri: Uri?) = Fresco.getImagePipeline().evictFromCache(uri!!)

        fun loadImage(targetView: SimpleDraweeView, uriString: String?) {
            FrescoImageLoader.setScaledDraweeViewUri(targetView, uriString)
        }

        /**
         * Same as loadImage.
         */
        fun setImageUrl(targetView: SimpleDraweeView, uriString: String?) = loadImage(targetView, uriString)

        fun loadFullImage(targetView: SimpleDraweeView, uriString: String?) {
            FrescoImageLoader.setWrapContentDraweeViewUri(targetView, uriString)
        }

        /**
         * Same scaled setter as loadImage, with the blurhash and cover size passed on.
         */
        fun loadImageWithBlurhash(targetView: SimpleDraweeView, uriString: String?, blurhash: String?, coverSize: String?) {
            FrescoImageLoader.setScaledDraweeViewUri(targetView, uriString, blurhash, coverSize)
        }

        fun loadSmallImage(targetView: SimpleDraweeView, uriString: String?) {
            FrescoImageLoader.setWrapContentBlurDraweeViewUri(targetView, uriString)
        }

        fun loadOriginalImage(targetView: SimpleDraweeView, uriString: String?) {
            FrescoImageLoader.setBlurDraweeViewUri(targetView, uriString)
        }

        /**
         * Same wrap-content setter as loadFullImage, with the blurhash and cover size passed on.
         */
        fun loadCover(targetView: SimpleDraweeView, uriString: String?, blurhash: String?, coverSize: String?) {
            FrescoImageLoader.setWrapContentDraweeViewUri(targetView, uriString, blurhash, coverSize)
        }
    }
}
