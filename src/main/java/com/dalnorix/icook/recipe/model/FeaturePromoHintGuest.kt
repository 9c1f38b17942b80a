/*
 * Gson-mapped guest promo settings: an Int threshold and a cooldown in days, read from threshold
 * and cooldown_days.
 */
package com.dalnorix.icook.recipe.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FeaturePromoHintGuest (
    @SerializedName("threshold")
    @Expose
    val threshold: Int,

    @SerializedName("cooldown_days")
    @Expose
    val cooldownDays: Int
) : Serializable
