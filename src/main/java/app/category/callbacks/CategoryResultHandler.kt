/*
 * Turns the outcome of a category load into updates to CategoryVM. Successes advance page, append
 * recipes to adSlots and post InfoData or RecipeData. Each of these carries a flag that is true
 * when no more recipes remain. Failures are logged through Timber and posted as InfoError,
 * Error403 or RecipeError.
 */
package app.category.callbacks

import com.dalnorix.icook.category.CategoryVM
import com.dalnorix.icook.network.CategoryResult
import timber.log.Timber

// mode 0: category info loaded, 1: category info failed, 2: more recipes loaded, otherwise: recipes failed
class CategoryResultHandler(private val viewModel: CategoryVM, private val mode: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val result = p1 as CategoryResult
                viewModel.apply {
                    page += 1
                    // A null name keeps the previous sortOrder.
                    sortOrder = result.name ?: sortOrder
                    category = result.category
                    // Subcategories are appended rather than replaced, so repeated info loads add
                    // to the list.
                    categories.addAll(result.subCategories)
                    val list = adSlots
                    list.addAll(result.recipes)
                    // With a nonzero id the end is reached when no recipes came back or the count
                    // is met, for example recipesCount 45 with 40 held gives false and 45 gives
                    // true; a null count counts as 0 and so always ends, and id 0 always ends.
                    state.value = CategoryVM.CategoryData.InfoData(
                            if (result.id != 0) {
                                result.recipes.isEmpty() || ((result.recipesCount ?: 0) <= list.size)
                            } else {
                                true
                            })
                }
            }
            1 -> {
                val error = p1 as Throwable
                Timber.d(error)
                // A 403 is recognised only by the case-sensitive text "HTTP 403" in the message;
                // it posts Error403 and returns, so InfoError is not posted.
                if (error.message != null && error.message!!.contains("HTTP 403", false)) {
                    viewModel.state.value = CategoryVM.CategoryData.Error403
                    return
                }
                viewModel.state.value = CategoryVM.CategoryData.InfoError(error)
            }
            2 -> {
                val result = p1 as CategoryResult
                viewModel.apply {
                    page += 1
                    val list = adSlots
                    list.addAll(result.recipes)
                    // Same end test as the info load, without the id check.
                    state.value = CategoryVM.CategoryData.RecipeData(
                            result.recipes.isEmpty() || ((result.recipesCount ?: 0) <= list.size))
                }
            }
            else -> {
                val error = p1 as Throwable
                Timber.d(error)
                // The failure does not advance page.
                viewModel.state.value = CategoryVM.CategoryData.RecipeError(error)
            }
        }
    }
}
