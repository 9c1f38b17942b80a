/*
 * Builds the app's Koin dependency graph. Each private module value wraps a define function that
 * registers definitions on the Koin Module it receives, and getModules hands all of them over for
 * loading. The kind of definition decides sharing. A single is built once on first lookup and then
 * shared, a factory builds a new object on every lookup, and a viewModel is kept by the
 * ViewModelStoreOwner that requests it. Some definitions take caller-supplied parameters in a set
 * order. Shared state lives in the singles, such as the Room database, the HTTP Cache, default
 * SharedPreferences and Remote Config.
 */
package com.dalnorix.icook.injection

import android.app.Activity
import android.content.Context
import android.preference.PreferenceManager

import androidx.room.Room
import androidx.work.WorkManager

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.dalnorix.icook.ICook
import com.dalnorix.icook.ICookDatabase
import com.dalnorix.icook.Migrate1To2
import com.dalnorix.icook.Migrate1To3
import com.dalnorix.icook.Migrate2To3
import com.dalnorix.icook.Migrate3To4
import com.dalnorix.icook.Migrate4To5
import com.dalnorix.icook.Migrate5To6
import com.dalnorix.icook.R
import com.dalnorix.icook.account.AccountPreferences
import com.dalnorix.icook.account.AccountVM
import com.dalnorix.icook.account.TabUserVM
import com.dalnorix.icook.account.UserFollowingVM
import com.dalnorix.icook.account.UserPageProfileEditorVM
import com.dalnorix.icook.account.UserPageSelectionEditorVM
import com.dalnorix.icook.account.UserPageVM
import com.dalnorix.icook.account.UserRepository
import com.dalnorix.icook.ad.AppOpenManager
import com.dalnorix.icook.ad.collection.CollectionAdLoader
import com.dalnorix.icook.ad.dish.DishesAdLoader
import com.dalnorix.icook.ad.home.FPv2AdLoader
import com.dalnorix.icook.ad.recipe.RecipeDetailAdLoader
import com.dalnorix.icook.ad.recipes.RecipesAdLoader
import com.dalnorix.icook.ad.search.SearchAdLoader
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.analytic.ScreenTracker
import com.dalnorix.icook.billing.BillingClientLifecycle
import com.dalnorix.icook.billing.BillingRepository
import com.dalnorix.icook.billing.BillingVM
import com.dalnorix.icook.category.CategoryRepository
import com.dalnorix.icook.category.CategoryVM
import com.dalnorix.icook.collections.BookmarkRepository
import com.dalnorix.icook.collections.CollectionListVM
import com.dalnorix.icook.collections.CollectionRecipeBatchEditorVM
import com.dalnorix.icook.collections.CollectionRecipeVM
import com.dalnorix.icook.collections.CollectionRepository
import com.dalnorix.icook.collections.CollectionSelectorVM
import com.dalnorix.icook.collections.CollectionShareListVM
import com.dalnorix.icook.collections.TabBookmarkVM
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.dish.DishEditorVM
import com.dalnorix.icook.dish.DishFeedVM
import com.dalnorix.icook.dish.DishVM
import com.dalnorix.icook.dish.ReferenceRecipeSelectorVM
import com.dalnorix.icook.dish.data.DishRepository
import com.dalnorix.icook.editor.EditorNewRecipeVM
import com.dalnorix.icook.editor.EditorRecipeDetailVM
import com.dalnorix.icook.editor.data.EditorRepository
import com.dalnorix.icook.error.SseError
import com.dalnorix.icook.error.errorpage.ErrorViewModel
import com.dalnorix.icook.feed.FeedRepository
import com.dalnorix.icook.feed.FeedVM
import com.dalnorix.icook.history.HistoryRepo
import com.dalnorix.icook.history.HistoryVM
import com.dalnorix.icook.identity.IdentityRepository
import com.dalnorix.icook.identity.LoginVM
import com.dalnorix.icook.identity.PasswordEditorVM
import com.dalnorix.icook.identity.RemoveAccountVM
import com.dalnorix.icook.identity.SignInUpUtilsWrapper
import com.dalnorix.icook.identity.UserProfileVM
import com.dalnorix.icook.likes.LikeRecipeRepository
import com.dalnorix.icook.likes.LikeRecipeVM
import com.dalnorix.icook.main.MainVM
import com.dalnorix.icook.main.MainVMData
import com.dalnorix.icook.main.VolatileProperty
import com.dalnorix.icook.market.MarketRepository
import com.dalnorix.icook.market.MarketTabVM
import com.dalnorix.icook.market.list.MarketHomePageVM
import com.dalnorix.icook.meal.MealPlanVM
import com.dalnorix.icook.meal.data.MealPlanDishHintDao
import com.dalnorix.icook.meal.data.MealPlanRepository
import com.dalnorix.icook.mijia.alarm.KeywordIngredientDao
import com.dalnorix.icook.mijia.alarm.KeywordRecipeDao
import com.dalnorix.icook.models.Cover
import com.dalnorix.icook.models.CoverDeserializer
import com.dalnorix.icook.models.Photos
import com.dalnorix.icook.models.PhotosDeserializer
import com.dalnorix.icook.network.ICookClient
import com.dalnorix.icook.network.ICookDaemon
import com.dalnorix.icook.network.ICookManager
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.network.ICookSseClient
import com.dalnorix.icook.network.MarketClient
import com.dalnorix.icook.network.MarketService
import com.dalnorix.icook.network.S3Client
import com.dalnorix.icook.network.S3Service
import com.dalnorix.icook.network.UserResult
import com.dalnorix.icook.network.UserResultDeserializer
import com.dalnorix.icook.network.WixClient
import com.dalnorix.icook.network.WixService
import com.dalnorix.icook.notification.NotificationCenterVM
import com.dalnorix.icook.notification.NotificationRepository
import com.dalnorix.icook.notification.NotificationSettingsVM
import com.dalnorix.icook.planner.PlannerPreference
import com.dalnorix.icook.planner.TabPlanVM
import com.dalnorix.icook.recipe.IngredientSelectorVM
import com.dalnorix.icook.recipe.RecipeDetailRepository
import com.dalnorix.icook.recipe.RecipeDetailVM
import com.dalnorix.icook.recipe.RecipeLikesVM
import com.dalnorix.icook.recipe.data.RecipeFollowHintDao
import com.dalnorix.icook.recipelist.HomepageRepository
import com.dalnorix.icook.recipelist.HomepageVM
import com.dalnorix.icook.recipelist.RecipeGridRepository
import com.dalnorix.icook.recipelist.RecipeGridVM
import com.dalnorix.icook.recipelist.RecipeItemLiveDataHandler
import com.dalnorix.icook.recipelist.RecipeItemMgr
import com.dalnorix.icook.recipelist.RecipeItemRepository
import com.dalnorix.icook.recipelist.TabRecipesVM
import com.dalnorix.icook.recipelist.TransitionalAdLoader
import com.dalnorix.icook.search.SearchFavoritesVM
import com.dalnorix.icook.search.SearchRecipeVM
import com.dalnorix.icook.search.SearchRepository
import com.dalnorix.icook.search.result.SearchResultVM
import com.dalnorix.icook.share.IntentActivitiesShareBottomSheetVM
import com.dalnorix.icook.shop.IngredientCategorySelectorVM
import com.dalnorix.icook.shop.ShoppingListVM
import com.dalnorix.icook.shop.data.ShoppingListDao
import com.dalnorix.icook.shop.data.ShoppingListIngredientDao
import com.dalnorix.icook.shop.data.ShoppingListRepository
import com.dalnorix.icook.subscription.SubscribeVM
import com.dalnorix.icook.subscription.SubscriptionUtils
import com.dalnorix.icook.update.UpdateRepository
import com.dalnorix.icook.upload.UploadRepository
import com.dalnorix.icook.util.BuildEnvironment
import com.dalnorix.icook.util.Policy
import com.dalnorix.icook.utils.AlarmManagerUtils
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.LikeStringUtils
import com.dalnorix.icook.utils.RmpAppiraterUtils
import com.dalnorix.icook.utils.SSEConnectionUtil
import com.dalnorix.icook.vip.VIPLandingVM
import com.dalnorix.icook.vip.VIPPagesStringUtil
import com.dalnorix.icook.vip.VipMgr

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

