package app.bindings

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.SuspendAnimationKt
import androidx.compose.foundation.gestures.MouseWheelScrollingLogic
import androidx.compose.foundation.gestures.MouseWheelScrollingLogicKt
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.`ScrollingLogic$doFlingAnimation$2$reverseScope$1`
import androidx.compose.foundation.gestures.b_2
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.`LazyLayoutKt$LazyLayout$lambda$1$2$0$$inlined$onDispose$1`
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.lazy.layout.PrefetchHandleProvider
import androidx.compose.foundation.lazy.layout.PrefetchScheduler
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.navigation3.runtime.`DecoratedNavEntriesKt$decorateEntry$lambda$1$0$0$$inlined$onDispose$1`
import com.dalnorix.icook.identity.LoginVM
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope

/**
 * The four captured values and the argument type depend on type, and a wrong combination throws
 * ClassCastException. Type 0 ignores the argument, type 1 takes a Long frame time, types 2 and 3
 * take an AnimationScope, and types 4 and 5 ignore it and return an onDispose handle.
 */
class CompositeCallback(
    private val capturedFirst: Any?,
    private val capturedSecond: Any?,
    private val capturedThird: Any?,
    private val capturedFourth: Any?,
    private val type: Int
) : Function1<Any, Any?> {
    override fun invoke(frameTimeNanos: Any): Any? {
        when (type) {
            0 -> {
                val loginVM = capturedFirst as LoginVM
                val fullPhoneNumber = capturedSecond as String
                val countryCode = capturedThird as String
                val ccId = capturedFourth as String

                // The two flags are checked independently, so both toasts can be posted.
                if (loginVM.verifyingInProfile) {
                    loginVM.toastEvent.setValue(
                        LoginVM.LoginResponse.VerifiedPhoneInProfile(fullPhoneNumber, countryCode, ccId, null)
                    )
                }
                if (loginVM.verifyingFromPromotion) {
                    loginVM.toastEvent.setValue(LoginVM.LoginResponse.VerifiedPhoneFromPromotion(null))
                }
                return Unit
            }
            1 -> {
                val compositeTimeNanos = capturedFirst as MutableState<*>
                val this_ = capturedSecond as InfiniteTransition
                val combinedNanos = capturedThird as Ref.FloatRef
                val coroutineScope = capturedFourth as CoroutineScope

                val frameNanos = frameTimeNanos as Long
                // If the first captured state holds a State, that value replaces the frame time.
                // Otherwise the frame time is used.
                val nanos = (compositeTimeNanos.value as State<*>?)?.let { (it.value as Number).toLong() } ?: frameNanos

                val transitionAnimations = this_.a
                // A Long.MIN_VALUE in this_.c, or a scale that differs from the coroutine
                // context's, restarts playback. this_.c becomes this frame's time, every animation
                // gets f set, and the new scale is stored.
                if (this_.c == Long.MIN_VALUE || combinedNanos.element != SuspendAnimationKt.e(coroutineScope.coroutineContext)) {
                    this_.c = frameNanos
                    val transitionAnimationContent = transitionAnimations.a
                    for (i in 0 until transitionAnimations.c) {
                        (transitionAnimationContent[i] as InfiniteTransition.TransitionAnimationState<*, *>).f = true
                    }
                    combinedNanos.element = SuspendAnimationKt.e(coroutineScope.coroutineContext)
                }

                val durationScale = combinedNanos.element
                // A zero scale skips playback: each animation receives animation.d.c directly and
                // is marked with f. This also keeps the division below from dividing by zero.
                if (durationScale == 0.0f) {
                    val transitionAnimationContent = transitionAnimations.a
                    for (i in 0 until transitionAnimations.c) {
                        val animation = transitionAnimationContent[i] as InfiniteTransition.TransitionAnimationState<*, *>
                        (animation.c as MutableState<Any?>).value = animation.d.c
                        animation.f = true
                    }
                } else {
                    // Scaled play time: float division by the animation duration scale
                    val playTimeNanos = ((nanos - this_.c) / durationScale).toLong()
                    // For example, 3_000_000 ns after this_.c at scale 2.0 gives a play time of
                    // 1_500_000 ns.
                    var allFinished = true
                    val transitionAnimationContent = transitionAnimations.a
                    for (i in 0 until transitionAnimations.c) {
                        val animation = transitionAnimationContent[i] as InfiniteTransition.TransitionAnimationState<*, *>
                        if (!animation.e) {
                            (this_.b as MutableState<Boolean>).value = false
                            // An animation with f set adopts the current play time as its g, so
                            // its own playTime starts at 0. With g = 1_500_000, a later 2_000_000
                            // yields 500_000.
                            if (animation.f) {
                                animation.f = false
                                animation.g = playTimeNanos
                            }
                            val playTime = playTimeNanos - animation.g
                            (animation.c as MutableState<Any?>).value = animation.d.f(playTime)
                            animation.e = animation.d.c(playTime)
                        }
                        // This runs after the update, so an animation that ends on this frame
                        // counts as finished. this_.d stays true while any animation is
                        // unfinished.
                        if (!animation.e) {
                            allFinished = false
                        }
                    }
                    (this_.d as MutableState<Boolean>).value = !allFinished
                }
                return Unit
            }
            2 -> {
                val previousValue = capturedFirst as Ref.FloatRef
                val reverseScope = capturedSecond as `ScrollingLogic$doFlingAnimation$2$reverseScope$1`
                val minFlingVelocity = capturedThird as Ref.FloatRef

                val animationScope = frameTimeNanos as AnimationScope<*, *>

                // delta is the change since the last frame. previousValue advances to the full
                // value even when less was scrolled, and the velocity is recorded every frame.
                val delta = (animationScope.e.value as Number).toFloat() - previousValue.element
                val scrollBy = reverseScope.a(delta)
                previousValue.element = (animationScope.e.value as Number).toFloat()
                minFlingVelocity.element = (animationScope.a() as Number).toFloat()
                // If the amount scrolled differs from delta by more than 0.5, the animation stops.
                // For example, delta 10 with scrollBy 9 stops it.
                if (abs(delta - scrollBy) > 0.5f) {
                    (animationScope.i as MutableState<Boolean>).value = false
                    animationScope.d.invoke()
                }

                return Unit
            }
            3 -> {
                val previousValue = capturedFirst as Ref.FloatRef
                val scrollingLogic = capturedSecond as MouseWheelScrollingLogic
                val scope = capturedThird as NestedScrollScope
                val shouldCancelAnimation = capturedFourth as b_2

                val animationScope = frameTimeNanos as AnimationScope<*, *>
                val value: Float = (animationScope.e.value as Number).toFloat()
                val onAnimationEnd = animationScope.d
                val isRunningState = animationScope.i as MutableState<Boolean>
                val delta: Float = value - previousValue.element

                // Only a delta for which MouseWheelScrollingLogicKt.a returns false is scrolled.
                // If the leftover passes that check, previousValue advances by the whole delta.
                // Otherwise the animation stops and the cancel check is skipped.
                if (!MouseWheelScrollingLogicKt.a(delta)) {
                    val consumed: Float = scrollingLogic.e(scope, delta)
                    val leftForConsume: Float = delta - consumed
                    if (MouseWheelScrollingLogicKt.a(leftForConsume)) {
                        previousValue.element += delta
                    } else {
                        isRunningState.value = false
                        onAnimationEnd.invoke()

                        return Unit
                    }
                }

                // The cancel check runs on every frame that did not return early, including frames
                // with no scroll.
                if (shouldCancelAnimation.invoke(previousValue.element) as Boolean) {
                    isRunningState.value = false
                    onAnimationEnd.invoke()
                }
                return Unit
            }
            4 -> {
                val keys = capturedFirst as MutableSet<Any?>
                val provider = capturedSecond
                val composeProviders = capturedThird as MutableSet<*>
                val sharedViewModel = capturedFourth as MutableState<*>

                // The provider is added now, and the returned onDispose handle receives keys,
                // provider and the other captures.
                keys.add(provider)
                return `DecoratedNavEntriesKt$decorateEntry$lambda$1$0$0$$inlined$onDispose$1`(keys, provider, composeProviders, sharedViewModel)
            }
            else /* 5 */ -> {
                val this_ = capturedFirst as LazyLayoutPrefetchState
                val itemContentFactory = capturedSecond as LazyLayoutItemContentFactory
                val subcomposeLayoutState = capturedThird as SubcomposeLayoutState
                val prefetchScheduler = capturedFourth as PrefetchScheduler

                val handle = PrefetchHandleProvider(itemContentFactory, subcomposeLayoutState, prefetchScheduler)

                // The new handle is stored on this_ before the onDispose handle that receives
                // this_ is returned.
                this_.c = handle
                return `LazyLayoutKt$LazyLayout$lambda$1$2$0$$inlined$onDispose$1`(this_)
            }
        }
    }
}
