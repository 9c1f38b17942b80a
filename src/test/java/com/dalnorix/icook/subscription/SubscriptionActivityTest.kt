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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** J25: the subscription screen of a member who never paid: the fetch finds no plan, so no plan rows and no VIP. */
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
        val deadline = System.currentTimeMillis() + 10000
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(activity.getString(R.string.on_error_retry), ShadowToast.getTextOfLatestToast())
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
        activity.getViewModel<SubscribeVM>().events.value = SubscribeVM.SubscribeEvent.OpenUpgradePage
        assertEquals(VIPUpgradeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
