package com.dalnorix.icook.shop.modelview

import com.airbnb.epoxy.ModelCollector

// Kotlin builder functions for the Epoxy models of this package, in the form the Epoxy processor
// generates them (EpoxyModelKotlinExtensions.kt); each adds one model set up by its initializer.

inline fun ModelCollector.shoppingListRemovedItemViewModel(modelInitializer: ShoppingListRemovedItemViewModelBuilder.() -> Unit) {
    add(
        ShoppingListRemovedItemViewModel_().apply {
            modelInitializer()
        }
    )
}
