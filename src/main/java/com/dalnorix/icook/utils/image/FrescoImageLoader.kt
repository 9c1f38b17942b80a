/*
 * Binds image URIs to Fresco SimpleDraweeView instances in three styles: requests resized to the
 * view's measured size, wrap-content loads that set the view's height from the decoded image's
 * aspect ratio, and box-blurred loads. The scaled and wrap-content set methods build a controller
 * at once if the view is already measured; if not, they register a one-shot pre-draw listener that
 * builds it at first draw and then removes itself. The two blur set methods always wait for
 * pre-draw. The get methods build the controllers, reuse the view's current controller, and may
 * first put a blurhash placeholder on the view's hierarchy. All state lives on the passed view.
 */
package com.dalnorix.icook.utils.image

import android.graphics.drawable.Animatable
import android.net.Uri
import android.view.ViewTreeObserver
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.dalnorix.icook.utils.applyBlurHash
import timber.log.Timber

/**
 * Holds only a companion object, so every helper is called on the class name and no instance is
 * needed.
 */
abstract class FrescoImageLoader {

    companion object {

        /**
         * Convenience form that loads with no low-resolution preview.
         */
        fun setScaledDraweeViewUri(targetView: SimpleDraweeView, uriString: String?) {
            setScaledDraweeViewUri(targetView, uriString, null)
        }

        /**
         * An empty or null uriString leaves the view's current controller untouched, and no
         * listener is registered.
         */
        fun setScaledDraweeViewUri(targetView: SimpleDraweeView, uriString: String?, smallUriString: String?) {
            if (!uriString.isNullOrEmpty()) {
                val width = targetView.measuredWidth
                val height = targetView.measuredHeight

                // A view that has not been laid out yet reports 0 here, and
                // getScaledDraweeController would return null, so the request waits until the view
                // is about to draw.
                if (width <= 0 || height <= 0) {
                    targetView.viewTreeObserver.addOnPreDrawListener(object :
                        ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            targetView.controller =
                                getScaledDraweeController(targetView, uriString, smallUriString, null, null)
                            // Removing the listener inside its own callback makes it fire once;
                            // returning true lets the pending draw go ahead.
                            targetView.viewTreeObserver.removeOnPreDrawListener(this)
                            return true
                        }
                    })
                } else {
                    targetView.controller =
                        getScaledDraweeController(targetView, uriString, smallUriString, null, null)
                }
            }
        }

        /**
         * Same flow as the overload above, but the blurhash and cover size reach the controller
         * builder and no low-resolution URI is used.
         */
        fun setScaledDraweeViewUri(
            targetView: SimpleDraweeView,
            uriString: String?,
            blurhash: String?,
            coverSize: String?
        ) {
            if (!uriString.isNullOrEmpty()) {
                val width = targetView.measuredWidth
                val height = targetView.measuredHeight

                if (width <= 0 || height <= 0) {
                    targetView.viewTreeObserver.addOnPreDrawListener(object :
                        ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            targetView.controller =
                                getScaledDraweeController(targetView, uriString, null, blurhash, coverSize)
                            targetView.viewTreeObserver.removeOnPreDrawListener(this)
                            return true
                        }
                    })
                } else {
                    targetView.controller =
                        getScaledDraweeController(targetView, uriString, null, blurhash, coverSize)
                }
            }
        }

        /**
         * Returns null when the view has no measured size yet; a caller that assigns the result to
         * the view then clears its controller.
         */
        fun getScaledDraweeController(
            targetView: SimpleDraweeView,
            uriString: String,
            smallUriString: String?,
            blurhash: String?,
            coverSize: String?
        ): DraweeController? {
            val width = targetView.measuredWidth
            val height = targetView.measuredHeight

            if (width <= 0 || height <= 0) {
                return null
            }

            // coverSize is "width:height"
            if (!blurhash.isNullOrEmpty() && !coverSize.isNullOrEmpty()) {
                val hierarchy = targetView.hierarchy
                // For "1200:800" this gives 1200 and 800. Without a colon, both substring calls
                // return the whole string, so "800" gives 800 by 800. Any non-numeric part makes
                // toInt throw NumberFormatException.
                val coverWidth = coverSize.substringBefore(":").toInt()
                val coverHeight = coverSize.substringAfter(":").toInt()
                // Sets the placeholder on the hierarchy before the new controller exists, so it
                // can show while the real image loads.
                hierarchy.applyBlurHash(blurhash, coverWidth, coverHeight)
            }

            val uri = Uri.parse(uriString)
            // Asks Fresco to decode at about the view's pixel size rather than the source size;
            // the low-resolution request below reuses the same options.
            val resizeOption = ResizeOptions(width, height)

            val request = ImageRequestBuilder
                    .newBuilderWithSource(uri)
                    .setResizeOptions(resizeOption)
                    .build()

            // Setup as low resolution photo
            return if (!smallUriString.isNullOrEmpty()) {
                val smallUri = Uri.parse(smallUriString)
                val smallRequest = ImageRequestBuilder
                        .newBuilderWithSource(smallUri)
                        .setResizeOptions(resizeOption)
                        .build()

                // With a low-resolution request, that image is shown first and the full request
                // replaces it when it arrives; passing the old controller lets Fresco reuse it
                // instead of allocating a new one.
                Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setLowResImageRequest(smallRequest)
                        .setOldController(targetView.controller)
                        .setCallerContext(uri)
                        .build()
            } else {
                Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setOldController(targetView.controller)
                        .setCallerContext(uri)
                        .build()
            }
        }

        /** The view's measured width, which a wrap-content request scales the image to. */
        fun getTargetWidth(targetView: SimpleDraweeView): Int = targetView.measuredWidth

        /**
         * Always defers to pre-draw, even if the view is already measured. The null or empty check
         * runs inside the callback, so the listener is still removed when there is nothing to
         * load.
         */
        fun setWrapContentBlurDraweeViewUri(targetView: SimpleDraweeView, uriString: String?) {
            targetView.viewTreeObserver.addOnPreDrawListener(object :
                    ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    if (!uriString.isNullOrEmpty()) {
                        targetView.controller = getWrapContentBlurDraweeController(targetView, uriString)
                    }
                    targetView.viewTreeObserver.removeOnPreDrawListener(this)
                    return true
                }
            })
        }

        /**
         * Only the width has to be measured here, because the height is derived later from the
         * image.
         */
        fun setWrapContentDraweeViewUri(targetView: SimpleDraweeView, uriString: String?) {
            if (!uriString.isNullOrEmpty()) {
                if (targetView.measuredWidth <= 0) {
                    targetView.viewTreeObserver.addOnPreDrawListener(object :
                        ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            targetView.controller = getWrapContentDraweeController(targetView, uriString)
                            targetView.viewTreeObserver.removeOnPreDrawListener(this)
                            return true
                        }
                    })
                } else {
                    targetView.controller = getWrapContentDraweeController(targetView, uriString)
                }
            }

        }

        /**
         * Same as the overload above, but it forwards the blurhash and cover size so a placeholder
         * can be shown before the image arrives.
         */
        fun setWrapContentDraweeViewUri(
            targetView: SimpleDraweeView,
            uriString: String?,
            blurhash: String?,
            coverSize: String?
        ) {
            if (!uriString.isNullOrEmpty()) {
                if (targetView.measuredWidth <= 0) {
                    targetView.viewTreeObserver.addOnPreDrawListener(object :
                        ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            targetView.controller =
                                getWrapContentDraweeController(targetView, uriString, blurhash, coverSize)
                            targetView.viewTreeObserver.removeOnPreDrawListener(this)
                            return true
                        }
                    })
                } else {
                    targetView.controller =
                        getWrapContentDraweeController(targetView, uriString, blurhash, coverSize)
                }
            }

        }

        /**
         * Loads a blurred image and then sizes the view to the image's aspect ratio. It returns
         * null until the view has a measured width. No resize options are set, so the blur runs on
         * the full decoded bitmap.
         */
        fun getWrapContentBlurDraweeController(
            targetView: SimpleDraweeView,
            uriString: String?
        ): DraweeController? {

            // The width and the layout-params object are captured now; the listener later writes
            // into this same object.
            val layoutParams = targetView.layoutParams
            val width = targetView.measuredWidth

            if (width <= 0) {
                return null
            }

            val listener = object : ControllerListener<ImageInfo> {
                override fun onFinalImageSet(
                    id: String?,
                    imageInfo: ImageInfo?,
                    animatable: Animatable?
                ) {

                    if (imageInfo == null) {
                        return
                    }
                    val w = imageInfo.width
                    val h = imageInfo.height
                    // Keeps the measured width and scales the height. A 1080 px wide view showing
                    // an 800×600 image gets 1080 * 600 / 800 = 810; integer division drops any
                    // fraction.
                    layoutParams.width = width
                    layoutParams.height = width * h / w
                    // Reassigning the layout params is what makes the view lay itself out again at
                    // the new height.
                    targetView.layoutParams = layoutParams
                }

                override fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) {}

                override fun onFailure(id: String?, throwable: Throwable?) {
                    // On a failed load the layout is left as it was and the error is only logged
                    // at debug level.
                    Timber.d(throwable)
                }

                override fun onIntermediateImageFailed(id: String?, throwable: Throwable?) {}

                override fun onRelease(id: String?) {}

                override fun onSubmit(id: String?, callerContext: Any?) {}
            }

            val uri = Uri.parse(uriString)

            val request = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setPostprocessor(IterativeBoxBlurPostProcessor(10))
                    .build()

            return Fresco.newDraweeControllerBuilder()
                    .setOldController(targetView.controller)
                    .setControllerListener(listener)
                    .setImageRequest(request)
                    .build()
        }

        /**
         * Wrap-content load with an optional blurhash placeholder. Like the other wrap-content
         * builders, it returns null until the width is measured and resizes the view's height once
         * the final image is set.
         */
        fun getWrapContentDraweeController(
            targetView: SimpleDraweeView,
            uriString: String?,
            blurhash: String?,
            coverSize: String?
        ): DraweeController? {

            val layoutParams = targetView.layoutParams
            val width = targetView.measuredWidth

            if (width <= 0) {
                return null
            }

            // Same height rule as the blurred variant: height = measured width × image height /
            // image width. Intermediate images do not resize the view.
            val listener = object : ControllerListener<ImageInfo> {
                override fun onFinalImageSet(
                    id: String?,
                    imageInfo: ImageInfo?,
                    animatable: Animatable?
                ) {
                    if (imageInfo == null) {
                        return
                    }
                    val w = imageInfo.width
                    val h = imageInfo.height
                    layoutParams.width = width
                    layoutParams.height = width * h / w
                    targetView.layoutParams = layoutParams
                }

                override fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) {}

                override fun onFailure(id: String?, throwable: Throwable?) {
                    Timber.d(throwable)
                }

                override fun onIntermediateImageFailed(id: String?, throwable: Throwable?) {}

                override fun onRelease(id: String?) {}

                override fun onSubmit(id: String?, callerContext: Any?) {}
            }

            // coverSize is "width:height"
            if (!blurhash.isNullOrEmpty() && !coverSize.isNullOrEmpty()) {
                val hierarchy = targetView.hierarchy
                val coverWidth = coverSize.substringBefore(":").toInt()
                val coverHeight = coverSize.substringAfter(":").toInt()
                hierarchy.applyBlurHash(blurhash, coverWidth, coverHeight)
            }

            val uri = Uri.parse(uriString)

            // setUri builds a plain request without resize options, so the image decodes at its
            // source size before the view scales it.
            return Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setOldController(targetView.controller)
                .setControllerListener(listener)
                .build()
        }

        /**
         * Same as the overload above without a placeholder; the view keeps whatever placeholder
         * its hierarchy already has.
         */
        fun getWrapContentDraweeController(
            targetView: SimpleDraweeView,
            uriString: String?
        ): DraweeController? {

            val layoutParams = targetView.layoutParams
            val width = targetView.measuredWidth

            if (width <= 0) {
                return null
            }

            val listener = object : ControllerListener<ImageInfo> {
                override fun onFinalImageSet(
                    id: String?,
                    imageInfo: ImageInfo?,
                    animatable: Animatable?
                ) {

                    if (imageInfo == null) {
                        return
                    }
                    val w = imageInfo.width
                    val h = imageInfo.height
                    layoutParams.width = width
                    // For example, a 720 px view with a 1000×1500 image becomes 720 * 1500 / 1000
                    // = 1080 px tall.
                    layoutParams.height = width * h / w
                    targetView.layoutParams = layoutParams
                }

                override fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) {}

                override fun onFailure(id: String?, throwable: Throwable?) {
                    Timber.d(throwable)
                }

                override fun onIntermediateImageFailed(id: String?, throwable: Throwable?) {}

                override fun onRelease(id: String?) {}

                override fun onSubmit(id: String?, callerContext: Any?) {}
            }

            val uri = Uri.parse(uriString)

            return Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                    .setOldController(targetView.controller)
                    .setControllerListener(listener)
                    .build()
        }

        /**
         * Always waits for the first pre-draw, as setWrapContentBlurDraweeViewUri does. Because
         * getBlurDraweeController does not check the view's size, any non-empty URI gets a
         * controller once the listener fires.
         */
        fun setBlurDraweeViewUri(targetView: SimpleDraweeView, uriString: String?) {
            targetView.viewTreeObserver.addOnPreDrawListener(object :
                    ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    if (!uriString.isNullOrEmpty()) {
                        targetView.controller = getBlurDraweeController(targetView, uriString)
                    }
                    targetView.viewTreeObserver.removeOnPreDrawListener(this)
                    return true
                }
            })


        }

        /**
         * Unlike the other builders, it never returns null and does not read the view's size. The
         * blurred image is fitted to whatever bounds the view already has, and the view is not
         * resized.
         */
        fun getBlurDraweeController(
            targetView: SimpleDraweeView,
            uriString: String
        ): DraweeController {
            val uri = Uri.parse(uriString)

            val request = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setPostprocessor(IterativeBoxBlurPostProcessor(10))
                    .build()

            return Fresco.newDraweeControllerBuilder()
                    .setOldController(targetView.controller)
                    .setImageRequest(request)
                    .setCallerContext(uri)
                    .build()
        }
    }
}
