/*
 * Dispatches clicks on a user's page to UserPageController, passing the UserPageVM and the clicked
 * view, with type set per button. Types 0 to 11 each have their own handler: drafts, followers,
 * following, profile edit, introduction, acknowledge, latest recipes, new recipe, no public save,
 * new dish, no authors pick and recipes list. Any other value opens the dish list.
 */
package app.account.ui;

import android.view.View;

import com.dalnorix.icook.account.UserPageController;
import com.dalnorix.icook.account.UserPageVM;

public final class UserPageClickListener
        implements View.OnClickListener {
    public final int type;
    public final UserPageVM viewModel;

    public UserPageClickListener(UserPageVM userPageVM, int type) {
        this.type = type;
        this.viewModel = userPageVM;
    }

    @Override
    public final void onClick(View view) {
        // The cases are not in numeric order, which does not affect matching. Each value still
        // reaches one handler; for example, 9 goes to onNewDishClick and 3 to onEditProfileClick.
        switch (this.type) {

            case 11: {
                UserPageController.onRecipesListClick(this.viewModel, view);
                return;
            }
            case 10: {
                UserPageController.onNoAuthorsPickClick(this.viewModel, view);
                return;
            }
            case 9: {
                UserPageController.onNewDishClick(this.viewModel, view);
                return;
            }
            case 0: {
                UserPageController.onDraftListClick(this.viewModel, view);
                return;
            }
            case 1: {
                UserPageController.onFollowerListClick(this.viewModel, view);
                return;
            }
            case 2: {
                UserPageController.onFollowingListClick(this.viewModel, view);
                return;
            }
            case 3: {
                UserPageController.onEditProfileClick(this.viewModel, view);
                return;
            }
            case 4: {
                UserPageController.onIntroductionClick(this.viewModel, view);
                return;
            }
            case 5: {
                UserPageController.onAcknowledgeClick(this.viewModel, view);
                return;
            }
            case 6: {
                UserPageController.onLatestRecipesListClick(this.viewModel, view);
                return;
            }
            case 7: {
                UserPageController.onNewRecipeClick(this.viewModel, view);
                return;
            }
            case 8: {
                UserPageController.onNoPublicSaveClick(this.viewModel, view);
                return;
            }
        }
        // Used for type 12 and above and for negative values.
        UserPageController.onDishListClick(this.viewModel, view);
    }
}
