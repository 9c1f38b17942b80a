/*
 * A Gson-mapped story entry of the kind a feed shows, with a type, optional texts, a link, a style
 * and a nested list of StoryItem. Each field is marked with @Expose, so it is kept even when Gson
 * is set to drop unannotated fields. The enums hold the expected wire strings, but the fields stay
 * plain String, so JSON values outside the enums still parse.
 */
package com.dalnorix.icook.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * As Serializable, Java serialization of a Story also writes every StoryItem in items, so it
 * throws NotSerializableException if StoryItem is not Serializable.
 */
data class Story(
    @Expose @SerializedName("type") var type: String,
    @Expose @SerializedName("data_type") var dataType: String?,
    @Expose @SerializedName("title") var title: String?,
    @Expose @SerializedName("subtitle") var subtitle: String?,
    @Expose @SerializedName("link") var link: String?,
    @Expose @SerializedName("cta") var cta: String?,
    @Expose @SerializedName("style") var style: String?,
    @Expose @SerializedName("items") var items: ArrayList<StoryItem>?
): Serializable {

    /**
     * Callers compare type against these values, for example "recipe_story" for RECIPE.
     */
    enum class StoryType(val type: String) {
        CARD("card_story"),
        RECIPE("recipe_story"),
        PINNED("pinned_story")
    }

    enum class DataType(val type: String) {
        SEARCHBAR("search_bar")
    }

    /**
     * Each name joins a tier (primary, secondary or tertiary) with an aspect ratio. MEDIUM and
     * SMALL have no ratio.
     */
    enum class Style(val style: String) {
        PRIMARY16x9("primary_16x9"),
        PRIMARY3x2("primary_3x2"),
        PRIMARY1x1("primary_1x1"),
        PRIMARY8x10("primary_8x10"),
        SECONDARY16x9("secondary_16x9"),
        SECONDARY3x2("secondary_3x2"),
        SECONDARY1x1("secondary_1x1"),
        SECONDARY8x10("secondary_8x10"),
        TERTIARY16x9("tertiary_16x9"),
        TERTIARY3x2("tertiary_3x2"),
        TERTIARY1x1("tertiary_1x1"),
        TERTIARY8x10("tertiary_8x10"),
        MEDIUM("medium"),
        SMALL("small");
    }

}
