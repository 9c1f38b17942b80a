/*
 * Forwards a click on a feed item to DishFeedController with the stored view model, dish and
 * clicked view, choosing the recipe or dish handler by kind.
 */
package app.dish;

import android.view.View;

import com.dalnorix.icook.dish.DishFeedController;
import com.dalnorix.icook.dish.DishFeedVM;
import com.dalnorix.icook.models.Dish;

public final class DishFeedItemClickListener implements View.OnClickListener {
   // Selects which controller handler the click goes to
   public final int kind;
   public final DishFeedVM viewModel;
   public final Dish dish;

   /**
    * The caller sets kind: 1 routes to onRecipeClick. Every other value reaches onDishClick.
    */
   public DishFeedItemClickListener(int kind, DishFeedVM viewModel, Dish dish) {
      this.kind = kind;
      this.viewModel = viewModel;
      this.dish = dish;
   }

   /**
    * Fixes kind at 2, which has no case of its own, so listeners built this way always reach
    * onDishClick.
    */
   public DishFeedItemClickListener(Dish dish, DishFeedVM viewModel) {
      this.kind = 2;
      this.dish = dish;
      this.viewModel = viewModel;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 1:
         DishFeedController.onRecipeClick(this.viewModel, this.dish, view);
         break;
      default:
         DishFeedController.onDishClick(this.viewModel, this.dish, view);
      }

   }
}
