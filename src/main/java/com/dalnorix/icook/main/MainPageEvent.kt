/*
 * The set of events the main page can emit. The class is sealed, so a when over it can cover every
 * case. Data classes carry a payload and objects are bare signals. Several events have defaults:
 * ShowMainFragment opens RECIPES and scrolls to the top, ShowToast shows the back-to-exit hint,
 * and RedirectToLogin uses entry point "unknown" and finishes after login.
 */
package com.dalnorix.icook.main

import com.dalnorix.icook.R
import com.dalnorix.icook.update.UpdateInfoWrap
import com.dalnorix.icook.util.Policy

sealed class MainPageEvent {
    data class ShowMainFragment(
        val tag: String = "RECIPES",
        val scrollToTop: Boolean = true,
        val target: Target? = null
    ) : MainPageEvent()

    data class ShowPolicy(val policy: Policy) : MainPageEvent()

    data class SendBroadcast(val zendeskSdkRequestId: String) : MainPageEvent()

    object ShowOnboarding : MainPageEvent()

    object ShowSplash : MainPageEvent()

    data class ShowToast(val message: Int = R.string.hint_back_to_exit) : MainPageEvent()

    object CancelToast : MainPageEvent()

    data class DispatchSearchResult(val q: String?, val ingredients: String?) : MainPageEvent()

    data class DispatchIntent(val clazz: Class<*>) : MainPageEvent()

    data class DispatchTab(
        val tag: String,
        val scrollToTop: Boolean,
        val target: Target?,
        val checkNoRestoreFragments: Boolean
    ) : MainPageEvent()

    object HideAllFragment : MainPageEvent()

    data class DeepLink(val url: String) : MainPageEvent()

    data class AddShoppingList(val shoppingListBase64: String?) : MainPageEvent()

    data class ShowFlexbleUpdateDialog(val updateInfoWrap: UpdateInfoWrap) : MainPageEvent()

    /**
     * This is a plain class, not a data class, so two instances are equal only when they are the
     * same object.
     */
    class ShowImmediateAbleUpdateDialog(val updateInfoWrap: UpdateInfoWrap) : MainPageEvent()

    data class RedirectToLogin(
        val entryPoint: String = "unknown",
        val finishAfterLogin: Boolean = true
    ) : MainPageEvent()

    data class ShowNewUserPromo(val retrySplashIfRejected: Boolean) : MainPageEvent()

    data class ShowMealPlanDishHint(val date: String) : MainPageEvent()

    object FinishAffinity : MainPageEvent()

    /**
     * Opens a featured collection on the MARKET tab: status 1 switches to MARKET, any other status
     * applies the target only while MARKET is showing.
     */
    data class TabFeaturedCollection(val status: Int, val target: Target?) : MainPageEvent()
}
