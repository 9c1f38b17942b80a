package com.dalnorix.icook.injection

import com.google.android.gms.ads.AdSize
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnorix.icook.ICook
import com.dalnorix.icook.ad.AppOpenManager
import com.dalnorix.icook.ad.BaseAdLoader
import com.dalnorix.icook.ad.PrebidConfig
import com.dalnorix.icook.ad.dish.DishesAdLoader
import com.dalnorix.icook.ad.home.FPv2AdLoader
import com.dalnorix.icook.ad.recipe.RecipeDetailAdLoader
import com.dalnorix.icook.ad.recipes.RecipesAdLoader
import com.dalnorix.icook.ad.search.SearchAdLoader
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.recipelist.TransitionalAdLoader
import com.dalnorix.icook.util.BuildEnvironment
import java.util.EnumSet
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Koin definitions of the ad part, loaded by [app.bootstrap.AppInitializer], as the dispatcher
 * app/listeners/FunctionHandlerB (cases 17-23) builds them: each loader registers its slots at
 * construction (ad unit read from remote config under the slot's key, preload size, ad size, load
 * types, auto-fill flag, Prebid config).
 */
val adModule = module {
    // FunctionHandlerB 22. Made with Koin's start, on the main thread: it watches the activities and the
    // process lifecycle from its construction on.
    single(createdAtStart = true) { AppOpenManager(androidContext() as ICook, get(), get(), get()) }
    single {
        val env = get<BuildEnvironment>()
        RecipeDetailAdLoader(androidApplication(), env, get()).apply {
            val all = EnumSet.allOf(BaseAdLoader.LoadAdType::class.java)
            // Mid-content banner ad (DFP + Prebid); only this slot is gated by remote config.
            registerPosition("Ad_V2_RecipeMiddleDFPadunit", 1, AdSize.MEDIUM_RECTANGLE, all,
                env.matchesRemoteKey("Ad_V2_RecipeMiddleDFPadunit"), PrebidConfig("PREBID_CONFIG_ID_RECIPE_MIDDLE", 250))
            registerPosition("Ad_V2_RecipeStepDFPadunit", 1, AdSize.MEDIUM_RECTANGLE, all, false,
                PrebidConfig("PREBID_CONFIG_ID_RECIPE_STEP", 250))
            registerPosition("Ad_V2_RecipeBottomDFPadunit", 1, AdSize.MEDIUM_RECTANGLE, all, false,
                PrebidConfig("PREBID_CONFIG_ID_RECIPE_BOTTOM", 250))
        }
    }
    single {
        val env = get<BuildEnvironment>()
        val remoteConfig = get<FirebaseRemoteConfig>()
        RecipesAdLoader(androidApplication(), env, get()).apply {
            // Recipes instream ads (DFP + Prebid)
            registerPosition("Ad_V2_RecipesInstreamDFPadunit",
                remoteConfig.getLong("Ad_V2_InstreamAdPreloadCount").toInt(), AdSize.MEDIUM_RECTANGLE,
                EnumSet.allOf(BaseAdLoader.LoadAdType::class.java),
                env.matchesRemoteKey("Ad_V2_RecipesInstreamDFPadunit"), PrebidConfig("PREBID_CONFIG_ID_INSTREAM", 250))
        }
    }
    single {
        val env = get<BuildEnvironment>()
        val prefDaemon = get<PrefDaemon>()
        val remoteConfig = get<FirebaseRemoteConfig>()
        val application = androidApplication()
        SearchAdLoader(application, env, prefDaemon).apply {
            // Search slots load publisher (banner) ads only.
            val publisherAd = EnumSet.of(BaseAdLoader.LoadAdType.TYPE_PUBLISHER_AD)
            val width = prefDaemon.preferences.getInt("AdAdaptiveBannerWidth", 0)
            registerPosition("Ad_V2_Searchbox_Top", 1, AdSize.BANNER, publisherAd, false)
            registerPosition("Ad_V2_SearchTopDFPadunit",
                remoteConfig.getLong("Ad_V2_SearchTopPreloadCount").toInt(),
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(application, width), publisherAd, false,
                PrebidConfig("PREBID_CONFIG_ID_SEARCH_TOP", 50))
            registerPosition("Ad_V2_SearchInstreamDFPadunit",
                remoteConfig.getLong("Ad_V2_SearchInstreamPreloadCount").toInt(),
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(application, width), publisherAd,
                env.matchesRemoteKey("Ad_V2_SearchInstreamDFPadunit"), PrebidConfig("PREBID_CONFIG_ID_SEARCH_INSTREAM", 50))
            // Once all three search slots are registered, preloading starts.
            loadAdsIfNeeded()
        }
    }
    single { TransitionalAdLoader(androidApplication(), get(), get()) }
    single {
        FPv2AdLoader(androidApplication(), get(), get()).apply {
            val all = EnumSet.allOf(BaseAdLoader.LoadAdType::class.java)
            // Homepage banner ad and instream ad
            registerPosition("Ad_V2_FPv2_BannerStory", 1, AdSize.MEDIUM_RECTANGLE, all, false)
            registerPosition("Ad_V2_FPv2_instream", 1, AdSize.MEDIUM_RECTANGLE, all, false)
        }
    }
    single {
        val env = get<BuildEnvironment>()
        val remoteConfig = get<FirebaseRemoteConfig>()
        DishesAdLoader(androidApplication(), env, get()).apply {
            val all = EnumSet.allOf(BaseAdLoader.LoadAdType::class.java)
            val preload = remoteConfig.getLong("Ad_V2_InstreamAdPreloadCount").toInt()
            registerPosition("Ad_V2_AllDishesDFPadunit", preload, AdSize.MEDIUM_RECTANGLE, all,
                env.matchesRemoteKey("Ad_V2_AllDishesDFPadunit"), PrebidConfig("PREBID_CONFIG_ID_INSTREAM", 250))
            registerPosition("Ad_V2_HashtaggedDishesDFPadunit", preload, AdSize.MEDIUM_RECTANGLE, all,
                env.matchesRemoteKey("Ad_V2_HashtaggedDishesDFPadunit"), PrebidConfig("PREBID_CONFIG_ID_INSTREAM", 250))
        }
    }
}
