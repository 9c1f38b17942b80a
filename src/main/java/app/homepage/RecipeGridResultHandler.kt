/*
 * Turns recipe page results into grid responses: kind 0 appends a page to the view model's list
 * and posts Empty, or Recipes with a has-more flag, while any other kind posts Error and logs the
 * throwable.
 */
package app.homepage

import com.dalnorix.icook.EventWraper
import com.dalnorix.icook.network.RecipesResult
import com.dalnorix.icook.recipelist.RecipeGridVM
import timber.log.Timber

// Publishes recipe page results (kind 0) or load errors to the grid view model.
class RecipeGridResultHandler(val vm: RecipeGridVM, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        if (kind == 0) {
            val result = p as RecipesResult
            val pg = vm.page
            val ev = vm.responseLiveData
            vm.page = pg + 1
            val allRecipes = vm.recipes
            allRecipes.addAll(result.recipes)
            if (allRecipes.size == 0) {
                ev.setValue(EventWraper(RecipeGridVM.RecipeResponse.Empty))
            } else {
                // The end is reached on an empty page or once the held total reaches recipesCount:
                // with 45 reported and 40 held, more pages follow.
                val recipesEnd = !(result.recipes.isEmpty() xor true) || result.recipesCount <= allRecipes.size
                ev.setValue(EventWraper(RecipeGridVM.RecipeResponse.Recipes(allRecipes, !recipesEnd)))
            }
        } else {
            val tt = p as Throwable
            vm.responseLiveData.setValue(EventWraper(RecipeGridVM.RecipeResponse.Error()))
            Timber.Forest.d(tt)
        }
    }
}
