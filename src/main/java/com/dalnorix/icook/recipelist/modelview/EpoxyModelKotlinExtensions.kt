package com.dalnorix.icook.recipelist.modelview

import com.airbnb.epoxy.ModelCollector

// Kotlin builder functions for the Epoxy models of this package, in the form the Epoxy processor
// generates them (EpoxyModelKotlinExtensions.kt); each adds one model set up by its initializer.

inline fun ModelCollector.loadingMoreView(modelInitializer: LoadingMoreViewModel_.() -> Unit) {
    add(
        LoadingMoreViewModel_().apply {
            modelInitializer()
        }
    )
}

// The storyItemRecipe*View builders follow when the StoryItemRecipe*ViewModel_ classes build.
