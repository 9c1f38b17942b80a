/*
 * Starts StandInServer, takes MarketHomePageVM from Koin's global context and calls
 * loadPage(true). It then polls marketData every 50 ms, idling the main looper each time, until a
 * value appears or five seconds pass. The first test checks the delivered value and the
 * bestsellers kept in homeResult. The second overwrites homeResult's sliders and builds a
 * MarketHomePageController over the same VM to inspect the models it emits. The poll has to finish
 * before homeResult is read, because the `!!` calls assume it is already set.
 */
package com.dalnorix.icook.market

import android.os.Looper
import com.dalnorix.icook.market.list.MarketHomePageController
import com.dalnorix.icook.market.list.MarketHomePageVM
import com.dalnorix.icook.market.view.MarketHeroViewModel_
import com.dalnorix.icook.models.Cover
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** The MARKET tab's home page through the app's MarketHomePageVM against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MarketHomePageVMTest {

    @Test
    fun theMarketHomePageLoads() {
        StandInServer.start()
        val vm = GlobalContext.get().get<MarketHomePageVM>()
        vm.loadPage(true)
        val end = System.currentTimeMillis() + 5_000
        // The loop stops at the first non-null value; on timeout it just falls through, and the
        // assertion below then fails on the null it saw.
        while (vm.marketData.value == null && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(MarketData.NotifyDataSetChanged, vm.marketData.value)
        assertTrue(vm.homeResult!!.bestsellers!!.isNotEmpty())
        assertTrue(vm.homeResult!!.bestsellers!!.any { it.name == "Soy sauce 500 ml" })
    }

    @Test
    fun aHomePageWithASlideShowsTheSlideBanner() {
        StandInServer.start()
        val vm = GlobalContext.get().get<MarketHomePageVM>()
        vm.loadPage(true)
        val end = System.currentTimeMillis() + 5_000
        while (vm.marketData.value == null && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val image = Cover(url = "https://recipes.example/sale.jpg")
        // homeResult is reassigned directly, so the controller built next reads this one-slide
        // list rather than whatever sliders the server returned.
        vm.homeResult = vm.homeResult!!.copy(sliders = listOf(Slider(1, "Spring sale", image, "https://recipes.example/sale", image)))

        val controller = MarketHomePageController(vm)
        controller.requestModelBuild()
        // Idling lets a build that requestModelBuild queued on the main looper run before
        // copyOfModels is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.adapter.copyOfModels.any { it is MarketHeroViewModel_ })
    }
}
