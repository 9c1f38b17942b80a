/*
 * Routes results from many asynchronous sources back into MainActivity through one Function1
 * class, where the delegate index decides how the untyped result is cast and handled. The billing
 * branches form a chain. Finished setup loads and queries product details, and the returned
 * details map is stored on the billing view model before purchases are queried. Each purchase
 * found is then registered using that map. The flexible-update branch creates a second instance
 * with delegate 0, so the fetched update info comes back to the download-status branch of this
 * same class.
 */
package app.dispatch5

import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.widget.Toast

import com.afollestad.materialdialogs.MaterialDialog
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.ump.UserMessagingPlatform
import com.dalnorix.icook.AuthResult
import com.dalnorix.icook.EventWraper
import com.dalnorix.icook.PolicyActivity
import com.dalnorix.icook.R
import com.dalnorix.icook.account.AccountPreferences
import com.dalnorix.icook.billing.BillingEvent
import com.dalnorix.icook.billing.BillingVM
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.identity.PhoneVerificationPromoDialogFragment
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.main.MainActivity
import com.dalnorix.icook.main.MainPageEvent
import com.dalnorix.icook.main.NewUserPromoObserver
import com.dalnorix.icook.main.NewUserPromoRejectedAction
import com.dalnorix.icook.meal.MealPlanDishHintActivity
import com.dalnorix.icook.onboarding.OnboardingActivity
import com.dalnorix.icook.search.SearchResultPagerActivity
import com.dalnorix.icook.subscription.SubscribeVM
import com.dalnorix.icook.update.UpdateInfoWrap
import com.dalnorix.icook.util.Policy
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.vip.VIPNewUserPromoMgr

import app.listeners.MultiCallback
import app.ads.handlers.CallbackDispatcher
import cyvevia.SdkServiceAdapter

import kotlin.jvm.functions.Function1

import timber.log.Timber

import zendesk.support.request.RequestConfiguration

/**
 * Holds the activity directly. Delegates 0 to 7 pick named branches, and any other value,
 * including negatives, falls to the auth-result branch. Each branch casts the result to the type
 * it expects, and a different type throws ClassCastException there.
 */
