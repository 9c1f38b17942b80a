/*
 * Forwards clicks on the user tab menu to UserMenuController, along with the PrefDaemon, TabUserVM
 * and Context captured at construction and the clicked view. Type 0 is create recipe, 1 is the
 * dashboard, and any other value is notifications.
 */
package app.account.ui;

import android.content.Context;
import android.view.View;

import com.dalnorix.icook.account.TabUserVM;
import com.dalnorix.icook.account.UserMenuController;
import com.dalnorix.icook.daemons.PrefDaemon;

public final class TabUserMenuClickListener
        implements View.OnClickListener {
    public final Context context;
    public final PrefDaemon daemon;
    public final int type;
    public final TabUserVM viewModel;

    public TabUserMenuClickListener(PrefDaemon prefDaemon, TabUserVM tabUserVM, Context context, int type) {
        this.type = type;
        this.daemon = prefDaemon;
        this.viewModel = tabUserVM;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                UserMenuController.onCreateRecipeClick(this.daemon, this.viewModel, this.context, view);
                return;
            case 1:
                UserMenuController.onDashboardClick(this.daemon, this.viewModel, this.context, view);
                return;
        }
        // Reached for every type other than 0 and 1, so an unexpected type opens notifications
        // rather than doing nothing.
        UserMenuController.onNotificationsClick(this.daemon, this.viewModel, this.context, view);
    }
}