import okhttp3.Cache
import okhttp3.OkHttpClient

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Every module follows the same pattern: module { } supplies a Module receiver, and the matching
 * define function adds its definitions to it with apply, so each define function only needs that
 * one argument.
 */
private val coreModule = module { defineCoreModule(this) }
private val utilsModule = module { defineUtilsModule(this) }
private val adModule = module { defineAdModule(this) }
private val databaseModule = module { defineDatabaseModule(this) }
private val networkModule = module { defineNetworkModule(this) }
private val analyticsModule = module { defineAnalyticsModule(this) }
private val marketModule = module { defineMarketModule(this) }
private val categoryModule = module { defineCategoryModule(this) }
private val homepageModule = module { defineHomepageModule(this) }
private val recipeListModule = module { defineRecipeListModule (this) }
private val feedModule = module { defineFeedModule(this) }
private val searchModule = module { defineSearchModule(this) }
private val accountModule = module { defineAccountModule(this) }
private val mainModule = module { defineMainModule(this) }
private val historyModule = module { defineHistoryModule(this) }
private val collectionModule = module { defineCollectionModule(this) }
private val subscriptionModule = module { defineSubscriptionModule(this) }
private val billingModule = module { defineBillingModule(this) }
private val userModule = module { defineUserModule(this) }
private val plannerModule = module { definePlannerModule(this) }
private val vipModule = module { defineVipModule(this) }
private val notificationModule = module { defineNotificationModule(this) }
private val dishModule = module { defineDishModule(this) }
private val sseModule = module { defineSseModule(this) }

