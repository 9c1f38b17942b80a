package com.dalnorix.icook.vip.modelview

import com.airbnb.epoxy.ModelCollector

// Kotlin builder functions for the Epoxy models of this package, in the form the Epoxy processor
// generates them (EpoxyModelKotlinExtensions.kt); each adds one model set up by its initializer.

inline fun ModelCollector.gracePeriodView(modelInitializer: GracePeriodViewModel_.() -> Unit) {
    add(
        GracePeriodViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.manageSubscriptionMessageView(modelInitializer: ManageSubscriptionMessageViewModel_.() -> Unit) {
    add(
        ManageSubscriptionMessageViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.subscriptionSimpleActionView(modelInitializer: SubscriptionSimpleActionViewModel_.() -> Unit) {
    add(
        SubscriptionSimpleActionViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.vipItemHeaderView(modelInitializer: VipItemHeaderViewModel_.() -> Unit) {
    add(
        VipItemHeaderViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.vipItemV2WithMetaView(modelInitializer: VipItemV2WithMetaViewModel_.() -> Unit) {
    add(
        VipItemV2WithMetaViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.vipItemWithMetaView(modelInitializer: VipItemWithMetaViewModel_.() -> Unit) {
    add(
        VipItemWithMetaViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.vipPromoBanner(modelInitializer: VipPromoBannerViewModel_.() -> Unit) {
    add(
        VipPromoBannerViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.vipPromoBannerView(modelInitializer: VipPromoBannerViewModel_.() -> Unit) {
    add(
        VipPromoBannerViewModel_().apply {
            modelInitializer()
        }
    )
}
