/*
 * Adds a recipe's ingredients to the shopping list through the repository, then calls k on
 * dataChangedEvents; any exception is logged and its message sent through messages.
 */
package com.dalnorix.icook.shop

import timber.log.Timber

suspend fun ShoppingListItemVM.addItemsFromRecipeTask(
    recipeId: Long,
    recipeName: String?,
    recipeSource: String?,
    servings: Int,
    ingredients: ArrayList<ShoppingListIngredient?>
) {
    try {
        repository.addItemsFromRecipe(
            recipeId,
            recipeName,
            recipeSource,
            servings,
            ingredients
        )
        // Reached only if the repository call returned without throwing.
        dataChangedEvents.k(Any())
    } catch (e: Exception) {
        Timber.d(e)
        messages.trySend("新增失敗: ${e.message}")

    }
}