/**
 * Contains every module declared above, so a new module is only loaded once it is added here.
 * Singles and factories are built on first lookup, not while the list is loaded, so a definition
 * may depend on a type registered by a module that appears later in this list.
 */
fun getModules() = listOf(
    coreModule,
    utilsModule,
    adModule,
    networkModule,
    analyticsModule,
    billingModule,
    databaseModule,
    mainModule,
    accountModule,
    collectionModule,
    categoryModule,
    recipeListModule,
    feedModule,
    userModule,
    subscriptionModule,
    historyModule,
    searchModule,
    plannerModule,
    vipModule,
    marketModule,
    homepageModule,
    notificationModule,
    dishModule,
    sseModule

)

private fun defineCoreModule(module: Module) {
    module.apply {
        // Casts the Android context to the application class, so every get<ICook>() throws
        // ClassCastException if Koin was started with a context that is not an ICook.
        factory { androidContext() as ICook }
        // Both arguments are resolved by the parameter types of BuildEnvironment's constructor, so
        // each type must be registered in one of the loaded modules.
        single { BuildEnvironment(get(), get()) }
    }
}

private fun defineUtilsModule(module: Module) {
    module.apply {
        // The HTTP cache lives in a "Cache" subdirectory of the app cache directory and is capped
        // at 10L * 1024L * 1024L = 10,485,760 bytes (10 MiB). As a single, one Cache object owns
        // that directory for the whole process.
        single { Cache(File((androidContext() as ICook).cacheDir, "Cache"), 10L * 1024L * 1024L) }
        single { PreferenceManager.getDefaultSharedPreferences(androidContext()) }
        // A factory, so every injection gets a newly built Gson. Camel-case fields map to
        // lower-case underscore keys; for example, a field named userName reads and writes the
        // JSON key user_name. Dates use a numeric zone offset without a colon, such as +0800.
        // Cover, Photos and UserResult are parsed by their own deserializers instead of by
        // reflection.
        factory { GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .registerTypeAdapter(Cover::class.java, CoverDeserializer())
            .registerTypeAdapter(Photos::class.java, PhotosDeserializer())
            .registerTypeAdapter(UserResult::class.java, UserResultDeserializer())
            .create()
        }
        single { PrefDaemon() }
        // A single, so every component that injects VolatileProperty shares this instance and the
        // AtomicBoolean inside it. Both values start as false.
        single { VolatileProperty(false, AtomicBoolean(false)) }
        // The caller must pass the Activity with parametersOf(activity). Each lookup builds a new
        // Policy bound to that Activity.
        factory { (activity: Activity) -> Policy(activity) }
        single { RmpAppiraterUtils(androidContext()) }
        // The explicit type argument registers the result under the AppUpdateManager interface, so
        // consumers request that interface rather than a concrete class.
        single<AppUpdateManager> { AppUpdateManagerFactory.create(androidContext()) }
        single { UpdateRepository() }
        single { VipMgr() }
        // A factory, so each injection point receives its own EventBus<Any> instance rather than a
        // shared one.
        factory { EventBus<Any>() }
        factory { LikeStringUtils(androidContext()) }
        factory { VIPPagesStringUtil(androidContext()) }
        viewModel { ErrorViewModel() }
        factory { AlarmManagerUtils(androidContext()) }
        single { UploadRepository() }
        // Registers the process-wide WorkManager instance, obtained with the application context.
        single { WorkManager.getInstance(androidContext()) }
        viewModel { IntentActivitiesShareBottomSheetVM() }
        single { ScreenTracker() }
    }
}

