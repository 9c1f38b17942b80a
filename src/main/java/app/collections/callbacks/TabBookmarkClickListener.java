/*
 * Click listener for the bookmark tab fragment's buttons, turning each click into a view model
 * action. Kind 0 opens the meal plan for a logged-in user and otherwise asks for login. Every
 * other kind opens the shopping list.
 */
package app.collections.callbacks;

import android.view.View;

import com.dalnorix.icook.collections.TabBookmarkFragment;
import com.dalnorix.icook.collections.TabBookmarkVM;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.mvvm.SingleLiveEvent;


public final class TabBookmarkClickListener implements View.OnClickListener {
    public final int kind;
    public final TabBookmarkFragment fragment;

    public TabBookmarkClickListener(TabBookmarkFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                TabBookmarkVM vm = fragment.getBookmarkVm();
                SingleLiveEvent responses = vm.getResponses();
                // getPrefDaemon initialises the lazy PrefDaemon on its first use.
                PrefDaemon prefDaemon = vm.getPrefDaemon();
                boolean isLoggedIn = prefDaemon.isLoggedIn();
                // A guest gets a login dialog response tagged "mealplan_show". Both outcomes go
                // out through the same responses event, so this listener itself shows nothing.
                if (isLoggedIn) {
                    responses.setValue(TabBookmarkVM.BookmarkResponse.LaunchMealPlan.INSTANCE);
                } else {
                    responses.setValue(new TabBookmarkVM.BookmarkResponse.ShowLoginDialog("mealplan_show"));
                }
                break;
            case 1:
                // Kind 1 and the default branch make the same call, so every kind above 0 behaves
                // alike.
                fragment.getBookmarkVm().openShoppingList();
                break;
            default:
                fragment.getBookmarkVm().openShoppingList();
                break;
        }
    }
}
