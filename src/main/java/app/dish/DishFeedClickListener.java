/*
 * Routes a click on a feed dish to DishFeedController, passing the stored preference daemon, view
 * model and dish together with the clicked view.
 */
package app.dish;

import android.view.View;

import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.dish.DishFeedController;
import com.dalnorix.icook.dish.DishFeedVM;
import com.dalnorix.icook.models.Dish;

public final class DishFeedClickListener implements View.OnClickListener {
   // Selects which controller handler the click goes to
   public final int kind;
   public final PrefDaemon prefDaemon;
   public final DishFeedVM viewModel;
   public final Dish dish;

   public DishFeedClickListener(PrefDaemon prefDaemon, DishFeedVM viewModel, Dish dish, int kind) {
      this.kind = kind;
      this.prefDaemon = prefDaemon;
      this.viewModel = viewModel;
      this.dish = dish;
   }

   @Override
   public final void onClick(View view) {
      // 0 selects the like handler; every other value, negatives included, selects the comment
      // handler. All fields are final, so repeated clicks forward the same dish.
      switch(this.kind) {
      case 0:
         DishFeedController.onLikeClick(this.prefDaemon, this.viewModel, this.dish, view);
         break;
      default:
         DishFeedController.onCommentClick(this.prefDaemon, this.viewModel, this.dish, view);
      }

   }
}