private fun defineAdModule(module: Module) {
    module.apply {
        // This is the only ad loader that is a factory with a caller-supplied Context. Each lookup
        // needs parametersOf(context) and builds a new RecipeDetailAdLoader. The remaining loaders
        // are singles built on the Application.
        factory { (context: Context) ->
            RecipeDetailAdLoader(context, get(), get())
        }
        // This pattern repeats for the search, transitional, FPv2, dish and collection loaders:
        // one shared instance per loader, built on the Application. The two trailing arguments are
        // resolved by constructor type.
        single { RecipesAdLoader(androidApplication(), get(), get()) }
        single { SearchAdLoader(androidApplication(), get(), get()) }
        single { TransitionalAdLoader(androidApplication(), get(), get()) }
        single { FPv2AdLoader(androidApplication(), get(), get()) }
        // Needs three dependencies resolved by type, and it casts the context to ICook, which
        // fails in the same way as the core module's ICook factory if the context is a different
        // class.
        single { AppOpenManager(androidContext() as ICook, get(), get(), get()) }
        single { DishesAdLoader(androidApplication(), get(), get()) }
    }
}

private fun defineAnalyticsModule(module: Module) {
    module.apply {
        // get<Context>() resolves the Android context that Koin was started with, and a single
        // FirebaseAnalytics instance is then shared across the app.
        single { FirebaseAnalytics.getInstance(get<Context>()) }
        // bind also registers the same single under AnalyticsDaemon. Lookups for either
        // AnalyticDaemonImp or AnalyticsDaemon return one shared object.
        single { AnalyticDaemonImp() } bind AnalyticsDaemon::class
    }
}

private fun defineMarketModule(module: Module) {
    module.apply {
        viewModel { MarketTabVM() }
        viewModel { MarketHomePageVM() }
        factory { MarketRepository() }
    }
}

private fun defineCategoryModule(module: Module) {
    module.apply {
        // Parameters are read by position. Callers must pass parametersOf(category, id, title) in
        // exactly that order of types: String, Int, String.
        viewModel { (strCategory: String, intId: Int, strTitle: String) ->
            CategoryVM(strCategory, intId, strTitle)
        }
        factory { CategoryRepository() }
    }
}

private fun defineFeedModule(module: Module) {
    module.apply {
        viewModel { FeedVM() }
        factory { FeedRepository() }
    }
}

