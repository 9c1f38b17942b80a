/*
 * Builds the rows of a user menu as an Epoxy controller: a profile row, a subscription entry,
 * creator shortcuts, settings entries, help and contact rows, and spacers. Each buildModels pass
 * reads login and subscription state from the injected PrefDaemon, so which rows appear, and what
 * some rows do, is fixed at build time. Rows get ids from one running counter, so any row that is
 * left out shifts the ids of all rows after it. Click handlers start activities from the passed
 * context, and creator shortcuts send logged-out users to a login dialog tagged with a source name
 * instead.
 */
package com.dalnorix.icook.views.controllers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.NotificationSettingsActivity
import com.dalnorix.icook.activities.SettingsActivity
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.editor.EditorNewRecipeActivity
import com.dalnorix.icook.history.UserHistoryActivity
import com.dalnorix.icook.identity.EditorRecipeListActivity
import com.dalnorix.icook.identity.UserProfileActivity
import com.dalnorix.icook.shop.ShoppingActivity
import com.dalnorix.icook.utils.ContactUsUtils
import com.dalnorix.icook.utils.LoginDialogUtils
import com.dalnorix.icook.views.MenuButtonViewModel_
import com.dalnorix.icook.views.SectionHeaderViewModel_
import com.dalnorix.icook.views.models.MenuUserModel_
import com.dalnorix.icook.vip.SubscriptionActivity
import com.dalnorix.icook.vip.VIPLandingActivity
import com.zendesk.sdk.support.ContactUsButtonVisibility
import com.zendesk.sdk.support.SupportActivity

import javax.inject.Inject

/**
 * Holds the context used for strings, resources and every startActivity call; userNickName and
 * avatarUrl are only passed on to the profile row built when the user is logged in, so they may be
 * null otherwise.
 */
