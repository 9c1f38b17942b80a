/*
 * Serves a UserRecipeFragment in two roles. As the swipe-to-refresh listener it empties the recipe
 * list and reloads it if the fragment is resumed. As an RxJava Action it clears the fragment's
 * loading flag and the grid controller's loading-more state.
 */
package app.account.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalnorix.icook.account.UserRecipeFragment;
import com.dalnorix.icook.recipelist.RecipeGridController;

import io.reactivex.functions.Action;

public final class UserRecipeRefreshListener
        implements SwipeRefreshLayout.OnRefreshListener,
        Action {
    public final UserRecipeFragment fragment;

    public UserRecipeRefreshListener(UserRecipeFragment userRecipeFragment) {
        this.fragment = userRecipeFragment;
    }

    @Override
    public void onRefresh() {
        UserRecipeFragment userRecipeFragment = this.fragment;
        // Emptying always happens; when the fragment is not resumed, no load starts and the list
        // stays empty.
        userRecipeFragment.resetToEmpty();
        if (userRecipeFragment.isResumed()) {
            userRecipeFragment.loadRecipes();
        }
    }

    @Override
    public void run() {
        UserRecipeFragment userRecipeFragment = this.fragment;
        userRecipeFragment.getLoadingFlag().set(false);
        RecipeGridController recipeGridController = userRecipeFragment.getRecipeController();
        // The controller is null when no grid is attached; the fragment's flag has been cleared
        // either way.
        if (recipeGridController != null) {
            recipeGridController.setLoadingMore(false);
        }
    }
}
