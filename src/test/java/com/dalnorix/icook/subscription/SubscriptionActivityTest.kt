package com.dalnorix.icook.subscription

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.account.AccountPreferences
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.vip.modelview.ManageSubscriptionMessageViewModel_
import com.dalnorix.icook.vip.modelview.VipItemV2WithMetaViewModel_
import com.dalnorix.icook.vip.modelview.VipItemWithMetaViewModel_
import com.dalnorix.icook.vip.modelview.VipPromoBannerViewModel_
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.dalnorix.icook.vip.VIPUpgradeActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.StandInServer

/** The subscription screen: a member who never paid sees no plan; a Google subscriber sees theirs. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionActivityTest {

    @After
    fun tearDown() {
        GlobalContext.get().get<PrefDaemon>().loginResult = null
        ICook.authToken = null
    }

    @Test
    fun anUnpaidMembersScreenShowsNoPlan() {
        StandInServer.start()
        val service: ICookService = GlobalContext.get().get()
        val login = service.login("tomas@example.test", "paella2020", "Pixel").blockingGet()
        ICook.updateAuthToken(login.authToken)
        GlobalContext.get().get<PrefDaemon>().loginResult = login

        val activity = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        // The error comes back from another thread as a toast. The loop therefore waits for the
        // first toast, for up to 10 s, and drains the main looper between 20 ms sleeps.
        val deadline = System.currentTimeMillis() + 10000
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(activity.getString(R.string.on_error_retry), ShadowToast.getTextOfLatestToast())
        // On error the list stays hidden and its Epoxy controller builds no rows.
        val list = activity.findViewById<RecyclerView>(R.id.vip_subscription_recycler_view)!!
        assertEquals(View.GONE, list.visibility)
        assertEquals(0, (list.adapter as EpoxyControllerAdapter).itemCount)
        assertFalse(GlobalContext.get().get<AccountPreferences>().premiumStatus)
        assertFalse(GlobalContext.get().get<PrefDaemon>().isVip)
    }

    /** The page's upgrade action opens the upgrade page. */
    @Test
    fun upgradeActionOpensTheUpgradePage() {
        StandInServer.start()
        val activity = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        // Setting the event directly, with no server answer, exercises only the Activity's
        // handling of the event, which must start VIPUpgradeActivity.
        activity.getViewModel<SubscribeVM>().events.value = SubscribeVM.SubscribeEvent.OpenUpgradePage
        assertEquals(VIPUpgradeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aMonthlyGoogleSubscriberIsOfferedTheYearlyPlanAndAYearlyOneSeesItsPlan() {
        StandInServer.start()
        val service: ICookService = GlobalContext.get().get()
        fun screenOf(plan: String): Pair<SubscriptionActivity, List<com.airbnb.epoxy.EpoxyModel<*>>> {
            StandInServer.subscribe("mei_kitchen", plan)
            val login = service.login("mei@example.test", "dumpling88", "Pixel").blockingGet()
            ICook.updateAuthToken(login.authToken)
            GlobalContext.get().get<PrefDaemon>().loginResult = login
            // only a VIP's settings menu offers this screen
            assertTrue(GlobalContext.get().get<PrefDaemon>().isVip)
            val activity = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
            val list = activity.findViewById<RecyclerView>(R.id.vip_subscription_recycler_view)!!
            val deadline = System.currentTimeMillis() + 10000
            while ((list.visibility != View.VISIBLE || list.adapter!!.itemCount == 0) && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            return activity to (list.adapter as EpoxyControllerAdapter).copyOfModels
        }
        try {
            // the monthly (base) plan: the yearly upgrade banner and card; Google's settings link gives the manage rows
            val (_, monthly) = screenOf("com.dalnorix.icook.vip")
            assertTrue(monthly.first() is VipPromoBannerViewModel_)
            assertTrue(monthly.any { it is VipItemV2WithMetaViewModel_ })
            assertTrue(monthly.last() is ManageSubscriptionMessageViewModel_)

            // Calling screenOf again re-subscribes the account to the yearly plan and builds a
            // second Activity; the first one is left as it is.
            val (activity, yearly) = screenOf("com.dalnorix.icook.vip.yearly")
            assertFalse(yearly.any { it is VipPromoBannerViewModel_ || it is VipItemV2WithMetaViewModel_ })
            // Each row's content is resolved against the Activity's resources so its text can be
            // compared. The list of rows doubles as the failure message.
            val rows = yearly.filterIsInstance<VipItemWithMetaViewModel_>().map { it.content.toString(activity).toString() }
            assertTrue(rows.toString(), rows.containsAll(listOf("Yearly plan", "Google Play")))
        } finally {
            StandInServer.subscribe("mei_kitchen", null)
            GlobalContext.get().get<AccountPreferences>().subscription = null
        }
    }
}
