/*
 * Moves from the recipe detail screen to a neighbouring recipe: kind 0 goes to the previous one
 * and any other kind to the next, both relative to the stored preview.
 */
package app.recipe.handlers;

import android.view.View;

import com.dalnorix.icook.recipe.RecipeDetailActivity;
import com.dalnorix.icook.recipelist.RecipeNavigationClickListener;
import com.dalnorix.icook.recipelist.RecipePreview;

public final class RecipeNavigationClickListener2 implements View.OnClickListener {
    public final int kind;
    public final RecipeDetailActivity activity;
    public final RecipePreview preview;

    public RecipeNavigationClickListener2(RecipeDetailActivity recipeDetailActivity, RecipePreview recipePreview, int kind) {
        this.kind = kind;
        this.activity = recipeDetailActivity;
        this.preview = recipePreview;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The navigation listener is fetched from the activity at click time, so whichever
                // listener the activity holds then receives the call.
                activity.getNavigationClickListener().onRecipeNavigate(preview, RecipeNavigationClickListener.NavigationType.PREVIOUS);
                return;
            default:
                activity.getNavigationClickListener().onRecipeNavigate(preview, RecipeNavigationClickListener.NavigationType.NEXT);
                return;
        }
    }
}
