package com.dalnorix.icook.search.model

import com.google.gson.annotations.SerializedName

/**
 * 搜尋熱門排序試驗配置
 *
 * @property startDate 活動開始日期
 * @property endDate 活動結束日期
 * @property trialBanner 試驗橫幅文字
 * @property activeBanner 活動中橫幅文字
 * @property campaignSlug 活動代碼
 */
data class SearchPopularSortTrialConfig(
    @SerializedName("start_date")
    val startDate: String,

    @SerializedName("end_date")
    val endDate: String,

    @SerializedName("trial_banner")
    val trialBanner: String,

    @SerializedName("active_banner")
    val activeBanner: String,

    @SerializedName("campaign_slug")
    val campaignSlug: String
)
