/*
 * Runs one of four callbacks, chosen by an integer id, on a single input value, casting the
 * captured receiver and argument to the types that branch needs. Id 0 forwards a recipe view
 * event, ids 10 and 11 update a collection view model, and any other id treats the input as an
 * error.
 */
package app.category.callbacks

import android.content.Context
import android.widget.Toast
import com.dalnorix.icook.EventWraper
import com.dalnorix.icook.R
import com.dalnorix.icook.category.CategoryFragment
import com.dalnorix.icook.collections.CollectionRecipeVM
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.models.CollectionField
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.recipelist.RecipeItemMgr
import com.dalnorix.icook.recipelist.RecipeListType
import app.livedata.ObjectUtils
import retrofit2.HttpException

/**
 * A single-argument function that runs one of several callbacks, chosen by [actionId],
 * with the captured [receiver] and [argument].
 */
class ActionDispatcher(
    val actionId: Int,
    val receiver: Any?,
    val argument: Any?,
): (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? =
        when(actionId) {
            0 -> {
                val fragment = receiver as CategoryFragment
                val type = argument as RecipeListType
                val event = fragment.recipeItemLiveDataHandler

                // The handler runs only when consume() returns a non-null event.
                val unusedEvent = (p1 as EventWraper<RecipeItemMgr.RecipeItemViewEvent>).consume()
                if (unusedEvent != null) {
                    event.handleViewEvent(unusedEvent, type)
                }
                Unit
            }
            10 -> {
                val vm = receiver as CollectionRecipeVM
                val recipe: Recipe = argument as Recipe
                // Removes the recipe, clears the error event, then posts the success message
                // resource id to retryEvent.
                vm.recipes.remove(recipe)
                ObjectUtils.postEmptyEvent(vm.errorEvent)
                vm.retryEvent.setValue(R.string.remove_success)
                Unit
            }
            11 -> {
                val vm = receiver as CollectionRecipeVM
                val collection = argument as CollectionField
                vm.pageEvent.setValue(collection)
                Unit
            }
            else -> {
                val throwable = p1 as Throwable
                // Only an HTTP 403 changes state; any other throwable falls through to Unit.
                if (throwable is HttpException && throwable.code() == 403) {
                    Toast.makeText(receiver as Context, R.string.invalid_token_403, Toast.LENGTH_LONG).show()

                    // For this id, receiver must be a Context and argument a PrefDaemon, or the
                    // casts throw ClassCastException.
                    val daemon = argument as PrefDaemon
                    daemon.updateLoginResult(null)
                    daemon.setVip(false)
                }
                Unit
            }
        }
}
