/*
 * Robolectric tests of the recipes-list ad slot and of the pieces it is built from. setUp sets the
 * remote-config defaults before any AdWrapV3 is made, and tearDown puts back the app's XML
 * defaults. bindSlot wraps a RecipesAdLoader from Koin's GlobalContext in an AdWrapV3 and binds it
 * to a RecipesHybridAdView through its Epoxy model. The tests then read the slot's position in
 * that loader: its ad unit id, its loading flag and its cache counts. The pool test drives
 * AdModelPool with a provider that counts its calls. The cache test sets an unseen ad against one
 * seen through ImpressionHelper.
 */
package com.dalnorix.icook.ad

import android.os.Looper
import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.ad.recipes.RecipesAdLoader
import com.dalnorix.icook.ad.recipes.RecipesHybridAdView
import com.dalnorix.icook.ad.recipes.RecipesHybridAdViewModel_
import com.dalnorix.icook.network.LoginResult
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdLoaderTest {

    /**
     * This is the remote-config key, not an ad unit id. The ad unit id is the value that setUp
     * maps it to, which the first test reads back.
     */
    private val slot = "Ad_V2_RecipesInstreamDFPadunit"
    private lateinit var app: ICook
    private lateinit var remoteConfig: FirebaseRemoteConfig

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication() as ICook
        // Remote config comes from the same Koin container as the loader, so the defaults set
        // below are what getAdUnitId returns.
        remoteConfig = GlobalContext.get().get()
        // The recipes instream slot: its ad unit and a cache of two ads.
        remoteConfig.setDefaults(mapOf<String, Any>(slot to "/icook/recipes_instream", "Ad_V2_InstreamAdPreloadCount" to 2L,
            "AdImpressionThreshold" to 0L))
    }

    @After
    fun tearDown() {
        // This restores the app's own defaults so that the slot's ad unit, preload count and
        // threshold set here do not reach other test classes.
        remoteConfig.setDefaults(R.xml.remote_config_defaults)
    }

    /**
     * This binds the way Epoxy would, bind first and then handlePostBind at position 0. It returns
     * both objects so tests can check the wrap's ad type and the view's visibility.
     */
    private fun bindSlot(): Pair<AdWrapV3, RecipesHybridAdView> {
        val wrap = AdWrapV3(GlobalContext.get().get<RecipesAdLoader>(), slot)
        val view = RecipesHybridAdView(app)
        RecipesHybridAdViewModel_().adWrapV3(wrap).apply {
            bind(view)
            handlePostBind(view, 0)
        }
        return wrap to view
    }

    private fun vip(vip: Boolean) {
        // Only the seventh argument, the VIP flag, changes between calls; the other arguments just
        // fill the constructor.
        app.prefDaemon.loginResult = LoginResult(1, "cook", "Cook", null, null, "token", vip, null, null, null, null,
            null, null, null, null, null, null, null, false)
    }

    /** A recipes-list ad slot asks the ad stand-in, which reports no fill; the slot collapses. */
    @Test
    fun recipesSlotRequestsAnAdAndCollapsesOnNoFill() {
        val (wrap, view) = bindSlot()
        // getPosition by config key gives the per-slot state that holds the ad unit id, the
        // loading flag and the cache counts.
        val position = GlobalContext.get().get<RecipesAdLoader>().getPosition(configKey = slot)
        assertEquals("/icook/recipes_instream", position.getAdUnitId())
        assertTrue("a request is in flight", position.getLoadingFlag().get())

        // The stand-in answers on the main thread; the loading claim ends with the no-fill.
        val end = System.currentTimeMillis() + 5000
        // This polls for up to 5 s and idles the main looper each round, so work posted there can
        // clear the flag; the sleep gives the request time to progress between rounds.
        while (position.getLoadingFlag().get() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertFalse(position.getLoadingFlag().get())
        // After the no-fill the cache is empty, so resolveAdType finds nothing and the bound view
        // is hidden.
        assertEquals(0, position.cacheCount)
        assertEquals(AdWrapV3.AdType.NO_AD, wrap.resolveAdType())
        assertEquals(View.GONE, view.visibility)
    }

    /** A VIP member's slot sends no ad request, unless the forced-ads debug switch is on. */
    @Test
    fun vipUserGetsNoAdRequest() {
        vip(true)
        val loader = GlobalContext.get().get<RecipesAdLoader>()
        val (_, view) = bindSlot()
        assertFalse(loader.getPosition(configKey = slot).getLoadingFlag().get())
        assertEquals(View.GONE, view.visibility)

        // commit writes synchronously, so the switch is set before loadAdToCache runs on the next
        // line.
        app.prefDaemon.preferences.edit().putBoolean("isForceShowAd", true).commit()
        // This calls the loader directly with the slot's ad unit id, without binding a view again.
        loader.loadAdToCache(loader.getPosition(configKey = slot).getAdUnitId())
        assertTrue(loader.getPosition(configKey = slot).getLoadingFlag().get())
    }

    /** The pool keeps one model per list position; a slot whose model was not made is asked for again. */
    @Test
    fun adModelPoolKeepsOneModelPerPosition() {
        // This counts how often the pool asks the provider for a model.
        var calls = 0
        val pool = AdModelPool(object : AdModelPool.AdModelProvider {
            override fun createModel(position: Int, configKey: String): EpoxyModel<*>? {
                calls++
                return if (position == 9) null else RecipesHybridAdViewModel_().id("$position:ad")
            }
        })
        // Trace: position 3 creates a model (1 call). Position 3 with another key reuses it (still
        // 1), position 4 creates a new one (2), and position 9 returns null twice, so it is asked
        // twice (3, 4). The pool keys by position only and keeps no null result.
        val first = pool.getOrCreateModel(3, slot)
        assertSame(first, pool.getOrCreateModel(3, "other"))
        assertNotSame(first, pool.getOrCreateModel(4, slot))
        pool.getOrCreateModel(9, slot)
        pool.getOrCreateModel(9, slot)
        assertEquals(4, calls)
    }

    /** An ad the user has seen is dropped when its slot goes; an unseen one returns to the cache for the next slot. */
    @Test
    fun onlyUnseenAdsGoBackToTheCache() {
        val loader = GlobalContext.get().get<RecipesAdLoader>()
        val position = loader.getPosition(configKey = slot)
        val banner = AdManagerAdView(app)
        // One banner goes straight into the position's banner cache, so resolveAdType can take it
        // without a network request.
        position.addAdManagerAdView(banner)

        val unseen = AdWrapV3(loader, slot)
        assertEquals(AdWrapV3.AdType.PUBLISHER_AD, unseen.resolveAdType())
        // Released before any impression, the banner goes back into the cache, giving a banner
        // count of 1.
        unseen.release()
        assertEquals(1, position.bannerCacheCount)

        val seen = AdWrapV3(loader, slot)
        assertEquals(AdWrapV3.AdType.PUBLISHER_AD, seen.resolveAdType())
        assertSame(banner, seen.publisherAd)
        // AdImpressionThreshold is 0 from setUp, so the 5 ms between the two scroll-state calls
        // while viewable is enough for the ad to count as seen.
        ImpressionHelper(seen).apply {
            setViewLifecycleViewable(true)
            onScrollStateChanged(5)
            Thread.sleep(5)
            onScrollStateChanged(1)
        }
        seen.release()
        // The seen banner is dropped on release instead of going back, so the cache is empty.
        assertEquals(0, position.bannerCacheCount)
    }
}
