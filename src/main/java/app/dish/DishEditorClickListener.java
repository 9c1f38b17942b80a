package app.dish;

import android.view.View;

import com.dalnorix.icook.dish.DishEditorController;
import com.dalnorix.icook.dish.DishEditorVM;

/**
 * Routes editor clicks: kind 0 goes to photo, 1 to remove photo, 2 to recipe, 3 to submit. Any
 * other value, negative included, reaches cancel rather than failing.
 */
public final class DishEditorClickListener implements View.OnClickListener {
   // Selects which controller handler the click goes to
   public final int kind;
   public final DishEditorVM viewModel;

   public DishEditorClickListener(DishEditorVM viewModel, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         DishEditorController.onPhotoClick(this.viewModel, view);
         break;
      case 1:
         DishEditorController.onRemovePhotoClick(this.viewModel, view);
         break;
      case 2:
         DishEditorController.onRecipeClick(this.viewModel, view);
         break;
      case 3:
         DishEditorController.onSubmitClick(this.viewModel, view);
         break;
      default:
         DishEditorController.onCancelClick(this.viewModel, view);
      }

   }
}