class UserMenuController(
    val context: Context,
    val userNickName: String?,
    val avatarUrl: String?
    ): EpoxyController() {

    @Inject
    lateinit var analyticsDaemon: AnalyticsDaemon

    @Inject
    lateinit var prefDaemon: PrefDaemon

    /**
     * Injection must happen here, before any buildModels call reads the lateinit fields; the cast
     * requires the application object to be ICook and throws ClassCastException otherwise.
     */
    init {
        (context.applicationContext as ICook).component.inject(this)
    }

    override fun buildModels() {
        // Ids follow row order. Logged in: profile 0, creator header 1, subscription 2, spacer 3,
        // new recipe 4 through shopping 7, settings header 8, edit profile 9, notification 10,
        // settings 11, FAQ 12, contact 13, bottom user row 14, spacer 15. Logged out, the rows at
        // 9, 10 and 14 are skipped, so settings becomes 9, FAQ 10, contact 11 and the last spacer
        // 12, and a login change gives the same rows different ids.
        var nextID = 0

        //user profile
        if (prefDaemon.loggedIn()) {
            // Logged-in profile row uses type 0 and carries the nickname and avatar.
            MenuUserModel_()
                    .id(nextID++)
                    .context(context)
                    .type(0)
                    .userNickName(userNickName)
                    .avatarUrl(avatarUrl)
                    .addTo(this)
        } else {
            // Logged-out profile row uses type 1 and sets no user data.
            MenuUserModel_()
                    .id(nextID++)
                    .context(context)
                    .type(1)
                    .addTo(this)
        }
        SectionHeaderViewModel_()
                .id(nextID++)
                .title(context.getString(R.string.menu_creator))
                .addTo(this)

        // subscription
        MenuButtonViewModel_()
                .id(nextID++)
                .apply {
                    icon(R.drawable.ic_icon_vip)
                    color(context.resources.getColor(R.color.colorSecondary))
                    // Subscription state is read during the build, so this row's title and target
                    // only change when the models are built again.
                    if (prefDaemon.isSubscribed()) {
                        title(R.string.menu_subscribed)
                        clickListener { _ -> context.startActivity(Intent(context, SubscriptionActivity::class.java)) }
                    } else {
                        title(R.string.menu_subscription)
                        clickListener { _ ->
                            val intent = Intent(context, VIPLandingActivity::class.java)
                            // The intent carries the bundle from getAnalyticsBundle(7) as extras,
                            // while a separate click event with its own where/label bundle is
                            // tracked before the activity starts.
                            intent.putExtras(analyticsDaemon.getAnalyticsBundle(7))
                            val bundle = Bundle().apply {
                                putString("where", "vip_navigation")
                                putString("label", "vip_cta")
                            }
                            analyticsDaemon.trackEvent("member_feature_requirement_label_clicked", bundle)
                            context.startActivity(intent)
                        }
                    }
                }
                .addTo(this)

        // space
        SectionHeaderViewModel_()
                .id(nextID++)
                .apply {
                    // A header whose title is a single space serves as a gap between sections.
                    title(" ")
                }
                .addTo(this)


        MenuButtonViewModel_()
                .id(nextID++)
                .apply {
                    icon(R.drawable.ic_icon_write)
                    title(R.string.menu_new_recipe)
                    // Login is checked when the row is clicked, not when it was built, so this row
                    // always reacts to the current state; the string passed to the dialog differs
                    // for each shortcut.
                    clickListener { _ ->
                        if (!prefDaemon.loggedIn()) {
                            LoginDialogUtils.showLoginDialog(context, "edit_recipe_or_post_new_recipes", analyticsDaemon)
                        } else {
                            context.startActivity(Intent(context, EditorNewRecipeActivity::class.java))
                        }
                    }
                }
                .addTo(this)
        MenuButtonViewModel_()
                .id(nextID++)
                .apply {
                    icon(R.drawable.ic_icon_edit)
                    title(R.string.menu_draft)
                    clickListener { _ ->
                        if (!prefDaemon.loggedIn()) {
                            LoginDialogUtils.showLoginDialog(context, "draft", analyticsDaemon)
                        } else {
                            context.startActivity(Intent(context, EditorRecipeListActivity::class.java))
                        }
                    }
                }
                .addTo(this)

        MenuButtonViewModel_()
                .id(nextID++)
                .apply {
                    icon(R.drawable.ic_icon_clock)
                    title(R.string.menu_history)
                    clickListener { _ ->
                        if (!prefDaemon.loggedIn()) {
                            LoginDialogUtils.showLoginDialog(context, "browsing_history", analyticsDaemon)
                        } else {
                            context.startActivity(Intent(context, UserHistoryActivity::class.java))
                        }
                    }
                }
                .addTo(this)

        MenuButtonViewModel_()
                .id(nextID++)
                .apply {
                    icon(R.drawable.ic_icon_cart)
                    title(R.string.menu_shopping)
                    clickListener { _ ->
                        if (!prefDaemon.loggedIn()) {
                            LoginDialogUtils.showLoginDialog(context, "shopping_list", analyticsDaemon)
                        } else {
                            // Opens the shopping screen with isFromAlarm set to false and an empty
                            // recipe_name.
                            context.startActivity(Intent(context, ShoppingActivity::class.java)
                                    .putExtra("isFromAlarm", false)
                                    .putExtra("recipe_name", ""))
                        }
                    }
                }
                .addTo(this)
        SectionHeaderViewModel_()
                .id(nextID++)
                .title(context.getString(R.string.menu_setting))
                .addTo(this)
        // Edit profile and notification settings exist only for logged-in users, so, unlike the
        // creator shortcuts, they need no login check in their click handlers.
        if (prefDaemon.loggedIn()) {
            MenuButtonViewModel_()
                    .id(nextID++)
                    .apply {
                        icon(R.drawable.ic_icon_profile)
                        title(R.string.menu_edit_profile)
                        clickListener { _ -> context.startActivity(Intent(context, UserProfileActivity::class.java)) }
                    }
                    .addTo(this)

            MenuButtonViewModel_()
                    .id(nextID++)
                    .apply {
                        icon(R.drawable.ic_icon_notification)
                        title(R.string.menu_notification)
                        clickListener { _ ->  (context.startActivity(Intent(context, NotificationSettingsActivity::class.java)))}
                    }
                    .addTo(this)
        }

        MenuButtonViewModel_()
                .id(nextID++)
                .apply {
                    icon(R.drawable.ic_icon_setting)
                    title(R.string.menu_setting_title)
                    clickListener { _ -> context.startActivity(Intent(context, SettingsActivity::class.java)) }
                }
                .addTo(this)

        MenuButtonViewModel_()
                .id(nextID++)
                .apply {
                    icon(R.drawable.ic_icon_help)
                    title(R.string.menu_faq)
                    // Opens the Zendesk support screen with the conversations menu button hidden
                    // and its contact-us button turned off; contact requests go through the
                    // separate row below.
                    clickListener { _ ->
                        SupportActivity.Builder()
                                .showConversationsMenuButton(false)
                                .withContactUsButtonVisibility(ContactUsButtonVisibility.OFF)
                                .show(context)
                    }
                }
                .addTo(this)

        MenuButtonViewModel_()
                .id(nextID++)
                .apply {
                    icon(R.drawable.ic_icon_mail)
                    title(R.string.menu_contact)
                    // Contact is handled by ContactUsUtils, which also receives prefDaemon.
                    clickListener { _ -> ContactUsUtils.openContactUs(context, prefDaemon)}
                }
                .addTo(this)

        if (prefDaemon.loggedIn()) {
            // A third profile row, type 2, is added near the bottom only when logged in.
            MenuUserModel_()
                    .id(nextID++)
                    .context(context)
                    .type(2)
                    .addTo(this)
        }
        // Trailing blank header leaves space after the last row.
        SectionHeaderViewModel_()
                .id(nextID++)
                .title(" ")
                .addTo(this)
    }
}
