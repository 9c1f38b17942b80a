package com.dalnorix.icook.recipe.modelview

import com.airbnb.epoxy.ModelCollector

// Kotlin builder functions for the Epoxy models of this package, in the form the Epoxy processor
// generates them (EpoxyModelKotlinExtensions.kt); each adds one model set up by its initializer.

inline fun ModelCollector.recipeLikesHeaderView(modelInitializer: RecipeLikesHeaderViewModelBuilder.() -> Unit) {
    add(
        RecipeLikesHeaderViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.recipeLikesItemView(modelInitializer: RecipeLikesItemViewModelBuilder.() -> Unit) {
    add(
        RecipeLikesItemViewModel_().apply {
            modelInitializer()
        }
    )
}
