/*
 * Models the kinds of rows in a list that mixes collection and recipe entries; objects carry no
 * data, data classes carry their payload, and an exhaustive when over this sealed class must
 * handle every subtype.
 */
package com.dalnorix.icook.models

sealed class CollectionRecipe {
    object CollectionCarousel : CollectionRecipe()
    object RecipeEmptyItem : CollectionRecipe()
    object CarouselHeaderItem : CollectionRecipe()
    object CollectionCarouselEmptyHintItem : CollectionRecipe()
    data class CollectionCarouselItem(val collection: Collection) : CollectionRecipe()
    data class RecipeItem(val recipe: Recipe) : CollectionRecipe()
    object SearchBarItem : CollectionRecipe()
    /**
     * Same fields as RecipeHeaderItem, but a separate type so matching code can tell the two
     * apart.
     */
    data class RecipeHeaderWithoutTitleItem(val recipeCount: Int, val sortType: String) : CollectionRecipe()
    data class CollectionNameItem(val name: String, val shareUrl: String) : CollectionRecipe()
    object DividerItem : CollectionRecipe()
    data class RecipeHeaderItem(val recipeCount: Int, val sortType: String) : CollectionRecipe()
}
