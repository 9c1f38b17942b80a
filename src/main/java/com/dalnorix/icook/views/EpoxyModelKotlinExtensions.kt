package com.dalnorix.icook.views

import com.airbnb.epoxy.ModelCollector

// Kotlin builder functions for the Epoxy models of this package, in the form the Epoxy processor
// generates them (EpoxyModelKotlinExtensions.kt); each adds one model set up by its initializer.

inline fun ModelCollector.genericEmptyView(modelInitializer: GenericEmptyViewModelBuilder.() -> Unit) {
    add(
        GenericEmptyViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.sectionHeader(modelInitializer: SectionHeaderViewModelBuilder.() -> Unit) {
    add(
        SectionHeaderViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.vIPLandingView(modelInitializer: VIPLandingViewModelBuilder.() -> Unit) {
    add(
        VIPLandingViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.menuButton(modelInitializer: MenuButtonViewModelBuilder.() -> Unit) {
    add(
        MenuButtonViewModel_().apply {
            modelInitializer()
        }
    )
}
