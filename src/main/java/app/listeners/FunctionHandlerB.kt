@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.listeners

import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import com.fernandocejas.arrow.optional.Optional
import com.google.android.gms.ads.AdSize
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnorix.icook.ICook
import com.dalnorix.icook.account.AccountPreferences
import com.dalnorix.icook.account.AccountVM
import com.dalnorix.icook.account.TabUserVM
import com.dalnorix.icook.account.UserFollowingVM
import com.dalnorix.icook.ad.AppOpenManager
import com.dalnorix.icook.ad.BaseAdLoader
import com.dalnorix.icook.ad.PrebidConfig
import com.dalnorix.icook.ad.dish.DishesAdLoader
import com.dalnorix.icook.ad.home.FPv2AdLoader
import com.dalnorix.icook.ad.recipe.RecipeDetailAdLoader
import com.dalnorix.icook.ad.recipes.RecipesAdLoader
import com.dalnorix.icook.ad.search.SearchAdLoader
import com.dalnorix.icook.category.CategoryVM
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.editor.EditorNewRecipeVM
import com.dalnorix.icook.identity.IdentityRepository
import com.dalnorix.icook.identity.LoginVM
import com.dalnorix.icook.identity.PasswordEditorVM
import com.dalnorix.icook.identity.RemoveAccountVM
import com.dalnorix.icook.identity.SignInUpUtilsWrapper
import com.dalnorix.icook.identity.UserProfileVM
import com.dalnorix.icook.network.CampaignsResult
import com.dalnorix.icook.network.RecipesResult
import com.dalnorix.icook.network.SimpleResult
import com.dalnorix.icook.network.SocialProfileResult
import com.dalnorix.icook.recipelist.HomepageRepository
import com.dalnorix.icook.recipelist.HomepageVM
import com.dalnorix.icook.recipelist.TabRecipesVM
import com.dalnorix.icook.recipelist.TransitionalAdLoader
import com.dalnorix.icook.util.BuildEnvironment
import java.util.EnumSet
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Several two-argument functions merged into one class; [nonce] selects which one runs.
 */
