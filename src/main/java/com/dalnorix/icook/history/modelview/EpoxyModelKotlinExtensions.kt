package com.dalnorix.icook.history.modelview

import com.airbnb.epoxy.ModelCollector

// Kotlin builder functions for the Epoxy models of this package, in the form the Epoxy processor
// generates them (EpoxyModelKotlinExtensions.kt); each adds one model set up by its initializer.

inline fun ModelCollector.historyItemView(modelInitializer: HistoryItemViewModelBuilder.() -> Unit) {
    add(
        HistoryItemViewModel_().apply {
            modelInitializer()
        }
    )
}
