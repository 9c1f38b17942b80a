/*
 * Drives the onboarding activity from two observed streams. Mode 0 receives the step index: it
 * marks the step indicators and shows that step's fragment, and at step 3 it either stores a
 * notification status or completes onboarding. Any other mode receives OnboardingEvents: it
 * finishes the activity, requests or skips notification permission, plays the completion animation
 * before navigating, or shows a snackbar. The status stored in selection at step 3 is what the
 * AllowNotification and SkipNotification branches read later.
 */
package app.feed

import android.view.View
import app.callbacks.CommonUtils2
import com.google.android.material.snackbar.Snackbar
import com.dalnorix.icook.R
import com.dalnorix.icook.fragments.BaseFragment
import com.dalnorix.icook.notification.permission.NotificationPermissionEntry
import com.dalnorix.icook.notification.permission.NotificationPermissionStatus
import com.dalnorix.icook.notification.permission.NotificationPermissionTracker
import com.dalnorix.icook.onboarding.OnboardingActivity
import com.dalnorix.icook.onboarding.OnboardingGoalFragment
import com.dalnorix.icook.onboarding.OnboardingNotificationFragment
import com.dalnorix.icook.onboarding.OnboardingRecipeFragment
import com.dalnorix.icook.onboarding.OnboardingTagFragment
import com.dalnorix.icook.onboarding.OnboardingVM
import app.deferred.SwitchFunction0
import app.dispatch7.DispatchRunnable
import com.dalnorix.icook.onboarding.PlayCompletedAnimationListener
import com.airbnb.lottie.LottieListener
import kotlin.jvm.internal.Ref

public class OnboardingStateObserver(public val activity: OnboardingActivity, public val mode: Int) : androidx.lifecycle.Observer<Any?> {
    public override fun onChanged(value: Any?) {
        val it = value
        when (this.mode) {
            0 -> {
                val step = it as Int
                // Each indicator is selected for its own step and every later one. Step 2 selects
                // goal, tag and recipe but not notification.
                this.activity.binding.stepGoal.isSelected = step >= 0
                this.activity.binding.stepTag.isSelected = step >= 1
                this.activity.binding.stepRecipe.isSelected = step >= 2
                this.activity.binding.stepNotification.isSelected = step >= 3
                // The tag depends on the step, so each step has its own fragment tag.
                val concatIntString = CommonUtils2.concatIntString(step, "step")
                // A fragment is built only when findFragmentByTag returns null for this step's tag, so delivering
                // the same step again does not add a second one.
                if (this.activity.supportFragmentManager.findFragmentByTag(concatIntString) == null) {
                    // Any step other than 0, 1 or 2 builds the notification fragment.
                    val newInstance: BaseFragment = when (step) {
                        0 -> OnboardingGoalFragment()
                        1 -> OnboardingTagFragment()
                        2 -> OnboardingRecipeFragment()
                        else -> OnboardingNotificationFragment()
                    }
                    val transaction = this.activity.supportFragmentManager.beginTransaction()
                    // replace removes the fragment already in the container before it adds the new
                    // one under the step's tag.
                    transaction.replace(this.activity.binding.fragmentContainer.id, newInstance, concatIntString)
                    transaction.commit()
                }
                // This runs only while no status is stored, so delivering step 3 again does not
                // prompt a second time. A null status from prepareNotificationPrompt completes
                // onboarding straight away.
                if (step == 3 && this.activity.viewModel.selection.value == null) {
                    val status = this.activity.prepareNotificationPrompt(NotificationPermissionEntry.ONBOARDING)
                    if (status == null) {
                        this.activity.viewModel.completeOnboarding()
                    } else {
                        this.activity.viewModel.selection.value = status
                    }
                }
            }
            else -> when (val event = it as OnboardingVM.OnboardingEvent) {
                is OnboardingVM.OnboardingEvent.Finish -> this.activity.finish()
                is OnboardingVM.OnboardingEvent.AllowNotification -> {
                    // With no stored status the event is ignored through an early return.
                    val status = (this.activity.viewModel.selection.value ?: return) as NotificationPermissionStatus
                    // For DENIED_PERMANENTLY the allowNotifications flag is set and no completion
                    // callback is passed. For any other status, onboarding completes through the
                    // callback.
                    if (status == NotificationPermissionStatus.DENIED_PERMANENTLY) {
                        this.activity.viewModel.allowNotifications = true
                        this.activity.requestNotificationPermission(NotificationPermissionEntry.ONBOARDING, status, null)
                    } else {
                        this.activity.requestNotificationPermission(
                            NotificationPermissionEntry.ONBOARDING,
                            status,
                            { this.activity.viewModel.completeOnboarding() }
                        )
                    }
                }
                is OnboardingVM.OnboardingEvent.SkipNotification -> {
                    val status = this.activity.viewModel.selection.value as NotificationPermissionStatus?
                    if (status != null) {
                        // The dismiss is tracked only when a status was stored, but the activity
                        // finishes in both cases.
                        NotificationPermissionTracker.track("permission_request", "onboarding", status, "dismiss")
                    }
                    this.activity.finish()
                }
                is OnboardingVM.OnboardingEvent.ShowSavedCollection -> if (event.playCompletedAnimation) {
                    // The completed layout is shown, and onComplete is attached to both the
                    // animator listener and the Lottie failure listener, so a failed animation
                    // load still reaches the callback.
                    val callback = SwitchFunction0(23, this.activity, event)
                    // Ensures the completion callback runs only once
                    val completed = Ref.BooleanRef()
                    val onComplete = DispatchRunnable(12, completed, callback)
                    this.activity.binding.layoutCompleted.setVisibility(View.VISIBLE)
                    val complete = PlayCompletedAnimationListener(onComplete)
                    this.activity.binding.completedAnimation.addAnimatorListener(complete)
                    this.activity.binding.completedAnimation.setFailureListener(LottieListener { onComplete.run() })
                    this.activity.binding.completedAnimation.setAnimation(R.raw.all_checked)
                    this.activity.binding.completedAnimation.playAnimation()
                } else {
                    this.activity.navigateAfterOnboarding(event.collection)
                }
                is OnboardingVM.OnboardingEvent.Snackbar -> Snackbar.make(this.activity.binding.rootLayout, event.strRes, Snackbar.LENGTH_SHORT).show()
            }
        }
    }
}
