package com.dalnorix.icook.recipelist.modelview

import com.airbnb.epoxy.ModelCollector

// Kotlin builder functions for the Epoxy models of this package, in the form the Epoxy processor
// generates them (EpoxyModelKotlinExtensions.kt); each adds one model set up by its initializer.

inline fun ModelCollector.loadingMoreView(modelInitializer: LoadingMoreViewModelBuilder.() -> Unit) {
    add(
        LoadingMoreViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.onboardingBannerView(modelInitializer: OnboardingBannerViewModelBuilder.() -> Unit) {
    add(
        OnboardingBannerViewModel_().apply {
            modelInitializer()
        }
    )
}
