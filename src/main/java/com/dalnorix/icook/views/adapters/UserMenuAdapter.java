/*
 * Builds the side menu as an Epoxy list whose content depends on the login and VIP state read
 * during construction. The list starts with a user header: type 0 with nickname and avatar when
 * logged in, type 1 otherwise. Next comes a VIP section whose button leads to subscription
 * management for VIP users or to the VIP landing page otherwise. Then come the recipe tool
 * buttons, each aimed at its screen when logged in and at LoginActivity when not, followed by
 * settings and feedback. No method changes the models afterwards, so a later login or VIP change
 * shows only in a newly built adapter.
 */
package com.dalnorix.icook.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dalnorix.icook.R;
import com.dalnorix.icook.account.UserHistoryActivity;
import com.dalnorix.icook.activities.EditorNewRecipeActivity;
import com.dalnorix.icook.activities.EditorRecipeListActivity;
import com.dalnorix.icook.activities.LoginActivity;
import com.dalnorix.icook.activities.SettingsActivity;
import com.dalnorix.icook.activities.SubscriptionActivity;
import com.dalnorix.icook.activities.VIPLandingActivity;
import com.dalnorix.icook.iCook;
import com.dalnorix.icook.shop.ShoppingActivity;
import com.dalnorix.icook.view.models.MenuButtonModel_;
import com.dalnorix.icook.view.models.MenuUserModel_;
import com.dalnorix.icook.view.models.TextModel_;

public class UserMenuAdapter extends EpoxyAdapter {
    private Context context;
    private String userNickName;
    private String avatarUrl;

    /**
     * nickName and url may be null; they are passed on only for the logged-in header.
     */
    public UserMenuAdapter(Context context, @Nullable String nickName, @Nullable String url) {
        this.context = context;
        userNickName = nickName;
        avatarUrl = url;
        this.enableDiffing();
        if (iCook.isLoggedIn()) {
            this.addModel(
                    new MenuUserModel_()
                            .context(context)
                            .type(0)
                            .userNickName(userNickName)
                            .avatarUrl(avatarUrl));
        } else {
            this.addModel(
                    new MenuUserModel_()
                            .context(context)
                            .type(1));
        }
        /*VIP Menu*/
        TextModel_ textModel = new TextModel_(context, "愛料理VIP", 1).isShowOptionDeleteHistory(false);
        MenuButtonModel_ vipMenuButtonModel = new MenuButtonModel_()
                .context(context)
                .iconRes(R.drawable.ic_badge_vip)
                .colorRes(R.color.ic_red_color);
        if (iCook.vip) {
            vipMenuButtonModel.text("訂閱管理").intent(new Intent(context, SubscriptionActivity.class));
            addModels(textModel, vipMenuButtonModel);
        } else {
            // The bundle tags the landing visit with its source and travels as extras on the
            // VIPLandingActivity intent.
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "Navigation");
            bundle.putString("item_category", "Feature");
            Intent vipLandingIntent = new Intent(context, VIPLandingActivity.class);
            vipLandingIntent.putExtras(bundle);
            vipMenuButtonModel.text("成為愛料理VIP").intent(vipLandingIntent);
            addModels(textModel, vipMenuButtonModel);
        }
        /*VIP End*/
        addModels(
                new TextModel_(context, " ", 1).isShowOptionDeleteHistory(false),
                new MenuButtonModel_()
                        .context(context)
                        .iconRes(R.drawable.sidemenu_compose)
                        .text("寫食譜")
                        .intent(iCook.isLoggedIn() ? new Intent(context, EditorNewRecipeActivity.class) : new Intent(context, LoginActivity.class)),
                new MenuButtonModel_()
                        .context(context)
                        .iconRes(R.drawable.sidemenu_draft)
                        .text("我的食譜草稿 ")
                        .intent(iCook.isLoggedIn() ? new Intent(context, EditorRecipeListActivity.class) : new Intent(context, LoginActivity.class)),
                new MenuButtonModel_()
                        .context(context)
                        .iconRes(R.drawable.sidemenu_history)
                        .text("瀏覽記錄")
                        .intent(iCook.isLoggedIn() ? new Intent(context, UserHistoryActivity.class) : new Intent(context, LoginActivity.class)),
                new MenuButtonModel_()
                        .context(context)
                        .iconRes(R.drawable.sidemenu_shoppinglist)
                        .text("採買清單")
                        .intent(iCook.isLoggedIn() ? new Intent(context, ShoppingActivity.class)
                                .putExtra("isFromAlarm", false)
                                .putExtra("recipe_name", "") : new Intent(context, LoginActivity.class)),
                new TextModel_(context, "愛料理App", 1).isShowOptionDeleteHistory(false),
                new MenuButtonModel_()
                        .context(context)
                        .iconRes(R.drawable.sidemenu_setting)
                        .text("設定")
                        .intent(new Intent(context, SettingsActivity.class)),
                new MenuButtonModel_()
                        .context(context)
                        .iconRes(R.drawable.sidemenu_report)
                        .text("意見回饋及問題回報")
        );
        // Logged-in users get an extra header model of type 2 after the feedback button.
        if (iCook.isLoggedIn()) {
            this.addModel(
                    new MenuUserModel_()
                            .context(context)
                            .type(2));
        }
        // Added after the optional type-2 header, so this blank text model is always last in the
        // list.
        this.addModel(new TextModel_(context, " ", 1).isShowOptionDeleteHistory(false));

        // One notify after all models are added, so the diff runs once over the finished menu.
        notifyModelsChanged();
    }
}
