/*
 * Click listener that hands the stored context, the stored recipe and the clicked view to an
 * openRecipeDetail method. Kind 0 uses EditorRecipesController, and any other kind uses
 * UserPageFeaturedRecipesController. The recipe is captured when the listener is created, not
 * looked up at click time.
 */
package app.listeners;

import android.content.Context;
import android.view.View;

import com.dalnorix.icook.account.UserPageFeaturedRecipesController;
import com.dalnorix.icook.editor.EditorRecipesController;
import com.dalnorix.icook.models.Recipe;

public final class RecipeClickListener implements View.OnClickListener {

    public final int kind;
    public final Context context;
    public final Recipe recipe;

    public RecipeClickListener(Context context, Recipe recipe, int kind) {
        this.kind = kind;
        this.context = context;
        this.recipe = recipe;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EditorRecipesController.openRecipeDetail(this.context, this.recipe, view);
                return;
            default:
                UserPageFeaturedRecipesController.openRecipeDetail(this.context, this.recipe, view);
                return;
        }
    }
}
