/*
 * Adds Epoxy models to a ModelCollector from Kotlin builder lambdas. Each function creates a fresh
 * generated model, runs the caller's initializer on it through the model's builder interface, and
 * then adds it to the collector. The functions are inline, so the initializer's body is copied
 * into the call site. A return from the enclosing function inside that body therefore exits before
 * add runs, and the model is never added.
 */
package com.dalnorix.icook.vip.modelview

import com.airbnb.epoxy.ModelCollector

// Kotlin builder functions for the Epoxy models of this package, in the form the Epoxy processor
// generates them (EpoxyModelKotlinExtensions.kt); each adds one model set up by its initializer.

inline fun ModelCollector.gracePeriodView(modelInitializer: GracePeriodViewModelBuilder.() -> Unit) {
    add(
        GracePeriodViewModel_().apply {
            // The initializer runs before add, so whatever it sets is already in place when the
            // collector receives the model.
            modelInitializer()
        }
    )
}

inline fun ModelCollector.manageSubscriptionMessageView(modelInitializer: ManageSubscriptionMessageViewModelBuilder.() -> Unit) {
    add(
        ManageSubscriptionMessageViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.subscriptionSimpleActionView(modelInitializer: SubscriptionSimpleActionViewModelBuilder.() -> Unit) {
    add(
        SubscriptionSimpleActionViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.vipItemHeaderView(modelInitializer: VipItemHeaderViewModelBuilder.() -> Unit) {
    add(
        VipItemHeaderViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.vipItemV2WithMetaView(modelInitializer: VipItemV2WithMetaViewModelBuilder.() -> Unit) {
    add(
        VipItemV2WithMetaViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.vipItemWithMetaView(modelInitializer: VipItemWithMetaViewModelBuilder.() -> Unit) {
    add(
        VipItemWithMetaViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.vipPromoBanner(modelInitializer: VipPromoBannerViewModelBuilder.() -> Unit) {
    add(
        VipPromoBannerViewModel_().apply {
            modelInitializer()
        }
    )
}

/**
 * Adds the same model type as vipPromoBanner; the two functions differ only in name.
 */
inline fun ModelCollector.vipPromoBannerView(modelInitializer: VipPromoBannerViewModelBuilder.() -> Unit) {
    add(
        VipPromoBannerViewModel_().apply {
            modelInitializer()
        }
    )
}
