package com.dalnorix.icook.recipelist

/**
 * The list a recipe was opened from; passed to RecipeDetailActivity as the "recipeListType" extra so
 * that it can ask for the previous/next recipe of that list. RecipeDetailVM.loadNavigation picks the
 * cursor by ordinal, in this declaration order, and builds the URL from [apiPath] (+ [apiPathSuffix]
 * for the category lists, whose [id] the category page sets).
 */
enum class RecipeListType(private val path: String, val apiPathSuffix: String = "") {
    LATEST("recipes/latest/navigation"),
    EDITOR_SELECTED("recipes/editor_selected/navigation"),
    POPULAR("recipes/popular/navigation"),
    CATEGORY_DATE("categories/%d/navigation", "?order=date"),
    CATEGORY_POPULAR("categories/%d/navigation", "?order=popular"),
    FOLLOWING("recipes/following/navigation"),
    HASHTAG("recipes/hashtag/navigation");

    /** The category id of the CATEGORY_* lists. */
    var id: Int = 0

    val apiPath: String
        get() = if (path.contains("%d")) path.format(id) else path
}
