/*
 * Handles clicks on the onboarding recipe screen, with mode picking the action. Modes 0 and 1
 * swipe the recipe deck with false and true, mode 2 moves on, and any other mode fetches recipes
 * again.
 */
package app.feed

import android.view.View
import com.dalnorix.icook.onboarding.OnboardingRecipeFragment

public class OnboardingRecipeClickListener(public val fragment: OnboardingRecipeFragment, public val mode: Int) : View.OnClickListener {
    public override fun onClick(view: View?) {
        when (this.mode) {
            0 -> this.fragment.binding!!.recipeDeck.swipe(false)
            1 -> this.fragment.binding!!.recipeDeck.swipe(true)
            2 -> {
                val vm = this.fragment.viewModel
                // A null saved count is read as 0, and a count below configStepCount makes the
                // click do nothing.
                if (((vm.savedCount.d() as Int?) ?: 0) >= vm.configStepCount) {
                    // When lazyInitial is true the step moves to 3; otherwise onboarding
                    // completes.
                    if (vm.lazyInitial.value) {
                        vm.step.j(3)
                    } else {
                        vm.completeOnboarding()
                    }
                }
            }
            else -> this.fragment.viewModel.fetchRecipes()
        }
    }
}