class FunctionHandlerB(@JvmField val nonce: Int) :
    Function2<Any?, Any?, Any?> {
    /**
     * Each nonce expects its own argument types. A mismatched p1 or p2 throws ClassCastException
     * from the cast, not a null or a default.
     */
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (nonce) {
            0 -> EditorNewRecipeVM.ListData(p1 as RecipesResult, p2 as CampaignsResult)
            1 -> {
                val changed = p2 as Int
                val composer = (p1 as Composer) as GapComposer
                // The first argument is bit 0 of changed. The second is false only when the low
                // two bits are exactly 2. Example: changed = 2 gives (0, false), and changed = 3
                // gives (1, true). U is called only when R returns false.
                if (!composer.R(changed and 1, (changed and 3) != 2)) {
                    composer.U()
                }
                Unit
            }
            2 -> {
                val changed = p2 as Int
                val composer = (p1 as Composer) as GapComposer
                // Same bit test as case 1: bit 0 of changed, and whether the low two bits differ
                // from 2.
                if (!composer.R(changed and 1, (changed and 3) != 2)) {
                    composer.U()
                }
                Unit
            }
            // True only when d() returns false on both values. The second cast and call are
            // skipped if the first d() returns true.
            3 -> !(p1 as Optional<*>).d() &&
                !(p2 as Optional<*>).d()
            // Keeps both results together as a Pair, in this order.
            4 -> (p1 as SimpleResult) to (p2 as SocialProfileResult)
            5 -> (p1 as String).let { curr ->
                if (curr.isEmpty()) {
                    (p2 as CoroutineContext.Element).toString()
                } else {
                    "$curr, ${p2 as CoroutineContext.Element}"
                }
            }
            6 -> (p1 as CoroutineContext).let { acc ->
                val element = p2 as CoroutineContext.Element
                var combined: CoroutineContext = element
                val removed = acc.minusKey(element.key)
                if (removed !== EmptyCoroutineContext) {
                    // make sure interceptor is always last in the context (and thus is fast to get when present)
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) {
                        combined = CombinedContext(removed, element)
                    } else {
                        // The interceptor is pulled out so it can be put back as the outermost
                        // right-hand entry. If it was the only thing left, the result is just
                        // (element, interceptor).
                        val left = removed.minusKey(ContinuationInterceptor)
                        combined = if (left === EmptyCoroutineContext) {
                            CombinedContext(element, interceptor)
                        } else {
                            CombinedContext(
                                CombinedContext(left, element),
                                interceptor
                            )
                        }
                    }
                }
                combined
            }
            7 -> UserFollowingVM()
            8 -> AccountVM()
            9 -> SignInUpUtilsWrapper()
            10 -> AccountPreferences()
            11 -> IdentityRepository()
            12 -> UserProfileVM()
            13 -> PasswordEditorVM()
            14 -> RemoveAccountVM()
            15 -> LoginVM()
            16 -> TabUserVM()
            17 -> (p1 as Scope).let { scope ->
                val application = scope.androidApplication()
                val prefDaemon = scope.get<PrefDaemon>()
                val buildEnvironment = scope.get<BuildEnvironment>()
                RecipeDetailAdLoader(
                    application,
                    buildEnvironment,
                    prefDaemon
                ).apply {
                    // Mid-content banner ad (DFP + Prebid)
                    val middleLoadType = EnumSet.allOf(BaseAdLoader.LoadAdType::class.java)
                    // Only this slot is gated by remote config. The step and bottom slots below
                    // always pass false.
                    val middleEnabled =
                        buildEnvironment.matchesRemoteKey("Ad_V2_RecipeMiddleDFPadunit")
                    PrebidConfig("PREBID_CONFIG_ID_RECIPE_MIDDLE", 250)
                    loadAd(
                        "Ad_V2_RecipeMiddleDFPadunit",
                        1,
                        AdSize.MEDIUM_RECTANGLE,
                        middleLoadType,
                        middleEnabled
                    )

                    // Step banner ad (DFP + Prebid)
                    val stepLoadType = EnumSet.allOf(BaseAdLoader.LoadAdType::class.java)
                    PrebidConfig("PREBID_CONFIG_ID_RECIPE_STEP", 250)
                    loadAd(
                        "Ad_V2_RecipeStepDFPadunit",
                        1,
                        AdSize.MEDIUM_RECTANGLE,
                        stepLoadType,
                        false
                    )

                    // Bottom banner ad (DFP + Prebid)
                    val bottomLoadType = EnumSet.allOf(BaseAdLoader.LoadAdType::class.java)
                    PrebidConfig("PREBID_CONFIG_ID_RECIPE_BOTTOM", 250)
                    loadAd(
                        "Ad_V2_RecipeBottomDFPadunit",
                        1,
                        AdSize.MEDIUM_RECTANGLE,
                        bottomLoadType,
                        false
                    )
                }
            }
            18 -> (p1 as Scope).let { scope ->
                val application = scope.androidApplication()
                val prefDaemon = scope.get<PrefDaemon>()
                val buildEnvironment = scope.get<BuildEnvironment>()
                RecipesAdLoader(
                    application,
                    buildEnvironment,
                    prefDaemon
                ).apply {
                    // Recipes instream ads (DFP + Prebid)
                    val preloadCount = buildEnvironment.remoteConfig
                        .getLong("Ad_V2_InstreamAdPreloadCount")
                        .toInt()
                    val loadType = EnumSet.allOf(BaseAdLoader.LoadAdType::class.java)
                    val instreamEnabled =
                        buildEnvironment.matchesRemoteKey("Ad_V2_RecipesInstreamDFPadunit")
                    PrebidConfig("PREBID_CONFIG_ID_INSTREAM", 250)
                    loadAd(
                        "Ad_V2_RecipesInstreamDFPadunit",
                        preloadCount,
                        AdSize.MEDIUM_RECTANGLE,
                        loadType,
                        instreamEnabled
                    )
                }
            }
            19 -> (p1 as Scope).let { scope ->
                val application = scope.androidApplication()
                val buildEnvironment = scope.get<BuildEnvironment>()
                val prefDaemon = scope.get<PrefDaemon>()
                SearchAdLoader(
                    application,
                    buildEnvironment,
                    prefDaemon
                ).apply {
                    // Search slots use only the publisher ad load type, while the other loaders
                    // pass every LoadAdType.
                    val publisherAd = BaseAdLoader.LoadAdType.TYPE_PUBLISHER_AD

                    // Search top banner ad
                    loadAd(
                        "Ad_V2_Searchbox_Top",
                        1,
                        AdSize.BANNER,
                        EnumSet.of(publisherAd),
                        false
                    )

                    // Search top banner ad (DFP + Prebid)
                    val remoteConfig = buildEnvironment.remoteConfig
                    // FirebaseRemoteConfig returns 0 for a key with no value. toInt() keeps only
                    // the low 32 bits of the Long.
                    val topPreloadCount = remoteConfig
                        .getLong("Ad_V2_SearchTopPreloadCount")
                        .toInt()
                    // If the adaptive width preference was never stored, width 0 is passed.
                    val topAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                        application,
                        prefDaemon
                            .preferences
                            .getInt("AdAdaptiveBannerWidth", 0)
                    )
                    val topLoadType = EnumSet.of(publisherAd)
                    PrebidConfig("PREBID_CONFIG_ID_SEARCH_TOP", 50)
                    loadAd(
                        "Ad_V2_SearchTopDFPadunit",
                        topPreloadCount,
                        topAdSize,
                        topLoadType,
                        false
                    )

                    // Search instream ad (DFP + Prebid)
                    val instreamPreloadCount = remoteConfig
                        .getLong("Ad_V2_SearchInstreamPreloadCount")
                        .toInt()
                    val instreamAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                        application,
                        prefDaemon
                            .preferences
                            .getInt("AdAdaptiveBannerWidth", 0)
                    )
                    val instreamLoadType = EnumSet.of(publisherAd)
                    val instreamEnabled =
                        buildEnvironment.matchesRemoteKey("Ad_V2_SearchInstreamDFPadunit")
                    PrebidConfig("PREBID_CONFIG_ID_SEARCH_INSTREAM", 50)
                    loadAd(
                        "Ad_V2_SearchInstreamDFPadunit",
                        instreamPreloadCount,
                        instreamAdSize,
                        instreamLoadType,
                        instreamEnabled
                    )
                    // Runs only after the three loadAd calls above, so every search slot is
                    // registered first. No other loader here calls start().
                    start()
                }
            }
            20 -> (p1 as Scope).let { scope ->
                val application = scope.androidApplication()
                val buildEnvironment = scope.get<BuildEnvironment>()
                val prefDaemon = scope.get<PrefDaemon>()
                // Built without any loadAd call, so no slot is registered here.
                TransitionalAdLoader(
                    application,
                    buildEnvironment,
                    prefDaemon
                )
            }
            21 -> (p1 as Scope).let { scope ->
                val application = scope.androidApplication()
                val buildEnvironment = scope.get<BuildEnvironment>()
                val prefDaemon = scope.get<PrefDaemon>()
                // Both homepage slots use a fixed preload count of 1 and pass false.
                FPv2AdLoader(
                    application,
                    buildEnvironment,
                    prefDaemon
                ).apply {
                    // Homepage banner ad
                    loadAd(
                        "Ad_V2_FPv2_BannerStory",
                        1,
                        AdSize.MEDIUM_RECTANGLE,
                        EnumSet.allOf(BaseAdLoader.LoadAdType::class.java),
                        false
                    )

                    // Instream ad
                    loadAd(
                        "Ad_V2_FPv2_instream",
                        1,
                        AdSize.MEDIUM_RECTANGLE,
                        EnumSet.allOf(BaseAdLoader.LoadAdType::class.java),
                        false
                    )
                }
            }
            22 -> (p1 as Scope).let { scope ->
                val cook = scope.androidContext() as ICook
                AppOpenManager(
                    cook,
                    scope.get<BuildEnvironment>(),
                    scope.get<PrefDaemon>(),
                    scope.get<FirebaseRemoteConfig>()
                )
            }
            23 -> (p1 as Scope).let { scope ->
                val application = scope.androidApplication()
                val prefDaemon = scope.get<PrefDaemon>()
                val buildEnvironment = scope.get<BuildEnvironment>()
                DishesAdLoader(
                    application,
                    buildEnvironment,
                    prefDaemon
                ).apply {
                    val remoteConfig = buildEnvironment.remoteConfig

                    // All dishes instream ad (DFP + Prebid)
                    val allDishesPreloadCount = remoteConfig
                        .getLong("Ad_V2_InstreamAdPreloadCount")
                        .toInt()
                    val allDishesLoadType = EnumSet.allOf(BaseAdLoader.LoadAdType::class.java)
                    val allDishesEnabled =
                        buildEnvironment.matchesRemoteKey("Ad_V2_AllDishesDFPadunit")
                    PrebidConfig("PREBID_CONFIG_ID_INSTREAM", 250)
                    loadAd(
                        "Ad_V2_AllDishesDFPadunit",
                        allDishesPreloadCount,
                        AdSize.MEDIUM_RECTANGLE,
                        allDishesLoadType,
                        allDishesEnabled
                    )

                    // Hashtagged dishes instream ad (DFP + Prebid)
                    val hashtaggedPreloadCount = remoteConfig
                        .getLong("Ad_V2_InstreamAdPreloadCount")
                        .toInt()
                    val hashtaggedLoadType = EnumSet.allOf(BaseAdLoader.LoadAdType::class.java)
                    val hashtaggedEnabled =
                        buildEnvironment.matchesRemoteKey("Ad_V2_HashtaggedDishesDFPadunit")
                    PrebidConfig("PREBID_CONFIG_ID_INSTREAM", 250)
                    loadAd(
                        "Ad_V2_HashtaggedDishesDFPadunit",
                        hashtaggedPreloadCount,
                        AdSize.MEDIUM_RECTANGLE,
                        hashtaggedLoadType,
                        hashtaggedEnabled
                    )
                }
            }
            // Same cast as in case 22, so it fails the same way for a context that is not an
            // ICook.
            24 -> (p1 as Scope).androidContext() as ICook
            25 -> (p1 as Scope).let { scope ->
                BuildEnvironment(
                    scope.get<PrefDaemon>(),
                    scope.get<FirebaseRemoteConfig>()
                )
            }
            26 -> TabRecipesVM()

            27 -> HomepageRepository()

            28 -> HomepageVM()

            else -> {
                (p2 as ParametersHolder).let { holder ->
                    CategoryVM(
                        holder.component1<String>(),
                        holder.component2<Int>(),
                        holder.component3<String>()
                    )
                }
            }
        }
}
