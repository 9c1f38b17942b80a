/*
 * Gives every screen the same setup: lazily resolved Koin services, a toolbar title taken from a
 * "name" extra, and launcher shortcuts whose enabled state follows login. It also adds a toolbar,
 * edge-to-edge insets and an optional promo button in onPostCreate, and tracks the screen on each
 * resume. The notification permission flow runs showPermissionDialog, then
 * prepareNotificationPrompt, which decides whether to prompt and records the time.
 * PermissionRequestListener then calls requestNotificationPermission, which either opens system
 * settings (the return is tracked in onResume) or launches the runtime request through
 * permissionLauncher. pendingDialogRequest links the launch to its result and is saved across
 * process death.
 */
package com.dalnorix.icook.activities

import android.Manifest
import android.annotation.TargetApi
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentTransaction
import com.dalnorix.icook.editor.EditorNewRecipeActivity
import com.dalnorix.icook.R
import com.dalnorix.icook.account.AccountVM
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.analytic.ScreenTracker
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.main.AfterSplashListener
import com.dalnorix.icook.main.MainActivity
import com.dalnorix.icook.notification.permission.NotificationPermission
import com.dalnorix.icook.notification.permission.NotificationPermissionDialogFragment
import com.dalnorix.icook.notification.permission.NotificationPermissionEntry
import com.dalnorix.icook.notification.permission.NotificationPermissionStatus
import com.dalnorix.icook.notification.permission.NotificationPermissionTracker
import com.dalnorix.icook.shop.ShoppingListItemVM
import com.dalnorix.icook.splash.SplashDialogFragment
import com.dalnorix.icook.utils.EdgeToEdgeHelper
import com.dalnorix.icook.vip.VIPNewUserPromoFloatingButton
import com.dalnorix.icook.vip.VIPNewUserPromoMgr
import app.ui.InsetsBottomMarginLayoutListener
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.GlobalContext
import timber.log.Timber
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseActivity : RxAppCompatActivity(), KoinComponent {

    /**
     * Found only in onPostCreate; stays null when the layout has no view with id toolbar or that
     * view is not a Toolbar.
     */
    private var toolbar: Toolbar? = null

    /**
     * Filled from a non-empty "name" extra in onCreate or onNewIntent, but copied onto the toolbar
     * only in onPostCreate.
     */
    var toolbarTitle: String? = null

    /**
     * Each of these lazies resolves its service from the global Koin container on first access,
     * exactly once, under a lock, so reads from any thread see the same instance.
     */
    private val prefDaemon by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<PrefDaemon>()
    }

    val analytics: AnalyticsDaemon by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<AnalyticsDaemon>()
    }

    val accountVM: AccountVM by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<AccountVM>()
    }

    /**
     * Koin view model scoped to this activity, unlike the account view model above, which is
     * fetched with a plain get.
     */
    val shoppingListVM: ShoppingListItemVM by viewModel()

    val prefs: PrefDaemon
        get() = prefDaemon

    val screenTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ScreenTracker>()
    }

    private val vipPromoMgr by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<VIPNewUserPromoMgr>()
    }

    /**
     * Subclasses must set this before onPostCreate to hide the up arrow; later changes have no
     * effect.
     */
    var showHomeAsUp = true

    /**
     * Final, so every get call in this class and its subclasses resolves from the global
     * container.
     */
    final override fun getKoin(): Koin = GlobalContext.get()

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Recover notification permission dialog state before fragment restore
        if (savedInstanceState != null) {
            // These keys must match the ones written in onSaveInstanceState.
            val action = savedInstanceState.getString("notification_permission_dialog_action")
            val statusName = savedInstanceState.getString("notification_permission_dialog_status")
            if (action != null && statusName != null) {
                // valueOf throws for a name that is no longer a constant; runCatching turns that
                // into null, so no request is restored.
                val status = runCatching {
                    NotificationPermissionStatus.valueOf(statusName)
                }.getOrNull()
                if (status != null) {
                    // Restoring this lets permissionLauncher still track the system dialog's
                    // answer after process death. Property initializers run before onCreate, so
                    // this assignment is not overwritten.
                    pendingDialogRequest = action to status
                    hasRestoredDialog = true
                }
            }
        }

        // Get title from the intent data
        val extras = savedInstanceState?.takeIf { it.containsKey("name") }
            ?: runCatching { intent?.extras }.getOrNull()
        // Saved state holding a name wins over intent extras, and any exception while reading the extras just
        // means no title. An empty name leaves the title unchanged.
        extras?.getString("name")?.let {
            if (!TextUtils.isEmpty(it)) {
                toolbarTitle = it
            }
        }

        // Shortcuts need API 25; older devices skip both publishing and updateShortcuts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val shortcutManager =
                getSystemService(ShortcutManager::class.java)!!
            val shortcuts = mutableListOf<ShortcutInfo>()

            // These ids must match the literals in updateShortcuts, which enables and disables
            // shortcuts by id.
            val surveyShortcutId = "survey"

            // Opens a web page with the stored login id appended; with no login result, an empty
            // string is appended.
            val surveyShortCut = ShortcutInfo.Builder(this, surveyShortcutId)
                .setShortLabel(this.getString(R.string.shortcut_survey_short_label))
                .setLongLabel(this.getString(R.string.shortcut_survey_long_label))
                .setIcon(
                    Icon.createWithResource(
                        this,
                        R.drawable.app_shortcuts_survey
                    )
                )
                .setIntent(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            "https://survey.example/s/7RwNP?aka_device=ans_android&aka_user_id=" + (this.prefs.loadLoginResult()?.id?.toString() ?: "")
                        )
                    )
                )
                .build()

            shortcuts.add(surveyShortCut)

            val searchShortcutId = "search"
            // Every in-app shortcut targets MainActivity with a "tag" extra that selects the
            // destination, here SEARCH.
            val searchShortCut = ShortcutInfo.Builder(this, searchShortcutId)
                .setShortLabel(this.getString(R.string.shortcut_search))
                .setLongLabel(this.getString(R.string.shortcut_search))
                .setIcon(
                    Icon.createWithResource(
                        this,
                        R.drawable.app_shortcuts_search
                    )
                )
                .setIntent(
                    Intent(this, MainActivity::class.java)
                        .putExtra("tag", "SEARCH")
                        .setAction(Intent.ACTION_VIEW)
                )
                .build()

            shortcuts.add(searchShortCut)

            val shoppingListShortcutId = "shopping"
            // Same FAV tag as the favourites shortcut, plus a "subtag" of shoppingList to go one
            // level deeper.
            val shoppingListShortCut = ShortcutInfo.Builder(this, shoppingListShortcutId)
                .setShortLabel(this.getString(R.string.shortcut_shopping))
                .setLongLabel(this.getString(R.string.shortcut_shopping))
                .setIcon(
                    Icon.createWithResource(
                        this,
                        R.drawable.app_shortcuts_shopping_list
                    )
                )
                .setIntent(
                    Intent(this, MainActivity::class.java)
                        .putExtra("tag", "FAV")
                        .putExtra("subtag", "shoppingList")
                        .setAction(Intent.ACTION_VIEW)
                )
                .build()

            shortcuts.add(shoppingListShortCut)

            val favShortcutId = "fav"
            val favShortCut = ShortcutInfo.Builder(this, favShortcutId)
                .setShortLabel(this.getString(R.string.shortcut_fav))
                .setLongLabel(this.getString(R.string.shortcut_fav))
                .setIcon(
                    Icon.createWithResource(
                        this,
                        R.drawable.app_shortcuts_favorite
                    )
                )
                .setIntent(
                    Intent(this, MainActivity::class.java)
                        .putExtra("tag", "FAV")
                        .setAction(Intent.ACTION_VIEW)
                )
                .build()

            shortcuts.add(favShortCut)

            val createRecipeShortcutId = "create"
            // Opens the editor directly instead of routing through MainActivity.
            val createRecipeShortCut = ShortcutInfo.Builder(this, createRecipeShortcutId)
                .setShortLabel(this.getString(R.string.shortcut_create_recipe))
                .setLongLabel(this.getString(R.string.shortcut_create_recipe))
                .setIcon(
                    Icon.createWithResource(
                        this,
                        R.drawable.app_shortcuts_compose
                    )
                )
                .setIntent(
                    Intent(
                        this,
                        EditorNewRecipeActivity::class.java
                    ).setAction(Intent.ACTION_VIEW)
                )
                .build()

            shortcuts.add(createRecipeShortCut)

            // Replaces the whole dynamic set each time any subclass is created, so the five ids
            // above are the complete list.
            shortcutManager.setDynamicShortcuts(shortcuts)

            // Run right after publishing so a new set never stays fully enabled for a logged-out
            // user.
            updateShortcuts()
        }
    }

    /**
     * Public so callers can re-sync after login state changes. Logged in, all five ids are
     * enabled. Otherwise survey and search stay enabled, and the other three are disabled, with
     * the error message as the reason passed to the system.
     */
    @TargetApi(Build.VERSION_CODES.N_MR1)
    fun updateShortcuts() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val shortcutManager =
                this.getSystemService(ShortcutManager::class.java)!!

            if (this.prefs.isLoggedIn) {
                shortcutManager.enableShortcuts(
                    listOf(
                        "survey",
                        "search",
                        "shopping",
                        "fav",
                        "create"
                    )
                )
            } else {
                shortcutManager.enableShortcuts(
                    listOf(
                        "survey",
                        "search"
                    )
                )

                shortcutManager.disableShortcuts(
                    listOf(
                        "shopping",
                        "fav",
                        "create"
                    ),
                    this.getString(R.string.shortcut_error_message)
                )
            }
        }
    }


    /**
     * Same rule as onCreate, but only intent extras are read, and the toolbar is not updated here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        intent.extras?.getString("name")?.let {
            if (!TextUtils.isEmpty(it)) {
                toolbarTitle = it
            }
        }
    }

    /**
     * Up navigation behaves like back; any other item returns false without calling super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        return false
    }

    override fun onBackPressed() {
        // An IndexOutOfBoundsException from the fragment back stack is logged, and the activity
        // finishes instead of crashing.
        try {
            super.onBackPressed()
        } catch (e: IndexOutOfBoundsException) {
            Timber.e(e, "FragmentManager back stack error")
            finish()
        }
    }

    /**
     * Runs after the subclass's onCreate has set its content view, so the toolbar and content
     * views can be found here.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        this.findViewById<View>(R.id.toolbar)?.let {
            if (it is Toolbar) {
                this.toolbar = it
            }
        }

        this.toolbar?.let {
            this.setSupportActionBar(it)
            if (this.showHomeAsUp) {
                // setSupportActionBar has just installed the toolbar as the action bar, so the !!
                // refers to it.
                this.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            }
            if (!TextUtils.isEmpty(toolbarTitle)) {
                it.title = toolbarTitle
            }
        }

        // Called after the toolbar is installed; subclasses can override applyEdgeToEdge to change
        // this step.
        applyEdgeToEdge()

        // Attach new-user promo floating button to existing content view
        if (isPromoEnabled() && vipPromoMgr.shouldShowPromo()) {
            // The platform content container is a FrameLayout, so the button can float above the
            // screen's own layout.
            val container = findViewById<android.widget.FrameLayout>(android.R.id.content)
            if (container != null) {
                val button = VIPNewUserPromoFloatingButton(this)
                val lp = android.widget.FrameLayout.LayoutParams(
                    android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                    android.widget.FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Pinned to the bottom-end corner; the end margin comes from a dimension
                    // resource, and the bottom margin is handled by the listener below.
                    gravity = android.view.Gravity.BOTTOM or android.view.Gravity.END
                    marginEnd = resources.getDimensionPixelSize(R.dimen.new_user_promo_floating_margin_end)
                }
                container.addView(button, lp)
                button.observePromo(this)

                // Update bottom margin on layout changes
                val baseMarginBottom = resources.getDimensionPixelSize(R.dimen.new_user_promo_floating_margin_bottom)
                container.addOnLayoutChangeListener(
                    InsetsBottomMarginLayoutListener(container, baseMarginBottom, lp, button)
                )
            }
        }
    }

    /**
     * Does nothing when the content view is missing; subclasses override to change or skip insets
     * handling.
     */
    open fun applyEdgeToEdge() {
        findViewById<View>(android.R.id.content)?.let { contentView ->
            EdgeToEdgeHelper.applyEdgeToEdge(
                this,
                contentView,
                false,
                getColor(R.color.ic_heavy_red_color),
                true
            )
        }
    }

    /**
     * Defaults to the runtime class's simple name, so a subclass named FooActivity reports
     * "FooActivity" unless it overrides this.
     */
    open val screenName: String
        get() = this::class.java.simpleName

    open val screenDetail
        get() = ""

    open val screenSuffix: String?
        get() = null

    /**
     * Called from every onResume; the resolved name combines screenName with the optional
     * screenSuffix.
     */
    fun trackScreen() {
        screenTracker.trackScreen(screenName, ScreenTracker.resolveScreenName(screenName, screenSuffix), screenDetail, false)
    }

    /**
     * Subclasses return false to keep the promo button off their screen.
     */
    open fun isPromoEnabled(): Boolean = true

    /**
     * Adds the splash as a plain fragment over the content view, tagged "splash" and not
     * cancelable. commit() throws if called after state is saved, so call this before
     * onSaveInstanceState.
     */
    fun showSplash(afterSplashListener: AfterSplashListener?) {
        val splashDialogFragment = SplashDialogFragment()

        splashDialogFragment.isCancelable = false
        splashDialogFragment.setAfterSplashListener(afterSplashListener)

        supportFragmentManager
            .beginTransaction()
            .apply {
                this.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                this.add(android.R.id.content, splashDialogFragment, "splash")
            }
            .commit()
    }

    // ── Notification Permission ──

    private var pendingSettingsReturn: Pair<String, NotificationPermissionStatus>? = null
    /**
     * Time the user was sent to settings; onResume compares it against COOLDOWN_MILLIS.
     */
    private var settingsLeaveTime = 0L
    /**
     * Set just before the runtime request launches and cleared when its result arrives; it is the
     * only permission state written to the saved bundle.
     */
    private var pendingDialogRequest: Pair<String, NotificationPermissionStatus>? = null
    /**
     * Lambdas cannot go into a Bundle, so after process death the result is still tracked but no
     * callback runs.
     */
    private var permissionCallback: (() -> Unit)? = null
    private var hasRestoredDialog = false

    /**
     * Registered as a property initializer so registration happens before the activity is started,
     * as the result API requires.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        // A result with no pending request, for example one started elsewhere, is ignored and not
        // tracked.
        val (action, status) = pendingDialogRequest ?: return@registerForActivityResult
        val callback = permissionCallback
        // Cleared before the callback runs so the callback can start a new request without its
        // state being wiped.
        pendingDialogRequest = null
        permissionCallback = null
        NotificationPermissionTracker.trackResult(
            action,
            status,
            if (NotificationPermission.isNotificationsEnabled(this)) "system_dialog_authorized" else "system_dialog_denied"
        )
        callback?.invoke()
    }

    /**
     * Check if a notification permission prompt should be shown.
     * Returns the NotificationPermissionStatus if a prompt should be shown, null otherwise.
     * Tracks the request and records the prompt time when a prompt is due.
     */
    fun prepareNotificationPrompt(entry: NotificationPermissionEntry): NotificationPermissionStatus? {
        // Builds a tracking source from the current status and cooldown, tracks it, and returns
        // the status only when a prompt is due.
        val status = NotificationPermission.getPermissionStatus(this)
        val isAuthorized = status == NotificationPermissionStatus.AUTHORIZED
        // Cooldown applies only to entries that can prompt; for other entries an unauthorized
        // status always yields a prompt.
        val isOnCooldown = if (entry.canPrompt && !isAuthorized) {
            val lastPromptTime = NotificationPermission.prefDaemon.preferences
                .getLong("notificationPermissionPromptTime", 0L)
            // Zero means never prompted. For example, if the last prompt was 1,000 ms ago and
            // PROMPT_COOLDOWN_MILLIS is larger, the source is none_cooldown and null is returned.
            lastPromptTime > 0L &&
                System.currentTimeMillis() - lastPromptTime < NotificationPermission.PROMPT_COOLDOWN_MILLIS
        } else {
            false
        }
        // Order matters: authorized beats cooldown, and permanent denial is reported as settings
        // only when neither applies.
        val source = when {
            isAuthorized -> "none_authorized"
            isOnCooldown -> "none_cooldown"
            status == NotificationPermissionStatus.DENIED_PERMANENTLY -> "settings"
            else -> "soft"
        }
        NotificationPermissionTracker.track("permission_request", entry.action, status, source)
        // The time is stored whenever a status is returned, even if the caller then shows nothing,
        // so "next time" in the dialog starts the cooldown.
        if (!isAuthorized && !isOnCooldown) {
            NotificationPermission.prefDaemon.preferences.edit()
                .putLong("notificationPermissionPromptTime", System.currentTimeMillis()).apply()
            return status
        }
        return null
    }

    /**
     * Launch the system permission request, or redirect to system settings if permanently denied.
     */
    fun requestNotificationPermission(
        entry: NotificationPermissionEntry,
        status: NotificationPermissionStatus,
        onResult: (() -> Unit)?
    ) {
        val action = entry.action
        // Permanent denial goes to settings, and onResult runs immediately rather than when the
        // user comes back.
        if (status == NotificationPermissionStatus.DENIED_PERMANENTLY) {
            openNotificationSettings(action, status)
            onResult?.invoke()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The flag is recorded before launching so it persists even if the process dies during
            // the system dialog.
            prefs.preferences.edit().putBoolean("hasRequestedNotificationPermission", true).apply()
            pendingDialogRequest = action to status
            permissionCallback = onResult
            // The result lands in permissionLauncher, which tracks it and then runs onResult.
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            // Pre-Android 13: notifications are enabled by default
            onResult?.invoke()
        }
    }

    open fun onSettingsReturned() {}

    /**
     * Only an in-flight runtime request is saved; settings-return state and the callback are lost
     * on process death.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only persist active dialog state (survives process death)
        pendingDialogRequest?.let { (action, status) ->
            outState.putString("notification_permission_dialog_action", action)
            outState.putString("notification_permission_dialog_status", status.name)
        }
    }

    override fun onResume() {
        super.onResume()
        trackScreen()

        // Handled once per trip to settings; the pending value is cleared whether or not it is
        // tracked.
        pendingSettingsReturn?.let { (action, statusBeforeSettings) ->
            pendingSettingsReturn = null
            val elapsed = System.currentTimeMillis() - settingsLeaveTime
            // Late returns are dropped. If the user left at T, a resume at T + 3 min is tracked,
            // while one at T + 6 min passes the 5-minute window and is not.
            if (elapsed <= COOLDOWN_MILLIS) {
                val enabled = NotificationPermission.isNotificationsEnabled(this)
                NotificationPermissionTracker.trackResult(
                    action, statusBeforeSettings,
                    if (enabled) "settings_authorized" else "settings_unchanged"
                )
            }
        }
    }

     /**
      * API 26+ opens this app's notification settings; older versions open the app details page,
      * identified by a package: Uri.
      */
     fun openNotificationSettings(action: String, status: NotificationPermissionStatus) {
         NotificationPermissionTracker.trackResult(action, status, "goto_settings")
         pendingSettingsReturn = action to status
         settingsLeaveTime = System.currentTimeMillis()
         val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
             Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                 .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
         } else {
             Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                 .setData(Uri.fromParts("package", packageName, null))
         }
         startActivity(intent)
     }

    companion object {

        const val NO_FLAGS = 0

        private val focusTypedBackSupport = AtomicBoolean(true)

        /**
         * How long after leaving for system settings a return is still tracked.
         */
        val COOLDOWN_MILLIS = TimeUnit.MINUTES.toMillis(5)

        /**
         * Extension inside the companion, so callers need a BaseActivity receiver. When
         * prepareNotificationPrompt returns null, no dialog appears, and the prompt time has
         * already been handled there.
         */
        internal fun BaseActivity.showPermissionDialog(entry: NotificationPermissionEntry) {
            val status = prepareNotificationPrompt(entry) ?: return
            val isPendingSettings = status == NotificationPermissionStatus.DENIED_PERMANENTLY

            val dialog = NotificationPermissionDialogFragment().apply {
                arguments = android.os.Bundle().apply {
                    // The dialog gets the entry by name and a flag for permanent denial, which
                    // sends Allow to settings through requestNotificationPermission.
                    putString("entry", entry.name)
                    putBoolean("denied_permanently", isPendingSettings)
                }
            }

            // The listener keeps the activity, entry and status, so Allow calls
            // requestNotificationPermission with the status computed here.
            dialog.requestCallback = PermissionRequestListener(this@showPermissionDialog, entry, status)

            // Shown under the "notification_permission" tag in this activity's fragment manager.
            dialog.show(supportFragmentManager, "notification_permission")
        }
    }

}
