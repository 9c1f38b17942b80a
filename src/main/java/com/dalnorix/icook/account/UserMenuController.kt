/*
 * Builds the account and settings menu as an Epoxy model list and handles every row's click or
 * switch. Each build reads login and VIP state from `PrefDaemon` and adds or leaves out rows, so
 * the list shows the state at build time. The click and toggle handlers live in the companion
 * object and get their dependencies as arguments. Actions that need an account post a
 * `ShowLoginDialog` event to `TabUserVM.loginEvent` for guests. Several handlers cast the
 * `Context` to `SettingsActivity` or `BaseActivity`, so the controller expects to be hosted by
 * that activity.
 */
package com.dalnorix.icook.account

import com.dalnorix.icook.editor.EditorRecipeListActivity
import com.dalnorix.icook.subscription.SubscriptionActivity
import com.dalnorix.icook.vip.VIPLandingActivity
import com.dalnorix.icook.vip.VIPUpgradeActivity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton

import com.airbnb.epoxy.AsyncEpoxyController
import com.dalnorix.icook.R
import com.dalnorix.icook.account.fb_friend.view.menuLogout
import com.dalnorix.icook.activities.AboutActivity
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.editor.EditorNewRecipeActivity
import com.dalnorix.icook.hybrid.HybridActivity
import com.dalnorix.icook.identity.UserProfileActivity
import com.dalnorix.icook.notification.NotificationSettingsActivity
import com.dalnorix.icook.utils.ContactUsUtils
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.views.menuButton
import com.dalnorix.icook.views.sectionHeader
import com.dalnorix.icook.vip.modelview.VipPromoBannerViewModel_

import app.text.TextHelper

import org.apache.commons.lang3.tuple.ImmutablePair
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Passing false to `AsyncEpoxyController` turns off Epoxy's background model building and diffing,
 * so `buildModels` runs on the thread that requests the build.
 */
