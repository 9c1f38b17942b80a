package app.dish;

import android.view.View;

import com.dalnorix.icook.dish.DishController;
import com.dalnorix.icook.dish.DishVM;

/**
 * One listener class for five dish actions. Kinds 0 to 3 pick the user, recipe, like and comment
 * handlers, and any other value picks the more handler.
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
      case 2:
         DishController.onLikeClick(this.viewModel, view);
         break;
      case 3:
         DishController.onCommentClick(this.viewModel, view);
         break;
      default:
         DishController.onMoreClick(this.viewModel, view);
      }

   }
}
