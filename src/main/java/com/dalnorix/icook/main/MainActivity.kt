/*
 * Runs the app's main screen: a bottom navigation bar whose items map to tab fragments that share
 * one container. Each tab is added once under its name as tag, and later switches hide and show
 * fragments rather than replace them. The launch intent seeds MainVM, whose MainPageEvent stream
 * is turned into broadcasts, opened links, tab switches or the promo dialog; onNewIntent posts the
 * same events directly. Billing and subscription observers are wired one second after creation,
 * and another delayed launch does preference setup and optional Clarity start-up. onResume
 * registers the update listener and re-fetches the signed-in user, and onPause unregisters the
 * listener.
 */
package com.dalnorix.icook.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.dispatch5.MainActivityObserver
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.microsoft.clarity.Clarity
import com.microsoft.clarity.ClarityConfig
import com.dalnorix.icook.R
import com.dalnorix.icook.account.AccountPreferences
import com.dalnorix.icook.account.UserPageFragment
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.billing.BillingClientLifecycle
import com.dalnorix.icook.billing.BillingEvent
import com.dalnorix.icook.billing.BillingVM
import com.dalnorix.icook.collections.TabBookmarkFragment
import com.dalnorix.icook.databinding.LayoutMainBinding
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.market.TabMarketFragment
import com.dalnorix.icook.models.ShareEventParams
import com.dalnorix.icook.network.LoginResult
import com.dalnorix.icook.recipelist.TabRecipesFragment
import com.dalnorix.icook.search.SearchCriteria
import com.dalnorix.icook.search.SearchRecipeFragment
import com.dalnorix.icook.search.SearchResultPagerActivity
import com.dalnorix.icook.share.IntentActivitiesShareBottomSheetDialogFragment
import com.dalnorix.icook.subscription.SubscribeVM
import com.dalnorix.icook.upload.ImagePicker
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.util.Policy
import com.dalnorix.icook.vip.VIPNewUserPromoDialogFragment
import com.dalnorix.icook.vip.VIPNewUserPromoMgr
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class MainActivity : BaseActivity(), SearchRecipeFragment.Host {
    lateinit var binding: LayoutMainBinding
    /**
     * Passed to imagePicker.handleResult together with the request code, so it must be set before
     * the picker's activity is started.
     */
    var pendingImageRequest = 0
    var imagePicker: ImagePicker? = null
    /**
     * Assigned an empty implementation in onCreate.
     */
    internal var afterSplashListener: OnAfterSplashListener? = null
    var toast: Toast? = null
    private var fragmentManager: FragmentManager? = null

    private val billingClientLifecycle by inject<BillingClientLifecycle>()

    internal val newUserPromoMgr by inject<VIPNewUserPromoMgr>()
    /**
     * The result callback is empty, so results of activities started through this launcher are not
     * handled here.
     */
    val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    private val remoteConfig by inject<FirebaseRemoteConfig>()
    val appUpdateManager by inject<AppUpdateManager>()

    val billingVM by viewModel<BillingVM>()
    val subscribeVM by viewModel<SubscribeVM>()

    /**
     * Built with this activity as its parameter, then handed to MainVM, so resolving mainVM also
     * resolves policy.
     */
    val policy by inject<Policy> { parametersOf(this@MainActivity) }

    /**
     * MainVMData comes from the intent present when mainVM is first accessed; later intents reach
     * the view model only through onNewIntent.
     */
    private val mainVM by viewModel<MainVM> { parametersOf(policy, MainVMData(intent)) }

    /**
     * Only receives updates between onResume (register) and onPause (unregister).
     */
    internal val appUpdateListener = InstallStateUpdatedListener {
        if (it.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateDownloadedSnackbar()
        }
    }

    /**
     * Empty override, so this screen does no edge-to-edge setup of its own.
     */
    override fun applyEdgeToEdge() {

    }

    /**
     * Every result is forwarded, and the picker decides from requestCode and pendingImageRequest
     * whether it applies.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (imagePicker != null) {
            imagePicker!!.handleResult(requestCode, resultCode, data, pendingImageRequest)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and inflation so the views pick it up.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        val inflate = LayoutMainBinding.inflate(layoutInflater)
        binding = inflate
        setContentView(binding.root)
        lifecycle.addObserver(billingClientLifecycle)
        showHomeAsUp = false

        // A brought-to-front launch finishes this new instance at once; returning here leaves
        // fragmentManager null, so hideAllFragments and transactFragment do nothing on it.
        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            Timber.d("Main onCreate but FLAG_ACTIVITY_BROUGHT_TO_FRONT, finish self")
            finish()
            return
        }
        fragmentManager = supportFragmentManager
        imagePicker = ImagePicker(this, null)

        // Each item's order equals its position in tabs, which is what lets selectTab check
        // menu.getItem(tabs.indexOf(tab)).
        var index = ZERO_INDEX
        for (m in tabs) {
            binding.bottomNavigation.menu.add(Menu.NONE, m.itemId, index++, m.tilte).setIcon(m.icon)
        }

        // Each creation opens RECIPES, without scrolling and with no target.
        selectTab(MainTab.RECIPES.name, false, null)

        newUserPromoMgr.loadProductDetails()

        mainVM.pageEvents.observe(this) { event: MainPageEvent ->
            when(event) {
                is MainPageEvent.SendBroadcast -> {
                    val intent = Intent()
                    intent.action = "ACTION_VERIFY_ZENDESK_REQUEST_ID"
                    intent.putExtra("zendesk_request_id", event.zendeskSdkRequestId)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                }
                is MainPageEvent.DeepLink -> {
                    with(ICookUtils) { openUrl(event.url) }
                }
                is MainPageEvent.TabFeaturedCollection -> {
                    // Status 1 always switches to MARKET; any other status only forwards the
                    // target when MARKET is already the selected tab.
                    if (event.status == 1) {
                        selectTab(MainTab.MARKET.name, true, event.target)
                    } else if (binding.bottomNavigation.selectedItemId == R.id.tab_market) {
                        selectTab(MainTab.MARKET.name, true, event.target)
                    }
                }
                is MainPageEvent.ShowNewUserPromo -> {
                    // The tag check keeps a repeated event from stacking a second promo dialog.
                    if (supportFragmentManager.findFragmentByTag("newUserPromo") == null) {
                        supportFragmentManager.beginTransaction()
                            .add(
                                android.R.id.content,
                                VIPNewUserPromoDialogFragment(),
                                "newUserPromo"
                            )
                            .commit()
                    }
                }
                else -> MainActivityObserver(this, 7).invoke(event)
            }
        }

        // Each account value is handed to dispatchEntry.
        accountVM.accountLiveData.observe(this) {
            mainVM.dispatchEntry(it)
        }

        // These observers start one second after creation; the LiveData sources still deliver
        // their latest value when observed.
        lifecycleScope.launch {
            delay(1000L)

            AccountPreferences.accountLiveData.observe(this@MainActivity) {
                subscribeVM.refresh()
            }

            // Only true login events trigger a purchase query, and bindToLifecycle ends the
            // subscription with the activity's lifecycle.
            SignInUpUtils.loginEventRelay
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { loggedIn -> loggedIn == true }
                .subscribe(
                    { billingVM.queryPurchases() },
                    { Timber.e(it) }
                )

            billingClientLifecycle.billingEvents.observe(this@MainActivity) { msg ->
                if (msg is BillingEvent.ShowToast) {
                    Toast.makeText(this@MainActivity, msg.message, Toast.LENGTH_LONG).show()
                }
            }

            billingClientLifecycle.trialState.observe(this@MainActivity) { isTrial ->
                subscribeVM.onTrialStateChanged(isTrial)
            }

            billingClientLifecycle.vipStatus.observe(this@MainActivity) { vStatus ->
                subscribeVM.onVipStatusChanged(vStatus)
            }
        }

        // 從 bottom nav 點擊 tab
        binding.bottomNavigation.setOnNavigationItemSelectedListener { item ->
            val tab = tabs.firstOrNull { it.itemId == item.itemId }
            if (tab != null) {
                selectTab(tab.name, binding.bottomNavigation.selectedItemId == item.itemId, null)
            }
            // Returning true lets the navigation view mark the item as selected.
            true
        }

        // The callback is always enabled. Deep-link entries leave the app; otherwise the press is
        // passed on to the default back handling.
        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (mainVM.fromDeepLink) {
                    finishAffinity()
                } else {
                    // The callback is switched off while the dispatcher runs again, so the press
                    // reaches the next handler instead of coming back here, and is then switched
                    // on for the next press.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            }
        })

        afterSplashListener = object : OnAfterSplashListener {}

        // Runs 300 ms after creation so this setup stays off the first layout pass.
        lifecycleScope.launch {
            delay(300L)
            initNonCriticalFeatures()
            initClarity()
        }
    }

    private suspend fun initNonCriticalFeatures() {
        withContext(Dispatchers.Main) {
            if (prefs.isLoggedIn) {
                prefs.refreshMe(this@MainActivity)
            }
            val displayMetrics = resources.displayMetrics
            // Pixels divided by density give dp, for example 1080 px at density 3.0 gives 360,
            // stored truncated to an Int.
            val widthDp = displayMetrics.widthPixels / displayMetrics.density
            prefs.preferences.edit().putInt("AdAdaptiveBannerWidth", widthDp.toInt()).apply()
        }
    }

    private suspend fun initClarity() {
        withContext(Dispatchers.IO) {
            // The flag is read from remote config on the IO dispatcher; when it is false Clarity
            // is never started.
            if (remoteConfig.getBoolean("IsClarityEnabled")) {
                val projectId = getString(R.string.clarity_project_id)
                Clarity.initialize(applicationContext, ClarityConfig(projectId))
            }
        }
    }

    interface OnAfterSplashListener : AfterSplashListener

    /**
     * setIntent makes later getIntent calls, such as the flag check in onResume, see this intent.
     * Only one branch runs: a deep link wins over a Zendesk id, which wins over a tag entry, and
     * an intent with none of them does nothing.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Timber.d("Main onNewIntent")
        setIntent(intent)
        val vm = mainVM
        val vmData = MainVMData(intent)
        val pageEvents = vm.pageEvents
        val deepLink = vmData.linkString
        if (!deepLink.isNullOrEmpty()) {
            pageEvents.value = MainPageEvent.DeepLink(deepLink)
            return
        }
        val zendeskRequestId = vmData.zendeskRequestId
        if (!zendeskRequestId.isNullOrEmpty()) {
            pageEvents.value = MainPageEvent.SendBroadcast(zendeskRequestId)
            return
        }
        val entry = vmData.tagString
        if (!entry.isNullOrEmpty()) {
            vm.dispatchEntry(vmData)
        }
    }

    fun hideAllFragments() {
        val fragments = fragmentManager?.fragments ?: return
        for (frg in fragments) {
            // The promo dialog is skipped so it stays visible across tab switches.
            if (frg == null || frg.tag == "newUserPromo") {
                continue
            }
            transactFragment("hide", frg, null)
        }
    }

    fun showUpdateDownloadedSnackbar() {
        // LENGTH_INDEFINITE keeps the bar shown until its action is pressed or it is dismissed.
        val snackbar = Snackbar.make(
            binding.containerMain,
            getString(R.string.Downloaded),
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setAction(
            getString(R.string.install_and_restart)
        ) { appUpdateManager.completeUpdate() }
        snackbar.setActionTextColor(resources.getColor(R.color.cook_device_deep_red))
        snackbar.show()
    }

    override fun onPause() {
        super.onPause()
        appUpdateManager.unregisterListener(appUpdateListener)
    }

    override fun onResume() {
        super.onResume()
        // Intents flagged NO_HISTORY skip the refresh; otherwise a signed-in user with a non-empty
        // token has their profile re-fetched on each resume.
        if ((intent.flags and Intent.FLAG_ACTIVITY_NO_HISTORY) == 0) {
            val vm = accountVM
            if (vm.prefDaemon.isLoggedIn) {
                val token = vm.prefDaemon.authToken
                if (!token.isNullOrEmpty()) {
                    val me: Single<LoginResult> = vm.iCookDaemon.iCookService.getMe()
                    me.subscribe(
                        { vm.onMeLoaded(it) },
                        { vm.onMeFailed(it) }
                    )
                }
            }
        }

        appUpdateManager.registerListener(appUpdateListener)

        // 身份驗證
        SignInUpUtils.phoneVerificationRelay
            .compose(bindUntilEvent(ActivityEvent.PAUSE))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                billingVM.queryPurchases()
            }
    }

    internal fun getBillingClientLifecycle() = billingClientLifecycle

    internal fun getMainVM() = mainVM

    fun showShareSheet(shareEventParams: ShareEventParams){

        val intentActivitiesShareBottomSheetDialogFragment = IntentActivitiesShareBottomSheetDialogFragment.newInstance(
            Bundle().apply {
                putSerializable("share_event_param", shareEventParams)
            }
        )
        intentActivitiesShareBottomSheetDialogFragment.show(supportFragmentManager, "IntentActivitiesShareBottomSheetDialogFragment")
    }

    /**
     * target_content must be a MainTab name; an unknown name returns before any fragment changes.
     * Steps: hide the keyboard, find or create the tab fragment, hide every other fragment, add or
     * show this one, check its menu item, then optionally scroll and pass on the target.
     */
    fun selectTab(target_content: String, withScroll: Boolean = false, target : Target? = null) {

        // hide keyboard
        val focusView = if (currentFocus == null) View(this@MainActivity) else currentFocus!!
        focusView.clearFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(focusView.windowToken, 0)
        var opt = ""
        var targetTab: MainTab? = null
        for (m in tabs) {
            if (m.name == target_content) {
                targetTab = m
                break
            }
        }

        if (targetTab == null) {
            return
        }

        val index = tabs.indexOf(targetTab)
        // Fragments are added with the tab name as tag, so finding one means it only needs
        // showing.
        var frg = fragmentManager?.findFragmentByTag(targetTab.name)
        if (frg != null) {
            opt = "show"
        } else {
            frg = when (target_content) {
                MainTab.RECIPES.name -> {
                    opt = "add"
                    TabRecipesFragment()
                }
                MainTab.SEARCH.name -> {
                    opt = "add"
                    SearchRecipeFragment()
                }
                MainTab.FAV.name -> {
                    opt = "add"
                    TabBookmarkFragment()
                }
                MainTab.MARKET.name ->  {
                    opt = "add"
                    TabMarketFragment()
                }
                MainTab.USER.name -> {
                    opt = "add"
                    val b = Bundle()
                    b.putString("username", prefs.getUsername)
                    b.putString("nickname", prefs.getNickname)
                    UserPageFragment().apply {
                        arguments = b
                    }
                }
                else -> {
                    opt = "add"
                    null
                }
            }
        }

        if (frg == null) {
            return
        }

        // Hiding everything first leaves exactly one tab fragment visible after the add or show.
        hideAllFragments()
        transactFragment(opt, frg, targetTab.name)
        // Checking the item here keeps the bar in sync when a switch comes from code rather than
        // from a tap.
        binding.bottomNavigation.menu.getItem(index).isChecked = true

        if (withScroll) {
            when (target_content) {
                MainTab.RECIPES.name -> {
                    (frg as TabRecipesFragment).binding!!.appBarLayout.setExpanded(true, true)
                }
                MainTab.MARKET.name -> {
                    val marketFragment = frg as TabMarketFragment
                    // The app bar of the product list is expanded only once the fragment has its
                    // adapter.
                    if (marketFragment.productListAdapter != null) {
                        marketFragment.binding!!.productList.setExpanded(true, true)
                    }
                }
            }
        }

        if (target != null) {
            when (target_content) {
                MainTab.MARKET.name -> {
                    (frg as TabMarketFragment).apply {
                        if (isAdded) {
                            // An attached fragment gets the selection pushed straight to its view
                            // model; otherwise the target is stored on the fragment.
                            marketTabVm.selectionRelay.accept(target.id!!)
                        } else {
                            this.target = target
                        }
                    }
                }
                MainTab.FAV.name -> {
                    (frg as TabBookmarkFragment).setTarget(target)
                }
                else -> {
                }
            }
        }
    }

    /**
     * opt is one of "remove", "add", "hide" or "show"; any other value does nothing. Each call
     * commits its own transaction, and commit runs it later, not immediately.
     */
    fun transactFragment(opt: String, frg: Fragment, tag: String?) {
        when (opt) {
            "remove" -> fragmentManager?.run {
                beginTransaction().remove(frg).commit()
            }
            "add" -> fragmentManager?.run {
                val transaction = beginTransaction()
                transaction.add(
                    R.id.container_main,
                    frg,
                    tag
                )
                transaction.commit()
            }
            "hide" -> fragmentManager?.run {
                beginTransaction().hide(frg).commit()
            }
            "show" -> fragmentManager?.run {
                val transaction = beginTransaction()
                transaction.show(frg)
                transaction.commit()
            }
        }
    }

    override fun onSearch(criteria: SearchCriteria) {
        // The criteria are written onto the intent that opens the search results screen.
        startActivity(criteria.applyToIntent(Intent(this, SearchResultPagerActivity::class.java)))
    }

    /**
     * Reports a back press for the tab whose class is SearchRecipeFragment; indexOfFirst gives -1
     * when no tab has that class.
     */
    override fun onNavigateBack() {
        this@MainActivity.getMainVM().onBackPress(
            MainPageStatus.PressBackCurrentByTab(
                tabs.indexOfFirst { it.clazz == SearchRecipeFragment::class.java }
            )
        )
    }

    companion object {
        /**
         * Starting position for the menu items added in onCreate.
         */
        private const val ZERO_INDEX = 0

        /** A marker the main screen's observers read before each branch; it carries no state. */
        @JvmField
        val INIT_MARKER: Int = 0

        /** The main screen as a finished sign-in opens it, over whatever the login started from. */
        fun createIntent(context: Context, isLaunchedByLoginPass: Boolean): Intent =
            Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("isLaunchedByLoginPass", isLaunchedByLoginPass)
    }
}
