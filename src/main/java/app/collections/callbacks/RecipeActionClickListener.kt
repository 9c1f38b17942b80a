/*
 * Handles clicks on a single recipe's dialogs, chosen by kind. Kind 0 maps the picked menu item to
 * a view model event that carries the recipe or its id. Any other kind removes the recipe from the
 * current collection on the server and, on success, updates the local list.
 */
package app.collections.callbacks

import android.content.DialogInterface
import com.dalnorix.icook.R
import com.dalnorix.icook.collections.CollectionRecipeActivity
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.models.ShareEventParams
import com.dalnorix.icook.network.CollectionResult
import io.reactivex.functions.Consumer
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.ConsumerSingleObserver
import java.util.ArrayList

class RecipeActionClickListener(private val activity: CollectionRecipeActivity, private val recipe: Recipe, private val kind: Int): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (this.kind) {
            // Indexes match the menu shown by CollectionRecipeCallback kind 18. An index above 3
            // does nothing.
            0 -> when (which) {
                0 -> activity.viewModel.selectEvent.setValue(recipe.id)
                1 -> activity.viewModel.toastEvent.setValue(recipe)
                // The cursor is set before progressEvent fires, so observers of that event already
                // see the new value.
                2 -> activity.viewModel.let { it.cursor = recipe.id; it.progressEvent.setValue(recipe.id) }
                3 -> activity.viewModel.shareEvent.setValue(ShareEventParams("recipe", recipe.id, recipe.url))
            }
            else -> activity.viewModel.let {
                val recipeIds = ArrayList<Int?>()
                recipeIds.add(recipe.id)
                // The id list holds only this one recipe. Only the result is moved to the main
                // thread, and failures are only logged.
                val single = it.bookmarkRepository.deleteRecipesFromCollection(it.collectionId, recipeIds).observeOn(AndroidSchedulers.mainThread())
                val observer = ConsumerSingleObserver<CollectionResult>(Consumer { _ ->
                    // ActionDispatcher kind 10 (that dispatcher is not in the build): drop the
                    // recipe, rebuild the list and show the removed message.
                    it.recipes.remove(recipe)
                    it.errorEvent.setValue(Any())
                    it.retryEvent.setValue(R.string.remove_success)
                }, Consumer { e -> Timber.e(e) })
                single.subscribe(observer)
                it.addDisposable(observer)
            }
        }
    }
}
