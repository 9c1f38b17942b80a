/*
 * Applies a favourite or unfavourite result to one Dish, then posts that same dish on the view
 * model's event bus so that subscribers see the change. Kind 0 expects a SimpleResult and
 * unfavourites; every other kind expects a DishResult.
 */
package app.dish

import com.dalnorix.icook.dish.DishFeedVM
import com.dalnorix.icook.models.Dish
import com.dalnorix.icook.network.DishResult
import com.dalnorix.icook.network.SimpleResult

class FavoriteResultHandler(
    val kind: Int,
    val vm: DishFeedVM,
    val dish: Dish
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                p1 as SimpleResult
                dish.favoritedByLoginUser = false
                dish.favoritesCount = (dish.favoritesCount ?: 0).minus(1)
                vm.eventBus.post(dish)
            }
            else -> {
                p1 as DishResult
                // The flag comes from the server's dish, and p1.dish!! throws when it is missing.
                // The count is raised locally, with null counted as 0.
                dish.favoritedByLoginUser = p1.dish!!.favoritedByLoginUser
                dish.favoritesCount = (dish.favoritesCount ?: 0).plus(1)
                vm.eventBus.post(dish)
            }
        }

    }
}
