/*
 * Handles the two buttons of the feature promo tooltip sheet: kind 0 skips, and any other kind
 * accepts the tip. Accepting records the click, closes the sheet and, for a guest, opens the login
 * dialog that fits the promoted feature.
 */
package app.recipe.handlers;

import android.os.Bundle;
import android.view.View;

import com.dalnorix.icook.analytic.AnalyticDaemonImp;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.recipe.FeaturePromoTooltipsBottomDialogFragment;
import com.dalnorix.icook.recipe.RecipeDetailVM;

import kotlin.Lazy;

public final class TooltipClickListener implements View.OnClickListener {
    public final int kind;

    public TooltipClickListener(FeaturePromoTooltipsBottomDialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public final FeaturePromoTooltipsBottomDialogFragment fragment;

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0:
                this.fragment.onSkipClicked();
                break;
            default:
                FeaturePromoTooltipsBottomDialogFragment fragment = this.fragment;
                // The recipe detail view model is held lazily and is only resolved below, when a
                // login dialog is needed.
                Object lazy = fragment.getRecipeDetailaVMLazy();
                Bundle bundle = fragment.getAnalyticsParams();
                // The fragment's analytics parameters get status "action" before the tip click is
                // tracked.
                bundle.putString("status", "action");
                fragment.getAnalyticsDaemon().trackEvent(bundle, "click_invitation_tip");
                fragment.dismissAllowingStateLoss();
                // Logged-in users stop after dismissal; for guests, type 0, 1 or 2 chooses the
                // login dialog string, and a null or other type shows nothing.
                if (!fragment.getPreferences().isLoggedIn()) {
                    Integer num = fragment.getType();
                    if (num != null && num.intValue() == 0) {
                        ((RecipeDetailVM) ((Lazy) lazy).getValue()).showLoginDialog("recipe_save");
                        break;
                    } else if (num != null && num.intValue() == 1) {
                        ((RecipeDetailVM) ((Lazy) lazy).getValue()).showLoginDialog("shoppinglist_add");
                        break;
                    } else if (num != null && num.intValue() == 2) {
                        ((RecipeDetailVM) ((Lazy) lazy).getValue()).showLoginDialog("user_add_follow");
                        break;
                    }
                }
                break;
        }
    }
}
