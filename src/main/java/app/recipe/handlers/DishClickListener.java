/*
 * Turns a click on a dish card into a recipe detail action: kind 0 opens the dish by its id, and
 * any other kind opens the profile of the dish's author.
 */
package app.recipe.handlers;

import android.view.View;

import com.dalnorix.icook.models.Dish;
import com.dalnorix.icook.recipe.RecipeDetailVM;

public final class DishClickListener implements View.OnClickListener {
    public final int kind;

    public DishClickListener(RecipeDetailVM recipeDetailVM, Dish dish, int kind) {
        this.kind = kind;
        this.viewModel = recipeDetailVM;
        this.dish = dish;
    }

    public final Dish dish;
    public final RecipeDetailVM viewModel;

    @Override
    public final void onClick(View view) {
        // The profile launch takes the avatar, username and nickname straight from the dish's
        // user.
        switch (this.kind) {
            case 0:
                this.viewModel.getEvent().postValue(new RecipeDetailVM.RecipeDetailResponse.LaunchDish(this.dish.getId()));
                return;
            default:
                this.viewModel.launchUserProfile(this.dish.getUser().getAvatarImageUrl(), this.dish.getUser().getUsername(), this.dish.getUser().getNickname());
                return;
        }
    }
}
