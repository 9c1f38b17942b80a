package app.recipe.handlers;

import android.view.View;

import com.dalnorix.icook.recipe.RecipeDetailController;
import com.dalnorix.icook.recipe.RecipeDetailVM;

/**
 * One listener class covers many recipe detail actions. kind selects the action, so these numbers
 * must stay in step everywhere instances are created.
 */
public final class RecipeDetailClickListener2 implements View.OnClickListener {
    public final int kind;

    public RecipeDetailClickListener2(RecipeDetailVM recipeDetailVM, int i) {
        this.kind = i;
        this.viewModel = recipeDetailVM;
    }

    public final RecipeDetailVM viewModel;

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 17 map one to one to the cases below. 18, and any kind not listed, shows the
        // share sheet instead of throwing.
        switch (this.kind) {
            case 0:
                RecipeDetailController.openLikeList(this.viewModel, view);
                return;
            case 1:
                RecipeDetailController.openComments(this.viewModel, view);
                return;
            case 2:
                // VIP clicks (2, 10, 15) and entries (3, 11, 16) come in pairs for calories, steps
                // and ingredients.
                RecipeDetailController.trackCaloriesVipClick(this.viewModel, view);
                return;
            case 3:
                RecipeDetailController.trackCaloriesVipEntry(this.viewModel, view);
                return;
            case 4:
                RecipeDetailController.openAuthorProfile(this.viewModel, view);
                return;
            case 5:
                RecipeDetailController.followAuthor(this.viewModel, view);
                return;
            case 6:
                RecipeDetailController.toggleFollowNotification(this.viewModel, view);
                return;
            case 7:
                RecipeDetailController.openIncludedStory(this.viewModel, view);
                return;
            case 8:
                RecipeDetailController.openIncludedCampaign(this.viewModel, view);
                return;
            case 9:
                RecipeDetailController.openRecipeEditor(this.viewModel, view);
                return;
            case 10:
                RecipeDetailController.trackStepVipClick(this.viewModel, view);
                return;
            case 11:
                RecipeDetailController.trackStepVipEntry(this.viewModel, view);
                return;
            case 12:
                RecipeDetailController.openCommentList(this.viewModel, view);
                return;
            case 13:
                RecipeDetailController.openRecipeNote(this.viewModel, view);
                return;
            case 14:
                RecipeDetailController.trackRecipeNoteEntry(this.viewModel, view);
                return;
            case 15:
                RecipeDetailController.trackIngredientVipClick(this.viewModel, view);
                return;
            case 16:
                RecipeDetailController.trackIngredientVipEntry(this.viewModel, view);
                return;
            case 17:
                RecipeDetailController.openDishes(this.viewModel, view);
                return;
            default:
                RecipeDetailController.showShareSheet(this.viewModel, view);
                return;
        }
    }
}