private fun defineDatabaseModule(module: Module) {
    module.apply {

        // The database file name is "iCookDataBase". Opening under a different name would start
        // from a separate, empty file. Room picks the migration that reaches furthest from the
        // current version. A version-1 database therefore runs Migrate1To3 and skips Migrate1To2,
        // while a version-2 database runs 2→3, 3→4, 4→5 and 5→6. No destructive fallback is
        // configured, so a schema version without a migration path fails when the database opens.
        single {
            Room.databaseBuilder(
                    androidContext(),
                    ICookDatabase::class.java,
                    "iCookDataBase"
                ).addMigrations(
                    Migrate1To2(androidApplication()),
                        Migrate1To3(androidApplication()),
                    Migrate2To3(androidApplication()),
                    Migrate3To4(androidApplication()),
                    Migrate4To5(androidApplication()),
                    Migrate5To6(androidApplication())
                ).build() as ICookDatabase }
        // Each DAO definition resolves the single database and registers the DAO under the return
        // type of its accessor. The six DAOs therefore all come from the same database object.
        single { (get() as ICookDatabase).keywordIngredientDao() }
        single { (get() as ICookDatabase).keywordRecipeDao() }
        single { (get() as ICookDatabase).shoppingListDao() }
        single { (get() as ICookDatabase).shoppingListIngredientDao() }
        single { (get() as ICookDatabase).mealPlanDishHintDao() }
        single { (get() as ICookDatabase).recipeFollowHintDao() }
    }
}

private fun defineHomepageModule(module: Module) {
    module.apply {
        viewModel { TabRecipesVM() }
        factory { HomepageRepository() }
        // Registered with factory rather than viewModel, so each lookup builds a new HomepageVM
        // that Koin does not keep in a ViewModelStoreOwner.
        factory { HomepageVM() }
    }
}

private fun defineRecipeListModule(module: Module) {
    module.apply {
        viewModel { RecipeGridVM() }
        factory { RecipeGridRepository() }
        factory { RecipeItemMgr() }
        // The caller supplies the Provider through parametersOf(provider). A factory creates a
        // separate handler for every provider.
        factory { (provider: RecipeItemLiveDataHandler.Provider) -> RecipeItemLiveDataHandler(provider) }
        factory { EditorRepository() }
        viewModel { EditorNewRecipeVM() }
        viewModel { EditorRecipeDetailVM() }
        factory { RecipeDetailRepository() }
        viewModel { RecipeDetailVM() }
        viewModel { RecipeLikesVM() }
    }
}

private fun defineSearchModule(module: Module) {
    module.apply {
        viewModel { SearchResultVM() }
        // The search query is a required parameter, so the favorites view model is created with
        // parametersOf(query).
        viewModel { (query: String) -> SearchFavoritesVM(query) }
        factory { SearchRepository() }
        viewModel{ SearchRecipeVM() }
    }
}

private fun defineMainModule(module: Module) {
    module.apply {
        // Both parameters are positional. Callers pass parametersOf(policy, data), and the Policy
        // is typically obtained from the Activity-parameterized Policy factory in the utils
        // module.
        viewModel { (policy: Policy, data: MainVMData) -> MainVM(policy, data) }
    }
}

private fun defineHistoryModule(module: Module) {
    module.apply {
        viewModel { HistoryVM() }
        single { HistoryRepo() }
    }
}

private fun defineCollectionModule(module: Module) {
    module.apply {
        viewModel{ CollectionShareListVM() }
        viewModel{ CollectionRecipeBatchEditorVM() }
        viewModel{ CollectionSelectorVM() }
        viewModel{ CollectionRecipeVM() }
        // The collection, bookmark and like repositories are singles, so every collection view
        // model in this module reads and writes the same repository instances.
        single{ CollectionRepository() }
        single{ BookmarkRepository() }
        single{ CollectionAdLoader(androidApplication(), get(), get()) }
        viewModel { LikeRecipeVM() }
        viewModel { CollectionListVM() }
        viewModel { TabBookmarkVM() }
        single { LikeRecipeRepository() }

    }
}

private fun defineSubscriptionModule(module: Module) {
    module.apply {
        viewModel{ SubscribeVM() }
        single { SubscriptionUtils() }
    }
}

private fun defineBillingModule(module: Module) {
    module.apply {
        // Remote Config is configured once, when the single is first resolved. Later lookups
        // return the already configured instance without running configureRemoteConfig again.
        single {
            val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            configureRemoteConfig(mFirebaseRemoteConfig)
            mFirebaseRemoteConfig
        }
        single{ BillingRepository() }
        viewModel { BillingVM() }
        // A factory, so each lookup builds a new BillingClientLifecycle. Its context is cast to
        // ICook, and the two remaining arguments are resolved by type.
        factory { BillingClientLifecycle(androidContext() as ICook, get(), get()) }
    }
}

