/*
 * Shows a like control that plays a Lottie animation when a logged-in user likes something and
 * otherwise reports taps at once. The constructor inflates the layout, makes the root the click
 * target and starts loading the animation resource. onClick chooses between playing the animation
 * and notifying directly, while the animator listener notifies when playback ends or is cancelled.
 * welveRio and alwaysNotify, written by the load and failure callbacks, tell onClick whether that
 * end-of-playback notification can be relied on.
 */
package com.dalnorix.icook.views

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.LayoutLikeButtonBinding
import com.dalnorix.icook.utils.WoWoUtil
import io.welverio.loader.AbstractLoader
import io.welverio.loader.WelveRioLoader
import io.welverio.loader.loaders.ResLoader
import io.welverio.loader.models.WelveRio
import io.welverio.loader.models.WelveRioResult
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import java.io.ByteArrayInputStream

open class LikeButton(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0), View.OnClickListener, KoinComponent {

    /**
     * Resolved lazily through the getKoin override below, so the global Koin context must be
     * started before the first tap reaches onClick.
     */
    private val prefDaemon: PrefDaemon by inject()

    interface LikeButtonClickListener {
        fun onLikeButtonClick()
    }

    /**
     * onClick only reads this and never flips it, so it keeps its value until the owner assigns it
     * or calls setLikeButtonStatus.
     */
    var liked: Boolean = false

    /**
     * Holds a single listener; a second call replaces the first.
     */
    fun setLikeButtonClickListener(likeButtonClickListener: LikeButtonClickListener) {
        this.clickListener = likeButtonClickListener
    }


    private val binding: LayoutLikeButtonBinding

    private var clickListener: LikeButtonClickListener? = null
    private var welveRio: WelveRio? = null
    /**
     * Set by the Lottie failure listener and never cleared, after which onClick notifies directly
     * even when welveRio is set.
     */
    private var alwaysNotify: Boolean = false

    init {
        // Inflated with attachToRoot false and then added, so the layout's own LinearLayout
        // becomes this view's child and the binding's root.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_like_button, this, false)
        addView(view)
        // A missing child makes construction throw NullPointerException with the resource name.
        binding = LayoutLikeButtonBinding(
            (ViewBindings.findChildViewById(
                view,
                R.id.animation_like_btn
            ) as LottieAnimationView?) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.animation_like_btn
                    )
                )
            ),
            (view as android.widget.LinearLayout),
            (ViewBindings.findChildViewById(
                view,
                R.id.text_like
            ) as IconTextView?) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.text_like
                    )
                )
            )
        )

        // View Callback
        binding.root.apply {
            setOnClickListener(this@LikeButton)
        }

        binding.animationLikeBtn.apply {
            // Hidden until onClick starts playback, so the static icon is what shows first.
            visibility = GONE
            addAnimatorListener(object :
                Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // will be called when animation starts
                }

                // Together with onAnimationCancel, this is where a liking tap is reported once the
                // animation has loaded, because onClick skips its own call in that case.
                override fun onAnimationEnd(animation: Animator) {
                    // will be called when animation finishes

                    clickListener?.onLikeButtonClick()
                }

                override fun onAnimationCancel(animation: Animator) {
                    // will be called when animation cancels
                    clickListener?.onLikeButtonClick()
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // will be called when animation repeats
                }
            })
        }

        // The result is ignored; any failure only switches onClick to direct notification.
        binding.animationLikeBtn.setFailureListener { result ->
            run {
                alwaysNotify = true
            }
        }
        // Loading finishes asynchronously, and until it succeeds welveRio stays null and onClick
        // notifies directly.
        val loader = WelveRioLoader.a(context)
        AbstractLoader.a(
            ResLoader(loader.a, R.raw.like_btn),
            object : WelveRioResult {
                override fun a(welveRio: WelveRio) {
                    run {
                        this@LikeButton.welveRio = welveRio


                        // The byte-array value of the first entry of welveRio.b is handed to
                        // Lottie with a null cache key; first() throws if there are no entries.
                        val fileName = welveRio.b.entries.first()
                        val animationStream = ByteArrayInputStream(fileName.value)
                        binding.animationLikeBtn.setAnimation(animationStream, null)

                    }
                }

                // The view then never gets the animation, so welveRio remains null and taps fall
                // back to immediate notification.
                override fun onError(throwable: Throwable) {
                    // Load errors are ignored.
                }
            }
        )


    }
    /**
     * Points the prefDaemon injection at the globally started Koin instance.
     */
    override fun getKoin(): Koin = GlobalContext.get()


    /**
     * Example: liked false, logged in, animation loaded and no failure: the animation plays and
     * the listener waits for its end or cancel. Same case before loading finishes: it plays and
     * the listener is called at once. liked true or logged out: the icon returns and the listener
     * is called at once.
     */
    final override fun onClick(v: View) {
        if(!liked && prefDaemon.isLoggedIn) {
            binding.animationLikeBtn.visibility = VISIBLE
            binding.likeIcon.visibility = GONE
            binding.animationLikeBtn.playAnimation()

            if (welveRio == null || alwaysNotify) {
                clickListener?.onLikeButtonClick()
            }
        } else {
            binding.animationLikeBtn.visibility = GONE
            binding.likeIcon.visibility = VISIBLE
            clickListener?.onLikeButtonClick()
        }
    }


    /**
     * Resets visibility to the static icon, then paints the solid heart with the liked text in
     * red, or the regular heart with the like text in black.
     */
    fun setLikeButtonStatus(isLiked: Boolean) {
        this.liked = isLiked
        binding.animationLikeBtn.visibility = GONE
        binding.likeIcon.visibility = VISIBLE
        if (isLiked) {
            binding.likeIcon.setIconAndDisplayText(
                iconResId = R.string.icon_heart_solid,
                textResId = R.string.text_liked
            )
            binding.likeIcon.setIconColor(context.getColor(R.color.ic_red_color))
            binding.likeIcon.setTextColor(context.getColor(R.color.ic_red_color))

        } else {
            binding.likeIcon.setIconAndDisplayText(
                iconResId = R.string.icon_heart_regular,
                textResId = R.string.text_like
            )
            binding.likeIcon.setIconColor(context.getColor(R.color.ic_black_color))
            binding.likeIcon.setTextColor(context.getColor(R.color.ic_black_color))
        }
    }

    /**
     * 0 gives 8dp spacing and text style 1; any other value gives 4dp and style 0.
     */
    fun setLikeButtonFont(font: Int) {
        if(font == 0) {
            binding.likeIcon.setIconSpacing(WoWoUtil.dpToPx(8, this.getContext()).toFloat())
            binding.likeIcon.setTextStyle(1)
        } else {
            //regular
            binding.likeIcon.setIconSpacing(WoWoUtil.dpToPx(4, this.getContext()).toFloat())
            binding.likeIcon.setTextStyle(0)
        }
    }
}
