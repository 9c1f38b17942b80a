package app.dish;

import android.view.View;

import com.dalnorix.icook.dish.DishController;
import com.dalnorix.icook.dish.DishVM;

/**
 * One listener class for the dish's actions. Kinds 0 and 1 pick the user and recipe handlers, and
 * any other value picks the more handler.
 */
public final class DishClickListener implements View.OnClickListener {
   // Selects which controller handler the click goes to
   public final int kind;
   public final DishVM viewModel;

   public DishClickListener(DishVM viewModel, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         DishController.onUserClick(this.viewModel, view);
         break;
      case 1:
         DishController.onRecipeClick(this.viewModel, view);
         break;
      default:
         DishController.onMoreClick(this.viewModel, view);
      }

   }
}
