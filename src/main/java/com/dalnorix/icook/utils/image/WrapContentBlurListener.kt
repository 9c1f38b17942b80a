package com.dalnorix.icook.utils.image

import android.graphics.drawable.Animatable
import android.view.View
import android.view.ViewGroup
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import timber.log.Timber

/**
 * Sizes a blurred image's view to the loaded image: the width captured when the request was built,
 * and the height that keeps the image's aspect ratio at that width.
 */
class WrapContentBlurListener(
    private val layoutParams: ViewGroup.LayoutParams,
    private val width: Int,
    private val targetView: View
) : BaseControllerListener<ImageInfo>() {

    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
        if (imageInfo == null) return
        layoutParams.width = width
        layoutParams.height = width * imageInfo.height / imageInfo.width
        targetView.layoutParams = layoutParams
    }

    override fun onFailure(id: String?, throwable: Throwable?) {
        Timber.d(throwable)
    }
}
