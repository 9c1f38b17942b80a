/*
 * Lets a model-building block add this package's views as nested calls. Each function builds a new
 * model, runs the caller's block on it as receiver to set id and props, then adds the result.
 */
package com.dalnorix.icook.collections.modelview

import com.airbnb.epoxy.ModelCollector

// Kotlin builder functions for the Epoxy models of this package, in the form the Epoxy processor
// generates them (EpoxyModelKotlinExtensions.kt); each adds one model set up by its initializer.

inline fun ModelCollector.bookmarkLoginGatingView(modelInitializer: BookmarkLoginGatingViewModelBuilder.() -> Unit) {
    // The model reaches the collector only after the block returns, so every id or prop the block
    // sets is already on it.
    add(
        BookmarkLoginGatingViewModel_().apply {
            // The block is inlined and not crossinline, so a bare return inside it leaves the
            // enclosing function before add runs, and no model is added.
            modelInitializer()
        }
    )
}

inline fun ModelCollector.collectionNameView(modelInitializer: CollectionNameViewModelBuilder.() -> Unit) {
    add(
        CollectionNameViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.collectionRecipeBatchItemView(modelInitializer: CollectionRecipeBatchItemViewModelBuilder.() -> Unit) {
    add(
        CollectionRecipeBatchItemViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.collectionRecipeEmptyView(modelInitializer: CollectionRecipeEmptyViewModelBuilder.() -> Unit) {
    add(
        CollectionRecipeEmptyViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.collectionRecipeItemView(modelInitializer: CollectionRecipeItemViewModelBuilder.() -> Unit) {
    add(
        CollectionRecipeItemViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.collectionStickyHeaderWithoutTitleView(modelInitializer: CollectionStickyHeaderWithoutTitleViewModelBuilder.() -> Unit) {
    add(
        CollectionStickyHeaderWithoutTitleViewModel_().apply {
            modelInitializer()
        }
    )
}

/**
 * The receiver here is the concrete CollectionCarouselModel_ rather than a builder interface, so
 * the block can reach any member of that model class.
 */
inline fun ModelCollector.collectionCarousel(modelInitializer: CollectionCarouselModel_.() -> Unit) {
    add(
        CollectionCarouselModel_().apply {
            modelInitializer()
        }
    )
}
