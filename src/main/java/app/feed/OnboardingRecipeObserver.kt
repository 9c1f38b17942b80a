/*
 * Updates the onboarding recipe screen from two observed values. Mode 0 receives the saved recipe
 * count and sets the next button and the counter text. Any other mode receives a DeckState and
 * sets the loading view, error view, swipe buttons and deck contents. Every access goes through
 * binding!!, which throws when the fragment's binding is null.
 */
package app.feed

import com.dalnorix.icook.R
import com.dalnorix.icook.onboarding.OnboardingRecipeFragment
import com.dalnorix.icook.onboarding.OnboardingVM
import com.dalnorix.icook.views.IconTextView

public class OnboardingRecipeObserver(public val fragment: OnboardingRecipeFragment, public val mode: Int) : Function1<Any?, Unit> {
    public override fun invoke(it: Any?) {
        when (this.mode) {
            0 -> {
                val savedCount = it as Int
                // With configStepCount 5, a count of 5 or more enables next and shows the
                // completed text in green with a check icon. A count of 3 passes 3 and 5 into the
                // count string and shows it in red.
                val atLeastMin = savedCount >= this.fragment.viewModel.configStepCount
                this.fragment.binding!!.nextButton.setEnabled(atLeastMin)
                if (atLeastMin) {
                    this.fragment.binding!!.savedCountText.setDisplayText(R.string.text_onboarding_recipe_saved_completed)
                    this.fragment.binding!!.savedCountText.setTextColor(this.fragment.requireContext().getColor(R.color.ic_green_color))
                    this.fragment.binding!!.savedCountText.setIcon(R.string.icon_check_regular)
                } else {
                    val iconTextView: IconTextView = this.fragment.binding!!.savedCountText
                    val string = this.fragment.getString(R.string.text_onboarding_recipe_saved_count, savedCount, this.fragment.viewModel.configStepCount)
                    iconTextView.setDisplayText(string)
                    this.fragment.binding!!.savedCountText.setTextColor(this.fragment.requireContext().getColor(R.color.ic_red_color))
                }
            }
            else -> {
                val deckState = it as OnboardingVM.DeckState
                val isLoaded = deckState is OnboardingVM.DeckState.Loaded
                val recipesList = (deckState as? OnboardingVM.DeckState.Loaded)?.recipes ?: emptyList()
                // 0 and 8 are the values of View.VISIBLE and View.GONE.
                val visibility = if (deckState is OnboardingVM.DeckState.Loading) 0 else 8
                this.fragment.binding!!.loadingView.setVisibility(visibility)
                // The error view also shows for a Loaded deck with no recipes. The swipe buttons
                // are enabled only for a non-empty list, so Loading and Error disable them.
                this.fragment.binding!!.errorView.setVisibility(if (deckState is OnboardingVM.DeckState.Error || (isLoaded && recipesList.isEmpty())) 0 else 8)
                this.fragment.binding!!.swipeLeftButton.setEnabled(!recipesList.isEmpty())
                this.fragment.binding!!.swipeRightButton.setEnabled(!recipesList.isEmpty())
                this.fragment.binding!!.recipeDeck.setRecipes(recipesList)
            }
        }
    }
}
