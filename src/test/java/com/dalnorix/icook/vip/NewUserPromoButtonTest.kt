package com.dalnorix.icook.vip

import android.view.ViewGroup
import com.dalnorix.icook.PolicyActivity
import com.dalnorix.icook.daemons.PrefDaemon
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Every screen (BaseActivity) carries the new-user promo button only while the promo runs. */
@RunWith(RobolectricTestRunner::class)
class NewUserPromoButtonTest {

    private val prefs get() = GlobalContext.get().get<PrefDaemon>()

    @After
    fun tearDown() {
        prefs.preferences.edit().remove("vipNewUserPromoStartTime").commit()
    }

    private fun promoButtons(): Int {
        val activity = Robolectric.buildActivity(PolicyActivity::class.java).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        return (0 until content.childCount).count { content.getChildAt(it) is VIPNewUserPromoFloatingButton }
    }

    @Test
    fun aRunningPromoAddsTheButtonAndNoPromoAddsNone() {
        assertEquals(0, promoButtons())
        prefs.preferences.edit().putLong("vipNewUserPromoStartTime", System.currentTimeMillis()).commit()
        assertEquals(1, promoButtons())
    }
}
