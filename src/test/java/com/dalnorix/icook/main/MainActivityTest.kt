package com.dalnorix.icook.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.PolicyActivity
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.account.AccountPreferences
import com.dalnorix.icook.account.UserPageFragment
import com.dalnorix.icook.ad.AppOpenManager
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.identity.LoginDialogMainFragment
import com.dalnorix.icook.identity.LoginDialogSheetFragment
import com.dalnorix.icook.identity.LoginWithEmailActivity
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.identity.SignInUpUtilsWrapper
import com.dalnorix.icook.identity.SignupActivity
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.recipelist.HomepageFragment
import com.dalnorix.icook.recipelist.TabRecipesFragment
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipeWithVideoView
import com.dalnorix.icook.vip.VIPGatingFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import stubs.server.StandInServer

/** The launcher starts MainActivity, which shows its five tabs and runs the launch steps of MainVM. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private var launched: ActivityController<MainActivity>? = null

    /**
     * The home feed's first page is let in before the screen goes (its list is built on Epoxy's shared
     * thread), and FirebaseApp's instances are static: the next test's application starts without this one's.
     */
    @After
    fun tearDown() {
        launched?.let { controller ->
            val tab = controller.get().supportFragmentManager.findFragmentByTag(MainTab.RECIPES.name) as TabRecipesFragment
            idleUntil { tab.childFragmentManager.fragments.filterIsInstance<HomepageFragment>()
                .any { it.homepageViewModel.items.isNotEmpty() && !it.homepageViewModel.isLoading.get() } }
            shadowOf(Looper.getMainLooper()).idle()
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
        FirebaseApp.clearInstancesForTest()
    }

    private fun launch(extras: (Intent) -> Unit = {}): MainActivity {
        StandInServer.start()
        // what the manifest's FirebaseInitProvider does on a device; Robolectric starts no providers before a test
        FirebaseApp.initializeApp(app)
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val found = app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo
        assertEquals(MainActivity::class.java.name, found.name)
        extras(launcher)
        launched = Robolectric.buildActivity(MainActivity::class.java, launcher.setClassName(app, found.name)).setup()
        return launched!!.get()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theLauncherOpensTheFiveTabsAndATabShowsItsFragment() {
        val activity = launch()
        val navigation = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        assertEquals(tabs.map { app.getString(it.tilte) }, (0 until navigation.menu.size()).map { navigation.menu.getItem(it).title.toString() })
        assertTrue(activity.supportFragmentManager.findFragmentByTag(MainTab.RECIPES.name) is TabRecipesFragment)

        navigation.selectedItemId = R.id.tab_user
        shadowOf(Looper.getMainLooper()).idle()
        val user = activity.supportFragmentManager.findFragmentByTag(MainTab.USER.name)
        assertTrue(user is UserPageFragment && user.isVisible)
        awaitLaunchSteps()
    }

    @Test
    fun aLoginFromTheMarketOrdersComesBackToTheMarketTab() {
        val activity = launch()
        awaitLaunchSteps()
        SignInUpUtils.entryPointRelay.accept(SignInUpUtilsWrapper.EntryPoint.LOGIN)
        idleUntil { activity.supportFragmentManager.findFragmentByTag(MainTab.MARKET.name)?.isVisible == true }
        assertEquals(R.id.tab_market, activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId)
        SignInUpUtils.entryPointRelay.accept("")
    }

    /** Runs the main looper until MainVM's launch steps (on an io coroutine) are through. */
    private fun awaitLaunchSteps() {
        val appOpenManager = GlobalContext.get().get<AppOpenManager>()
        idleUntil { !appOpenManager.isFirstOpen }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theHomeFeedShowsAVideoRecipeInItsPlayerCard() {
        val activity = launch()
        val tab = activity.supportFragmentManager.findFragmentByTag(MainTab.RECIPES.name) as TabRecipesFragment
        idleUntil { tab.childFragmentManager.fragments.any { it is HomepageFragment && it.view != null } }
        val list = tab.childFragmentManager.fragments.filterIsInstance<HomepageFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recipe_recycler_view)!!
        fun card() = (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<StoryItemRecipeWithVideoView>().firstOrNull()
        idleUntil { card() != null }
        // the seeded video recipe, in media3's player with media3's own layout
        assertTrue(card()!!.findViewById<View>(R.id.player_view) is androidx.media3.ui.PlayerView)
        assertTrue(card()!!.findViewById<View>(R.id.exo_content_frame) is androidx.media3.ui.AspectRatioFrameLayout)
        awaitLaunchSteps()
    }

    @Test
    fun theRecipesTabsVipPageShowsTheGateWithItsButtonText() {
        val activity = launch()
        val tab = activity.supportFragmentManager.findFragmentByTag(MainTab.RECIPES.name) as TabRecipesFragment
        tab.binding!!.pager.currentItem = 1
        idleUntil { tab.childFragmentManager.fragments.any { it is VIPGatingFragment && it.view != null } }
        val gate = tab.childFragmentManager.fragments.filterIsInstance<VIPGatingFragment>().single()
        assertEquals("Unlock with VIP", gate.requireView().findViewById<TextView>(R.id.btn_vip_landing)!!.text.toString())
        awaitLaunchSteps()
    }

    /** A guest's login sheet, opened from the launched main screen's user tab. */
    private fun loginSheetFromTheUserTab(activity: MainActivity): LoginDialogSheetFragment {
        awaitLaunchSteps()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.tab_user
        shadowOf(Looper.getMainLooper()).idle()
        val user = activity.supportFragmentManager.findFragmentByTag(MainTab.USER.name) as UserPageFragment
        user.requireView().findViewById<View>(R.id.btn_login)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return (user.childFragmentManager.findFragmentByTag("LoginDialog") as LoginDialogMainFragment)
            .childFragmentManager.findFragmentByTag("sheet") as LoginDialogSheetFragment
    }

    /**
     * A guest's login sheet from the user tab starts the provider's sign-in; [runForResult] runs it. Returns the
     * message the app then shows.
     */
    private fun signInFromTheUserTab(button: Int, browser: (ActivityController<Activity>) -> Unit = {}): String? {
        val activity = launch()
        val sheet = loginSheetFromTheUserTab(activity)
        sheet.requireView().findViewById<View>(button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        runForResult(activity, browser)
        idleUntil { ShadowToast.getLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    /**
     * Runs the activity that [caller] started for a result as the system would (the library's own, from the
     * manifest), and in turn the one that it starts for a result; [browser] answers for the last one's browser
     * tab. Each result goes back to its caller.
     */
    private fun runForResult(caller: Activity, browser: (ActivityController<Activity>) -> Unit) {
        val started = startedForResult(caller)
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(started.intent.component!!.className) as Class<Activity>, started.intent)
        shadowOf(controller.get()).setCallingActivity(caller.componentName)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        if (!activity.isFinishing) {
            if ((shadowOf(activity).peekNextStartedActivityForResult()?.requestCode ?: -1) >= 0) runForResult(activity, browser) else browser(controller)
        }
        idleUntil { activity.isFinishing }
        shadowOf(caller).receiveResult(started.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The next activity started for a result (a plain start, such as a browser tab's, is listed with -1). */
    private fun startedForResult(activity: Activity) =
        generateSequence { shadowOf(activity).nextStartedActivityForResult }.first { it.requestCode >= 0 }

    /**
     * A sign-up begun on the email login screen (its magic-link form's sign-up), opened from the user tab's login
     * sheet: once the account is made, the email screen below takes the signed-in session on to the main screen.
     */
    @Test
    fun aSignUpFromTheEmailLoginScreenComesBackToASignedInMainScreen() {
        val activity = launch()
        val sheet = loginSheetFromTheUserTab(activity)
        sheet.requireView().findViewById<View>(R.id.btn_email)!!.performClick()
        val emailIntent = generateSequence { shadowOf(activity).nextStartedActivity }
            .first { it.component?.className == LoginWithEmailActivity::class.java.name }
        val emailScreen = Robolectric.buildActivity(LoginWithEmailActivity::class.java, emailIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        emailScreen.findViewById<View>(R.id.text_magic_link)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        emailScreen.findViewById<View>(R.id.text_sign_up)!!.performClick()
        val signup = Robolectric.buildActivity(SignupActivity::class.java, shadowOf(emailScreen).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        signup.findViewById<TextView>(R.id.edit_account)!!.text = "lina${System.nanoTime()}@example.test"
        signup.findViewById<TextView>(R.id.edit_nickname)!!.text = "Lina"
        signup.findViewById<TextView>(R.id.edit_pwd)!!.text = "noodles42"
        signup.findViewById<TextView>(R.id.confirm_pwd)!!.text = "noodles42"
        signup.findViewById<CheckBox>(R.id.signup_license_checkbox)!!.isChecked = true
        shadowOf(Looper.getMainLooper()).idle()
        signup.findViewById<View>(R.id.btn_signup)!!.performClick()
        idleUntil { emailScreen.isFinishing }
        val main = shadowOf(emailScreen).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertTrue(main.getBooleanExtra("isLaunchedByLoginPass", false))
        assertTrue(signup.isFinishing && GlobalContext.get().get<PrefDaemon>().isLoggedIn)
        SignInUpUtils.sessionRelay.accept(false)
    }

    @Test
    fun googleSignInFromTheLoginSheetEndsInTheFailureMessage() {
        // Without Play services the library's sign-in activity answers that sign-in failed.
        assertEquals(app.getString(R.string.error_generic_message), signInFromTheUserTab(R.id.btn_google))
    }

    @Test
    fun facebookSignInFromTheLoginSheetEndsInTheFailureMessage() {
        // Facebook's login page, opened in a browser tab, refuses the made-up app id: it sends the browser back to
        // the login's redirect address, which the manifest's CustomTabActivity takes, with the error and the state.
        val message = signInFromTheUserTab(R.id.btn_facebook) { tab ->
            val page = generateSequence { shadowOf(tab.get()).nextStartedActivity }.last { it.action == Intent.ACTION_VIEW }.data!!
            val redirect = Uri.parse(page.getQueryParameter("redirect_uri")).buildUpon().appendQueryParameter("error_code", "101")
                .appendQueryParameter("error_message", "Invalid application ID").appendQueryParameter("state", page.getQueryParameter("state")).build()
            val back = Intent(Intent.ACTION_VIEW, redirect)
            val handler = app.packageManager.resolveActivity(back, 0)!!.activityInfo.name
            @Suppress("UNCHECKED_CAST")
            val forward = Robolectric.buildActivity(Class.forName(handler) as Class<Activity>, back.setClassName(app, handler)).setup().get()
            tab.newIntent(startedForResult(forward).intent)
        }
        // the sheet's Facebook callback shows the library's error
        assertTrue(message, message!!.contains("errorCode: 101") && message.contains("Invalid application ID"))
    }

    /** A subscriber's main screen fetches the subscription on the account's state (the user menu's upgrade banner reads it). */
    @Test
    fun aSubscribersMainScreenFetchesTheSubscription() {
        StandInServer.start()
        StandInServer.subscribe("mei_kitchen", "com.dalnorix.icook.vip")
        try {
            val login = GlobalContext.get().get<ICookService>().login("mei@example.test", "dumpling88", "Pixel").blockingGet()
            ICook.updateAuthToken(login.authToken)
            GlobalContext.get().get<PrefDaemon>().updateLoginResult(login)
            launch()
            awaitLaunchSteps()
            // the observers are attached a second after the start
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val account = GlobalContext.get().get<AccountPreferences>()
            idleUntil { account.subscription != null }
            assertEquals("com.dalnorix.icook.vip", account.subscription?.subscriptionPlanId)
        } finally {
            StandInServer.subscribe("mei_kitchen", null)
            ICook.authToken = null
        }
    }

    @Test
    fun theFirstLaunchAsksForThePolicy() {
        val activity = launch()
        awaitLaunchSteps()
        assertEquals(PolicyActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun anAgreedPolicyIsNotAskedAgain() {
        app.getSharedPreferences(app.packageName + "_preferences", 0).edit().putBoolean("hasAgreePolicyPage", true).commit()
        val activity = launch()
        awaitLaunchSteps()
        assertTrue(generateSequence { shadowOf(activity).nextStartedActivity }.none { it.component?.className == PolicyActivity::class.java.name })
    }
}
