package com.dalnorix.icook.history

import com.airbnb.epoxy.ModelCollector
import com.dalnorix.icook.collections.modelview.BookmarkLoginGatingViewModel_

// Kotlin builder functions for the Epoxy models of this package, in the form the Epoxy processor
// generates them (EpoxyModelKotlinExtensions.kt); each adds one model set up by its initializer.

inline fun ModelCollector.historyDividerView(modelInitializer: HistoryDividerViewModel_.() -> Unit) {
    add(
        HistoryDividerViewModel_().apply {
            modelInitializer()
        }
    )
}

// The login gate of the guest list; builds the collections model (that package's builder file is
// not yet in the build).
inline fun ModelCollector.bookmarkLoginGatingView(modelInitializer: BookmarkLoginGatingViewModel_.() -> Unit) {
    add(
        BookmarkLoginGatingViewModel_().apply {
            modelInitializer()
        }
    )
}
