/*
 * Checks the new-user promo on PolicyActivity in two ways. It tests whether the floating promo
 * button is added to the content view, which the vipNewUserPromoStartTime preference drives. It
 * also tests that the promo dialog does not close on a back press. tearDown removes the start
 * time, so each test begins with no promo.
 */
package com.dalnorix.icook.vip

import android.os.Looper
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.dalnorix.icook.PolicyActivity
import com.dalnorix.icook.daemons.PrefDaemon
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Every screen (BaseActivity) carries the new-user promo button only while the promo runs. */
@RunWith(RobolectricTestRunner::class)
class NewUserPromoButtonTest {

    /**
     * A getter, so each use fetches PrefDaemon from the current Koin context.
     */
    private val prefs get() = GlobalContext.get().get<PrefDaemon>()

    @After
    fun tearDown() {
        prefs.preferences.edit().remove("vipNewUserPromoStartTime").commit()
    }

    private fun promoButtons(): Int {
        val activity = Robolectric.buildActivity(PolicyActivity::class.java).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        // Counts only direct children of android.R.id.content, so a button nested deeper is not
        // counted.
        return (0 until content.childCount).count { content.getChildAt(it) is VIPNewUserPromoFloatingButton }
    }

    @Test
    fun aRunningPromoAddsTheButtonAndNoPromoAddsNone() {
        assertEquals(0, promoButtons())
        // A start time of now puts the promo inside its running window. A new Activity is built so
        // the screen reads the new value.
        prefs.preferences.edit().putLong("vipNewUserPromoStartTime", System.currentTimeMillis()).commit()
        assertEquals(1, promoButtons())
    }

    /** The promo dialog stays on a back press: only its buttons, a buy or the promo ending close it. */
    @Test
    fun thePromoDialogStaysOnBack() {
        // The promo running, as its resolution reports it.
        (GlobalContext.get().get<VIPNewUserPromoMgr>().promoActiveData as MutableLiveData<Boolean?>).value = true
        val activity = Robolectric.buildActivity(PolicyActivity::class.java).setup().get()
        val promo = VIPNewUserPromoDialogFragment()
        promo.show(activity.supportFragmentManager, VIPNewUserPromoDialogFragment::class.java.simpleName)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = promo.dialog!!
        assertTrue(dialog.isShowing)
        // The looper is idled after the back press so that any posted dismiss would have run
        // before the check.
        dialog.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.isShowing)
    }
}
