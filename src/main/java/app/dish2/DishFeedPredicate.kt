/*
 * Mode 0 checks whether a dish has the same id as the view's current dish; any other mode passes
 * the view and dish to applyDishUpdate.
 */
package app.dish2

import com.dalnorix.icook.dish.modelview.DishFeedDishItemView
import com.dalnorix.icook.models.Dish

public class DishFeedPredicate(public val view: DishFeedDishItemView, public val mode: Int) : Function1<Dish, Any> {
    public override fun invoke(dish: Dish): Any {
        return when (this.mode) {
            0 -> dish.id == this.view.dish.id
            else -> DishFeedDishItemView.applyDishUpdate(view, dish)
        }
    }
}
