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

inline fun ModelCollector.storyItemRecipe16x9View(modelInitializer: StoryItemRecipe16x9ViewModel_.() -> Unit) {
    add(
        StoryItemRecipe16x9ViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.storyItemRecipe1x1View(modelInitializer: StoryItemRecipe1x1ViewModel_.() -> Unit) {
    add(
        StoryItemRecipe1x1ViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.storyItemRecipe3x2View(modelInitializer: StoryItemRecipe3x2ViewModel_.() -> Unit) {
    add(
        StoryItemRecipe3x2ViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.storyItemRecipe4x3View(modelInitializer: StoryItemRecipe4x3ViewModel_.() -> Unit) {
    add(
        StoryItemRecipe4x3ViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.storyItemRecipe4x5View(modelInitializer: StoryItemRecipe4x5ViewModel_.() -> Unit) {
    add(
        StoryItemRecipe4x5ViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.storyItemRecipe5x4View(modelInitializer: StoryItemRecipe5x4ViewModel_.() -> Unit) {
    add(
        StoryItemRecipe5x4ViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.storyItemRecipeWithVideoView(modelInitializer: StoryItemRecipeWithVideoViewModel_.() -> Unit) {
    add(
        StoryItemRecipeWithVideoViewModel_().apply {
            modelInitializer()
        }
    )
}
