/*
 * A Gson-mapped recipe model that holds the server's recipe fields plus a local upload status, and
 * checks itself before a recipe is published or edited. checkRecipe runs its checks in a fixed
 * order and returns the first failing DataState, or PASS if all succeed. Each failing state
 * carries a key string naming the section that failed. The ingredient checks walk every ingredient
 * group; ingredientCount and getValidIngredientCount count rows in different ways, and
 * checkIngredients looks at each row's content.
 */
package com.dalnorix.icook.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.note.model.RecipeNote
import com.dalnorix.icook.smart.SmartAppliance
import java.io.Serializable
import java.util.Date

data class Recipe(
    @Expose @SerializedName("id") var id: Int,
    @Expose @SerializedName("name") var name: String,
    @Expose @SerializedName("vip") var vip: Boolean,
    @Expose @SerializedName("score") var score: Float,
    @Expose @SerializedName("updated_at") var updatedAt: Date?,
    @Expose @SerializedName("url") var url: String,
    @Expose @SerializedName("views_count") var viewsCount: Int,
    @Expose @SerializedName("favorites_count") var favoritesCount: Int,
    @Expose @SerializedName("comments_count") var commentsCount: Int,
    @Expose @SerializedName("dishes_count") var dishesCount: Int,
    @Expose @SerializedName("smart_appliances") var smartAppliances: ArrayList<SmartAppliance>?,
    @Expose @SerializedName("related_categories") var relatedCategories: ArrayList<Category>?,
    @Expose @SerializedName("related_keywords") var relatedKeywords: ArrayList<String>?,
    @Expose @SerializedName("ingredient_groups") var ingredientGroups: ArrayList<IngredientGroup>?,
    @Expose @SerializedName("steps") var steps: ArrayList<Step>?,
    @Expose @SerializedName("favorited_by_login_user") var favoritedByLoginUser: String?,
    @Expose @SerializedName("saved_by_login_user") var savedByLoginUser: Boolean,
    @Expose @SerializedName("user") var user: User,
    @Expose @SerializedName("published_at") var publishedAt: Date?,
    @Expose @SerializedName("time") var time: Int,
    @Expose @SerializedName("servings") var servings: Int?,
    @Expose @SerializedName("popularity") var popularity: Float?,
    @Expose @SerializedName("description") var description: String?,
    @Expose @SerializedName("cover") var cover: Cover?,
    @Expose @SerializedName("tips") var tips: String?,
    @Expose @SerializedName("cover_url") var coverUrl: String?,
    @Expose @SerializedName("video_url") var videoUrl: String?,
    @Expose @SerializedName("video_image_url") var videoImageUrl: String?,
    @Expose @SerializedName("video_id") var videoId: Int?,
    @Expose @SerializedName("calories") var calories: Int?,
    @Expose @SerializedName("done_by_login_user") var doneByLoginUser: String?,
    @Expose @SerializedName("creative") var creative: Creative?,
    @Expose @SerializedName("recommendation") var recommendation: Recommendation?,
    @Expose @SerializedName("xiaomi_recipe_id") var xiaomiRecipeId: Long?,
    @Expose @SerializedName("editor_selected_at") var editorSelectedAt: Date?,
    @Expose @SerializedName("included_story") var includedStory: IncludedData?,
    @Expose @SerializedName("included_campaign") var includedCampaign: IncludedData?,
    // for upload
    var uploadStatus: UploadStatus? = null,
    @Expose @SerializedName("alcohol") var alcohol: Boolean? = false,
    @Expose @SerializedName("saves_count") var savesCount: Int? = 0,
    @Expose @SerializedName("hashtag_list") var hashtags: ArrayList<String>? = arrayListOf(),
    @Expose @SerializedName("video_size") var videoSize: String? = null,
    @Expose @SerializedName("note") var note: RecipeNote? = null
): Serializable {

    // Recomputed on each read, it counts every ingredient row, blank ones included. For example,
    // groups holding 3 rows and a null list give 3.
    val ingredientCount: Int
        get() {
            var count = 0
            ingredientGroups?.let {
                if (!it.isEmpty()) {
                    for (iG in it) {
                        // A group with a null ingredients list counts as zero.
                        count += iG.ingredients?.size ?: 0
                    }
                }
            }
            return count
        }

    /**
     * Check ingredients from ingredientGroups for publish or edit from “情報”
     * @return DataState.PASS | HasInvalidIngredient
     */
    private fun checkIngredients(): DataState {
        // The loop variable shadows the outer iGs with a single group. The method returns at the
        // first invalid row, so later groups are not checked.
        ingredientGroups?.let { iGs ->
            for ((iGSection, iGs) in iGs.withIndex()) {
                iGs.ingredients?.let {
                    for ((iSection, iG) in it.withIndex()) {
                        // xor flags a row where exactly one of name and quantity is blank. A row
                        // with both blank passes, and so does a row with both filled unless the
                        // name is over 15 chars or the quantity over 10. For example, name "salt"
                        // with a blank quantity fails; at group 1, row 2 the key is
                        // "1group2_ingredient".
                        if (iG.name.isNullOrBlank() xor iG.quantity.isNullOrBlank() ||
                            (iG.name?.length ?: 0) > 15 ||
                            (iG.quantity?.length ?: 0) > 10) {
                            return DataState.HasInvalidIngredient("${iGSection}group${iSection}_ingredient")
                        }
                    }
                }
            }
            return DataState.PASS
        } ?: return DataState.PASS
    }

    /**
     * Check Recipe for publish or edit from “情報”
     * @param isForPublish | Boolean
     * @return DataState
     */
    fun checkRecipe(isForPublish: Boolean): DataState {
        // Editing only checks ingredient rows. The name, cover, step and tips rules apply to
        // publishing alone.
        return if (isForPublish) {
            // Checks run in this order and stop at the first failure: name length 2..20,
            // description, cover, at least one filled ingredient, ingredient rows, at least one
            // step with content, step lengths, then tips.
            when {
                name.length > 20 ||
                        name.length < 2 -> DataState.OutOfBoundRecipeName("information")
                // A null description passes; only a description longer than 200 chars fails.
                description?.let { it.length > 200 } == true ->
                    DataState.OutOfBoundRecipeDescription("information")
                else -> {
                    if (cover == null) DataState.NoCover("information")
                    else {
                        // Needs at least one row where both name and quantity are filled. Rows
                        // with one side blank are reported later by checkIngredients.
                        if (ingredientCount <= 0 || getValidIngredientCount() <= 0) DataState.NoValidIngredient("headerIngredient")
                        else {
                            val ingredientState = checkIngredients()
                            if (ingredientState == DataState.PASS) {
                                // A step counts as having content if its body is non-empty or it
                                // has a cover. isNullOrEmpty is used here, so a body of only
                                // spaces still counts.
                                if (steps.isNullOrEmpty() ||
                                    steps?.none { !it.body.isNullOrEmpty() || it.cover != null } == true) {
                                    DataState.NoValidStep("headerStep")
                                } else {
                                    steps?.let {
                                        for ((section, step) in it.withIndex()) {
                                            if (!step.body.isNullOrBlank()) {
                                                // The return leaves checkRecipe itself, not just the
                                                // let block. For example, a 151-char body at index 2
                                                // gives key "2step".
                                                if (step.body!!.length > 150) {
                                                    return DataState.OutOfBoundStepDescription("${section}step")
                                                }
                                            }
                                        }
                                    }
                                    // A null tips value passes, and exactly 200 chars also passes.
                                    if (tips?.let { it.length > 200 } == true) {
                                        DataState.OutOfBoundRecipeTips("tips")
                                    } else {
                                        DataState.PASS
                                    }
                                }
                            } else ingredientState
                        }
                    }
                }
            }
        } else {
            checkIngredients()
        }
    }

    // Counts only rows with both name and quantity non-blank. Groups of ("salt","1") and
    // ("pepper","") give 1.
    private fun getValidIngredientCount(): Int {
        var count = 0
        ingredientGroups?.let {
            for (iG in it) {
                iG.ingredients?.let { ingredients ->
                    for (ingredient in ingredients) {
                        if (!ingredient.name.isNullOrBlank() &&
                            !ingredient.quantity.isNullOrBlank()) count++
                    }
                }
            }
        }
        return count
    }

    // Returns true if any appliance has brandCode "xiaomi". A null or empty list gives false.
    fun hasXiaomiCookerRecipe(): Boolean {
        return smartAppliances?.firstOrNull(::isXiaomiAppliance) != null
    }

    private fun isXiaomiAppliance(applicance: SmartAppliance): Boolean {
        return applicance.brandCode == "xiaomi"
    }

    // Replaces the generated data-class toString and prints only the fields listed here. Fields
    // such as smartAppliances, relatedCategories, hashtags, note and uploadStatus are not shown.
    override fun toString(): String {
        return "Recipe{" +
                "id=" + id +
                ", name='" + name + '\''.toString() +
                ", description='" + description + '\''.toString() +
                ", tips='" + tips + '\''.toString() +
                ", commentsCount=" + commentsCount +
                ", viewsCount=" + viewsCount +
                ", favoritesCount=" + favoritesCount +
                ", dishesCount=" + dishesCount +
                ", url='" + url + '\''.toString() +
                ", updatedAt=" + updatedAt +
                ", publishedAt=" + publishedAt +
                ", time=" + time +
                ", servings=" + servings +
                ", cover=" + cover +
                ", steps=" + steps +
                ", favoritedByLoginUser='" + favoritedByLoginUser + '\''.toString() +
                ", doneByLoginUser='" + doneByLoginUser + '\''.toString() +
                ", user=" + user +
                ", vip=" + vip +
                ", ingredientGroups=" + ingredientGroups +
                ", creative=" + creative +
                ", recommendation=" + recommendation +
                ", videoUrl='" + videoUrl + '\''.toString() +
                ", videoImageUrl='" + videoImageUrl + '\''.toString() +
                ", videoId=" + videoId +
                ", calories=" + calories +
                ", xiaomiRecipeId=" + xiaomiRecipeId +
                '}'.toString()
    }

    // Result of the validation methods. PASS is a singleton, so == on it is an identity check.
    // Every other state is a data class carrying the key of the failing section, such as
    // "information", "headerIngredient", "headerStep", "tips" or an index-based key, so two states
    // with the same key compare equal.
    sealed class DataState {
        object PASS: DataState()
        data class HasInvalidIngredient(val modelKey: String): DataState()
        data class NoValidIngredient(val modelKey: String): DataState()
        data class NoValidStep(val modelKey: String): DataState()
        data class NoCover(val modelKey: String): DataState()
        data class OutOfBoundRecipeName(val modelKey: String): DataState()
        data class OutOfBoundRecipeDescription(val modelKey: String): DataState()
        data class OutOfBoundRecipeTips(val modelKey: String): DataState()
        data class OutOfBoundStepDescription(val modelKey: String): DataState()
    }
}
