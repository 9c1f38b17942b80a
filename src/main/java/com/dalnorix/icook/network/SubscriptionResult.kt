/*
 * Holds one subscription record that Gson reads from JSON, with each property tied to a snake_case
 * key through @SerializedName. It implements Serializable so the whole record can go through Java
 * serialization.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Not every parameter has a default, so there is no no-arg constructor and Gson can build
 * instances without running it. Missing keys then leave non-null String properties null, and the
 * two false Boolean defaults come from the JVM field default.
 */
data class SubscriptionResult(
    @Expose
    @SerializedName("vip_channel")
    var vipChannel: String,
    @Expose
    @SerializedName("price")
    val price: String,
    @Expose
    @SerializedName("auto_renewing")
    var autoRenewing: Boolean,
    @Expose
    @SerializedName("subscription_channel")
    var subscriptionChannel: String,
    @Expose
    @SerializedName("subscription_channel_name")
    val subscriptionChannelName: String,
    @Expose
    @SerializedName("subscription_plan_id")
    val subscriptionPlanId: String,
    @Expose
    @SerializedName("subscription_plan")
    var subscriptionPlan: String,
    @Expose
    @SerializedName("pending_subscription_plan_id")
    val pendingSubscriptionPlanId: String?,
    @Expose
    @SerializedName("pending_subscription_plan")
    val pendingSubscriptionPlan: String?,
    @Expose
    @SerializedName("subscribed_at")
    val subscribedAt: String,
    @Expose
    @SerializedName("expires_at")
    val expiresAt: String,
    @Expose
    @SerializedName("subscription_setting_url")
    val subscriptionSettingUrl: String,
    @Expose
    @SerializedName("is_in_trial")
    val isInTrial: Boolean = false,
    @Expose
    @SerializedName("is_premium_user")
    val isPremiumUser: Boolean = false
) : Serializable
