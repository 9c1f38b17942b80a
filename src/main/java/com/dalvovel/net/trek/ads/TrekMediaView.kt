/*
 * Shows a native ad's media and picks either a video player or a web view for it. load() first
 * tears down any earlier media. It then posts a runnable to the container, so sizing runs after
 * the container has been measured. That runnable sizes the root, sets a background image and
 * starts one of the two child views. When that child reports it is ready, the background
 * placeholder fades out over 300 ms and the media listener receives the child view. The posted
 * runnable and its container are kept so destroy() can cancel a load that is still pending.
 */
package com.dalvovel.net.trek.ads

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalvovel.net.databinding.ViewDalvovelMediaBinding
import com.dalvovel.net.dto.trek.response.TrekNativeAd
import com.dalvovel.net.extension.resize
import com.dalvovel.net.extension.setImage
import com.dalvovel.net.trek.ads.base.TrekBaseView
import com.dalvovel.net.trek.ads.vast.DalvovelPlayerView
import com.dalvovel.net.trek.ads.webview.DalvovelWebView

class TrekMediaView : TrekBaseView {
    /**
     * Gets the view that ended up showing the media, either the player or the web view, once it is
     * ready.
     */
    internal var trekMediaViewListener: TrekMediaViewListener? = null
    private var customTrekMediaViewListener: CustomTrekMediaViewListener? = null
    private lateinit var viewBinding: ViewDalvovelMediaBinding
    /**
     * Holds the pending sizing-and-load runnable from load(). It is kept together with
     * postedContainerView so destroy can remove it before it runs.
     */
    private var containerViewRunnable: Runnable? = null
    private var postedContainerView: View? = null
    private val TAG = TrekMediaView::class.java.simpleName

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
    }

    private fun init() {
        // With attachToRoot set to true, the binding root becomes a child of this view. It is then
        // constrained to fill the width and wrap the height.
        viewBinding = ViewDalvovelMediaBinding.inflate(LayoutInflater.from(context), this, true)
        viewBinding.root.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }
        tag = TAG

        initAnimatorListener()
    }

    private fun initAnimatorListener() {
        // A view's animate() returns the same ViewPropertyAnimator each time, so this single
        // listener serves every later fade of the holder. Because of that, the holder ends up GONE
        // whenever a fade finishes.
        viewBinding.backgroundHolder.animate().setListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                viewBinding.backgroundHolder.visibility = GONE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    private fun loadDalvovelPlayerView(trekNativeAd: TrekNativeAd) {
        viewBinding.dalvovelPlayerView.apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            visibility = VISIBLE
            setDalvovelPlayerViewListener(object : DalvovelPlayerView.DalvovelPlayerViewListener {
                override fun onVideoReady() {
                    // Starts the 300 ms fade to alpha 0. The listener from initAnimatorListener
                    // hides the holder when the fade ends.
                    this@TrekMediaView.viewBinding.backgroundHolder.animate().alpha(0F)?.duration = 300
                    // this@apply is the player view, so the listener gets the view that actually
                    // shows the media.
                    trekMediaViewListener?.onLoaded(this@apply)
                }
            })
            // customTrekMediaViewListener is read here, inside the posted runnable. It reaches the
            // player only if it was set before the runnable runs.
            initialize(trekNativeAd, customTrekMediaViewListener)
        }
    }

    private fun loadDalvovelWebView(trekNativeAd: TrekNativeAd) {
        viewBinding.dalvovelWebView.apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            visibility = VISIBLE
            setDalvovelWebViewListener(object : DalvovelWebView.DalvovelWebViewListener {
                override fun onPageLoaded() {
                    this@TrekMediaView.viewBinding.backgroundHolder.animate().alpha(0F)?.duration = 300
                    trekMediaViewListener?.onLoaded(this@apply)
                }

                // Passes click-tracking URL strings from the page to the ad's controller. Nothing
                // happens when the controller is null.
                override fun onSendUrlClc(urlClcString: String) {
                    trekNativeAd.trekAdController?.getClickEvent(urlClcString)
                }

                override fun onClicked() {
                    // Reports the click through the ad's own listener. This call is skipped when
                    // that listener is null.
                    trekNativeAd.trekAdListener?.onAdClicked()
                }
            })
            loadAd(trekNativeAd)
        }
    }

    fun setTrekMediaViewListener(trekMediaViewListener: TrekMediaViewListener?) {
        this.trekMediaViewListener = trekMediaViewListener
    }

    fun setCustomTrekMediaViewListener(customTrekMediaViewListener: CustomTrekMediaViewListener?) {
        this.customTrekMediaViewListener = customTrekMediaViewListener
    }

    /**
     * Friendly obstructions are given only to the player view, never to the web view.
     */
    fun addFriendlyObstruction(view: View) {
        viewBinding.dalvovelPlayerView.addFriendlyObstructionView(view)
    }

    /**
     * Cancels a pending load first, so a queued runnable cannot restart media after teardown. It
     * then destroys and hides both children whichever one was loaded, and hides the background
     * holder too.
     */
    fun destroy() {
        containerViewRunnable?.let { postedContainerView?.removeCallbacks(it) }
        postedContainerView = null
        containerViewRunnable = null
        viewBinding.dalvovelPlayerView.destroy()
        viewBinding.dalvovelWebView.destroy()
        viewBinding.dalvovelPlayerView.visibility = GONE
        viewBinding.dalvovelWebView.visibility = GONE
        viewBinding.backgroundHolder.visibility = GONE
    }

    fun pause() {
        viewBinding.dalvovelPlayerView.pause()
        viewBinding.dalvovelWebView.pause()
    }

    fun resume() {
        viewBinding.dalvovelPlayerView.resume()
        viewBinding.dalvovelWebView.resume()
    }

    fun notifyCatrunImpressionOccurred() {
        viewBinding.dalvovelWebView.notifyCatrunImpressionOccurred()
    }

    /**
     * Because destroy runs first, calling load again on the same view replaces the earlier ad and
     * drops its pending runnable.
     */
    fun load(containerView: View, trekNativeAd: TrekNativeAd) {
        destroy()
        // Posted so the container has been measured before the media is sized
        containerViewRunnable = Runnable {
            // A "BANNER" ad takes the media source's own width and height. Any other type follows
            // the container's measured width, which is valid here because the runnable was posted,
            // combined with the ad's aspect ratio.
            if (trekNativeAd.adType == "BANNER") {
                viewBinding.root.resize(
                    trekNativeAd.mediaSrc.width,
                    trekNativeAd.mediaSrc.height,
                )
            } else {
                viewBinding.root.resize(
                    containerView.measuredWidth,
                    trekNativeAd.mediaContentAspectRatio,
                )
            }
            viewBinding.backgroundHolder.setImage(trekNativeAd)
            // isVideoAd selects the player. Every other ad goes to the web view.
            if (trekNativeAd.isVideoAd) {
                loadDalvovelPlayerView(trekNativeAd)
            } else {
                loadDalvovelWebView(trekNativeAd)
            }
        }
        // Remembered so destroy can call removeCallbacks on the same view the runnable was posted
        // to.
        postedContainerView = containerView
        containerView.post(containerViewRunnable)
    }

    interface TrekMediaViewListener {
        /**
         * Has an empty default body, so implementers may leave onLoaded out.
         */
        fun onLoaded(view: View) {}
    }
}
