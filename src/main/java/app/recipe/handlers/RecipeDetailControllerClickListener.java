/*
 * Handles clicks inside the recipe detail list controller: kind 0 reveals calories, and other
 * kinds forward a note click.
 */
package app.recipe.handlers;

import android.view.View;

import com.dalnorix.icook.recipe.RecipeDetailController;

public final class RecipeDetailControllerClickListener implements View.OnClickListener {
    public final int kind;

    public RecipeDetailControllerClickListener(RecipeDetailController recipeDetailController, int kind) {
        this.kind = kind;
        this.controller = recipeDetailController;
    }

    public final RecipeDetailController controller;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The flag alone changes nothing on screen; the model build requested next makes
                // the controller rebuild its rows with the new flag.
                this.controller.setCaloriesClicked(true);
                this.controller.requestModelBuild();
                return;
            case 1:
                // The note listener is optional, and with none set the click is ignored; kind 1
                // and the default behave the same.
                if (this.controller.getNoteClickListener() != null) {
                    this.controller.getNoteClickListener().onNoteClick();
                }
                return;
            default:
                if (this.controller.getNoteClickListener() != null) {
                    this.controller.getNoteClickListener().onNoteClick();
                }
                return;
        }
    }
}
