/*
 * Decides what the main screen shows at start-up and handles its tab and back-press navigation,
 * sending every outcome as a MainPageEvent through pageEvents. The init block first subscribes to
 * sign-in entry points, dispatches the first tab and preloads ads for non-VIP users. It then runs
 * mainPageInit on the IO dispatcher, which tries the start-up pages in a fixed priority order.
 * That order is tag entry, link, policy, onboarding, meal-plan hint, update dialog, then new-user
 * promo or splash ad. The shared volatileProperty.isHasShowPageByStatus flag keeps later steps
 * from showing a second page once one has been claimed.
 */
package com.dalnorix.icook.main

import androidx.lifecycle.viewModelScope
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.FirebaseApp
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnorix.icook.BaseViewModel
import com.dalnorix.icook.ad.AppOpenManager
import com.dalnorix.icook.ad.recipes.RecipesAdLoader
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.identity.SignInUpUtilsWrapper
import com.dalnorix.icook.meal.data.MealPlanRepository
import com.dalnorix.icook.mvvm.SingleLiveEvent
import com.dalnorix.icook.onboarding.OnboardingMgr
import com.dalnorix.icook.recipelist.TransitionalAdLoader
import com.dalnorix.icook.update.UpdateRepository
import com.dalnorix.icook.util.Policy
import com.dalnorix.icook.vip.VIPNewUserPromoMgr
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import kotlin.LazyThreadSafetyMode
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import timber.log.Timber

