package com.dalnorix.icook.views

import com.airbnb.epoxy.ModelCollector

// Kotlin builder functions for the Epoxy models of this package, in the form the Epoxy processor
// generates them (EpoxyModelKotlinExtensions.kt); each adds one model set up by its initializer.

inline fun ModelCollector.genericEmptyView(modelInitializer: GenericEmptyViewModel_.() -> Unit) {
    add(
        GenericEmptyViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.sectionHeader(modelInitializer: SectionHeaderViewModel_.() -> Unit) {
    add(
        SectionHeaderViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.vIPLandingView(modelInitializer: VIPLandingViewModel_.() -> Unit) {
    add(
        VIPLandingViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.menuButton(modelInitializer: MenuButtonViewModel_.() -> Unit) {
    add(
        MenuButtonViewModel_().apply {
            modelInitializer()
        }
    )
}
