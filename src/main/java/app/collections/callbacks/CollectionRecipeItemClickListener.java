/*
 * Click listener bound to one recipe in a collection. It forwards the view model, that recipe and
 * the clicked view to CollectionRecipeController. Kind 0 is treated as a plain click and every
 * other kind as a long click.
 */
package app.collections.callbacks;

import android.view.View;

import com.dalnorix.icook.collections.CollectionRecipeController;
import com.dalnorix.icook.collections.CollectionRecipeVM;
import com.dalnorix.icook.models.Recipe;

public final class CollectionRecipeItemClickListener implements View.OnClickListener {
    public final int kind;
    public final CollectionRecipeVM vm;
    public final Recipe recipe;

    public CollectionRecipeItemClickListener(CollectionRecipeVM vm, Recipe recipe, int kind) {
        this.kind = kind;
        this.vm = vm;
        this.recipe = recipe;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                CollectionRecipeController.Companion.onRecipeClicked(vm, recipe, view);
                break;
            default:
                CollectionRecipeController.Companion.onRecipeLongClicked(vm, recipe, view);
                break;
        }
    }
}
