/*
 * Changes a recipe's servings through the repository; failures are logged and their message is
 * sent through _messages.
 */
package com.dalnorix.icook.shop

import timber.log.Timber

suspend fun ShoppingListItemVM.adjustRecipeServingsTask(recipe_id: Long?, servings: Int) {
    try {

        repository.adjustRecipeServings(recipe_id, servings)
    } catch (e: Exception) {
        Timber.d(e)
        _messages.trySend("調整失敗: ${e.message}")
    }
}
