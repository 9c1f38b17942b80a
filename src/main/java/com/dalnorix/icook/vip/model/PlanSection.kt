package com.dalnorix.icook.vip.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The VIP plans of remote config "vip_v3_plan_section": the subscription products the landing page
 * offers, each with its Play product id in [SkuInformation.androidPlanId].
 */
data class PlanSection(
    @SerializedName("skus")
    @Expose
    val skus: List<SkuInformation>
)
