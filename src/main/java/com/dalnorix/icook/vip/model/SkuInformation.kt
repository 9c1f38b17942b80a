/*
 * Carries one subscription plan decoded by Gson: ids for both platforms, plan length and unit,
 * display texts, and optional trial details. No property has a default, so the JSON is expected to
 * supply every key whose type is non-null, because a missing key is not replaced by any default.
 */
package com.dalnorix.icook.vip.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * As a data class it generates equals, hashCode, toString and copy over all 17 properties.
 * Serializable works here because every property is a String, Int, Float or Boolean.
 */
data class SkuInformation(
        @SerializedName("ios_plan_id")
        @Expose
        var iosPlanId: String,
        @SerializedName("android_plan_id")
        @Expose
        var androidPlanId: String,
        @SerializedName("plan_type")
        @Expose
        var planType: String,
        @SerializedName("plan_duration")
        @Expose
        var planDuration: Int,
        @SerializedName("plan_duration_unit")
        @Expose
        var planDurationUnit: String,
        @SerializedName("divided_by_month")
        @Expose
        var dividedByMonth: Float?,
        @SerializedName("description")
        @Expose
        var description: String,
        @SerializedName("description_with_previous_sub")
        @Expose
        var descriptionWithPreviousSub: String?,
        @SerializedName("text")
        @Expose
        var text: String,
        @SerializedName("hint")
        @Expose
        var hint: String,
        @SerializedName("cta")
        @Expose
        var cta: String,
        @SerializedName("cta_with_previous_sub")
        @Expose
        var ctaWithPreviousSub: String,
        @SerializedName("default_selected")
        @Expose
        var isDefaultSelected: Boolean,
        @SerializedName("cta_with_trial")
        @Expose
        var ctaWithTrial: String?,
        @SerializedName("trial_duration")
        @Expose
        var trialDuration: Int?,
        @SerializedName("trial_duration_unit")
        @Expose
        var trialDurationUnit: String?,
        @SerializedName("trial_first")
        @Expose
        var trialFirst: Boolean?
) : Serializable
