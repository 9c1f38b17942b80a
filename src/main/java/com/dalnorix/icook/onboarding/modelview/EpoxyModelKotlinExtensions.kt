package com.dalnorix.icook.onboarding.modelview

import com.airbnb.epoxy.ModelCollector

// Kotlin builder functions for the Epoxy models of this package, in the form the Epoxy processor
// generates them (EpoxyModelKotlinExtensions.kt); each adds one model set up by its initializer.

inline fun ModelCollector.onboardingGoalView(modelInitializer: OnboardingGoalViewModelBuilder.() -> Unit) {
    add(
        OnboardingGoalViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.onboardingTagViewModel(modelInitializer: OnboardingTagViewModelBuilder.() -> Unit) {
    add(
        OnboardingTagViewModel_().apply {
            modelInitializer()
        }
    )
}