private fun defineAccountModule(module: Module) {
    module.apply {
        viewModel { AccountVM() }
        factory { SignInUpUtilsWrapper() }
        single { AccountPreferences() }
        single { IdentityRepository() }
        viewModel{ UserProfileVM() }
        viewModel{ PasswordEditorVM() }
        viewModel{ RemoveAccountVM() }
        viewModel { LoginVM() }
        viewModel{ TabUserVM() }
        viewModel{ UserFollowingVM() }
    }
}

private fun defineUserModule(module: Module) {
    module.apply {
        single{ UserRepository() }
        viewModel{ UserPageVM() }
        viewModel{ UserPageProfileEditorVM() }
        viewModel{ UserPageSelectionEditorVM() }
    }
}

private fun definePlannerModule(module: Module) {
    module.apply {
        single {PlannerPreference() }
        viewModel { TabPlanVM() }
        viewModel { MealPlanVM() }
        single { MealPlanRepository() }
        viewModel { IngredientSelectorVM() }

        viewModel { ShoppingListVM() }
        single { ShoppingListRepository() }
        viewModel { IngredientCategorySelectorVM() }
    }
}

private fun defineVipModule(module: Module) {
    module.apply {
        viewModel { VIPLandingVM() }
    }
}

private fun defineNetworkModule(module: Module) {
    module.apply {
        single{ ICookClient() }
        // Builds a separate ICookClient instead of reusing the single registered one line above,
        // so the service is created by a different client object than the one get<ICookClient>()
        // returns. The cast decides the type it is registered under, and it throws on resolution
        // if createClientImp returns something else.
        single{ ICookClient().createClientImp() as ICookService }
        single{ MarketClient(get()) }
        // Like the ICookService definition, this builds its own MarketClient, with a constructor
        // argument resolved by type, instead of reusing the registered MarketClient single.
        single{ MarketClient(get()).createClientImp() as MarketService }
        single { ICookDaemon(get()) }
        single { ICookManager(get()) }
        single{ WixClient() }
        single{ WixClient().createClientImp() as WixService }
        factory { RecipeItemRepository() }
        // This is the only OkHttpClient registered here, so any get<OkHttpClient>() receives the
        // client produced by ICookSseClient.
        single{ ICookSseClient().createClientImp() as OkHttpClient }
        single{ S3Client() }
        // The same pattern is used for S3: the S3Service comes from a new S3Client, not from the
        // registered S3Client single.
        single{ S3Client().createClientImp() as S3Service }
    }
}

private fun defineNotificationModule(module: Module) {
    module.apply {
        single { NotificationRepository() }
        viewModel { NotificationSettingsVM() }
        viewModel { NotificationCenterVM() }

    }
}

private fun defineDishModule(module: Module) {
    module.apply {
        single { DishRepository() }
        viewModel { DishVM() }
        viewModel { DishEditorVM() }
        viewModel { ReferenceRecipeSelectorVM() }
        viewModel { DishFeedVM() }
    }
}

private fun defineSseModule(module: Module) {
    module.apply {
        // A factory, so each lookup gets a new SseError built with the Android context, while
        // SSEConnectionUtil below is shared as a single.
        factory { SseError(androidContext()) }
        single { SSEConnectionUtil() }
    }
}

/**
 * The settings builder adds no options, so Remote Config runs with its default fetch settings.
 * Defaults come from the remote_config_defaults XML resource.
 */
private fun configureRemoteConfig(firebaseRemoteConfig: FirebaseRemoteConfig) {
    val configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
        .build()
    // The set calls, fetch and activate each return an asynchronous task that is not awaited. The
    // caller receives the instance before these tasks finish, so early reads may return the XML
    // defaults or values activated earlier.
    firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
    firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    // activate is called right after fetch is started, without waiting for the fetch to complete.
    firebaseRemoteConfig.fetch()
    firebaseRemoteConfig.activate()
}
