package com.dalnorix.icook.onboarding.modelview

import com.airbnb.epoxy.ModelCollector

// Kotlin builder functions for the Epoxy models of this package, in the form the Epoxy processor
// generates them (EpoxyModelKotlinExtensions.kt); each adds one model set up by its initializer.

inline fun ModelCollector.onboardingGoalView(modelInitializer: OnboardingGoalViewModel_.() -> Unit) {
    add(
        OnboardingGoalViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.onboardingTagViewModel(modelInitializer: OnboardingTagViewModel_.() -> Unit) {
    add(
        OnboardingTagViewModel_().apply {
            modelInitializer()
        }
    )
}
