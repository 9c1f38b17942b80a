/*
 * Maps one listener class onto many buttons of the recipe detail screen, with the kind picking the
 * action. Most kinds post a fixed response object to the view model's event LiveData. Others call
 * view model helpers to open the VIP landing page, the login dialog or a user profile, and kind 6
 * starts a network call that toggles notifications for the recipe's author. postValue is used, so
 * the event reaches the main thread later rather than during the click.
 */
package app.recipe.handlers;

import android.view.View;

import com.dalnorix.icook.recipe.RecipeDetailVM;

public final class RecipeDetailClickListener2 implements View.OnClickListener {
    public final int kind;

    public RecipeDetailClickListener2(RecipeDetailVM recipeDetailVM, int kind) {
        this.kind = kind;
        this.viewModel = recipeDetailVM;
    }

    public final RecipeDetailVM viewModel;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // Kinds 1 and 12 post the same LaunchComments event, 10 and 15 open the same VIP
            // landing, and 3, 11 and 16 open the same login dialog; only the button each kind is
            // attached to differs.
            case 0:
                this.viewModel.getEvent().postValue(RecipeDetailVM.RecipeDetailResponse.LaunchLikeList.INSTANCE);
                return;
            case 1:
                this.viewModel.getEvent().postValue(RecipeDetailVM.RecipeDetailResponse.LaunchComments.INSTANCE);
                return;
            case 2:
                this.viewModel.launchVipLanding("recipe_vip_calories");
                return;
            case 3:
                this.viewModel.showLoginDialog("vip_entry");
                return;
            case 4:
                // The profile details are read from the current recipe's user at click time.
                this.viewModel.launchUserProfile(this.viewModel.getRecipe().getUser().getAvatarImageUrl(), this.viewModel.getRecipe().getUser().getUsername(), this.viewModel.getRecipe().getUser().getNickname());
                return;
            case 5:
                this.viewModel.getEvent().postValue(RecipeDetailVM.RecipeDetailResponse.OnBtnFollowClicked.INSTANCE);
                return;
            case 6:
                {
                // The author's notification flips; the result or failure reaches
                // RecipeDetailNotificationCallback through DelegatingCallback kinds 1 and 3.
                boolean turnOn = !Boolean.TRUE.equals(this.viewModel.getRecipe().getUser().getEnableNotification());
                // The subscription goes into the view model's disposable container rather than
                // being dropped.
                this.viewModel.getDisposables().add(this.viewModel.getRecipeDetailRepository()
                        .updateUserNotification(this.viewModel.getRecipe().getUser().getUsername(), turnOn)
                        .subscribe(new DelegatingCallback(new RecipeDetailNotificationCallback(turnOn, this.viewModel, 0), 1),
                                new DelegatingCallback(new RecipeDetailNotificationCallback(turnOn, this.viewModel, 1), 3)));
                }
                return;
            case 7:
                // Kinds 7 and 8 open a URL from the recipe's included story and included campaign
                // respectively.
                this.viewModel.getEvent().postValue(new RecipeDetailVM.RecipeDetailResponse.LaunchUrl(this.viewModel.getRecipe().getIncludedStory().getUrl()));
                return;
            case 8:
                this.viewModel.getEvent().postValue(new RecipeDetailVM.RecipeDetailResponse.LaunchUrl(this.viewModel.getRecipe().getIncludedCampaign().getUrl()));
                return;
            case 9:
                this.viewModel.getEvent().postValue(RecipeDetailVM.RecipeDetailResponse.LaunchRecipeEditor.INSTANCE);
                return;
            case 10:
                this.viewModel.launchVipLanding("recipe_vip");
                return;
            case 11:
                this.viewModel.showLoginDialog("vip_entry");
                return;
            case 12:
                this.viewModel.getEvent().postValue(RecipeDetailVM.RecipeDetailResponse.LaunchComments.INSTANCE);
                return;
            case 13:
                this.viewModel.launchVipLanding("recipe_note");
                return;
            case 14:
                this.viewModel.showLoginDialog("recipe_note");
                return;
            case 15:
                this.viewModel.launchVipLanding("recipe_vip");
                return;
            case 16:
                this.viewModel.showLoginDialog("vip_entry");
                return;
            case 17:
                this.viewModel.getEvent().postValue(RecipeDetailVM.RecipeDetailResponse.LaunchDishes.INSTANCE);
                return;
            // Kind 18 and any other unlisted value open the share sheet.
            default:
                this.viewModel.getEvent().postValue(RecipeDetailVM.RecipeDetailResponse.ShowShareBottomSheet.INSTANCE);
                return;
        }
    }
}