class UserMenuController(
    val context: Context,
    val tabUserVM: TabUserVM
) : AsyncEpoxyController(false), KoinComponent {

    var userNickName: String? = null
    var avatarUrl: String? = null

    /**
     * These are resolved through Koin on first access rather than at construction, so the Koin
     * graph must be started before the first build.
     */
    val prefDaemon: PrefDaemon by inject()
    val analyticsDaemon: AnalyticsDaemon by inject()
    val accountPreferences: AccountPreferences by inject()

    /**
     * Epoxy calls this on each model build and the whole list is rebuilt from scratch each time.
     * The order of the calls below is the on-screen order. A row's presence depends on the
     * preference values read during this call, so a login, logout or VIP change only shows after
     * another build is requested.
     */
    override fun buildModels() {
        // These icon string resource ids also serve as the ids of their menu rows, which keeps
        // each row's id stable across builds so Epoxy can match and update it instead of
        // recreating it.
        val icoInfoCircle = R.string.icon_info_circle_regular
        val icoQuestionCircle = R.string.icon_question_circle_regular
        val icoFlag = R.string.icon_flag_regular
        val icoStar = R.string.icon_star_regular
        val icoSavePhoto = R.string.icon_photo_save_regular
        val icoAutoPlay = R.string.icon_play_square_regular
        val icoNightMode = R.string.icon_brightness_regular
        val icoBell = R.string.icon_bell_regular
        val icoChat = R.string.icon_facebook_messenger_regular
        val icoOrderList = R.string.icon_file_receipt_regular
        val icoDashboard = R.string.icon_poll_solid
        val icoEditRecipe = R.string.icon_file_page_regular
        val icoCreateRecipe = R.string.icon_plus_regular
        val icoProfile = R.string.icon_address_card_regular

        // The local copies let the model-builder blocks below, whose receiver is the model
        // builder, capture these values without a qualified this.
        val context = this@UserMenuController.context
        val prefDaemon = this@UserMenuController.prefDaemon
        val analyticsDaemon = this@UserMenuController.analyticsDaemon
        val tabUserVM = this@UserMenuController.tabUserVM

        // The promo banner needs both a logged-in user and the account preference flag; it opens
        // the upgrade screen directly.
        if (prefDaemon.isLoggedIn && accountPreferences.shouldShowVipPromo()) {
            VipPromoBannerViewModel_()
                .id("vip_candy_banner")
                .onItemClick(
                    View.OnClickListener { view -> onUpgradeVipClick(context, view) }
                )
                .addTo(this)
        }

        sectionHeader {
            id(0)
            title(R.string.menu_section_account)
        }

        // Only logged-in users see the profile row, because there is no profile to open for a
        // guest.
        if (prefDaemon.isLoggedIn) {
            menuButton {
                id(icoProfile)
                switchVisibility(View.GONE)
                titleColor(context.getColor(R.color.ic_black_color))
                icon(icoProfile)
                titleRes(R.string.menu_user_profile)
                clickCallback(
                    View.OnClickListener { view -> onUserProfileClick(context, view) }
                )
            }
        }

        // The VIP row always appears but its id, title and handler depend on VIP state. Using a
        // different id for each case makes Epoxy treat a VIP change as a different model rather
        // than an update. For example, a logged-in user who is not VIP gets id 1066008934, the
        // join-VIP title and the ordinary-member subtitle; a guest gets the same id with the
        // not-logged-in subtitle.
        menuButton {
            switchVisibility(View.GONE)
            icon(R.string.icon_v)
            iconBackground(R.string.icon_bookmark_solid)
            titleColor(context.getColor(R.color.ic_red_color))
            if (prefDaemon.isVip) {
                id(1066008933)
                titleRes(R.string.menu_subscription)
                val clickListener = View.OnClickListener { view -> onSubscriptionClick(context, view) }
                clickCallback(clickListener)
            } else {
                // Only the non-VIP variant sets a subtitle; the VIP variant has none.
                id(1066008934)
                titleRes(R.string.menu_join_vip)
                val clickListener = View.OnClickListener { view ->
                    onVipUpgradeClick(context, analyticsDaemon, view)
                }
                clickCallback(clickListener)

                val subtitleRes = if (prefDaemon.isLoggedIn) {
                    R.string.ordinary_member
                } else {
                    R.string.not_logged_in
                }

                subTitle(subtitleRes)
            }
        }

        sectionHeader {
            id(1)
            title(R.string.icook_brand)
        }

        // This row is shown to guests too; its handler asks them to log in instead of opening the
        // editor.
        menuButton {
            id(icoCreateRecipe)
            switchVisibility(View.GONE)
            icon(icoCreateRecipe)
            titleRes(R.string.menu_create_recipe)
            titleColor(context.getColor(R.color.ic_black_color))
            clickCallback(
                View.OnClickListener { view ->
                    onCreateRecipeClick(prefDaemon, tabUserVM, context, view)
                }
            )
        }

        // Editing existing recipes is only offered to logged-in users, so it has no login
        // fallback.
        if (prefDaemon.isLoggedIn) {
            menuButton {
                id(icoEditRecipe)
                switchVisibility(View.GONE)
                icon(icoEditRecipe)
                titleRes(R.string.menu_edit_recipe)
                clickCallback(
                    View.OnClickListener { view -> onEditRecipeListClick(context, view) }
                )
            }
        }

        // The dashboard row is always visible, and its handler routes guests to the login dialog.
        // The dot indicator is hidden here.
        menuButton {
            id(icoDashboard)
            switchVisibility(View.GONE)
            icon(icoDashboard)
            titleRes(R.string.dashboard)
            titleColor(context.getColor(R.color.ic_black_color))
            dotVisibility(View.GONE)
            clickCallback(
                View.OnClickListener { view ->
                    onDashboardClick(prefDaemon, tabUserVM, context, view)
                }
            )
        }

        sectionHeader {
            id(2)
            title(context.getString(R.string.icook_market))
        }

        if (prefDaemon.isLoggedIn) {
            menuButton {
                id(icoOrderList)
                switchVisibility(View.GONE)
                icon(icoOrderList)
                titleRes(R.string.market_order_list)
                titleColor(context.getColor(R.color.ic_black_color))
                clickCallback(View.OnClickListener { view -> onMarketOrdersClick(context, view) })
            }
        }

        menuButton {
            id(icoChat)
            switchVisibility(View.GONE)
            icon(icoChat)
            titleRes(R.string.market_message)
            titleColor(context.getColor(R.color.ic_black_color))
            clickCallback(View.OnClickListener { view -> onMarketFormClick(context, view) })
        }

        sectionHeader {
            id(3)
            title(R.string.menu_section_settings)
        }

        menuButton {
            id(icoBell)
            switchVisibility(View.GONE)
            icon(icoBell)
            titleRes(R.string.menu_notification)
            titleColor(context.getColor(R.color.ic_black_color))
            clickCallback(
                View.OnClickListener { view ->
                    onNotificationsClick(prefDaemon, tabUserVM, context, view)
                }
            )
        }

        // The switch reads `pref_insomnia` with a default of true, so a user who never touched it
        // sees it on. The toggle handler writes the same key.
        menuButton {
            id(icoNightMode)
            switchVisibility(View.VISIBLE)
            switchStatus(prefDaemon.preferences.getBoolean("pref_insomnia", true))
            icon(icoNightMode)
            titleRes(R.string.preference_insomnia)
            titleColor(context.getColor(R.color.ic_black_color))
            switchListener(
                CompoundButton.OnCheckedChangeListener { button, isChecked ->
                    onInsomniaToggled(prefDaemon, button, isChecked)
                }
            )
        }

        menuButton {
            id(icoAutoPlay)
            switchVisibility(View.VISIBLE)
            // The switch shows the inverse of `isAutoPlayWithoutWifi`, because the row's title is
            // phrased as "do not autoplay without wifi". So on means autoplay over mobile data is
            // off.
            switchStatus(!prefDaemon.isAutoPlayWithoutWifi)
            icon(icoAutoPlay)
            titleRes(R.string.menu_do_not_autoplay_without_wifi)
            titleColor(context.getColor(R.color.ic_black_color))
            switchListener(
                CompoundButton.OnCheckedChangeListener { button, isChecked ->
                    onAutoPlayWifiToggled(prefDaemon, button, isChecked)
                }
            )
        }

        if (prefDaemon.isLoggedIn) {
            menuButton {
                id(icoSavePhoto)
                switchVisibility(View.VISIBLE)
                // The gallery-saving switch defaults to off when `isSavingToGallery` has never
                // been written, and it is only shown to logged-in users.
                switchStatus(prefDaemon.preferences.getBoolean("isSavingToGallery", false))
                icon(icoSavePhoto)
                titleRes(R.string.menu_save_photo)
                titleColor(context.getColor(R.color.ic_black_color))
                switchListener(
                    CompoundButton.OnCheckedChangeListener { button, isChecked ->
                        onSaveToGalleryToggled(prefDaemon, button, isChecked)
                    }
                )
            }
        }

        sectionHeader {
            id(4)
            title(R.string.menu_section_support)
        }

        menuButton {
            id(icoStar)
            switchVisibility(View.GONE)
            icon(icoStar)
            titleRes(R.string.menu_rating)
            titleColor(context.getColor(R.color.ic_black_color))
            clickCallback(View.OnClickListener { view -> onRateAppClick(context, view) })
        }

        menuButton {
            id(icoFlag)
            switchVisibility(View.GONE)
            icon(icoFlag)
            titleRes(R.string.menu_comment)
            titleColor(context.getColor(R.color.ic_black_color))
            clickCallback(View.OnClickListener { view -> onIssueReportClick(context, view) })
        }

        menuButton {
            id(icoQuestionCircle)
            switchVisibility(View.GONE)
            icon(icoQuestionCircle)
            titleColor(context.getColor(R.color.ic_black_color))
            titleRes(R.string.menu_help)
            clickCallback(View.OnClickListener { view -> onHelpClick(context, view) })
        }

        menuButton {
            id(icoInfoCircle)
            switchVisibility(View.GONE)
            icon(icoInfoCircle)
            titleRes(R.string.menu_about)
            titleColor(context.getColor(R.color.ic_black_color))
            clickCallback(View.OnClickListener { view -> onAboutClick(context, view) })
        }

        // Headers 5 and 6 carry a single space as title and act as spacing above and below the
        // logout button.
        sectionHeader {
            id(5)
            title(" ")
        }

        // Logout is only built for a logged-in user. After logout the rebuild drops it along with
        // the other account-only rows.
        if (prefDaemon.isLoggedIn) {
            menuLogout {
                id("menuLogout")
                onBtnClick(View.OnClickListener { view -> onLogoutClick(context, view) })
            }
        }

        sectionHeader {
            id(6)
            title(" ")
        }
    }

    interface TipsShownListener {
        fun onTipShown()
    }

    /**
     * The handlers are static and take every dependency as a parameter, so they hold no reference
     * to a controller instance.
     */
    companion object {
        @JvmStatic fun onSubscriptionClick(context: Context, view: View?) {
            context.startActivity(
                Intent(context, SubscriptionActivity::class.java)
            )
        }

        @JvmStatic fun onAutoPlayWifiToggled(
            prefDaemon: PrefDaemon, button: CompoundButton, isChecked: Boolean
        ) {
            // The switch value is inverted before saving. For example, turning the switch on gives
            // `isChecked` = true, which stores false under
            // `isAutoPlayPlayerWithoutWifiConnection`.
            TextHelper.saveBooleanPreference(
                prefDaemon, "isAutoPlayPlayerWithoutWifiConnection", !isChecked
            )
        }

        @JvmStatic fun onInsomniaToggled(daemon: PrefDaemon, button: CompoundButton, isOn: Boolean) {
            // `apply()` updates the in-memory preferences at once and writes to disk later, so a
            // rebuild right after the toggle already reads the new value.
            daemon.preferences.edit().putBoolean("pref_insomnia", isOn).apply()
        }

        @JvmStatic fun onSaveToGalleryToggled(daemon: PrefDaemon, button: CompoundButton, isOn: Boolean) {
            daemon.preferences.edit().putBoolean("isSavingToGallery", isOn).apply()
        }

        @JvmStatic fun onUserProfileClick(context: Context, view: View?) {
            context.startActivity(
                Intent(context, UserProfileActivity::class.java)
            )
        }

        /**
         * Opens the VIP landing page with analytics extras. The daemon is cast to
         * `AnalyticDaemonImp` to reach `categoryMap`, so any other `AnalyticsDaemon`
         * implementation throws `ClassCastException`. The entry under key 7 supplies `item_name`
         * (left) and `item_category` (right). If the key is absent, both extras are stored as
         * null. `VIPEntry` records that the user came from this settings row.
         */
        fun onVipUpgradeClick(context: Context, analyticsDaemon: AnalyticsDaemon, view: View?) {
            val intent = Intent(context, VIPLandingActivity::class.java)
            val categotyID = 7L

            val params = Bundle()
            val daemon = analyticsDaemon as AnalyticDaemonImp
            params.putString(
                "item_name",
                (daemon.categoryMap[categotyID] as ImmutablePair<String, String>?)?.left
            )
            params.putString(
                "item_category",
                (daemon.categoryMap[categotyID] as ImmutablePair<String, String>?)?.right
            )
            intent.putExtras(params)
            intent.putExtra("VIPEntry", "setting_upgrade_vip")

            context.startActivity(intent)
        }

        @JvmStatic fun onEditRecipeListClick(context: Context, view: View?) {
            val intent = Intent(context, EditorRecipeListActivity::class.java)
            context.startActivity(intent)
        }

        @JvmStatic fun onCreateRecipeClick(
            prefDaemon: PrefDaemon,
            tabUserVM: TabUserVM,
            context: Context,
            view: View?
        ) {
            // The intent is created before the login check but only started for a logged-in user.
            val action = Intent(context, EditorNewRecipeActivity::class.java)

            if (!prefDaemon.isLoggedIn) {
                // A guest sees the login dialog instead, tagged `recipe_add`. `TabUserVM`'s
                // observer decides what happens after login.
                tabUserVM.loginEvent.setValue(TabUserVM.TabUserResponse.ShowLoginDialog("recipe_add"))
            } else {
                context.startActivity(action)
            }
        }

        @JvmStatic fun onIssueReportClick(context: Context, view: View?) {
            // Sends the user to contact support with the `appform-issue` form tag and null for the
            // second argument.
            ContactUsUtils.openContactSupport(context, null, "appform-issue")
        }

        @JvmStatic fun onRateAppClick(context: Context, view: View?) {
            // Opens the app's store listing through `ACTION_VIEW`, letting the system pick a
            // handler such as the store app or a browser.
            val intent = Intent(
                Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.recipes")
            )
            context.startActivity(intent)
        }

        @JvmStatic fun onHelpClick(context: Context, view: View?) {
            // The help centre page is loaded inside `HybridActivity`, which takes the address from
            // the `url` extra.
            val intent = Intent(context, HybridActivity::class.java).putExtra(
                "url", "https://help.recipes.example/hc/zh-tw/?utm_source=Android&utm_medium=app"
            )
            context.startActivity(intent)
        }

        @JvmStatic fun onAboutClick(context: Context, view: View?) {
            context.startActivity(Intent(context, AboutActivity::class.java))
        }

        @JvmStatic fun onMarketOrdersClick(context: Context, view: View?) {
            // The context must be a `SettingsActivity`, otherwise the cast throws.
            // `with(ICookUtils)` brings `openUrl` into scope as an extension on that activity.
            with(ICookUtils) { (context as SettingsActivity).openUrl("https://market.recipes.example/orders") }
        }

        @JvmStatic fun onMarketFormClick(context: Context, view: View?) {
            // Same contact-support path as the issue report, with the market form tag instead.
            ContactUsUtils.openContactSupport(context, null, "appform-market")
        }

        /**
         * The context must be a `BaseActivity` to reach `prefs.signOut`. The callback's cast to
         * `SettingsActivity` only runs when `signOut` invokes it.
         */
        @JvmStatic fun onLogoutClick(context: Context, view: View?) {
            (context as BaseActivity).also {
                // After logout the menu is built again for a guest.
                val onLoginDismiss = { (context as SettingsActivity).setupUserMenu() }
                it.prefs.signOut(context, onLoginDismiss)
            }
        }

        /**
         * Guests get the login dialog tagged `dashboard_show`. Logged-in users have the dashboard
         * page opened through `openUrl`, which again requires a `SettingsActivity` context.
         */
        @JvmStatic fun onDashboardClick(daemon: PrefDaemon, tabUserVM: TabUserVM, context: Context, view: View?) {
            if (!daemon.isLoggedIn) {
                tabUserVM.loginEvent.setValue(TabUserVM.TabUserResponse.ShowLoginDialog("dashboard_show"))
            } else {
                with(ICookUtils) { (context as SettingsActivity).openUrl("https://recipes.example/dashboard") }
            }
        }

        /**
         * Used by the promo banner. Unlike the join-VIP row, it opens `VIPUpgradeActivity`
         * directly, with no analytics extras or entry marker.
         */
        @JvmStatic fun onUpgradeVipClick(context: Context, view: View?) {
            context.startActivity(Intent(context, VIPUpgradeActivity::class.java))
        }

        /**
         * Notification settings need an account, so guests get the login dialog. Its tag is the
         * literal `unknown` rather than a row-specific tag.
         */
        @JvmStatic fun onNotificationsClick(daemon: PrefDaemon, tabUserVM: TabUserVM, context: Context, view: View?) {
            if (!daemon.isLoggedIn) {
                tabUserVM.loginEvent.setValue(TabUserVM.TabUserResponse.ShowLoginDialog("unknown"))
            } else {
                context.startActivity(Intent(context, NotificationSettingsActivity::class.java))
            }
        }
    }
}