class MainVM(
    private val policy: Policy,
    private val vmData: MainVMData
) : BaseViewModel(), KoinComponent {

    /**
     * Injected lazily with synchronized access, because mainPageInit reads these from an IO
     * coroutine while UI calls may reach them from the main thread.
     */
    private val recipesAdLoader: RecipesAdLoader by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val transitionalAdLoader: TransitionalAdLoader by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val volatileProperty: VolatileProperty by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val prefDaemon: PrefDaemon by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    /**
     * Resolved eagerly with get() at construction, unlike the lazily injected fields around it.
     */
    private val updateRepository: UpdateRepository = get()
    private val signInUpUtilsWrapper: SignInUpUtilsWrapper by inject()
    private val appOpenManager: AppOpenManager by inject()
    private val mealPlanRepository: MealPlanRepository by inject()
    private val vipNewUserPromoMgr: VIPNewUserPromoMgr by inject()
    private val onboardingMgr: OnboardingMgr by inject()
    /**
     * Holds the registration subscription, which onCleared disposes by hand; the login
     * subscription goes through addDisposable instead.
     */
    private val disposables2 = ArrayList<Disposable>()

    /**
     * True for 2000 ms after a first back press on tab 0; a second press inside that window
     * finishes the app.
     */
    var backPressPending = false
    /**
     * Copied from vmData.finishWhenBackPress only when start-up went through a tag entry.
     */
    var fromDeepLink = false

    val pageEvents: SingleLiveEvent<MainPageEvent> = SingleLiveEvent()

    init {
        // A LOGIN entry point switches to the MARKET tab; errors are swallowed by the empty
        // handler.
        addDisposable(signInUpUtilsWrapper.entryPointRelay
            .observeOn(AndroidSchedulers.mainThread())
            .filter { entryPoint -> entryPoint == SignInUpUtilsWrapper.EntryPoint.LOGIN }
            .subscribe({ dispatchTab("MARKET", false, null, true) }) { })

        disposables2.add(signInUpUtilsWrapper.entryPointRelay
            .observeOn(AndroidSchedulers.mainThread())
            .filter { entryPoint -> entryPoint == SignInUpUtilsWrapper.EntryPoint.REGISTRATION }
            .subscribe({ dispatchTab(tabs[0].name, false, null, true) }) { })

        // Shows the first tab right away, before any start-up page is decided.
        dispatchTab(tabs[0].name, false, null, true)

        val messaging: FirebaseInAppMessaging = FirebaseApp.getInstance().get(FirebaseInAppMessaging::class.java)
        // In-app messages are suppressed from the start and only unsuppressed after mainPageInit
        // reports that no page claimed the screen.
        messaging.setMessagesSuppressed(true)

        if (!prefDaemon.isVip) {
            if (vmData.linkString.isNullOrBlank()) {
                // The splash ad is preloaded only when there is no link to open and the remote
                // countdown is positive.
                if (transitionalAdLoader.remoteConfig.getLong("SplashScreenCountDownTime") > 0L) {
                    transitionalAdLoader.preload("DFPAdUnitSplash")
                }
            }
            if (get<FirebaseRemoteConfig>().getString("Ad_V2_AppInitial_RecipesTop") == "On") {
                recipesAdLoader.loadAdsIfNeeded()
            }
        }

        // The date string is yesterday before 21:00 local time and today from 21:00 on; at 20:30
        // it names the previous day, at 21:15 the current one.
        if (!vmData.isNoHistory) {
            val date = Calendar.getInstance()

            // Create a Calendar instance and set the time to 9 PM
            val calendar = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = 21
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0

            // Check if the current time is before 9 PM
            if (date.before(calendar)) {
                // If it is before 9 PM, subtract one day to get yesterday
                date.add(Calendar.DATE, -1)
            }

            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val yesterdayString = simpleDateFormat.format(date.time)
            viewModelScope.launch(Dispatchers.IO) {
                val showShown = mainPageInit(yesterdayString)
                val messaging: FirebaseInAppMessaging =
                    FirebaseApp.getInstance().get(FirebaseInAppMessaging::class.java)
                // In-app messages stay suppressed while a start-up page is shown
                messaging.setMessagesSuppressed(showShown)
                appOpenManager.isFirstOpen = false
            }
        }
    }

    /**
     * Returns true only if a splash ad is ready and ShowSplash was posted. It polls about once a
     * second for up to SplashScreenAdTimeout seconds. With a timeout of 3 (3000 ms), it checks at
     * once, then waits 1 s. It then checks with cd at 2000, 1000 and 0, and gives up after the
     * check at 0. A timeout of zero or less means only the first check is made.
     */
    private suspend fun dispatchSplash(): Boolean {
        // Show Splash immediately
        if (transitionalAdLoader.hasAd()) {
            pageEvents.postValue(MainPageEvent.ShowSplash)
            return true
        }
        // wait until Ad loaded
        val maxAdTimeoutTime: Int =
            transitionalAdLoader.remoteConfig.getLong("SplashScreenAdTimeout").toInt() * 1000
        if (maxAdTimeoutTime <= 0) {
            return false
        }
        delay(1000L)
        var cd: Int = maxAdTimeoutTime
        while (true) {
            cd -= 1000;
            // wait 1 second for loading then show
            if (transitionalAdLoader.hasAd()) {
                pageEvents.postValue(MainPageEvent.ShowSplash)
                return true
            }
            if (cd <= 0) {
                break
            }
            delay(1000L)
        }
        return false
    }

    /**
     * Runs on the main-thread scope, for after a promo shown with nextToSplash true is turned
     * down.
     */
    fun dispatchSplashAfterPromoRejected() {
        viewModelScope.launch {
            dispatchSplash()
        }
    }

    private fun dispatchNewUserPromo(nextToSplash: Boolean) {
        pageEvents.postValue(MainPageEvent.ShowNewUserPromo(nextToSplash))
        // Marks the start-up page slot as taken so no later step shows another page.
        volatileProperty.isHasShowPageByStatus = true
    }

    /**
     * Returns true when the caller should keep in-app messages suppressed. A tag entry or link
     * wins over everything and does not touch the shared flag. The meal-plan hint returns false
     * and does not set the flag, so messages are allowed alongside it.
     */
    private suspend fun mainPageInit(yesterdayString: String): Boolean {
        if (vmData.tagString.isNullOrEmpty().not()) {
            Timber.d("MainVM.mainPageInit hasExtra(MainActivity.KEY_TAG)")
            fromDeepLink = vmData.finishWhenBackPress
            pageEvents.postValue(MainPageEvent.HideAllFragment)
            // dispatchEntry requires tagString, which the check above guarantees is non-empty.
            dispatchEntry(vmData)
            return true
        }

        if (vmData.linkString.isNullOrEmpty().not()) {
            Timber.d("MainVM.mainPageInit hasExtra(\"link\"):%s", vmData.linkString)
            pageEvents.postValue(MainPageEvent.DeepLink(vmData.linkString!!))
            return true
        }

        if (!volatileProperty.isHasShowPageByStatus) {
            if (policy.shouldShow()) {
                pageEvents.postValue(MainPageEvent.ShowPolicy(policy))
                volatileProperty.isHasShowPageByStatus = true
                return true
            }
        }

        if (!volatileProperty.isHasShowPageByStatus) {
            if (onboardingMgr.shouldAutoShowAfterRemoteConfig()) {
                pageEvents.postValue(MainPageEvent.ShowOnboarding)
                volatileProperty.isHasShowPageByStatus = true
                return true
            }
        }
        // 餐食選餐提示
        if (!volatileProperty.isHasShowPageByStatus) {
            val old: Boolean = mealPlanRepository.getMealPlanDishHintByDateSync(yesterdayString)
            if (old) {
                pageEvents.postValue(MainPageEvent.ShowMealPlanDishHint(yesterdayString))
                return false
            }
        }
        if (!volatileProperty.isHasShowPageByStatus) {
            val triedShowPage = updateRepository.updateInfoWrap?.let { updateInfoWrap ->
                val isWeekPassed = System.currentTimeMillis() - prefDaemon.preferences.getLong(
                    "lastUpdateDialogShowTime", 0L
                ) > 604800000L
                val isAvailable =
                    updateInfoWrap.appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                // 检查更新 update
                if (isWeekPassed && isAvailable) {
                    Timber.d("updateInfoWrap.isImmediateAble = ${updateInfoWrap.appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))}")
                    Timber.d("updateInfoWrap.isFlexAble = ${updateInfoWrap.appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))} ")
                    // Immediate updates take precedence over flexible ones. If neither type is
                    // allowed, the block still yields true, so the slot is claimed with no dialog
                    // posted.
                    when {
                        updateInfoWrap.appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)) -> {
                            pageEvents.postValue(MainPageEvent.ShowImmediateAbleUpdateDialog(updateInfoWrap))
                        }

                        updateInfoWrap.appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE)) -> {
                            pageEvents.postValue(MainPageEvent.ShowFlexbleUpdateDialog(updateInfoWrap))
                        }
                    }
                    true
                } else {
                    false
                }
            } ?: false

            if (triedShowPage) {
                volatileProperty.isHasShowPageByStatus = true
                return true
            }
        }
        if (!volatileProperty.isHasShowPageByStatus) {
            // When the promo has already been shown and is still eligible, the promo comes first
            // and the splash is deferred to dispatchSplashAfterPromoRejected.
            if (VIPNewUserPromoMgr.promoShown && vipNewUserPromoMgr.shouldShowPromo()) {
                dispatchNewUserPromo(true)
                return true
            } else {
                if ("DFPAdUnitSplash".isNotBlank()) {
                    // 開屏廣告
                    val showed =
                        dispatchSplash()
                    // If no splash ad arrived in time, an eligible user gets the promo without a
                    // following splash.
                    if (!showed && vipNewUserPromoMgr.shouldShowPromo()) {
                        dispatchNewUserPromo(false)
                    }
                    // The slot is claimed and true returned even when neither the splash nor the
                    // promo was shown.
                    volatileProperty.isHasShowPageByStatus = true
                    return true
                }
            }
        }

        if (!volatileProperty.isHasShowPageByStatus) {
            if (vipNewUserPromoMgr.shouldShowPromo()) {
                dispatchNewUserPromo(false)
                return true
            }
        }
        return false
    }

    /**
     * On tab 0 a back press cancels any toast. A first press shows a toast and opens a 2000 ms
     * window in which a second press finishes the affinity. On any other tab it returns to the
     * first tab.
     */
    fun onBackPress(mainPageStatus: MainPageStatus.PressBackCurrentByTab) {
        Timber.d("MainPage onBackPress")
        Timber.d("MainVM onBackPress  MainPageStatus.PressBackCurrentByTab[${mainPageStatus.tabIndex}]")
        when (mainPageStatus.tabIndex) {
            0 -> {
                // Uses setValue rather than postValue, so this must be called on the main thread.
                pageEvents.value = MainPageEvent.CancelToast
                if (backPressPending) {
                    pageEvents.value = MainPageEvent.FinishAffinity
                } else {
                    backPressPending = true
                    pageEvents.value = MainPageEvent.ShowToast()

                    viewModelScope.launch {
                        delay(2000L)
                        backPressPending = false
                        Timber.d("Handler().postDelayed 2000ms over")
                    }
                }
            }

            else -> {
                dispatchTab(tabs[0].name, false, null, false)
            }
        }
    }

    fun selectTabById(id: Int) {
        // first throws NoSuchElementException when no tab has the given item id.
        tabs.first { it.itemId == id }.let {
            dispatchTab(it.name, true, null, false)
        }
    }

    /**
     * Posts with postValue so it can be called from the worker threads started in dispatchSub and
     * from the IO coroutine. A target named login is redirected to the login page when the user is
     * not logged in.
     */
    fun dispatchTab(
        tag: String,
        scrollToTop: Boolean,
        target: Target?,
        checkNoRestoreFragments: Boolean
    ) {
        val needLogin = target?.name == "login"
        if (!needLogin || prefDaemon.isLoggedIn) {
            pageEvents.postValue(
                MainPageEvent.DispatchTab(tag, scrollToTop, target, checkNoRestoreFragments)
            )
        } else {
            pageEvents.postValue(MainPageEvent.RedirectToLogin("unknown"))
        }
    }

    /**
     * tagString must be non-null or the !! throws; a non-empty subTag routes through dispatchSub,
     * otherwise the tag itself is dispatched.
     */
    fun dispatchEntry(data: MainVMData) {
        val tag: String = data.tagString!!
        val subTag: String? = data.subTagString
        if (subTag.isNullOrEmpty().not()) {
            dispatchSub(subTag, tag, data)
        } else {
            dispatchTab(tag, false, null, false)
        }
    }

    /**
     * Maps a subTag to a Target for the same tag, except marketCategory, which always goes to
     * MARKET with an unnamed target carrying the id. Unrecognised subTags dispatch nothing. Some
     * cases dispatch from a new thread, which dispatchTab allows because it uses postValue.
     */
    private fun dispatchSub(subTag: String?, tag: String, data: MainVMData) {
        when (subTag) {
            "activity" -> {
                thread {
                    dispatchTab(tag, false, Target("activity", data.id), false)
                }
            }

            "savedRecipes" -> {
                dispatchTab(tag, false, Target("savedRecipes", null), false)
            }

            "login" -> {
                thread {
                    dispatchTab(tag, false, Target("login", null), false)
                }
            }

            "marketCategory" -> {
                dispatchTab("MARKET", false, Target(null, data.id), false)
            }

            "searchResult" -> {
                thread {
                    dispatchTab(tag, false, Target("searchResult", data.id), false)
                }
            }

            "shoppingList" -> {
                thread {
                    dispatchTab(tag, false, Target("shoppingList", data.id), false)
                }
            }

            "mealPlan" -> {
                thread {
                    dispatchTab(tag, false, Target("mealPlan", null), false)
                }
            }
        }
    }


    /**
     * Disposes the hand-kept subscriptions before the base class clears its own.
     */
    public override fun onCleared() {
        for (disPosable in disposables2) {
            disPosable.dispose()
        }
        super.onCleared()
    }
}
