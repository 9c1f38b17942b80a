package com.dalnorix.icook

/**
 * Remote Config keys that the app reads. Keys the code also spells out elsewhere keep that
 * spelling (vip_landing_sku_product_id_year, vip_v3_plan_section); the others follow the same style.
 */
object Constants {
    const val rewardedVideoAdUnitKey = "Ad_V2_RewardedVideo"
    const val yearlySkuProductIdKey = "vip_landing_sku_product_id_year"
    const val planSectionKey = "vip_v3_plan_section"
    const val vipLandingTitleKey = "vip_landing_title"
    const val vipLandingDescriptionKey = "vip_landing_description"
    const val vipLandingButtonTextKey = "vip_landing_button_text"

    /** In-app update check: whether an update is offered, the latest version code and its notes. */
    const val UpdateAvailable = "update_available"
    const val LatestVersion = "latest_version"
    const val ReleaseMessage = "release_message"

    @JvmStatic
    fun planSectionConfigKey(): String = planSectionKey

    /** The video page's interstitial ad unit. */
    @JvmStatic
    fun getVideoInterstitialAdUnitKey(): String = "Ad_V2_VideoInterstitial"

    object RemoteConfigKeys {
        @JvmStatic fun splashStartDateKey() = "splash_start_date"
        @JvmStatic fun splashEndDateKey() = "splash_end_date"
        @JvmStatic fun splashAssetUrlKey() = "splash_asset_url"
        @JvmStatic fun splashCtaUrlKey() = "splash_cta_url"
        @JvmStatic fun splashAssetTypeKey() = "splash_asset_type"
        @JvmStatic fun splashDisplayDurationKey() = "splash_display_duration"
        @JvmStatic fun splashDisplayIntervalKey() = "splash_display_interval"
        @JvmStatic fun splashPromotionIdKey() = "splash_promotion_id"
        @JvmStatic fun getCaloriesEntryKey() = "calories_entry"
    }

    object Ads {
        @JvmStatic fun nativeAdUnitId() = "DFPNativeAdUnit"
    }
}
