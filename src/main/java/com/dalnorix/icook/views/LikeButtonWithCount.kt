/*
 * Shows a like control with a count, following the same tap flow: a logged-in user who has not
 * liked sees the Lottie animation, and the listener hears of the tap when it ends or is cancelled,
 * or at once if it has not loaded or has failed. Any other tap restores the icon and notifies
 * immediately. The IconTextView carries the count text set through setLikeCount, and the liked
 * state only swaps the heart icon and its colour, leaving that text alone.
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
import com.dalnorix.icook.databinding.LayoutLikeButtonWithCountBinding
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

open class LikeButtonWithCount(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0), View.OnClickListener, KoinComponent {

    /**
     * Lazily resolved from the global Koin instance returned by getKoin, on the first tap.
     */
    private val prefDaemon: PrefDaemon by inject()

    interface LikeButtonClickListener {
        fun onLikeClicked()
    }

    /**
     * Only read by onClick; changed by direct assignment or setLikeButtonStatus.
     */
    var liked: Boolean = false

    fun setLikeButtonClickListener(likeButtonClickListener: LikeButtonClickListener) {
        this.clickListener = likeButtonClickListener
    }


    private val binding: LayoutLikeButtonWithCountBinding

    /**
     * Public, so it can also be assigned or cleared directly, bypassing
     * setLikeButtonClickListener.
     */
    var clickListener: LikeButtonClickListener? = null
    private var welveRio: WelveRio? = null
    /**
     * Once a Lottie failure sets this, it stays true and every liking tap notifies from onClick.
     */
    private var alwaysNotify: Boolean = false

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_like_button_with_count, this, false)
        addView(view)
        // Inflated root becomes the binding root; text_like_count is bound as likeIcon, and a
        // missing child throws NullPointerException during construction.
        binding = LayoutLikeButtonWithCountBinding(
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
                R.id.text_like_count
            ) as IconTextView?) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.text_like_count
                    )
                )
            )
        )

        // View Callback
        binding.root.apply {
            setOnClickListener(this@LikeButtonWithCount)
        }

        binding.animationLikeBtn.apply {
            visibility = GONE
            addAnimatorListener(object :
                Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // will be called when animation starts
                }

                // With onAnimationCancel, the only notification for a liking tap once the
                // animation has loaded and nothing has failed.
                override fun onAnimationEnd(animation: Animator) {
                    // will be called when animation finishes

                    clickListener?.onLikeClicked()
                }

                override fun onAnimationCancel(animation: Animator) {
                    // will be called when animation cancels
                    clickListener?.onLikeClicked()
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // will be called when animation repeats
                }
            })
        }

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
                        this@LikeButtonWithCount.welveRio = welveRio
                        // Lottie gets the bytes of the first entry with a null cache key; first()
                        // throws when there are none.
                        val fileName = welveRio.b.entries.first()
                        val animationStream = ByteArrayInputStream(fileName.value)
                        binding.animationLikeBtn.setAnimation(animationStream, null)

                    }
                }

                // The animation is then never set, so welveRio stays null and taps are reported
                // straight from onClick.
                override fun onError(throwable: Throwable) {
                    // Load errors are ignored.
                }
            }
        )
    }
    override fun getKoin(): Koin = GlobalContext.get()


    /**
     * Example: liked false and logged in with the animation loaded: it plays and onLikeClicked
     * waits for the animator. Not yet loaded: it plays and onLikeClicked fires now. liked true or
     * logged out: the icon returns and onLikeClicked fires now.
     */
    final override fun onClick(v: View) {
        if(!liked && prefDaemon.isLoggedIn) {
            binding.animationLikeBtn.visibility = VISIBLE
            binding.likeIcon.visibility = GONE
            binding.animationLikeBtn.playAnimation()

            if (welveRio == null || alwaysNotify) {
                clickListener?.onLikeClicked()
            }
        } else {
            binding.animationLikeBtn.visibility = GONE
            binding.likeIcon.visibility = VISIBLE
            clickListener?.onLikeClicked()
        }
    }

    /**
     * The string is shown exactly as given; any formatting of the number is up to the caller.
     */
    fun setLikeCount(count: String) {
       binding.likeIcon.setDisplayText(
           text = count
       )
    }

    /**
     * Always hides the animation and shows the icon; liked gets the solid heart in red, otherwise
     * the regular heart in white.
     */
    fun setLikeButtonStatus(isLiked: Boolean) {
        this.liked = isLiked
        binding.animationLikeBtn.visibility = GONE
        binding.likeIcon.visibility = VISIBLE
        if (isLiked) {
            binding.likeIcon.setIcon(
                iconId = R.string.icon_heart_solid
            )
            binding.likeIcon.setIconColor(context.getColor(R.color.ic_red_color))

        } else {
            binding.likeIcon.setIcon(
                iconId = R.string.icon_heart_regular
            )
            binding.likeIcon.setIconColor(context.getColor(R.color.white))
        }
    }
}
