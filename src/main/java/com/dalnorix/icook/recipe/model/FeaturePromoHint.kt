/*
 * Gson-mapped wrapper holding guest promo settings under the JSON key guest.
 */
package com.dalnorix.icook.recipe.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FeaturePromoHint(
    @SerializedName("guest")
    @Expose
    val guest: FeaturePromoHintGuest
) : Serializable
