package com.dalnorix.icook.editor.modelview

import com.airbnb.epoxy.ModelCollector

// Kotlin builder functions for the Epoxy models of this package, in the form the Epoxy processor
// generates them (EpoxyModelKotlinExtensions.kt); each adds one model set up by its initializer.

inline fun ModelCollector.editorNewRecipeDraftView(modelInitializer: EditorNewRecipeDraftViewModelBuilder.() -> Unit) {
    add(
        EditorNewRecipeDraftViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.editorNewRecipeHeaderView(modelInitializer: EditorNewRecipeHeaderViewModelBuilder.() -> Unit) {
    add(
        EditorNewRecipeHeaderViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.editorNewRecipeInformationView(modelInitializer: EditorNewRecipeInformationViewModelBuilder.() -> Unit) {
    add(
        EditorNewRecipeInformationViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.editorRecipeStepDividerView(modelInitializer: EditorRecipeStepDividerViewModelBuilder.() -> Unit) {
    add(
        EditorRecipeStepDividerViewModel_().apply {
            modelInitializer()
        }
    )
}
