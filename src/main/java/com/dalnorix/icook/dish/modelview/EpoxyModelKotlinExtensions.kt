/*
 * The functions are inline, so each initializer lambda is inlined at its call site rather than
 * allocated. Each function fixes the concrete model type it creates, while the initializer sees
 * that model only through its builder interface. The model is added only after the initializer
 * returns, so the collector receives it with its properties already set.
 */
package com.dalnorix.icook.dish.modelview

import com.airbnb.epoxy.ModelCollector

// Kotlin builder functions for the Epoxy models of this package, in the form the Epoxy processor
// generates them (EpoxyModelKotlinExtensions.kt); each adds one model set up by its initializer.

inline fun ModelCollector.dishCommentView(modelInitializer: DishCommentViewModelBuilder.() -> Unit) {
    // add runs last, after apply has finished, so nothing half-configured reaches the collector.
    add(
        DishCommentViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.dishEditorEmptyHistoryView(modelInitializer: DishEditorEmptyHistoryViewModelBuilder.() -> Unit) {
    add(
        DishEditorEmptyHistoryViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.dishEditorHistoryItemView(modelInitializer: DishEditorHistoryItemViewModelBuilder.() -> Unit) {
    add(
        DishEditorHistoryItemViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.dishEditorMoreHistoryView(modelInitializer: DishEditorMoreHistoryViewModelBuilder.() -> Unit) {
    add(
        DishEditorMoreHistoryViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.dishEditorReferencedHintView(modelInitializer: DishEditorReferencedHintViewModelBuilder.() -> Unit) {
    add(
        DishEditorReferencedHintViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.dishEditorReferencedItemView(modelInitializer: DishEditorReferencedItemViewModelBuilder.() -> Unit) {
    add(
        DishEditorReferencedItemViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.dishInformationView(modelInitializer: DishInformationViewModelBuilder.() -> Unit) {
    add(
        DishInformationViewModel_().apply {
            modelInitializer()
        }
    )
}
