package app.dish;

import android.view.View;

import com.dalnorix.icook.dish.DishEditorController;
import com.dalnorix.icook.dish.DishEditorVM;

/**
 * Routes editor clicks: kind 2 goes to the referenced recipe.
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
      case 2:
         DishEditorController.onRecipeClick(this.viewModel, view);
         break;
      }

   }
}
