/*
 * One click listener class serves every row of the user menu, including the developer tools. Type,
 * fixed at construction, selects the handler that receives the stored Context and the clicked
 * view. Types 0 to 10 go to UserMenuController: profile, subscription, recipe list editing, market
 * orders and form, VIP upgrade, rating, issue report, help, about and logout. Types 11 to 15 go to
 * DevToolController, and any other value resets the ingredient search hint.
 */
package app.account.ui;

import android.content.Context;
import android.view.View;

import com.dalnorix.icook.account.UserMenuController;
import com.dalnorix.icook.util.DevToolController;

public final class UserMenuClickListener
        implements View.OnClickListener {
    public final Context context;
    /**
     * Each value maps to one handler. For example, a listener built with 7 opens the issue report,
     * one built with 12 copies the FCM token, and one built with 16 or -1 resets the ingredient
     * search hint.
     */
    public final int type;

    public UserMenuClickListener(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                UserMenuController.onUserProfileClick(this.context, view);

                return;
            case 1:
                UserMenuController.onSubscriptionClick(this.context, view);
                return;
            case 2:
                UserMenuController.onEditRecipeListClick(this.context, view);
                return;
            case 3:
                UserMenuController.onMarketOrdersClick(this.context, view);
                return;
            case 4:
                UserMenuController.onMarketFormClick(this.context, view);
                return;
            case 5:
                UserMenuController.onUpgradeVipClick(this.context, view);
                return;
            case 6:
                UserMenuController.onRateAppClick(this.context, view);
                return;
            case 7:
                UserMenuController.onIssueReportClick(this.context, view);
                return;
            case 8:
                UserMenuController.onHelpClick(this.context, view);
                return;
            case 9:
                UserMenuController.onAboutClick(this.context, view);
                return;
            case 10:
                UserMenuController.onLogoutClick(this.context, view);
                return;
            case 11:
                // Developer entries start here and run through 15: test web API, FCM token,
                // installation ID, auth token and ad inspector.
                DevToolController.openTestWebApi(this.context, view);
                return;
            case 12:
                DevToolController.copyFcmToken(this.context, view);
                return;
            case 13:
                DevToolController.copyInstallationId(this.context, view);
                return;
            case 14:
                DevToolController.copyAuthToken(this.context, view);
                return;
            case 15:
                DevToolController.openAdInspector(this.context, view);
                return;
        }
        // Fallback for any type outside 0 to 15, not only the next value after 15.
        DevToolController.resetSearchIngredientHint(this.context, view);
    }
}
