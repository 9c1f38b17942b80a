package com.dalnorix.icook.mijia.list

import com.airbnb.epoxy.ModelCollector

// Kotlin builder functions for the Epoxy models of this package, in the form the Epoxy processor
// generates them (EpoxyModelKotlinExtensions.kt); each adds one model set up by its initializer.

inline fun ModelCollector.deviceListEmptyView(modelInitializer: DeviceListEmptyViewModelBuilder.() -> Unit) {
    add(
        DeviceListEmptyViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.fetchingViewFullScreen(modelInitializer: FetchingViewFullScreenModelBuilder.() -> Unit) {
    add(
        FetchingViewFullScreenModel_().apply {
            modelInitializer()
        }
    )
}
