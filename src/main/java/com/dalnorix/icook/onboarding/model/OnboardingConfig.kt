/*
 * Describes the onboarding setup read from JSON with Gson, each property mapped to the snake_case
 * key named in its SerializedName. The nested classes give shape to the purposes, categories,
 * notification and string lists. Every constructor parameter has a default, so Kotlin also
 * generates a no-argument constructor. As a result, keys missing from the JSON keep their
 * defaults: enabled and showsOldOnboarding are false, saveTarget is 0, and the lists are empty.
 */
package com.dalnorix.icook.onboarding.model

import com.google.gson.annotations.SerializedName

data class OnboardingConfig(
    @SerializedName("enabled") val enabled: Boolean = false,
    @SerializedName("save_target") val saveTarget: Int = 0,
    @SerializedName("purposes") val purposes: List<Purpose> = emptyList(),
    @SerializedName("categories") val categories: List<Category> = emptyList(),
    @SerializedName("notification") val notification: Notification = Notification(),
    @SerializedName("shows_old_onboarding") val showsOldOnboarding: Boolean = false,
    @SerializedName("strings") val strings: Strings = Strings()
) {
    data class Strings(
        @SerializedName("save_first_recipe_variations") val saveFirstRecipeVariations: List<String> = emptyList()
    )

    /**
     * One goal option; any of its three strings is empty when its key is missing.
     */
    data class Purpose(
        @SerializedName("icon_url") val iconUrl: String = "",
        @SerializedName("label") val label: String = "",
        @SerializedName("description") val description: String = ""
    )

    data class Category(
        @SerializedName("label") val label: String = ""
    )

    /**
     * Content for the notification step; reasons is empty when the key is missing.
     */
    data class Notification(
        @SerializedName("image_url") val imageUrl: String = "",
        @SerializedName("title") val title: String = "",
        @SerializedName("subtitle") val subtitle: String = "",
        @SerializedName("reasons") val reasons: List<String> = emptyList()
    )
}