class MainActivityObserver(
    @JvmField val activity: MainActivity,
    @JvmField val delegate: Int
) : Function1<Any?, Unit> {

    override fun invoke(result: Any?) {
        when (delegate) {
            0 -> {
                result as AppUpdateInfo
                // Only a finished download shows the snackbar; every other install status is
                // ignored.
                if (result.installStatus() == InstallStatus.DOWNLOADED) {
                    activity.showUpdateDownloadedSnackbar()
                }
            }
            1 -> {
                // Only FetchSubscription fetches; a null status fetches nothing.
                if ((result as AccountPreferences.AccountStatus?) is AccountPreferences.AccountStatus.FetchSubscription) {
                    activity.subscribeVM.fetchSubscription()
                } else {
                    val tag1 = MainActivity.INIT_MARKER
                }
            }
            2 -> {
                // The result is the login entry point; a null result throws at this non-null cast.
                result as String
                val mainActivity = activity
                SignInUpUtils.showLogin(mainActivity, mainActivity.getSupportFragmentManager(), result)
                // The relay receives an empty string only after the login UI has been requested.
                SignInUpUtils.entryPointRelay.accept("")
            }
            3 -> {
                result as BillingEvent
                val tag3 = MainActivity.INIT_MARKER
                if (result is BillingEvent.SetupFinished) {
                    val lifeCycle = activity.getBillingClientLifecycle()
                    // The product list must be loaded first so that productQueries is filled
                    // before the emptiness check below. Details are queried only when there is at
                    // least one query and the client reports ready.
                    lifeCycle.loadProductList()
                    if (!lifeCycle.productQueries.isEmpty() && lifeCycle.billingClient
                            .isReady
                    ) {
                        lifeCycle.queryProductDetails()
                    }
                } else if (result is BillingEvent.ErrorAlreadyVIP) {
                    // Every other BillingEvent subtype falls through with no action.
                    val builder = MaterialDialog(activity)
                    builder.title(text = "Error")
                    builder.message(R.string.vip_already_please_relogin)
                    builder.show()
                }
            }
            4 -> {
                val map = result as Map<*, *>?
                val tag4 = MainActivity.INIT_MARKER
                // Only logged-in users without VIP store the details and go on to query purchases;
                // for anyone else the map is dropped. A null map throws only when this condition
                // holds.
                if (!activity.prefs.isVip && activity.prefs.isLoggedIn) {
                    val vm = activity.billingVM
                    val productDetailsMap = vm.productDetailsMap
                    // Clearing before putAll replaces the map wholesale, so products missing from
                    // the new result no longer have details.
                    productDetailsMap.clear()
                    productDetailsMap.putAll(map!! as Map<String, ProductDetails>)
                    activity.getBillingClientLifecycle().queryPurchases()
                }
            }
            5 -> {
                val vm = activity.billingVM
                val purchases = result as List<Purchase>?
                val tag5 = MainActivity.INIT_MARKER
                // A null or empty list closes the billing connection instead of registering
                // anything.
                if (purchases != null && !purchases.isEmpty()) {
                    val iterator = purchases.iterator()
                    while (iterator.hasNext()) {
                        val purchase = iterator.next()
                        // Only the first product ID is used. A purchase for products [a, b] is
                        // registered and looked up as a alone.
                        val str = purchase.getProducts().get(0) as String
                        // Despite the variable name, this holds the purchase token; the real order
                        // ID goes in as the last argument.
                        val orderID = purchase.getPurchaseToken()
                        Timber.d("Register purchase with product: $str")
                        // API 31 and below read the secure "bluetooth_name" setting, and newer
                        // versions read the global "device_name" setting.
                        val deviceName = if (Build.VERSION.SDK_INT <= 31) {
                            Settings.Secure.getString(
                                activity.getContentResolver(),
                                "bluetooth_name"
                            )
                        } else {
                            Settings.Global.getString(
                                activity.getContentResolver(),
                                "device_name"
                            )
                        }
                        // The details lookup gives null when the product is absent from the map
                        // filled by delegate 4. "on_restore_purchase" is passed as a fixed string.
                        vm.registerPurchase(
                            str,
                            orderID,
                            vm.productDetailsMap.get(str),
                            "on_restore_purchase",
                            deviceName!!,
                            purchase.getOrderId()
                        )
                    }
                } else {
                    activity.getBillingClientLifecycle().closeConnection()
                }
            }
            6 -> {
                result as Boolean
                // Only true opens the promo dialog, after which the relay is set to false.
                if (result) {
                    PhoneVerificationPromoDialogFragment().show(
                        activity.getSupportFragmentManager(),
                        "phone_verification_promo"
                    )
                    SignInUpUtils.phoneVerificationRelay.accept(false)
                }
            }
            7 -> {
                // The update manager is read for every event but used only by the flexible-update
                // branch. MainPageEvent subtypes not matched below do nothing.
                val appUpdateManager = activity.appUpdateManager
                val event = result as MainPageEvent
                if (event is MainPageEvent.ShowMainFragment) {
                    // ShowMainFragment always means the "RECIPES" tab, scrolled to top, with no
                    // target.
                    activity.selectTab("RECIPES", true, null)
                } else if (event is MainPageEvent.DispatchTab) {
                    activity.selectTab(event.tag, event.scrollToTop, event.target)
                } else if (event is MainPageEvent.DispatchSearchResult) {
                    val recipeQuery = event.q
                    val ingredientsQuery = event.ingredients
                    // The search screen opens without a transition animation and gets both queries
                    // as extras.
                    Intent().addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).setClass(
                        activity,
                        SearchResultPagerActivity::class.java
                    ).putExtra("recipeQuery", recipeQuery).putExtra(
                        "ingredientsQuery",
                        ingredientsQuery
                    ).let(activity::startActivity)
                } else if (event is MainPageEvent.DispatchIntent) {
                    val intent = Intent(activity, event.clazz)
                    // The extras from the activity's launching intent are copied when present. The
                    // deep-link flag is put afterwards, so it wins over any extra with the same
                    // key.
                    activity.getIntent().getExtras()?.let {
                        intent.putExtras(it)
                    }
                    intent.putExtra("is_deep_link_flag", true)
                    activity.startActivity(intent)
                } else if (event is MainPageEvent.HideAllFragment) {
                    activity.hideAllFragments()
                } else if (event is MainPageEvent.FinishAffinity) {
                    activity.finishAffinity()
                } else if (event is MainPageEvent.ShowToast) {
                    // The toast is kept on the activity so that a later CancelToast can reach it.
                    // Each ShowToast replaces the reference, so only the newest toast can be
                    // cancelled.
                    activity.toast = Toast.makeText(activity, R.string.hint_back_to_exit, Toast.LENGTH_LONG)
                    activity.toast?.show()
                } else if (event is MainPageEvent.CancelToast) {
                    activity.toast?.cancel()
                } else if (event is MainPageEvent.RedirectToLogin) {
                    val mainActivity = activity
                    SignInUpUtils.showLogin(
                        mainActivity,
                        mainActivity.getSupportFragmentManager(),
                        "unknown"
                    )
                } else if (event is MainPageEvent.ShowSplash) {
                    activity.showSplash(activity.afterSplashListener)
                } else if (event is MainPageEvent.ShowOnboarding) {
                    val intent = Intent(activity, OnboardingActivity::class.java)
                    // Going through the activity's result launcher sends the onboarding result to
                    // that launcher's callback.
                    activity.activityResultLauncher.launch(intent)
                } else if (event is MainPageEvent.ShowNewUserPromo) {
                    val callback = NewUserPromoRejectedAction(event, activity)
                    val vm = activity.newUserPromoMgr
                    // A new observer wrapping the rejection action is registered each time this
                    // event arrives.
                    vm.promoActiveData.observe(activity, NewUserPromoObserver(activity, callback))
                } else if (event is MainPageEvent.DeepLink) {
                    with(ICookUtils) { activity.openUrl(event.url) }
                } else if (event is MainPageEvent.ShowPolicy) {
                    val policy: Policy = event.policy
                    // The policy screen path runs only when consent is not required and "EEAMode"
                    // is off, which is its default when unset. Even then, PolicyActivity opens
                    // only if shouldShowPolicy is true. For example, requiresConsent false with
                    // EEAMode true takes the consent-form path.
                    if (!policy.requiresConsent && !policy.prefDaemonMgr.value.preferences.getBoolean(
                            "EEAMode",
                            false
                        )
                    ) {
                        if (policy.shouldShowPolicy) {
                            activity.startActivity(Intent(activity, PolicyActivity::class.java))
                        }
                    } else {
                        val consentInformation = policy.consentInformation
                        // The consent form is loaded only when consent information exists and
                        // reports a form available; otherwise the event is dropped.
                        if (consentInformation != null && consentInformation.isConsentFormAvailable()) {
                            UserMessagingPlatform.loadConsentForm(
                                activity,
                                MultiCallback(activity, 11),
                                SdkServiceAdapter(4)
                            )
                        }
                    }
                } else if (event is MainPageEvent.SendBroadcast) {
                    val requestConfig =
                        RequestConfiguration.Builder().withRequestId(event.zendeskSdkRequestId)
                    activity.sendBroadcast(requestConfig.deepLinkIntent(activity))
                } else if (event is MainPageEvent.ShowFlexbleUpdateDialog) {
                    // The install-state listener is registered before the flow starts. The
                    // update-info result is then sent to a delegate-0 instance, which shows the
                    // snackbar if a download has already finished.
                    appUpdateManager.registerListener(activity.appUpdateListener)
                    appUpdateManager.appUpdateInfo.addOnSuccessListener(
                        CallbackDispatcher(MainActivityObserver(activity, 0), 25)
                    )
                    val infoWrap: UpdateInfoWrap = event.updateInfoWrap
                    infoWrap.appUpdateManager.startUpdateFlow(infoWrap.appUpdateInfo, activity, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))
                    // The time of the prompt is stored in epoch milliseconds; apply writes it
                    // without blocking this thread.
                    infoWrap.prefDaemon.preferences.edit()
                        .putLong("lastUpdateDialogShowTime", System.currentTimeMillis()).apply()
                } else if (event is MainPageEvent.ShowImmediateAbleUpdateDialog) {
                    val infoWrap: UpdateInfoWrap = event.updateInfoWrap
                    // Unlike the flexible branch, this registers no listener and makes no status
                    // check; it only starts the flow and stores the same timestamp.
                    infoWrap.appUpdateManager.startUpdateFlow(infoWrap.appUpdateInfo, activity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))
                    infoWrap.prefDaemon.preferences.edit()
                        .putLong("lastUpdateDialogShowTime", System.currentTimeMillis()).apply()
                } else if (event is MainPageEvent.AddShoppingList) {
                    // The Base64 text is passed on undecoded.
                    activity.shoppingListVM.addItemsFromDeepLink(
                        event.shoppingListBase64
                    )
                } else if (event is MainPageEvent.ShowMealPlanDishHint) {
                    // The event's date goes across as the "date" extra, and the screen opens
                    // without animation.
                    val mealPlanDishHintIntent =
                        Intent().addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).setClass(
                            activity,
                            MealPlanDishHintActivity::class.java
                        ).putExtra("date", event.date)
                    activity.startActivity(mealPlanDishHintIntent)
                }
            }
            else -> {
                result as EventWraper<*>
                // A null from consume ends handling with nothing shown.
                val data = result.consume()
                if (data != null) {
                    val authResult = data as AuthResult?
                    if (authResult != null && authResult.equals(AuthResult.InvalidToken)) {
                        // Only InvalidToken shows the token toast and then the login UI with the
                        // "personal" entry point; other AuthResult values are ignored.
                        Toast.makeText(activity, R.string.invalid_token_403, Toast.LENGTH_LONG).show()
                        val mainActivity = activity
                        SignInUpUtils.showLogin(
                            mainActivity,
                            mainActivity.getSupportFragmentManager(),
                            "personal"
                        )
                    }
                }
            }
        }
    }
}
