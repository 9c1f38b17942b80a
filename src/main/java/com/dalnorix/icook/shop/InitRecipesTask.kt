/*
 * Rebuilds unitNames as recipe id and name pairs from the repository.
 */
package com.dalnorix.icook.shop

suspend fun ShoppingListItemVM.initRecipesTask() {
    try {
        unitNames.clear()
        // This (null, null) pair stays first even when no recipes are returned.
        unitNames.add(Pair(null, null))

        val lists = repository.getAllRecipes()
        for (list in lists) {
            val recipe_id = list.recipeId
            val recipe_name = list.recipeName
            unitNames.add(recipe_id to recipe_name)
        }

    } catch (e: Exception) {
        _messages.trySend("新增失敗: ${e.message}")

    }
}
