/*
 * Describes a new-user promotion read by Gson: each property maps to a snake_case JSON key, and
 * @Expose marks it for a Gson instance set to handle only exposed fields. Every property has a
 * default, so the class gets a no-argument constructor, and a key missing from the JSON leaves
 * that property at its default. The equals, hashCode and toString overrides replace the ones a
 * data class would generate, but they still cover all eleven properties in declaration order.
 */
package com.dalnorix.icook.vip.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NewUserPromoConfig(
        @SerializedName("enabled")
        @Expose
        var enabled: Boolean = false,
        @SerializedName("android_product_id")
        @Expose
        var androidProductId: String? = null,
        @SerializedName("android_offer_id")
        @Expose
        var androidOfferId: String? = null,
        @SerializedName("duration_hours")
        @Expose
        var durationHours: Int = 0,
        @SerializedName("title")
        @Expose
        var title: String? = null,
        @SerializedName("title_highlight")
        @Expose
        var titleHighlight: String? = null,
        @SerializedName("subtitle")
        @Expose
        var subtitle: String? = null,
        @SerializedName("background_image")
        @Expose
        var backgroundImage: String? = null,
        @SerializedName("foreground_image")
        @Expose
        var foregroundImage: String? = null,
        @SerializedName("cta")
        @Expose
        var cta: String? = null,
        @SerializedName("action_description")
        @Expose
        var actionDescription: String? = null
) {
    /**
     * Compares properties in order and returns false at the first mismatch; nullable strings
     * compare with ==, so two nulls match and null never equals a non-null value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewUserPromoConfig) return false
        if (enabled != other.enabled) return false
        if (androidProductId != other.androidProductId) return false
        if (androidOfferId != other.androidOfferId) return false
        if (durationHours != other.durationHours) return false
        if (title != other.title) return false
        if (titleHighlight != other.titleHighlight) return false
        if (subtitle != other.subtitle) return false
        if (backgroundImage != other.backgroundImage) return false
        if (foregroundImage != other.foregroundImage) return false
        if (cta != other.cta) return false
        if (actionDescription != other.actionDescription) return false

        return true
    }

    /**
     * Folds each property into the running value with a multiplier of 31, adding 0 for a null
     * string. For example, enabled=false starts at 1237, and a null androidProductId then gives 31
     * * 1237 + 0 = 38347. This keeps equal objects at the same hash, as equals requires.
     */
    override fun hashCode(): Int {
        var result = enabled.hashCode()
        result = 31 * result + (androidProductId?.hashCode() ?: 0)
        result = 31 * result + (androidOfferId?.hashCode() ?: 0)
        result = 31 * result + durationHours
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (titleHighlight?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (backgroundImage?.hashCode() ?: 0)
        result = 31 * result + (foregroundImage?.hashCode() ?: 0)
        result = 31 * result + (cta?.hashCode() ?: 0)
        result = 31 * result + (actionDescription?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NewUserPromoConfig(enabled=$enabled, androidProductId=$androidProductId, androidOfferId=$androidOfferId, durationHours=$durationHours, title=$title, titleHighlight=$titleHighlight, subtitle=$subtitle, backgroundImage=$backgroundImage, foregroundImage=$foregroundImage, cta=$cta, actionDescription=$actionDescription)"
    }
}
