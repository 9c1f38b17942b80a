/*
 * Rebuilds the recipe and ingredient category lists from categoryPairs plus the repository's
 * categories.
 */
package com.dalnorix.icook.shop

suspend fun ShoppingListItemVM.initCategoriesTask() {
    try {

        // Clearing first keeps repeated calls from duplicating entries.
        recipeItems.clear()
        ingredientItems.clear()
        recipeItems.add(Pair("未分類","未分类"))
        recipeItems.addAll(categoryPairs)
        ingredientItems.addAll(categoryPairs)
        val lists = repository.getAllCategories()
        for (list in lists) {
            val category = list.category
            // Skips null names, names already in categoryNames, and "未分類".
            if (category != null && !categoryNames.contains(category) && category!="未分類") {
                recipeItems.add(category to category)
                ingredientItems.add(category to category)
            }
        }
        // The "未分類" pair comes first in recipeItems but last here.
        ingredientItems.add(Pair("未分類", "未分类"))

    } catch (e: Exception) {
        _messages.trySend("新增失敗: ${e.message}")

    }
}
