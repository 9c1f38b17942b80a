/*
 * Gives the login flow one shared place, backed by dependencies resolved from the global Koin
 * context on first use. ensureVerifiedLogin decides whether a requested entry point goes straight
 * out on entryPointRelay or whether phone verification is asked for first.
 * getLoginEntryDescription maps the same entry-point strings to the text shown for a login.
 * showLogin opens the login screen either as an activity or as a dialog, depending on a
 * remote-config value. The relays are BehaviorRelays, so each one replays its latest value to
 * every new subscriber.
 */
package com.dalnorix.icook.identity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jakewharton.rxrelay2.BehaviorRelay
import com.dalnorix.icook.R
import com.dalnorix.icook.collections.GuestSaveMgr
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.network.LoginResult
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

/**
 * The user of a session on [SignInUpUtils.sessionRelay]: the relay carries true once a sign-up or
 * login has produced a user and false once a screen has taken it. The user is the login that the
 * app's PrefDaemon holds when the session arrives.
 */
val Any.user: LoginResult? get() = if (this == true) SignInUpUtils.getKoin().get<PrefDaemon>().loginResult else null

object SignInUpUtils : KoinComponent {
    /**
     * Each of these is resolved once, on the first read of value, under a lock; the relays and
     * getLoginEntryDescription never touch them.
     */
    val firebaseRemoteConfig: Lazy<FirebaseRemoteConfig> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get() }
    val prefDaemon: Lazy<PrefDaemon> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get() }
    val guestSaveMgr: Lazy<GuestSaveMgr> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get() }

    /**
     * SignInUpUtilsWrapper exposes this same instance, so both see one stream of entry points.
     */
    val entryPointRelay: BehaviorRelay<String> = BehaviorRelay.create()

    @Suppress("UNUSED")
    val loginEventRelay: BehaviorRelay<Any> = BehaviorRelay.create()
    /**
     * Typed Any; the user extension above yields a login only for a value equal to true, and any
     * other value gives null.
     */
    @Suppress("UNUSED")
    val sessionRelay: BehaviorRelay<Any> = BehaviorRelay.create()
    /**
     * Receives true when ensureVerifiedLogin finds no verified phone; in that case entryPointRelay
     * gets nothing.
     */
    val phoneVerificationRelay: BehaviorRelay<Boolean> = BehaviorRelay.create<Boolean>()

    /** The entry point of a login that the user left unfinished (MagicLinkVerificationClickListener). */
    val loginDismissedRelay: BehaviorRelay<String> = BehaviorRelay.create()

    /** A session claims a user that has logged out since. */
    fun isClaimedEndpointInvalid(session: Any): Boolean = !getKoin().get<PrefDaemon>().isLoggedIn

    /**
     * For example, with "recipe_like" and no stored login, loadLoginResult gives null, so only
     * phoneVerificationRelay fires.
     */
    fun ensureVerifiedLogin(entryPoint: String) {
        // This one entry point skips the phone check entirely.
        if (entryPoint == "search_vip_sorting_trial") {
            entryPointRelay.accept(entryPoint)
        } else {
            val loginResult: LoginResult? = prefDaemon.value.loadLoginResult()
            // A missing login result is treated the same as a login with no verified phone.
            if (loginResult?.verifiedMobilePhone == null) {
                phoneVerificationRelay.accept(true)
            } else {
                entryPointRelay.accept(entryPoint)
            }
        }
    }

    //將 EntryPoint 對應到登入說明文字
    @Suppress("ComplexMethod", "LongMethod")
    @StringRes
    fun getLoginEntryDescription(entryPoint: String): Int {
        // Matching is on exact strings, and anything unlisted falls to the default text, including
        // "search_vip_sorting_trial" from ensureVerifiedLogin. The mealplan, shoppinglist and
        // vip_add_plan/new_user_promo pairs share one text each.
        return when (entryPoint) {
            "app_open" ->
                R.string.text_login_entry_description_app_open
            "user_add_follow" ->
                R.string.text_login_entry_description_user_add_follow
            "dashboard_show" ->
                R.string.text_login_entry_description_dashboard_show
            "notification_center_show" ->
                R.string.text_login_entry_description_notification_center_show
            "search_more" ->
                R.string.text_login_entry_description_search_more
            "browsing_history_more" ->
                R.string.text_login_entry_description_browsing_history_more
            "save_show" ->
                R.string.text_login_entry_description_save_show
            "personal_edit" ->
                R.string.text_login_entry_description_personal_edit
            "recipe_save" ->
                R.string.text_login_entry_description_recipe_save
            "recipe_save_create_bookmark" ->
                R.string.text_login_entry_description_recipe_save_create_bookmark
            "recipe_like" ->
                R.string.text_login_entry_description_recipe_like
            "mealplan_show" ->
                R.string.text_login_entry_description_mealplan
            "mealplan_add" ->
                R.string.text_login_entry_description_mealplan
            "market_show_order" ->
                R.string.text_login_entry_description_market_show_order
            "shoppinglist_show" ->
                R.string.text_login_entry_description_shoppinglist
            "shoppinglist_add" ->
                R.string.text_login_entry_description_shoppinglist
            "recipe_add_comment" ->
                R.string.text_login_entry_description_recipe_add_comment
            "vip_entry" ->
                R.string.text_login_entry_description_vip_entry
            "vip_add_plan",
            "new_user_promo" ->
                R.string.text_login_entry_description_vip_add_plan
            "recipe_add" ->
                R.string.text_login_entry_description_recipe_add
            "dish_like" ->
                R.string.text_login_entry_description_dish_like
            "dish_add_comment" ->
                R.string.text_login_entry_description_dish_add_comment
            "recipe_save_limit" ->
                R.string.text_login_entry_description_recipe_save_limit
            "dish_add" ->
                R.string.text_login_entry_description_dish_add
            else ->
                R.string.text_login_entry_description_default
        }
    }

    /**
     * The pending guest recipe is cleared before either login screen opens, so the login screen
     * never sees a stale one.
     */
    fun showLogin(context: Context, fragmentManager: FragmentManager, entryPoint: String) {

        //清除暫存的訪客食譜, 收藏上限入口除外
        if (entryPoint != "recipe_save_limit") {
            // With "recipe_save_limit" the pending recipe stays set.
            guestSaveMgr.value.pendingGuestRecipe = null
        }

        val url = firebaseRemoteConfig.value.getString("LoginCover")
        // The cover counts as present only when it is non-empty and not the literal text "null";
        // otherwise the dialog is used.
        if (url.isNotEmpty() && url != "null") {
            val startIntent = Intent(
                context,
                LoginActivity::class.java
            ).putExtra(
                "entry_point",
                entryPoint
            ).putExtra(
                "LoginCover",
                url
            )
            context.startActivity(startIntent)
        } else {
            // The dialog reads its entry point from arguments; fragmentManager is used only on
            // this path, under the tag "LoginDialog".
            val bundle = Bundle()
            bundle.putString("entry_point", entryPoint)
            val dialog = LoginDialogMainFragment()
            dialog.arguments = bundle
            dialog.show(fragmentManager, "LoginDialog")
        }
    }

    /**
     * Every lazy above and the user extension resolve through this, so Koin must be started before
     * first use; GlobalContext.get() fails otherwise.
     */
    override fun getKoin(): Koin {
        return GlobalContext.get()
    }
}
