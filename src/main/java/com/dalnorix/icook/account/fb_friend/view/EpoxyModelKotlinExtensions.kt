package com.dalnorix.icook.account.fb_friend.view

import com.airbnb.epoxy.ModelCollector

// Kotlin builder functions for the Epoxy models of this package, in the form the Epoxy processor
// generates them (EpoxyModelKotlinExtensions.kt); each adds one model set up by its initializer.

inline fun ModelCollector.menuLogout(modelInitializer: MenuLogoutViewModelBuilder.() -> Unit) {
    add(
        MenuLogoutViewModel_().apply {
            modelInitializer()
        }
    )
}
