/*
 * Serves a UserDishesFragment in two roles. As the swipe-to-refresh listener it resets the dish
 * list and reloads it. As an RxJava Action it clears the fragment's loading flag and the
 * controller's loading-more state.
 */
package app.account.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalnorix.icook.account.UserDishesFragment;
import com.dalnorix.icook.dish.DishesController;

import io.reactivex.functions.Action;

public final class UserDishesRefreshListener
        implements SwipeRefreshLayout.OnRefreshListener,
        Action {
    public final UserDishesFragment fragment;

    public UserDishesRefreshListener(UserDishesFragment userDishesFragment) {
        this.fragment = userDishesFragment;
    }

    @Override
    public void onRefresh() {
        UserDishesFragment userDishesFragment = this.fragment;
        // Reset always happens, but loading is skipped while the fragment is not resumed, so the
        // list stays reset.
        userDishesFragment.reset();
        if (userDishesFragment.isResumed()) {
            userDishesFragment.loadMoreDishes();
        }
    }

    @Override
    public void run() {
        UserDishesFragment userDishesFragment = this.fragment;
        userDishesFragment.getLoading().set(false);
        DishesController dishesController = userDishesFragment.getDishesController();
        // The null check lets run clear the fragment flag even when no controller is attached yet.
        if (dishesController != null) {
            dishesController.setLoadingMore(false);
        }
    }
}
