/*
 * Forwards clicks on a row of the recipe likes list to listeners built by RecipeLikesController:
 * kind 0 opens the user's profile, kind 1 follows, and any other kind toggles notifications.
 */
package app.recipe.handlers;

import android.view.View;

import com.dalnorix.icook.models.User;
import com.dalnorix.icook.recipe.RecipeLikesController;
import com.dalnorix.icook.recipe.RecipeLikesVM;

public final class RecipeLikesClickListener implements View.OnClickListener {
    public final int kind;

    public RecipeLikesClickListener(RecipeLikesVM recipeLikesVM, User user, int kind) {
        this.kind = kind;
        this.viewModel = recipeLikesVM;
        this.user = user;
    }

    public final User user;
    public final RecipeLikesVM viewModel;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // A fresh listener is made for every click and handed the same view, so this class
                // holds no click state of its own.
                RecipeLikesController.onLaunchProfileClick(this.viewModel, this.user).onClick(view);
                return;
            case 1:
                RecipeLikesController.onFollowClick(this.viewModel, this.user).onClick(view);
                return;
            default:
                RecipeLikesController.onNotificationToggleClick(this.viewModel, this.user).onClick(view);
                return;
        }
    }
}
