/*
 * Click handler for one recipe shown on a user page, forwarding the UserPageVM, the recipe and the
 * view to UserPageController. Type 0 opens it as a latest recipe, 1 edits it as a draft, and 2
 * opens it from a collection. Any other value treats it as a featured recipe.
 */
package app.account.ui;

import android.view.View;

import com.dalnorix.icook.account.UserPageController;
import com.dalnorix.icook.account.UserPageVM;
import com.dalnorix.icook.models.Recipe;

public final class UserPageRecipeClickListener
        implements View.OnClickListener {
    public final Recipe recipe;
    public final int type;
    public final UserPageVM viewModel;

    public UserPageRecipeClickListener(UserPageVM userPageVM, Recipe recipe, int type) {
        this.type = type;
        this.viewModel = userPageVM;
        this.recipe = recipe;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            default: {
                UserPageController.onFeaturedRecipeClick(this.viewModel, this.recipe, view);
                return;
            }
            case 2: {
                UserPageController.onCollectionRecipeClick(this.viewModel, this.recipe, view);
                return;
            }
            case 1: {
                UserPageController.onDraftEditClick(this.viewModel, this.recipe, view);
                return;
            }
            // Case 0 has no body, so it leaves the switch and reaches the latest-recipe call
            // below; default returns before getting there.
            case 0:
        }
        UserPageController.onLatestRecipeClick(this.viewModel, this.recipe, view);
    }
}
