package com.dalnorix.icook.dish.modelview

import com.airbnb.epoxy.ModelCollector

// Kotlin builder functions for the Epoxy models of this package, in the form the Epoxy processor
// generates them (EpoxyModelKotlinExtensions.kt); each adds one model set up by its initializer.

inline fun ModelCollector.dishCommentView(modelInitializer: DishCommentViewModel_.() -> Unit) {
    add(
        DishCommentViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.dishEditorEmptyHistoryView(modelInitializer: DishEditorEmptyHistoryViewModel_.() -> Unit) {
    add(
        DishEditorEmptyHistoryViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.dishEditorHistoryItemView(modelInitializer: DishEditorHistoryItemViewModel_.() -> Unit) {
    add(
        DishEditorHistoryItemViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.dishEditorMoreHistoryView(modelInitializer: DishEditorMoreHistoryViewModel_.() -> Unit) {
    add(
        DishEditorMoreHistoryViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.dishEditorReferencedHintView(modelInitializer: DishEditorReferencedHintViewModel_.() -> Unit) {
    add(
        DishEditorReferencedHintViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.dishEditorReferencedItemView(modelInitializer: DishEditorReferencedItemViewModel_.() -> Unit) {
    add(
        DishEditorReferencedItemViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.dishInformationView(modelInitializer: DishInformationViewModel_.() -> Unit) {
    add(
        DishInformationViewModel_().apply {
            modelInitializer()
        }
    )
}
