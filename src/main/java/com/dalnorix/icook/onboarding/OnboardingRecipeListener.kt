package com.dalnorix.icook.onboarding

import com.dalnorix.icook.onboarding.view.OnboardingCardStackView

/**
 * The card stack's listener on the recipe step; the stack reaches the shared view model through
 * its fragment.
 */
class OnboardingRecipeListener(val fragment: OnboardingRecipeFragment) : OnboardingCardStackView.Listener
