package app.collections.callbacks

import android.content.DialogInterface
import app.category.callbacks.ActionDispatcher
import com.dalnorix.icook.collections.CollectionRecipeActivity
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.models.ShareEventParams
import app.compose.layout.ResultHandler
import io.reactivex.internal.observers.ConsumerSingleObserver
import java.util.ArrayList

/**
 * Kind 0 handles the recipe menu by item index. Any other kind deletes the recipe from the
 * collection.
 */
class RecipeActionClickListener(private val activity: CollectionRecipeActivity, private val recipe: Recipe, private val kind: Int): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (this.kind) {
            0 -> when (which) {
                0 -> activity.viewModel.selectEvent.k(recipe.id)
                1 -> activity.viewModel.toastEvent.k(recipe)
                // The cursor is set to this recipe before the event is sent.
                2 -> activity.viewModel.let { it.cursor = recipe.id; it.progressEvent.k(recipe.id) }
                3 -> activity.viewModel.shareEvent.k(ShareEventParams("recipe", recipe.id, recipe.url))
            }
            else -> activity.viewModel.let {
                // The delete call takes a list, which here holds only this recipe.
                val recipeIds = ArrayList<Int>()
                recipeIds.add(recipe.id)
                val single = it.bookmarkRepository.deleteRecipesFromCollection(it.collectionId, recipeIds)
                // Success and failure each go to their own adapter, and both are wrapped in one
                // observer.
                val observer = ConsumerSingleObserver(CallbackAdapter(ActionDispatcher(10, it, recipe), 13), CallbackAdapter(ResultHandler(23), 14))
                single.subscribe(observer)
                it.addDisposable(observer)
            }
        }
    }
}
